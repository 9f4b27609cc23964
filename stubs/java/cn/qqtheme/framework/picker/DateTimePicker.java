/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: a dialog with year, month, day, hour and minute
 * wheels (24-hour) that hands the picked date and time to OnYearMonthDayTimePickListener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DateTimePicker extends DateWheelPicker {
    private final int timeMode;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /** timeMode picks the hour wheel's kind; this app passes 3 and gets the 24-hour wheel. */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity, true);
        this.timeMode = timeMode;
    }

    public void setDateRangeStart(int year, int month, int day) {
        setStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        setTimeStart(hour, minute);
    }

    public void setTimeRangeEnd(int hour, int minute) {
        setTimeEnd(hour, minute);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setSelected(year, month, day, hour, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(String.valueOf(year), pad(month), pad(day), pad(hour), pad(minute));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
