/*
 * Looks up each of the eleven widget fields of a PubSupplyActivity in the given source by resource
 * id, casts it to that field's widget type and stores it on the activity, then returns an unbinder
 * that later sets the same eleven fields to null. The activity's fields are usable only between
 * bind and unbind, and each unbinder can clear its bindings once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PubSupplyActivity$$ViewBinder<T extends PubSupplyActivity> implements ViewBinder<T> {

    /**
     * Butter Knife's findRequiredView fails with an exception naming the quoted field when the id
     * is absent, instead of returning null, so a normal return leaves every field set.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder only keeps a reference to the target, so creating it before the fields are
        // filled is harmless.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.noScrollgridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
        target.rlType = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlType, "field 'rlType'"), R.id.rlType, "field 'rlType'");
        target.tvTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'"), R.id.tvTypeName, "field 'tvTypeName'");
        target.rlUnit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUnit, "field 'rlUnit'"), R.id.rlUnit, "field 'rlUnit'");
        target.tvUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'"), R.id.tvUnitName, "field 'tvUnitName'");
        target.etSupplyNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSupplyNum, "field 'etSupplyNum'"), R.id.etSupplyNum, "field 'etSupplyNum'");
        target.etSupplyMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSupplyMoney, "field 'etSupplyMoney'"), R.id.etSupplyMoney, "field 'etSupplyMoney'");
        target.tvLoc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoc, "field 'tvLoc'"), R.id.tvLoc, "field 'tvLoc'");
        target.btnPub = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'"), R.id.btnPub, "field 'btnPub'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own InnerUnbinder that clears extra fields besides
     * these eleven.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PubSupplyActivity> implements Unbinder {
        /**
         * Doubles as the state flag: non-null while bindings are live, null once they are cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the one-shot guard cannot be bypassed: clearing happens first, then target is
         * nulled, which makes any second call throw.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears exactly the fields bind assigns; a field added to bind must also be added here.
         */
        protected void unbind(T target) {
            target.etTitle = null;
            target.etContent = null;
            target.noScrollgridview = null;
            target.rlType = null;
            target.tvTypeName = null;
            target.rlUnit = null;
            target.tvUnitName = null;
            target.etSupplyNum = null;
            target.etSupplyMoney = null;
            target.tvLoc = null;
            target.btnPub = null;
        }
    }
}
