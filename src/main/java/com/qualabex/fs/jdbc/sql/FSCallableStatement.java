/*
 * Runs a prepared call and exposes the row the call returns as output values read by position. The
 * constructor describes the inputs, marks them all for binding and describes the outputs. Each
 * execute goes through invokeExecute2: the superclass runs the call, then the returned buffer is
 * decoded into outputValues, replacing the previous execute's values. Index getters read that
 * array through getOutputValue, which checks the index and records wasNull, then let the column
 * convert. registerOutParameter only checks the index, and every by-name method raises the
 * not-implemented error.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.util.ByteArrayConverter;
import com.qualabex.fs.jdbc.util.ByteExtractor;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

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
	/**
	 * Kept as a field because the logger below is looked up by this name.
	 */
	private static String thisClassName = FSCallableStatement.class.getName();

	/**
	 * Static, so every instance writes to the one logger for this class.
	 */
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	// The columns of the row the call returns, described with bind direction 4. They are the
	// output values, numbered from 1.
	private ParameterInfo[] _OUTPUT_PARAMETER_INFO_ARRAY;

	// The output values of the last execution, one column each. None before the first execute.
	private AbstractColumn[] outputValues = new AbstractColumn[0];

	// True when the output value read last was SQL NULL.
	private boolean wasNull;

	// Constructor
	protected FSCallableStatement(FSConnection connection, String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		// The trailing true is only handed to the superclass constructor; nothing in this class
		// reads it again.
		super(connection, sql, resultSetType, resultSetConcurrency, true);
		// Name recorded in the trace entry and exit lines for this constructor.
		String method = "FSCallableStatement";
		if (AbstractLogger.isTrace) {
			// Entry is logged before the describes, so a trace shows the constructor started even
			// if one of them throws.
			logger.entry(method);
		}
		// The parameters of a call are described with an unknown direction, which leaves them
		// unbound, so every one is marked for binding before the first execute.
		_PARAMETER_INFO_ARRAY = describeUnknownParameters();
		forceBIND();
		// Read after the inputs are described; this array fixes how many output values each
		// execute can hold and which indexes registerOutParameter accepts.
		_OUTPUT_PARAMETER_INFO_ARRAY = describeOutputParameters();
		// A null description becomes an empty array, so the length checks elsewhere still work:
		// every registerOutParameter call then fails and each execute yields no output values.
		if (_OUTPUT_PARAMETER_INFO_ARRAY == null) {
			_OUTPUT_PARAMETER_INFO_ARRAY = new ParameterInfo[0];
		}
		// Checking the flag first keeps the string concatenation below from running when tracing
		// is off.
		if (AbstractLogger.isTrace) {
			// Logs both the input and output descriptions once the statement is fully set up.
			logger.exit(method, "Parameters=[" + getParams() + "] OutputValues=[" + getOutParams() + "]");
		}
	}

	// Executes the call and reads the output values from the output parameter buffer it returns.
	@Override
	protected OctetSeqHolder invokeExecute2(boolean isRealBatchOperation) throws SQLException {
		// If the superclass execute throws, the assignment below never runs and outputValues still
		// hold the previous execute's values.
		OctetSeqHolder outParams = super.invokeExecute2(isRealBatchOperation);
		// The whole array is replaced each time, so a position the new buffer lacks becomes null
		// and getters reject it instead of returning an older value.
		outputValues = extractOutputValues(outParams.value);
		// The holder goes back unchanged, so callers see exactly what the superclass returned.
		return outParams;
	}

	// The buffer is packed like a fetch buffer: its total size, then for each value its ordinal,
	// its indicator and its data. A value the buffer does not hold stays null.
	private AbstractColumn[] extractOutputValues(byte[] packedBuffer) throws SQLException {
		String method = "extractOutputValues";
		if (AbstractLogger.isTrace) {
			// Traced on entry and exit only; individual decoded values are not logged.
			logger.entry(method);
		}
		// Sized from the output description, not from the buffer, so a buffer holding fewer values
		// leaves the other slots null.
		AbstractColumn[] values = new AbstractColumn[_OUTPUT_PARAMETER_INFO_ARRAY.length];
		// A null or empty buffer skips decoding and returns an all-null array of the described
		// length.
		if ((packedBuffer != null) && (packedBuffer.length > 0)) {
			// A new extractor for each buffer, so reading never continues from an earlier execute.
			ByteExtractor byteExtractor = new ByteExtractor(packedBuffer);
			// The size is compared with the extractor's absolute position, so it counts from the
			// start of the buffer; if it equals the position right after this read, the loop
			// decodes nothing.
			int bufferSize = byteExtractor.getInt();
			while (byteExtractor.getCurrentPosition() < bufferSize) {
				// Ordinals count from 1; one outside 1 to the number of described outputs makes
				// the array lookups below throw ArrayIndexOutOfBoundsException rather than an
				// SQLException.
				int ordinal = byteExtractor.getInt();
				// Read here, between the ordinal and the data, matching the buffer order; the
				// extractor then sits at the data for the call below.
				long indicator = ByteArrayConverter.getIndicatorValue(byteExtractor);
				// For example ordinal 3 selects entry 2, whose SQL type, native C type and Java
				// encoding drive the decoding of that value.
				ParameterInfo parameterInfo = _OUTPUT_PARAMETER_INFO_ARRAY[ordinal - 1];
				// A repeated ordinal overwrites the earlier value in the same slot.
				values[ordinal - 1] = ByteArrayConverter.extractOrdinalColumnData(byteExtractor, indicator, ordinal,
						parameterInfo.getSQLType(), parameterInfo.getNativeCType(),
						parameterInfo.getJavaEncodingFromNativeEncoding());
			}
		}
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
		// After a successful decode outputValues is never a null array, though any of its slots
		// may be null.
		return values;
	}

	// Returns the output value at index and keeps whether it is NULL for wasNull.
	private AbstractColumn getOutputValue(int index) throws SQLException {
		// Rejects an index below 1, beyond the array, or pointing at a slot the last buffer left
		// empty. Before the first execute the array has length 0, so every index fails; with four
		// values, 5 fails as too large and 0 as too small.
		if ((index < 1) || (index > outputValues.length) || (outputValues[index - 1] == null)) {
			LocalizedErrorHandler.throwLocalizedException("Generic.InvalidIndex.txt", new String[] { "" + index }, logger);
		}
		// Read again after the check; by this point the slot is known to hold a column.
		AbstractColumn absColumn = outputValues[index - 1];
		// A rejected index never gets here, so wasNull keeps the result of the last read that
		// succeeded.
		wasNull = absColumn.isNull();
		return absColumn;
	}

	// Output parameters by index
	public synchronized void registerOutParameter(int index, int sqlType) throws SQLException {
		// The output values are the columns of the row the call returns, so an index is valid when
		// that row has such a column.
		if ((index < 1) || (index > _OUTPUT_PARAMETER_INFO_ARRAY.length)) {
			// Checked against the described outputs rather than outputValues, so registering works
			// before the first execute; sqlType is not stored, and each getter converts from the
			// column's own type.
			LocalizedErrorHandler.throwLocalizedException("Generic.InvalidIndex.txt", new String[] { "" + index }, logger);
		}
	}

	public synchronized void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
		// The scale is ignored; only the index check of the two-argument form applies.
		registerOutParameter(index, sqlType);
	}

	public synchronized void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
		// The type name is ignored as well; the same index check decides.
		registerOutParameter(index, sqlType);
	}

	public synchronized boolean wasNull() throws SQLException {
		// Reflects only the last successful by-index get; it starts false and no execute resets
		// it.
		return wasNull;
	}

	/**
	 * The return type is java.sql.Array from the imports, not the logging package's Array
	 * interface.
	 */
	public synchronized Array getArray(int index) throws SQLException {
		// Raises the generic not-implemented error; the return after it exists only because the
		// method must return a value.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized BigDecimal getBigDecimal(int index) throws SQLException {
		// As in the other working getters, the index check comes first, then the stored column
		// converts its own value.
		return getOutputValue(index).getBigDecimal();
	}

	public synchronized BigDecimal getBigDecimal(int index, int scale) throws SQLException {
		// Unlike getBigDecimal(int) above, the form with a scale is not supported.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Blob getBlob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		// Large-object output values are not supported; the same goes for getClob below.
		return null;
	}

	public synchronized boolean getBoolean(int index) throws SQLException {
		// How a value becomes a boolean is left to the column class; this method adds only the
		// index check and the wasNull update.
		return getOutputValue(index).getBoolean();
	}

	public synchronized byte getByte(int index) throws SQLException {
		return getOutputValue(index).getByte();
	}

	public synchronized byte[] getBytes(int index) throws SQLException {
		return getOutputValue(index).getBytes();
	}

	/**
	 * Works whenever the index holds a value; the reader comes from the column object.
	 */
	public synchronized Reader getCharacterStream(int index) throws SQLException {
		return getOutputValue(index).getCharacterStream();
	}

	public synchronized Clob getClob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Date getDate(int index) throws SQLException {
		return getOutputValue(index).getDate();
	}

	public synchronized Date getDate(int index, Calendar calendar) throws SQLException {
		// The calendar is passed to the column untouched; this class applies no time zone itself.
		return getOutputValue(index).getDate(calendar);
	}

	public synchronized double getDouble(int index) throws SQLException {
		return getOutputValue(index).getDouble();
	}

	public synchronized float getFloat(int index) throws SQLException {
		// Float and double both come from the same stored column, each converted by that column.
		return getOutputValue(index).getFloat();
	}

	public synchronized int getInt(int index) throws SQLException {
		// With the test function and input 21, index 1 holds 42, and getInt(1) returns it with
		// wasNull false.
		return getOutputValue(index).getInt();
	}

	public synchronized long getLong(int index) throws SQLException {
		return getOutputValue(index).getLong();
	}

	public synchronized Reader getNCharacterStream(int index) throws SQLException {
		// Only the plain character stream is supported; the national variants below raise the
		// not-implemented error.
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
		// Returns the column's natural Java object, for example an Integer for an INTEGER value.
		return getOutputValue(index).getObject();
	}

	public synchronized Object getObject(int index, Map<String, Class<?>> map) throws SQLException {
		// The map and class forms are not supported, though the plain getObject(int) above is.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized <T> T getObject(int index, Class<T> type) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Ref getRef(int index) throws SQLException {
		// Ref, RowId and SQLXML outputs are not supported by index.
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
		return getOutputValue(index).getShort();
	}

	public synchronized String getString(int index) throws SQLException {
		// A SQL NULL value still occupies its slot, so it passes the index check and sets wasNull;
		// a NULL VARCHAR reads back as null this way.
		return getOutputValue(index).getString();
	}

	public synchronized Time getTime(int index) throws SQLException {
		return getOutputValue(index).getTime();
	}

	public synchronized Time getTime(int index, Calendar calendar) throws SQLException {
		// As with dates, the calendar is handed straight to the column.
		return getOutputValue(index).getTime(calendar);
	}

	public synchronized Timestamp getTimestamp(int index) throws SQLException {
		return getOutputValue(index).getTimestamp();
	}

	public synchronized Timestamp getTimestamp(int index, Calendar calendar) throws SQLException {
		return getOutputValue(index).getTimestamp(calendar);
	}

	public synchronized URL getURL(int index) throws SQLException {
		// URL output values are not supported by index.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	// Parameters by name
	public synchronized void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		// Named parameters are not supported; every by-name method from here on raises the
		// not-implemented error whatever name is given.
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
		// Even types with a working by-index getter, such as BigDecimal, have no by-name form.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized Blob getBlob(String parameterName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null;
	}

	public synchronized boolean getBoolean(String parameterName) throws SQLException {
		// The false, 0 and null returns in these methods only satisfy the compiler after the error
		// call.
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
		// Calendar-taking overloads are not supported by name either.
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
		// The positional getInt(int) is the working form; no name is mapped to a position here.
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
		// This class has no lookup from name to index, so names cannot reach outputValues.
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
		// Setting inputs by name fails the same way; setting by index is inherited from
		// FSPreparedStatement, which this class does not override.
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
		// Stream-based large-object inputs by name are rejected before the stream is touched.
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
		// Length variants behave the same as the forms without a length.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setClob(String parameterName, Clob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setClob(String parameterName, Reader reader) throws SQLException {
		// The reader is never read from, since the error is raised first.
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
		// The positional setters that work here are the inherited ones, such as setInt(int, int)
		// and setString(int, String).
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
		// Null inputs by name are rejected too, whatever the SQL type.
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
		// The scale argument is never examined, since the error is raised first.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setRowId(String parameterName, RowId value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setSQLXML(String parameterName, SQLXML value) throws SQLException {
		// SQLXML and RowId inputs by name fail like the rest.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setShort(String parameterName, short value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setString(String parameterName, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	public synchronized void setTime(String parameterName, Time value) throws SQLException {
		// Time and timestamp inputs by name are rejected with or without a calendar.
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
		// Even URL inputs by name end here; no by-name setter in this class changes any state.
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}
}
