// Stand-in for Android-PickerView's date picker (not served): the caller's layout is inflated
// into the decor view and gets one NumberPicker wheel per field the type shows, kept inside the
// range; each turn tells the change listener the new date.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private View contentView;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        if (builder.date != null) date.setTimeInMillis(builder.date.getTimeInMillis());
    }

    /**
     * The flag is ignored and no back-key handling is installed, where the library's picker lets
     * the back key dismiss it when this is true.
     */
    public void setKeyBackCancelable(boolean cancelable) {
    }

    /**
     * The flag is ignored and the layout appears at once, where the library can animate the picker
     * in.
     */
    public void show(boolean withAnimation) {
        if (contentView != null) return;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, options.decorView, false);
        contentView.setBackgroundColor(options.bgColor);
        if (options.customListener != null) options.customListener.customLayout(contentView);
        ViewGroup wheelsParent = contentView instanceof ViewGroup ? (ViewGroup) contentView : options.decorView;
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            final int field = i;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setWrapSelectorWheel(false);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
            final int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            wheel.setFormatter(value -> (value + shown) + options.labels[field]);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> turn(field, newValue));
            wheels[i] = wheel;
            wheelsParent.addView(wheel);
        }
        options.decorView.addView(contentView);
        clampToRange();
        refresh();
    }

    private void turn(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(FIELDS[field], value);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange();
        refresh();
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
    }

    private void clampToRange() {
        if (options.startDate != null && date.before(options.startDate)) date.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && date.after(options.endDate)) date.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    /** Each wheel spans what its field can take with the fields above it as they are, within the range. */
    private void refresh() {
        boolean atStart = options.startDate != null, atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = date.getActualMinimum(field), max = date.getActualMaximum(field);
            if (atStart) min = Math.max(min, options.startDate.get(field));
            if (atEnd) max = Math.min(max, options.endDate.get(field));
            if (wheels[i] != null) {
                wheels[i].setMinValue(min);
                wheels[i].setMaxValue(max);
                wheels[i].setValue(date.get(field));
            }
            atStart = atStart && date.get(field) == options.startDate.get(field);
            atEnd = atEnd && date.get(field) == options.endDate.get(field);
        }
    }
}
