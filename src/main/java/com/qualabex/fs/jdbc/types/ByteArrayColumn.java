/*
 * Holds a column value as a byte array and hands it back as bytes, text or streams, with a null
 * array standing for SQL NULL. Setters store the new value and mark the column updated, and
 * setObject first coerces non-null input to VARBINARY.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.util.ParameterInfoHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Types;

/**
 * Wraps a byte[] object without any conversion on getBytes
 * and setBytes methods.
 */
public class ByteArrayColumn extends AbstractColumn
{
    public ByteArrayColumn(byte[] value)
    {
      data = value;
    }

    public Object getObject()
    {
      return data;
    }

    /**
     * Decodes with the platform default charset, so non-ASCII bytes can read differently from one
     * platform to another.
     */
    public synchronized String getString()
    {
      if (data == null)
        return null;

      return new String((byte[])data);
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show in this column.
     */
    public synchronized byte[] getBytes()
    {
      return (byte[])data;
    }

    public synchronized InputStream getAsciiStream()
    {
      if (data == null)
          return null;
              

      return new ByteArrayInputStream((byte[])data);
    }

    public synchronized InputStream getBinaryStream()
    {
      if (data == null)
          return null;
      return new ByteArrayInputStream((byte[])data);
    }

    /**
     * Bytes are decoded with the platform default charset, as in getString.
     */
    public synchronized Reader getCharacterStream()
    {
      if (data == null)
          return null;
              

      return new BufferedReader(
                      new InputStreamReader(
                      new ByteArrayInputStream((byte[])data)));
    }


    public synchronized void setNull()
    {
      data = null;
      setUpdated(true);
    }

    public boolean isNull()
    {
      return (data == null);
    }

    public synchronized void setBytes(byte[] value)
    {
      data = value;
      setUpdated(true);
    }

    /**
     * A null value skips coercion and clears the column directly.
     */
    public synchronized void setObject(Object value)
    {
        
        if(value !=null){
            value = ParameterInfoHelper.coerceObject(value, Types.VARBINARY);
            setBytes((byte[])value);
        } else {
         data = null;
         setUpdated(true);
        }
        
    }
}
