/*
 * Holds one object of any type without conversion and exposes it only as an Object; setObject and
 * setNull replace it and mark the column updated.
 */
package com.qualabex.fs.jdbc.types;

public class StreamColumn extends AbstractColumn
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
        data=null;
        this.setUpdated(true);
    }
    
    public synchronized void setObject(Object value)
    {
        this.data = value;
        this.setUpdated(true);
    }

}
