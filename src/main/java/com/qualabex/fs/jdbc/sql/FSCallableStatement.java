package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class FSCallableStatement extends FSPreparedStatement implements CallableStatement {
	private static String thisClassName = FSCallableStatement.class.getName();

	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	// Constructor
	protected FSCallableStatement(FSConnection connection, String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		super(connection, sql, resultSetType, resultSetConcurrency, true);
	}

	// Output parameters by index
	public synchronized void registerOutParameter(int index, int sqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized boolean wasNull() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized Array getArray(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized BigDecimal getBigDecimal(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized BigDecimal getBigDecimal(int index, int scale) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Blob getBlob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized boolean getBoolean(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized byte getByte(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized byte[] getBytes(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Reader getCharacterStream(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Clob getClob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Date getDate(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Date getDate(int index, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized double getDouble(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized float getFloat(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized int getInt(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized long getLong(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized Reader getNCharacterStream(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized NClob getNClob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized String getNString(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Object getObject(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Object getObject(int index, Map<String, Class<?>> map) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized <T> T getObject(int index, Class<T> type) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Ref getRef(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized RowId getRowId(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized SQLXML getSQLXML(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized short getShort(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized String getString(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Time getTime(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Time getTime(int index, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Timestamp getTimestamp(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Timestamp getTimestamp(int index, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized URL getURL(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	// Parameters by name
	public synchronized void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized Array getArray(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized BigDecimal getBigDecimal(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Blob getBlob(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized boolean getBoolean(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized byte getByte(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized byte[] getBytes(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Reader getCharacterStream(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Clob getClob(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Date getDate(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Date getDate(String parameterName, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized double getDouble(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized float getFloat(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized int getInt(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized long getLong(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized Reader getNCharacterStream(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized NClob getNClob(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized String getNString(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Object getObject(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Ref getRef(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized RowId getRowId(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized SQLXML getSQLXML(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized short getShort(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return 0;
	}

	public synchronized String getString(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Time getTime(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Time getTime(String parameterName, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Timestamp getTimestamp(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Timestamp getTimestamp(String parameterName, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized URL getURL(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized void setAsciiStream(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setAsciiStream(String parameterName, InputStream value, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setAsciiStream(String parameterName, InputStream value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBigDecimal(String parameterName, BigDecimal value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBinaryStream(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBinaryStream(String parameterName, InputStream value, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBinaryStream(String parameterName, InputStream value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBlob(String parameterName, Blob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBlob(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBlob(String parameterName, InputStream value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBoolean(String parameterName, boolean value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setByte(String parameterName, byte value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setBytes(String parameterName, byte[] value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setClob(String parameterName, Clob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setClob(String parameterName, Reader reader) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setClob(String parameterName, Reader reader, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setDate(String parameterName, Date value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setDate(String parameterName, Date value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setDouble(String parameterName, double value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setFloat(String parameterName, float value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setInt(String parameterName, int value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setLong(String parameterName, long value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNClob(String parameterName, NClob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNClob(String parameterName, Reader reader) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNString(String parameterName, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNull(String parameterName, int sqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setObject(String parameterName, Object value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setObject(String parameterName, Object value, int targetSqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setObject(String parameterName, Object value, int targetSqlType, int scale) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setRowId(String parameterName, RowId value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setSQLXML(String parameterName, SQLXML value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setShort(String parameterName, short value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setString(String parameterName, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setTime(String parameterName, Time value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setTime(String parameterName, Time value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setTimestamp(String parameterName, Timestamp value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setTimestamp(String parameterName, Timestamp value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setURL(String parameterName, URL value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}
}
