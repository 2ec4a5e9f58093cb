/*
 * Wraps one nullable java.sql.Time and returns it as a Time, as text, or as a copy adjusted by a
 * Calendar; setters coerce other objects to TIME and mark the column updated.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.UtilityFunctions;

import java.sql.Time;
import java.sql.Types;
import java.util.Calendar;

/*
 * Concrete implementation of AbstractColumn for Time datatypes.
 */

public class TimeColumn
	extends AbstractColumn
{
    public TimeColumn(Time value)
    {
        this.data = value;
    }

    public synchronized String getString()
    {
    	if (data == null)
    		return null;

    	// Time.toString gives hh:mm:ss.
    	return data.toString();
    }
    
    public synchronized Time getTime()
    {
        return (Time)data;
    }
    
    /**
     * The calendar is applied to a copy, so the stored Time object is left unchanged.
     */
    public synchronized Time getTime(Calendar cal)
    {
    	if (data != null)
    	{
    		Time time = (Time)((Time)data).clone();
    		UtilityFunctions.applyCalendar(time, cal);
    		return time;
    	}
    
        // Reached only when data is null, so this returns null.
        return (Time)data;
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
    	// Coercion to Types.TIME must return a Time, or the cast throws ClassCastException; the
    	// result is stored through setTime.
    	if (value != null)
    		setTime((Time)ParameterInfoHelper.coerceObject(value, Types.TIME));
    	else
    	{
    		data = null;
    		setUpdated(true);
    	}
    }

    public synchronized void setTime(Time value)
    {
        data = value;
        this.setUpdated(true);
    }
}
