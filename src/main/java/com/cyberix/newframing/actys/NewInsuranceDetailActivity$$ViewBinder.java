/*
 * Binds the insurance detail activity's view fields and hands back an object that clears them
 * again. bind looks up eleven required views by resource id through the Finder, casts each to its
 * field's declared type and assigns it onto the target. The returned InnerUnbinder keeps the
 * target until unbind nulls those same eleven fields and drops its own reference. Each binding can
 * be undone only once; a second unbind call throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * { @link NewInsuranceDetailActivity } 的 View 注入类
 */
public class NewInsuranceDetailActivity$$ViewBinder<T extends NewInsuranceDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup and holds the same target that the assignments
        // below fill in.
        NewInsuranceDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field, so a failed lookup or cast can report which
        // field was involved; castView yields the field's own type, such as RelativeLayout for
        // rlInfo or EditText for etLoan.
        view = finder.findRequiredView(source, R.id.rlInfo, "field 'rlInfo'");
        target.rlInfo = finder.castView(view, R.id.rlInfo, "field 'rlInfo'");
        view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
        target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.etLoan, "field 'etLoan'");
        target.etLoan = finder.castView(view, R.id.etLoan, "field 'etLoan'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tvBespoke, "field 'tvBespoke'");
        target.tvBespoke = finder.castView(view, R.id.tvBespoke, "field 'tvBespoke'");
        return unbinder;
    }

    /** 返回一个内部解绑类{ @link InnerUnbinder } */
    protected InnerUnbinder<T> createUnbinder(T target) {
        // A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears
        // extra fields.
        return new InnerUnbinder<>(target);
    }

    /** 实现 {@link Unbinder} 的内部类，用于在View被解绑以后把目标对象也释放 */
    protected static class InnerUnbinder<T extends NewInsuranceDetailActivity> implements Unbinder {
        /**
         * Becomes null after the first unbind, which is how a repeated call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call lands here because the first call set target to null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The fields are cleared through the still-held reference before that reference is
            // dropped; reversing the order would leave nothing to clear.
            unbind(target);
            target = null;
        }

        /**
         * This must null exactly the fields that bind assigns; a field bound above but missing
         * here keeps its View after unbinding.
         */
        protected void unbind(T target) {
            target.rlInfo = null;
            target.tvNum = null;
            target.tvContent = null;
            target.tvOrgName = null;
            target.tvAddress = null;
            target.tvUserName = null;
            target.tvPhone = null;
            target.etLoan = null;
            target.tvStartTime = null;
            target.tvEndTime = null;
            target.tvBespoke = null;
        }
    }
}
