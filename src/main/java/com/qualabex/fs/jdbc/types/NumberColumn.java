/*
 * Wraps one nullable Number and serves it through typed getters and setters, all synchronized on
 * the instance. Each narrowing getter returns 0 for null. If the stored box already has the
 * requested type it is returned directly. Otherwise validateDataTypeConversion first rejects
 * out-of-range values through LocalizedErrorHandler, and only then is the Number narrowed.
 * BigDecimal values are range-checked exactly against BigDecimal bounds, and every other type by
 * its double value. Every setter replaces the stored value and then calls setUpdated(true).
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.util.ParameterInfoHelper;
import com.qualabex.fs.jdbc.util.UtilityFunctions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

/*
 * Concrete implementation of AbstractColumn for Number datatypes.
 */
public class NumberColumn extends AbstractColumn
{
	/**
	 * Bounds for the integral targets. BigDecimal.valueOf on a long is exact, so a BigDecimal such
	 * as 128 compares strictly above the byte maximum of 127.
	 */
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_BYTE = BigDecimal
		.valueOf(Byte.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_BYTE = BigDecimal
		.valueOf(Byte.MIN_VALUE);
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_SHORT = BigDecimal
		.valueOf(Short.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_SHORT = BigDecimal
		.valueOf(Short.MIN_VALUE);
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_INTEGER = BigDecimal
		.valueOf(Integer.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_INTEGER = BigDecimal
		.valueOf(Integer.MIN_VALUE);
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_LONG = BigDecimal
		.valueOf(Long.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_LONG = BigDecimal
		.valueOf(Long.MIN_VALUE);
    
	/**
	 * Floating bounds use new BigDecimal(double), which holds the exact binary value of each
	 * limit. The lower bound is minus MAX_VALUE, the most negative finite value, not MIN_VALUE,
	 * which is the smallest positive one.
	 */
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_FLOAT = new BigDecimal(
		Float.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_FLOAT = new BigDecimal(
		-Float.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MAX_VALUE_OF_DOUBLE = new BigDecimal(
		Double.MAX_VALUE);
	private static final BigDecimal BIGDECIMAL_MIN_VALUE_OF_DOUBLE = new BigDecimal(
		-Double.MAX_VALUE);

    
    public NumberColumn(Number value)
    {
        this.data = value;
    }

    public synchronized byte getByte()
        throws SQLException
    {
    	if (data == null)
    		return 0;

    	// Example: an Integer 300 fails because 300.0 > 127, while a Double 3.9 passes and
    	// byteValue truncates it to 3.
    	if (!(data instanceof Byte))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_BYTE,
    			BIGDECIMAL_MAX_VALUE_OF_BYTE,
    			Byte.MIN_VALUE,
    			Byte.MAX_VALUE,
    			"Byte"); //$NON-NLS-1$

        return ((Number)data).byteValue();
    }
    
    public synchronized BigDecimal getBigDecimal() {
        if (data==null) return null;
        if (data instanceof BigDecimal) return (BigDecimal)data;
        // Non-BigDecimal values go through doubleValue and new BigDecimal(double), which keeps the
        // exact binary expansion, so a Float 0.1 becomes 0.100000001490116119384765625.
        return new BigDecimal(((Number)data).doubleValue());
    }
    
    public synchronized boolean getBoolean() {
        if (data==null) return false;
        // Any nonzero value, negative ones included, is true; 0 and -0.0 both compare equal to 0
        // and give false.
        return (((Number)data).doubleValue()!=0);
    }
    
    public synchronized double getDouble()
        throws SQLException
    {
    	if (data == null)
    		return 0;

    	// A BigDecimal is checked exactly against the double limits. Any other non-Double type
    	// fails only if its double value lies beyond ±Double.MAX_VALUE, as with a BigInteger too
    	// large for a double, whose doubleValue is infinite.
    	if (!(data instanceof Double))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_DOUBLE,
    			BIGDECIMAL_MAX_VALUE_OF_DOUBLE,
    			-Double.MAX_VALUE,
    			Double.MAX_VALUE,
    			"Double"); //$NON-NLS-1$

        return ((Number)data).doubleValue();
    }
    
    public synchronized float getFloat()
        throws SQLException
    {
    	if (data == null)
    		return 0;
    	
    	// A Double whose float cast overflows to infinity, such as 1e39, is reported with the
    	// float-specific message before the general range check runs. The arguments are the short
    	// class name, the value text and Float.
    	if (data instanceof Double && Float.isInfinite((float)((Number)data).doubleValue()))
    	   {
    		String dataClassName = data.getClass().getName();
    		int pos = dataClassName.lastIndexOf(".");
    		
    		LocalizedErrorHandler.throwLocalizedException(
    			"FloatTypeConverterError.txt", //$NON-NLS-1$
    			new String[] { dataClassName.substring(pos + 1), ((Number)data).toString(), "Float" }, //$NON-NLS-1$
    			logger); 
    	   }

    	if (!(data instanceof Float))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_FLOAT,
    			BIGDECIMAL_MAX_VALUE_OF_FLOAT,
    			-Float.MAX_VALUE,
    			Float.MAX_VALUE,
    			"Float"); //$NON-NLS-1$

        return ((Number)data).floatValue();
    }
    
    public synchronized int getInt()
        throws SQLException
    {
    	if (data == null)
    		return 0;

    	// Example: a Long 3000000000 fails because it exceeds 2147483647, while a BigDecimal 12.7
    	// passes and intValue drops the fraction, giving 12.
    	if (!(data instanceof Integer))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_INTEGER,
    			BIGDECIMAL_MAX_VALUE_OF_INTEGER,
    			Integer.MIN_VALUE,
    			Integer.MAX_VALUE,
    			"Integer"); //$NON-NLS-1$
        
        return ((Number)data).intValue();
    }
    
    public synchronized long getLong()
        throws SQLException
    {
    	if (data == null)
    		return 0;

    	if (!(data instanceof Long))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_LONG,
    			BIGDECIMAL_MAX_VALUE_OF_LONG,
    			Long.MIN_VALUE,
    			Long.MAX_VALUE,
    			"Long"); //$NON-NLS-1$

        return ((Number)data).longValue();
    }
    
    public synchronized short getShort()
        throws SQLException
    {
    	if (data == null)
    		return 0;

    	if (!(data instanceof Short))
    		validateDataTypeConversion(
    			BIGDECIMAL_MIN_VALUE_OF_SHORT,
    			BIGDECIMAL_MAX_VALUE_OF_SHORT,
    			Short.MIN_VALUE,
    			Short.MAX_VALUE,
    			"Short"); //$NON-NLS-1$

        return ((Number)data).shortValue();
    }

    public synchronized String getString()
    {
        return data==null ? null : ((Number)data).toString();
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
        // Coerce the value to the SQL type of its own class
        if (value != null) {
        	// The value is coerced to the SQL type that UtilityFunctions maps from its own class,
        	// so the stored Number keeps its kind. The cast to Number throws ClassCastException if
        	// the coercion yields anything else.
        	int _targetSqlType = UtilityFunctions.getObjectSQLType(value);
        	data = (Number)ParameterInfoHelper.coerceObject(value, _targetSqlType);
        } else data = null;
        
        this.setUpdated(true);
    }

    public synchronized void setBigDecimal(BigDecimal value)
    {
        data=value;
        this.setUpdated(true);
    }
    
    /**
     * A BigInteger is not a BigDecimal, so the later range checks see it only through doubleValue.
     */
    public synchronized void setBigInteger(BigInteger value)
    {
        data=value;
        this.setUpdated(true);
    }
    
    public synchronized void setByte(byte value)
    {
        data=new Byte(value);
        this.setUpdated(true);
    }
    
    public synchronized void setDouble(double value)
    {
        data=new Double(value);
        this.setUpdated(true);
    }
    
    public synchronized void setFloat(float value)
    {
        data=new Float(value);
        this.setUpdated(true);
    }
    
    public synchronized void setFloat(double value)
    {
        // The Float(double) constructor narrows the double, so a value beyond the float range is
        // stored as an infinite Float.
        data=new Float(value);
        this.setUpdated(true);
    }
    
    public synchronized void setInt(int value)
    {
        data=new Integer(value);
        this.setUpdated(true);
    }
    
    public synchronized void setLong(long value)
    {
        data=new Long(value);
        this.setUpdated(true);
    }

    public synchronized void setShort(short value)
    {
        data=new Short(value);
        this.setUpdated(true);
    }

    /**
     * Shared by the narrowing getters, which must exclude null first because data is dereferenced
     * here without a guard. The check passes when the BigDecimal test holds and the double value
     * lies within [minValue, maxValue]. Otherwise it reports TypeConverterError with the short
     * class name, the value text and requestedType.
     */
    private void validateDataTypeConversion(
    	BigDecimal minBigDecimal,
    	BigDecimal maxBigDecimal,
    	double minValue,
    	double maxValue,
    	String requestedType
    )
    	throws SQLException
    {
    	boolean isValid = true;
    	
    	if (!isValidBigDecimalConversion(minBigDecimal, maxBigDecimal))
    		isValid = false;
    	else
    	{
    		double value = ((Number)data).doubleValue();
    	
    		if ((value > maxValue) || (value < minValue))
    			isValid = false;
    	}

    	if (!isValid)
    	{
    		String dataClassName = data.getClass().getName();
    		// Strips the package so the message shows, for example, Integer rather than
    		// java.lang.Integer.
    		int pos = dataClassName.lastIndexOf(".");
    	
    		LocalizedErrorHandler.throwLocalizedException(
    			"TypeConverterError.txt", //$NON-NLS-1$
    			new String[] { dataClassName.substring(pos + 1), ((Number)data).toString(), requestedType },
    			logger);		
    	}
    }

    /**
     * Returns false only for a BigDecimal strictly outside [minBigDecimal, maxBigDecimal], and
     * BigDecimal.compareTo yields -1, 0 or 1, so the equality tests are exact. Any other type
     * returns true and is left to the double check in the caller.
     */
    private boolean isValidBigDecimalConversion(
    	BigDecimal minBigDecimal,
    	BigDecimal maxBigDecimal)
    {
    	// If data is a BigDecimal, then check to see if within range; otherwise, return.
        if (
        	(data instanceof BigDecimal) &&
        	(
        		(((BigDecimal)data).compareTo(maxBigDecimal) == 1) ||
        		(((BigDecimal)data).compareTo(minBigDecimal) == -1)
        	)
        )
        	return false;
        else
        	return true;
    }
}
