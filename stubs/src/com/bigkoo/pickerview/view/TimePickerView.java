/*
 * Wraps the platform date dialog. show() opens it at the date last set or picked, bounded by the
 * optional range, and colours its buttons only after it is shown. On OK, the listener gets the
 * picked day at midnight.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView 4.1.x (not served here): only the members this app calls.
 * show() opens a date dialog at the set date within the range; OK calls the listener with the
 * picked day at midnight.
 */
public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final int mCancelColor;
    private final int mSubmitColor;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end,
                          int cancelColor, int submitColor) {
        mContext = context;
        mListener = listener;
        mStart = start;
        mEnd = end;
        mCancelColor = cancelColor;
        mSubmitColor = submitColor;
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
    }

    public boolean isDialog() {
        return true;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            mDate = picked;
            mListener.onTimeSelect(picked.getTime(), view);
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        if (mStart != null) dialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        if (mEnd != null) dialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        dialog.show();
        if (mCancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        if (mSubmitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
    }
}
