/*
 * Wraps one nullable java.sql.Timestamp and derives Time, Date, text and Calendar-adjusted copies
 * from it. Time and Date results are new objects built from the timestamp's epoch milliseconds.
 * Calendar adjustments are applied to those new objects or to a clone, so the getters themselves
 * do not modify the stored value. Setters coerce other objects to TIMESTAMP and mark the column
 * updated.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.UtilityFunctions;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/*
 * Concrete implementation of AbstractColumn for Timestamp datatypes.
 */

public class TimestampColumn
	extends AbstractColumn
{
    public TimestampColumn(Timestamp value)
    {
        this.data = value;
    }

    public synchronized String getString()
    {
    	if (data == null)
    		return null;

        return ((Timestamp)data).toString();
    }
    
    public synchronized Timestamp getTimestamp()
    {
        return (Timestamp)data;
    }
    
    public synchronized Time getTime()
    {
        Time time = null;
        
        if (data != null)
        {
            // Timestamp.getTime includes only whole milliseconds of the nanos, so nanos of
            // 123456789 contribute 123 ms and the rest is dropped. The Time keeps the full
            // instant, date included; only its toString limits it to the time of day.
            long timeMilliseconds = ((Timestamp)data).getTime();
            time = new Time(timeMilliseconds);
        }
        
        return time;
    }
    
    public Time getTime(Calendar calendar)
    	throws SQLException
    {
        Time time = null;
        
        if (this.data != null)
        {
            long timeMilliseconds = ((Timestamp)data).getTime();
            time = new Time(timeMilliseconds);
            // The calendar is applied to the newly built Time, not to the stored Timestamp.
            UtilityFunctions.applyCalendar(time, calendar);
        }
        
        return time;
    }
    
    public synchronized Date getDate()
    {
        Date date = null;
        
        if (data != null)
        {
            long timeMilliseconds = ((Timestamp)data).getTime();
            // The Date likewise keeps the time of day in its milliseconds; only its toString hides
            // it.
            date = new Date(timeMilliseconds);
        }
        
        return date;
    }
    
    public synchronized Date getDate(Calendar calendar)
    	throws SQLException
    {
        Date date = null;
        
        if (data != null)
        {
            long timeMilliseconds = ((Timestamp)data).getTime();
            date = new Date(timeMilliseconds);
            UtilityFunctions.applyCalendar(date, calendar);
        }
        
        return date;
    }
    
    /**
     * Like getTime and getDate with a calendar, this applies the calendar to a copy, so the
     * stored Timestamp is left unchanged.
     */
    public synchronized Timestamp getTimestamp(Calendar cal)
    {
    	if (data != null)
    	{
    		Timestamp timestamp = (Timestamp)((Timestamp)data).clone();
    		UtilityFunctions.applyCalendar(timestamp, cal);
    		return timestamp;
    	}
    
        return (Timestamp)data;
    }

    public synchronized Object getObject()
    {
        return data;
    }
    
    public synchronized boolean isNull()
    {
        return (data == null);
    }
    
    public synchronized void setNull()
    {
        data=null;
        this.setUpdated(true);
    }
    
    public synchronized void setObject(Object value)
    {
    	// Coercion to Types.TIMESTAMP must return a Timestamp, or the cast throws
    	// ClassCastException; the result is stored through setTimestamp.
    	if (value != null)
    		setTimestamp((Timestamp)ParameterInfoHelper.coerceObject(value, Types.TIMESTAMP));
    	else
    	{
    		data = null;
    		setUpdated(true);
    	}
    }
    
    public synchronized void setTimestamp(Timestamp value)
    {
        data = value;
        this.setUpdated(true);
    }
}
