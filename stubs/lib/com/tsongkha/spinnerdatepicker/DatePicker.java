// Stand-in for spinnerdatepicker's com.tsongkha.spinnerdatepicker.DatePicker (the library is served
// by no registry): three number spinners for year, month and day; only the members its callers use.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends LinearLayout {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        year = add(context, 1900, 2100);
        month = add(context, 0, 11);
        day = add(context, 1, 31);
        NumberPicker.OnValueChangeListener clamp = (picker, oldVal, newVal) -> clampDay();
        year.setOnValueChangedListener(clamp);
        month.setOnValueChangedListener(clamp);
    }

    private NumberPicker add(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Keeps the day within the chosen month (31 March, 30 April, 28/29 February). */
    private void clampDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue(), 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** monthOfYear counts from 0, as in Calendar. */
    public void init(int yearValue, int monthOfYear, int dayOfMonth) {
        year.setValue(yearValue);
        month.setValue(monthOfYear);
        clampDay();
        day.setValue(dayOfMonth);
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDayOfMonth() {
        return day.getValue();
    }
}
