// Stand-in for the date/time picker of cn.qqtheme.framework (AndroidPicker): a small working
// replacement with year, month and day wheels (NumberPickers built in code). The selected date is
// given with a 1-based month; values out of range roll over as a calendar does (month 13 is January
// of the next year). 确定 hands the picked day (00:00 local time) to the listener as a Date.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePicker extends WheelPicker {

    public enum Mode {
        YEAR_MONTH_DAY
    }

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private Mode mode = Mode.YEAR_MONTH_DAY;
    private int selectedYear;
    private int selectedMonth; // 1-12
    private int selectedDay;
    private OnWheelListener<Date> onWheelListener;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DateTimePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The mode is stored but never read in this stub, which always builds year, month and day
     * wheels, unlike the library's picker, where the mode chooses which wheels are shown.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** month is 1-based (1 = January). */
    public void setSelectedDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(true);
        c.set(year, month - 1, day);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnWheelListener(OnWheelListener<Date> listener) {
        this.onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, dp(8), 0, dp(8));

        int year = selectedYear;
        yearWheel = makeWheel(Math.min(MIN_YEAR, year), Math.max(MAX_YEAR, year), year, false);
        monthWheel = makeWheel(1, 12, selectedMonth, true);
        dayWheel = makeWheel(1, daysIn(year, selectedMonth), selectedDay, true);

        NumberPicker.OnValueChangeListener keepDayInMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int max = daysIn(yearWheel.getValue(), monthWheel.getValue());
                int day = Math.min(dayWheel.getValue(), max);
                dayWheel.setMaxValue(max);
                dayWheel.setValue(day);
            }
        };
        yearWheel.setOnValueChangedListener(keepDayInMonth);
        monthWheel.setOnValueChangedListener(keepDayInMonth);

        addWheel(wheels, yearWheel, "年");
        addWheel(wheels, monthWheel, "月");
        addWheel(wheels, dayWheel, "日");
        return wheels;
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearWheel.getValue();
        selectedMonth = monthWheel.getValue();
        selectedDay = Math.min(dayWheel.getValue(), daysIn(selectedYear, selectedMonth));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, selectedDay);
        if (onWheelListener != null) {
            onWheelListener.onSubmit(c.getTime());
        }
    }

    private NumberPicker makeWheel(int min, int max, int value, boolean twoDigits) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (twoDigits) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return String.format(Locale.US, "%02d", v);
                }
            });
        }
        wheel.setValue(Math.max(min, Math.min(max, value)));
        return wheel;
    }

    private void addWheel(LinearLayout wheels, NumberPicker wheel, String unit) {
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView label = new TextView(activity);
        label.setText(unit);
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        label.setPadding(dp(2), 0, dp(8), 0);
        wheels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
