/*
 * Wires the shopping-cart screen's four views into the activity's fields and returns an unbinder
 * that clears them again. bind looks up each id in the source, casts the view to the field's type
 * and stores it on the target. The returned InnerUnbinder keeps the target until unbind is called.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view1;
        // Each view is required, so a layout lacking one of these ids fails here, and the quoted
        // text names the field in that failure.
        view1 = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
        target.exListView = finder.castView(view1, R.id.exListView, "field 'exListView'");
        view1 = finder.findRequiredView(source, R.id.ckAll, "field 'ckAll'");
        target.ckAll = finder.castView(view1, R.id.ckAll, "field 'ckAll'");
        view1 = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view1, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        view1 = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
        target.tvPay = finder.castView(view1, R.id.tvPay, "field 'tvPay'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ShopCarActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a second call throws instead of
            // clearing the fields twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Subclasses can override this to clear further fields; unbind() hands it the stored
         * target.
         */
        protected void unbind(T target) {
            target.exListView = null;
            target.ckAll = null;
            target.tvTotalPrice = null;
            target.tvPay = null;
        }
    }
}
