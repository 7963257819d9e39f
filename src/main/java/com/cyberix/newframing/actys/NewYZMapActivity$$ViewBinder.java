/*
 * Wires each bound view field of NewYZMapActivity to its view in the given source, and returns an
 * Unbinder that later nulls the same fields. bind looks up every id with findRequiredView, casts
 * the result to the field's declared type with castView and assigns it on the target. The returned
 * InnerUnbinder holds the target until unbind is called once. The fields set in bind and those
 * cleared in InnerUnbinder.unbind must stay the same set, so adding or removing a bound view means
 * editing both lists.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.NiceSpinner;

public class NewYZMapActivity$$ViewBinder<T extends NewYZMapActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created first, then sixteen fields are filled in order; the quoted text such
   * as "field 'tvPz'" is the description the finder reports when an id is missing or has the wrong
   * type, so it should match the field name.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvPz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPz, "field 'tvPz'"), R.id.tvPz, "field 'tvPz'");
    target.tvQy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQy, "field 'tvQy'"), R.id.tvQy, "field 'tvQy'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.linTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.linScale = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linScale, "field 'linScale'"), R.id.linScale, "field 'linScale'");
    target.tvScale = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'"), R.id.tvScale, "field 'tvScale'");
    target.ivScale = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivScale, "field 'ivScale'"), R.id.ivScale, "field 'ivScale'");
    // The cast targets the custom NiceSpinner type, so the view with this id in the layout must be
    // that class or a subclass.
    target.spType = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spType, "field 'spType'"), R.id.spType, "field 'spType'");
    target.linMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linMore, "field 'linMore'"), R.id.linMore, "field 'linMore'");
    target.ivMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
    target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'"), R.id.ivSearch, "field 'ivSearch'");
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound target; the reference is dropped on the first unbind.
   */
  protected static class InnerUnbinder<T extends NewYZMapActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbind can run only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the target and marks the bindings as cleared for the check
      // above.
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigned; overridable so a subclass can clear more.
     */
    protected void unbind(T target) {
      target.tvPz = null;
      target.tvQy = null;
      target.listview = null;
      target.ivBack = null;
      target.tvCount = null;
      target.linTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.linScale = null;
      target.tvScale = null;
      target.ivScale = null;
      target.spType = null;
      target.linMore = null;
      target.ivMore = null;
      target.ivSearch = null;
      target.ivClose = null;
    }
  }
}
