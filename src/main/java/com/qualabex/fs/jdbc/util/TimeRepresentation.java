/*
 * Holds one JDBC Date, Time or Timestamp together with its calendar fields broken out as integers.
 * Each constructor loads the value into a Calendar (the default instance when none is given), and
 * setAllValues copies the fields out of it. Only the field matching the constructor is set, and
 * the other two stay null.
 */
package com.qualabex.fs.jdbc.util;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * This class encapsulates different types of dates and times.
 *
 */
public class TimeRepresentation {

    private int _YEAR;
    private int _MONTH;
    private int _DAY_OF_MONTH;
    private int _HOUR_OF_DAY;
    private int _MINUTES;
    private int _SECONDS;
    private int _MILLISECONDS;
    private int _NANOSECONDS;
    private Date dateValue;
    private Time timeValue;
    private Timestamp timeStampValue;
    /**
     * Always the same object as whichever of the three typed fields the constructor set.
     */
    private Object rawDateTimeValue;

    /*
     * Assist JDBC date/time processing
     */
    public TimeRepresentation(Date dateValue, Calendar calendar) {
        if (calendar == null) calendar = Calendar.getInstance();
        this.dateValue = dateValue;
        // The caller's Calendar is modified, and its time zone decides the field values.
        calendar.setTime(dateValue);
        this.setAllValues(calendar, 0);
        this.rawDateTimeValue = this.dateValue;
    }

    public TimeRepresentation(Time timeValue, Calendar calendar) {
        if (calendar == null) calendar = Calendar.getInstance();
        this.timeValue = timeValue;
        calendar.setTimeInMillis(timeValue.getTime());
        this.setAllValues(calendar, 0);
        this.rawDateTimeValue = this.timeValue;
    }

    public TimeRepresentation(Timestamp timeStampValue, Calendar calendar) {
        if (calendar == null) calendar = Calendar.getInstance();
        this.timeStampValue = timeStampValue;
        calendar.setTimeInMillis(timeStampValue.getTime());
        // Only timestamps carry nanoseconds; the other constructors store 0.
        int xNanos = timeStampValue.getNanos();
        this.setAllValues(calendar, xNanos);
        this.rawDateTimeValue = this.timeStampValue;
    }

    private void setAllValues(Calendar calendar, int nanoSeconds) {
        this._YEAR = calendar.get(Calendar.YEAR);
        // Stored starting at 1, so March is kept as 3, not the Calendar constant 2.
        this._MONTH = calendar.get(Calendar.MONTH) + 1;
        this._DAY_OF_MONTH = calendar.get(Calendar.DAY_OF_MONTH);
        this._HOUR_OF_DAY = calendar.get(Calendar.HOUR_OF_DAY);
        this._MINUTES = calendar.get(Calendar.MINUTE);
        this._SECONDS = calendar.get(Calendar.SECOND);
        // For a Timestamp, this comes from getTime(), which already includes the nanoseconds
        // rounded down to whole milliseconds.
        this._MILLISECONDS = calendar.get(Calendar.MILLISECOND);
        this._NANOSECONDS = nanoSeconds;
    }

    public int get_YEAR() {
        return this._YEAR;
    }

    public int get_MONTH() {
        return this._MONTH;
    }

    public int get_DAY_OF_MONTH() {
        return this._DAY_OF_MONTH;
    }

    public int get_HOUR_OF_DAY() {
        return this._HOUR_OF_DAY;
    }

    public int get_MINUTES() {
        return this._MINUTES;
    }

    public int get_SECONDS() {
        return this._SECONDS;
    }

    public int get_MILLISECONDS() {
        return this._MILLISECONDS;
    }

    public int get_NANOSECONDS() {
        return this._NANOSECONDS;
    }

    public Date getDateValue() {
        return this.dateValue;
    }

    public Time getTimeValue() {
        return this.timeValue;
    }

    public Timestamp getTimeStampValue() {
        return this.timeStampValue;
    }

    public Object getRawDateTimeValue() {
        return this.rawDateTimeValue;
    }

}
