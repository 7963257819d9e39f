/*
 * Binds ChooseOuActivity's list view to the view with that id in a given source and returns an
 * unbinder that clears the field once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseOuActivity$$ViewBinder<T extends ChooseOuActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);

        // The layout must contain R.id.listview, or findRequiredView fails; castView then converts
        // the view to a ListView.
        View listviewView = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(listviewView, R.id.listview, "field 'listview'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder( T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ChooseOuActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first unbind marks the binding as cleared, so a repeated
            // call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.listview = null;
        }
    }
}
