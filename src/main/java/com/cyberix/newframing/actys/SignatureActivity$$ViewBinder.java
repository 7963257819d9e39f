/*
 * Binds the signature screen's single list view into the activity and returns an unbinder that
 * clears it. bind finds the required view by id, casts it and stores it on the target; the
 * unbinder later sets that field back to null.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view1;
        view1 = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view1, R.id.listview, "field 'listview'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SignatureActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call the target is null, so a second unbind throws
            // IllegalStateException.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.listview = null;
        }
    }
}
