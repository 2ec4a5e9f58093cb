/*
 * Holds the value of an SQL NULL column, which is null until set. setObject stores any value
 * unconverted and, like setNull, marks the column updated.
 */
package com.qualabex.fs.jdbc.types;

/**
 * Empty fields are used for SQL null values.
 */
public class NullColumn extends AbstractColumn
{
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
        data = null;
        setUpdated(true);
    }

    public void setObject(Object value)
    {
        data = value;
        setUpdated(true);
    }
}
