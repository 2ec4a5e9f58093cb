/*
 * Base type for one column value in a row, holding the value in a shared data field together with
 * an updated flag that subclass setters raise. Each typed getter and setter here follows the JDBC
 * accessor style and reports a localized conversion error naming the concrete class and the
 * requested type. A subclass therefore overrides only the conversions it supports. Subclasses must
 * supply getObject, setObject(Object), isNull and setNull. BlobColumn, for example, reads and
 * writes data directly and inherits these error defaults for every conversion it leaves out.
 */
package com.qualabex.fs.jdbc.types;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Generic class to support the multiple data types supporte by JDBC.
 */
public abstract class AbstractColumn
{
	/**
	 * Static and protected, so subclasses can read it; BlobColumn declares its own private
	 * thisClassName and logger, which hide these inside BlobColumn's own code.
	 */
	protected static String thisClassName 
	= com.qualabex.fs.jdbc.types.AbstractColumn.class.getName();
	
	/**
	 * Used by every default accessor below; static fields bind by declaring class, so a default
	 * reached from BlobColumn, for example through super.getBlob(), reports through this logger
	 * and not BlobColumn's.
	 */
	protected static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
	/**
	 * Holds the column value in whatever form the subclass chooses; BlobColumn keeps a byte[] or
	 * null, and what null means is decided by each subclass's isNull.
	 */
	protected Object data;
	/**
	 * Nothing in this class sets it to true; subclass setters do, and only a call to
	 * setUpdated(false) clears it again.
	 */
	private boolean isUpdated;

	public Object getRawData()
	{
		// Returns the field as stored, with no conversion and no loading, so for a lazily loaded
		// subclass it may still be null before the first read.
		return data;
	}
	
	public boolean isUpdated()
	{
		return isUpdated;
	}
	
	public void setUpdated(boolean isUpdated)
	{
		this.isUpdated = isUpdated;
	}
	
	/******************************************************
	 *            Column Data Access Methods
	 * By default every conversion raises a localized
	 * conversion error.
	 ******************************************************/
	public Array getArray() throws SQLException
	{
		// The message arguments are the runtime class, so the text names the concrete subclass,
		// and the requested type; a getter and the setter of the same type share one message.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Array"}, logger);
	// Reached only if the handler returns instead of throwing; the method still needs a value to
	// compile, and a caller would then receive null.
	return null;
	}
	
	public void setArray(Array value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Array"}, logger);
	}
	
	public InputStream getAsciiStream() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	return null;
	}
	
	/**
	 * The length argument is not used here; a subclass that supports streams decides how to apply
	 * it.
	 */
	public void setAsciiStream(InputStream value, int length) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	}

	public BigDecimal getBigDecimal() throws SQLException
	{
		// BlobColumn overrides this getter by parsing its string form but keeps setBigDecimal on
		// the default, so such a column can be read as a BigDecimal but not written as one.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "BigDecimal"}, logger);
	return null;
	}

	public void setBigDecimal(BigDecimal value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "BigDecimal"}, logger);
	}

	public InputStream getBinaryStream() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	return null;
	}

	public void setBinaryStream(InputStream value, int length) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	}

	public Blob getBlob() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Blob"}, logger);
	return null;
	}

	public void setBlob(Blob value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Blob"}, logger);
	}

	public boolean getBoolean() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "bolean"}, logger);
	// As with the other primitive getters, the fallback of false or zero reaches a caller only if
	// the handler returns.
	return false;
	}

	public void setBoolean(boolean value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "bolean"}, logger);
	}

	public byte getByte() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "byte"}, logger);
	return 0;
	}

	public void setByte(byte value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "byte"}, logger);
	}

	/**
	 * BlobColumn overrides getBytes and setBytes, making byte[] its native form; this default
	 * applies to subclasses that do not.
	 */
	public byte[] getBytes() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "byte[]"}, logger);
	return null;
	}

	public void setBytes(byte[] value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "byte[]"}, logger);
	}

	public Reader getCharacterStream() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	return null;
	}

	public Reader getCharacterStream(String charSet) throws SQLException
	{
		// The character set argument is ignored before the error is raised; it matters only in
		// subclasses that decode bytes, such as BlobColumn.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	return null;
	}

	public void setCharacterStream(Reader value, int length) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "InputStream"}, logger);
	}

	public Clob getClob() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Clob"}, logger);
	return null;
	}

	public void setClob(Clob value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Clob"}, logger);
	}

	public Date getDate() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Date"}, logger);
	return null;
	}

	public Date getDate(Calendar cal) throws SQLException
	{
		// The Calendar argument is not consulted here.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Date"}, logger);
	return null;
	}

	public void setDate(Date value) throws SQLException
	{
		// No setter takes a Calendar; only the Date, Time and Timestamp getters have Calendar
		// overloads.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Date"}, logger);
	}

	public double getDouble() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "double"}, logger);
	return 0;
	}

	public void setDouble(double value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "double"}, logger);
	}

	public float getFloat() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "float"}, logger);
	return 0;
	}

	public void setFloat(float value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "float"}, logger);
	}

	public int getInt() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "int"}, logger);
	return 0;
	}

	public void setInt(int value) throws SQLException
	{
		// BlobColumn overrides the numeric getters but none of the numeric setters, so these
		// setters still raise the conversion error for it.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "int"}, logger);
	}

	public long getLong() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "long"}, logger);
	return 0;
	}

	public void setLong(long value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "long"}, logger);
	}

	/**
	 * There is no conversion-error default for this one, so every concrete subclass must return
	 * its value in its preferred Java form.
	 */
	public abstract Object getObject() throws SQLException;

	/**
	 * Declared without throws SQLException, so an implementation cannot report a checked
	 * SQLException and must handle failures inside or let unchecked ones surface.
	 */
	public abstract void setObject(Object value);

	public void setObject(Object value, int scale) throws SQLException
	{
		// This scale variant does not delegate to setObject(Object); a subclass that wants scaled
		// input must override it, otherwise the conversion error is raised.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Object"}, logger);
	}

	public Ref getRef() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Ref"}, logger);
	return null;
	}

	public void setRef(Ref value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Ref"}, logger);
	}

	public short getShort() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "short"}, logger);
	return 0;
	}

	public void setShort(short value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "short"}, logger);
	}

	public String getString() throws SQLException
	{
		// In BlobColumn, getString and its charset overload are the basis of most conversions,
		// since the numeric, date and time getters parse this text.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "String"}, logger);
	return null;
	}

	public String getString(String charSet) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "String"}, logger);
	return null;
	}

	public void setString(String value) throws SQLException
	{
		// None of the default setters change data or the updated flag, so a rejected conversion
		// leaves the column as it was.
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "String"}, logger);
	
	}

	public Time getTime() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Time"}, logger);
	return null;
	}

	public Time getTime(Calendar cal) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Time"}, logger);
	return null;
	}

	public void setTime(Time value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Time"}, logger);
	}
	
	public Timestamp getTimestamp() throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Timestamp"}, logger);
	return null;
	}

	public Timestamp getTimestamp(Calendar cal) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Timestamp"}, logger);
	return null;
	}

	public void setTimestamp(Timestamp value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException(
            	"TSField.conversionError.txt", 
            	new String[] {this.getClass().toString(), "Timestamp"}, logger);
	}

	/**
	 * Subclasses decide what counts as null; BlobColumn answers true only once the value is known
	 * to be absent.
	 */
	public abstract boolean isNull();

	/**
	 * BlobColumn's implementation also raises the updated flag and marks the value as known, so no
	 * later read goes to the server.
	 */
	public abstract void setNull();

	
}
