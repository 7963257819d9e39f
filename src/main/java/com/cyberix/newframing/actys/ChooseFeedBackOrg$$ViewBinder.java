/*
 * Binds ChooseFeedBackOrg's two tab labels, its list and its cursor image to the layout, and
 * clears them again. bind looks up the ids tvTjzz, tvSjzz, listview and cursor in source, casts
 * each to its widget type and assigns it to the matching field. It then returns an InnerUnbinder
 * that holds the target. unbind nulls all four fields and drops the target, and a second unbind
 * call throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseFeedBackOrg$$ViewBinder<T extends ChooseFeedBackOrg> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Each lookup goes through findRequiredView, so the layout must contain all four ids or
    // binding throws at the first one missing.
    target.tvTjzz = finder.castView((TextView) finder.findRequiredView(source, R.id.tvTjzz, "field 'tvTjzz'"), R.id.tvTjzz, "field 'tvTjzz'");
    target.tvSjzz = finder.castView((TextView) finder.findRequiredView(source, R.id.tvSjzz, "field 'tvSjzz'"), R.id.tvSjzz, "field 'tvSjzz'");
    target.listview = finder.castView((ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.cursor = finder.castView((ImageView) finder.findRequiredView(source, R.id.cursor, "field 'cursor'"), R.id.cursor, "field 'cursor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseFeedBackOrg> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvTjzz = null;
      target.tvSjzz = null;
      target.listview = null;
      target.cursor = null;
    }
  }
}
