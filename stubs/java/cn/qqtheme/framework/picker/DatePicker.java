/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: a dialog with year, month and day wheels that hands
 * the picked date to OnYearMonthDayPickListener and reports each turn of a wheel.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateWheelPicker {
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity, false);
    }

    /** Whole years from January 1 of startYear to December 31 of endYear. */
    public void setRange(int startYear, int endYear) {
        setStart(startYear, 1, 1);
        setEnd(endYear, 12, 31);
    }

    public void setRangeStart(int year, int month, int day) {
        setStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelected(year, month, day, hour, minute);
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return pad(month);
    }

    public String getSelectedDay() {
        return pad(day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void onYearWheeled(int index, String year) {
        if (onWheelListener != null) {
            onWheelListener.onYearWheeled(index, year);
        }
    }

    @Override
    protected void onMonthWheeled(int index, String month) {
        if (onWheelListener != null) {
            onWheelListener.onMonthWheeled(index, month);
        }
    }

    @Override
    protected void onDayWheeled(int index, String day) {
        if (onWheelListener != null) {
            onWheelListener.onDayWheeled(index, day);
        }
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(year), pad(month), pad(day));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
