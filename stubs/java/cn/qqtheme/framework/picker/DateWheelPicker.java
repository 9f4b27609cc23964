/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: the year, month and day wheels (and, when asked for,
 * hour and minute wheels) shared by DatePicker and DateTimePicker. The wheels keep to the range
 * set: the months and days offered follow the year and month picked and the month's length.
 * Months, days, hours and minutes are two digits ("03").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DateWheelPicker extends WheelPicker {
    private final boolean withTime;
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    protected int year, month, day, hour, minute;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    protected DateWheelPicker(Activity activity, boolean withTime) {
        super(activity);
        this.withTime = withTime;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        startYear = year - 20;
        endYear = year + 20;
    }

    protected void setStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    protected void setEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    protected void setTimeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    protected void setTimeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    protected void setSelected(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        clamp();
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        int max = daysInMonth(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, max) : max;
    }

    private int minMinute() {
        return hour == startHour ? startMinute : 0;
    }

    private int maxMinute() {
        return hour == endHour ? endMinute : 59;
    }

    /** Brings the selection into the range, column by column. */
    private void clamp() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(minMonth(), Math.min(month, maxMonth()));
        day = Math.max(minDay(), Math.min(day, maxDay()));
        hour = Math.max(startHour, Math.min(hour, endHour));
        minute = Math.max(minMinute(), Math.min(minute, maxMinute()));
    }

    /** Refills the wheels after the given one (0 year, 1 month, 2 day, 3 hour); -1 refills all. */
    private void refreshWheels(int after) {
        clamp();
        if (after < 0) {
            setNumbers(yearWheel, startYear, endYear, year);
        }
        if (after < 1) {
            setNumbers(monthWheel, minMonth(), maxMonth(), month);
        }
        if (after < 2) {
            setNumbers(dayWheel, minDay(), maxDay(), day);
        }
        if (withTime) {
            if (after < 3) {
                setNumbers(hourWheel, startHour, endHour, hour);
            }
            setNumbers(minuteWheel, minMinute(), maxMinute(), minute);
        }
    }

    /**
     * Unlike AndroidPicker, which draws its own WheelView widgets, this stub builds each wheel as
     * a platform NumberPicker.
     */
    @Override
    protected List<NumberPicker> makeWheels() {
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels.add(yearWheel);
        wheels.add(monthWheel);
        wheels.add(dayWheel);
        if (withTime) {
            hourWheel = newWheel();
            minuteWheel = newWheel();
            wheels.add(hourWheel);
            wheels.add(minuteWheel);
        }
        refreshWheels(-1);
        yearWheel.setOnValueChangedListener((p, o, v) -> {
            year = v;
            refreshWheels(0);
            onYearWheeled(year - startYear, String.valueOf(year));
        });
        monthWheel.setOnValueChangedListener((p, o, v) -> {
            month = v;
            refreshWheels(1);
            onMonthWheeled(month - minMonth(), pad(month));
        });
        dayWheel.setOnValueChangedListener((p, o, v) -> {
            day = v;
            refreshWheels(2);
            onDayWheeled(day - minDay(), pad(day));
        });
        if (withTime) {
            hourWheel.setOnValueChangedListener((p, o, v) -> {
                hour = v;
                refreshWheels(3);
            });
            minuteWheel.setOnValueChangedListener((p, o, v) -> minute = v);
        }
        return wheels;
    }

    protected void onYearWheeled(int index, String year) {
    }

    protected void onMonthWheeled(int index, String month) {
    }

    protected void onDayWheeled(int index, String day) {
    }
}
