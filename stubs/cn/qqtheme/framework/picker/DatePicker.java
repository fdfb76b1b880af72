package cn.qqtheme.framework.picker;

/**
 * Stand-in for AndroidPicker (gzu-liyujiang), which no registry here serves: picks a date within a
 * range in a dialog holding the system's date picker. The confirm button hands the listener the
 * year (four digits), month and day (two digits each, from 01).
 */

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    /** The one mode the app uses: year, month and day. */
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        if (mode != YEAR_MONTH_DAY) {
            throw new IllegalArgumentException("only YEAR_MONTH_DAY is supported: " + mode);
        }
        rangeStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        rangeEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
    }

    /** Months count from 1. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart.set(year, month - 1, day, 0, 0, 0);
    }

    /** Months count from 1. */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd.set(year, month - 1, day, 23, 59, 59);
    }

    /** Months count from 1. */
    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, day);
    }

    /**
     * Whether turning the year wheel sets month and day back to the first: the system's date
     * picker keeps them and has no such setting.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    public void show() {
        final android.widget.DatePicker picker = new android.widget.DatePicker(activity);
        picker.setMinDate(rangeStart.getTimeInMillis());
        picker.setMaxDate(rangeEnd.getTimeInMillis());
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton(submitTextOrDefault(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(
                                    String.format(Locale.US, "%04d", picker.getYear()),
                                    String.format(Locale.US, "%02d", picker.getMonth() + 1),
                                    String.format(Locale.US, "%02d", picker.getDayOfMonth()));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
