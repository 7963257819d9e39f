/*
 * Binds ChooseOrgActivity's list view, search button and search box to the views with matching ids
 * in a given source. It returns an unbinder that clears those three fields once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseOrgActivity$$ViewBinder<T extends ChooseOrgActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and holds the target, while the lookups below
        // fill the target's fields in place.
        Unbinder unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent, so the layout must contain all three ids,
        // and castView converts each view to the field's declared type.
        View listviewView = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(listviewView, R.id.listview, "field 'listview'");

        View tvSearchView = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        target.tvSearch = finder.castView(tvSearchView, R.id.tvSearch, "field 'tvSearch'");

        View etSearchView = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(etSearchView, R.id.etSearch, "field 'etSearch'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder( T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ChooseOrgActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call throws instead of
            // clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that receives the target before it is nulled, so a subclass can clear
         * further fields here.
         */
        protected void unbind(T target) {
            target.listview = null;
            target.tvSearch = null;
            target.etSearch = null;
        }
    }
}
