/*
 * Holds a java.sql.Date column value, with null standing for SQL NULL, and returns it as a Date, a
 * string or a Timestamp. setObject coerces non-null input to DATE before storing it, and each
 * setter marks the column updated.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.UtilityFunctions;

import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * This is a field containing an {@link Date}
 * object.
 *
 */
public class DateColumn extends AbstractColumn
{


    public DateColumn(Date date)
    {
        data = date;
    }

    /**
     * Date.toString gives the yyyy-mm-dd form.
     */
    public synchronized String getString()
    {
        if (data == null)
            return null;
        return data.toString();
    }


    public synchronized Date getDate()
    {
        return (Date) data;
    }

    /**
     * A null value is returned as null, and the calendar is not used.
     */
    public synchronized Date getDate(Calendar cal)
    {
        if(data != null){
            // The calendar is applied to a copy, so the stored Date object is left unchanged.
            Date date = (Date)((Date)data).clone();
            UtilityFunctions.applyCalendar(date,cal);
            return date;
        }
        return (Date) data;
    }

    /**
     * Carries over the Date's millisecond value, so the Timestamp holds the same instant.
     */
    public synchronized Timestamp getTimestamp()
    {
        if (data == null)
            return null;
        return new Timestamp(((Date)data).getTime());
    }


    /* Getting an object */
    public synchronized Object getObject()
    {
      return data;
    }

    /* setting null */
    public synchronized void setNull()
    {
      data = null;
      setUpdated(true);
    }

    public synchronized boolean isNull()
    {
      return (data == null);
    }

    /**
     * Non-null input is converted by the coercion helper and then stored through setDate.
     */
    public synchronized void setObject(Object value)
    {
         
         if(value != null){
            value = ParameterInfoHelper.coerceObject(value,Types.DATE);
            setDate((Date)value);
       } else {
         data = null;
         setUpdated(true);
       }
    }
    
    public synchronized void setDate(Date value)
    {
        data = value;
        setUpdated(true);
    }

}
