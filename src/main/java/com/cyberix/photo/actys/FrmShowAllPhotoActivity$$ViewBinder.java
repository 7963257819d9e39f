/*
 * Butter Knife binder for FrmShowAllPhotoActivity. bind looks up the preview and OK views by id
 * and attaches debouncing click listeners that call the activity's PreviewOnClick and
 * okButtonOnClick. The returned unbinder keeps both views so unbind can detach the listeners once.
 */
package com.cyberix.photo.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FrmShowAllPhotoActivity$$ViewBinder<T extends FrmShowAllPhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from the layout. The description names the
        // method the view was bound to.
        unbinder.previewView = (View) finder.findRequiredView(source, R.id.showallphoto_preview, "method 'PreviewOnClick'");
        unbinder.previewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.PreviewOnClick();
            }
        });
        unbinder.okButtonView = (View) finder.findRequiredView(source, R.id.showallphoto_ok_button, "method 'okButtonOnClick'");
        unbinder.okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okButtonOnClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound views so that unbind can reach them after bind returns.
     */
    protected static class InnerUnbinder<T extends FrmShowAllPhotoActivity> implements Unbinder {
        private T target;

        View previewView;

        View okButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Bindings can be cleared only once. A second call throws because target has been set
            // to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            previewView.setOnClickListener(null);
            okButtonView.setOnClickListener(null);
        }
    }
}
