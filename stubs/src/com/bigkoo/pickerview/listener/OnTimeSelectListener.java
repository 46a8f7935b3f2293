package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView 4.1.x (not served here): only the members this app calls. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
