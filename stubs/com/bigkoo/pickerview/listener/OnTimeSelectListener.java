// Stand-in for Android-PickerView (not served): the listener the picker's confirm hands its date to.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
