/*
 * Wraps one nullable String and converts it on request to numbers, booleans and JDBC date and time
 * values. Numeric getters trim the text and return 0, or null for BigDecimal, when it is null or
 * blank. Unparsable text is reported as NumberFormatError through LocalizedErrorHandler. Date and
 * time getters parse the trimmed text with the java.sql valueOf methods and report failures as
 * TSField.conversionError with the cause attached. Setters store text directly or coerce other
 * objects to VARCHAR first, and each marks the column updated.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.util.ParameterInfoHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/*
 * Concrete implementation of AbstractColumn for String datatypes.
 */

public class StringColumn
	extends AbstractColumn
{
    private static String thisClassName = StringColumn.class.getName();
    /**
     * This class's own logger hides the inherited AbstractColumn.logger. The date and time getters
     * use this one, while the numeric getters name AbstractColumn.logger explicitly.
     */
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

    /**
     * Compared against the trimmed, upper-cased text in getBoolean, so neither case nor
     * surrounding spaces matter.
     */
    private static final String[] BOOLEAN_TRUE_CONSTANTS = 
        new String[] {"T", "Y", "1", "TRUE"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$

    public StringColumn(String value)
    {
        this.data = value;
    }

    public synchronized String getString()
        throws SQLException
    {
        return (String)data;
    }

    public String getString(String charSet)
    	throws SQLException
    {
        if (data != null)
        	try
        	{
        		// Re-decodes the string: getBytes() encodes it with the platform default charset,
        		// and those bytes are read back as charSet. An unsupported charSet name falls
        		// through and returns the stored text unchanged.
        		return new String(((String)data).getBytes(), charSet);
        	}
        	catch (UnsupportedEncodingException e) {}

        return (String)data;
    }
    
    public synchronized byte getByte()
    	throws SQLException
    {
    	byte rval = 0;

    	// Blank text counts as zero rather than as an error. Byte.parseByte also rejects
    	// out-of-range text, so "200" is reported just like "abc".
    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = Byte.parseByte(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			// The message carries the original, untrimmed text.
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized short getShort()
    	throws SQLException
    {
    	short rval = 0;

    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = Short.parseShort(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized int getInt()
    	throws SQLException
    {
    	int rval = 0;

    	// Example: " 42 " gives 42, while "4.2" is not an integer and is reported.
    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = Integer.parseInt(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized long getLong()
    	throws SQLException
    {
    	long rval = 0L;

    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = Long.parseLong(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized float getFloat()
        throws SQLException
    {
    	float rval = 0;

    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			// Float.parseFloat accepts forms such as 1e3, NaN, Infinity and a trailing f or d
    			// suffix.
    			rval = Float.parseFloat(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized double getDouble()
        throws SQLException
    {
    	double rval = 0;

    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = Double.parseDouble(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized BigDecimal getBigDecimal()
    	throws SQLException
    {
    	BigDecimal rval = null;

    	// Null or blank text yields null here, not zero.
    	if ((data != null) && (((String)data).trim().length() > 0))
    		try
    		{
    			rval = new BigDecimal(((String)data).trim());
    		}
    		catch (NumberFormatException nfe)
    		{
    			LocalizedErrorHandler.throwLocalizedException(
					"NumberFormatError.txt", //$NON-NLS-1$
					new String[] { data.toString() },
					AbstractColumn.logger);
    		}

        return rval;
    }
    
    public synchronized boolean getBoolean()
        throws SQLException
    {
        if (data == null)
            return false;

        // Example: " y " becomes Y and is true, while "yes" becomes YES, matches no constant and
        // is false. No text ever raises an error here.
        String val = ((String)data).trim().toUpperCase();
        return (
            val.equals(BOOLEAN_TRUE_CONSTANTS[0])
                || val.equals(BOOLEAN_TRUE_CONSTANTS[1])
                || val.equals(BOOLEAN_TRUE_CONSTANTS[2])
                || val.equals(BOOLEAN_TRUE_CONSTANTS[3]));
    }
    
    public synchronized Timestamp getTimestamp()
    	throws SQLException
    {
    	if (data == null)
            return null;

    	Timestamp timestamp = null;
        
    	try
    	{
    		// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...]. Unlike the numeric getters,
    		// blank text is not defaulted and fails here.
    		timestamp = Timestamp.valueOf(((String)data).trim());
    	}
        catch (IllegalArgumentException iae)
        {
        	LocalizedErrorHandler.throwLocalizedException(
        		"TSField.conversionError.txt", //$NON-NLS-1$
        		new String[] { getClass().toString(), "Timestamp" }, //$NON-NLS-1$
        		iae,
        		logger);
        }

        return timestamp;
    }
    
    public synchronized Time getTime()
    	throws SQLException
    {
    	if (data == null)
            return null;

    	Time time = null;
        
    	try
    	{
    		// Time.valueOf expects hh:mm:ss.
    		time = Time.valueOf(((String)data).trim());
    	}
        catch (IllegalArgumentException iae)
        {
        	LocalizedErrorHandler.throwLocalizedException(
        		"TSField.conversionError.txt", //$NON-NLS-1$
        		new String[] { getClass().toString(), "Time" }, //$NON-NLS-1$
        		iae,
        		logger);
        }

        return time;
    }
    
    public synchronized Date getDate()
    	throws SQLException
    {
    	if (data == null)
            return null;

    	Date date = null;
        
    	try
    	{
    		// Date.valueOf expects yyyy-[m]m-[d]d.
    		date = Date.valueOf(((String)data).trim());
    	}
        catch (IllegalArgumentException iae)
        {
        	LocalizedErrorHandler.throwLocalizedException(
        		"TSField.conversionError.txt", //$NON-NLS-1$
        		new String[] { getClass().toString(), "Date" }, //$NON-NLS-1$
        		iae,
        		logger);
        }

        return date;
    }
    
    public synchronized Object getObject()
        throws SQLException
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
    	// Non-null values are converted to text by the VARCHAR coercion and stored through
    	// setString, which marks the update. Null is stored directly and therefore needs its own
    	// setUpdated call.
    	if (value != null)
    		setString((String)ParameterInfoHelper.coerceObject(value, Types.VARCHAR));
    	else
    	{
    		data = null;
    		setUpdated(true);
    	}
    }
    
    public synchronized void setObject(Object value, int scale)
    	throws SQLException
    {
    	// The scale is ignored, and the value is stored exactly as the one-argument setObject
    	// would store it.
    	setObject(value);
    }
    
    public synchronized void setString(String value)
    {
        data=value;
        this.setUpdated(true);
    }
}
