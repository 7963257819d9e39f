/*
 * Connects AddProductionActivity's twelve view fields to the views in a layout and later releases
 * them. bind looks up each id in the source through the finder's required-view lookup, casts the
 * view to the field's type and assigns it. It then returns an InnerUnbinder that holds the target.
 * Calling unbind on that object nulls the same twelve fields, and it works once per bind because
 * the stored target is cleared afterwards.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

@SuppressWarnings("unchecked")
public class AddProductionActivity$$ViewBinder<T extends AddProductionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup but is handed back only after every lookup
        // below has succeeded. The quoted field names are the labels the finder uses when it
        // reports a missing or mistyped view.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.spStage = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(
                source, R.id.spStage, "field 'spStage'"), R.id.spStage, "field 'spStage'");
        target.etKind = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etKind, "field 'etKind'"), R.id.etKind, "field 'etKind'");
        target.etScale = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etScale, "field 'etScale'"), R.id.etScale, "field 'etScale'");
        target.etFwMoney = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etFwMoney, "field 'etFwMoney'"), R.id.etFwMoney, "field 'etFwMoney'");
        target.etNzMoney = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etNzMoney, "field 'etNzMoney'"), R.id.etNzMoney, "field 'etNzMoney'");
        target.etAllMoney = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etAllMoney, "field 'etAllMoney'"), R.id.etAllMoney, "field 'etAllMoney'");
        target.etYield = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etYield, "field 'etYield'"), R.id.etYield, "field 'etYield'");
        target.etSell = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etSell, "field 'etSell'"), R.id.etSell, "field 'etSell'");
        target.etIncome = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etIncome, "field 'etIncome'"), R.id.etIncome, "field 'etIncome'");
        target.etProfit = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etProfit, "field 'etProfit'"), R.id.etProfit, "field 'etProfit'");
        target.tvSave = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'");
        target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");

        return unbinder;
    }

    /**
     * Protected factory so a subclass can supply its own InnerUnbinder, for example one that
     * overrides unbind(T) to clear extra fields as well.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddProductionActivity> implements Unbinder {
        /**
         * Non-null between bind and the first unbind; null afterwards marks the bindings as
         * released.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind reaches this branch and throws instead of touching the activity
            // again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Cleared only after the fields are nulled, so an exception inside unbind(target)
            // leaves the target stored and unbind can be called again.
            this.target = null;
        }

        /**
         * Nulls the fields in the same order bind assigned them. A subclass that overrides this
         * should call super so that all twelve stay cleared.
         */
        protected void unbind(T target) {
            target.spStage = null;
            target.etKind = null;
            target.etScale = null;
            target.etFwMoney = null;
            target.etNzMoney = null;
            target.etAllMoney = null;
            target.etYield = null;
            target.etSell = null;
            target.etIncome = null;
            target.etProfit = null;
            target.tvSave = null;
            target.tvDelete = null;
        }
    }
}
