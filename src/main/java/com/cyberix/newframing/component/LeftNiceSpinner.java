package com.cyberix.newframing.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * NiceSpinner whose text (and list rows) sit at the left, for form rows.
 */
public class LeftNiceSpinner extends NiceSpinner {

    public LeftNiceSpinner(Context context) {
        super(context);
    }

    public LeftNiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftNiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDefaultGravity() {
        return Gravity.START | Gravity.CENTER_VERTICAL;
    }
}
