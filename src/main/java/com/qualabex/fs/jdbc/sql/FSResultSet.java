/*
 * Implements java.sql.ResultSet as a layer over a row cache: cursor moves, column reads and column
 * updates are handed to abstractRowCache, which is either a RowCache tied to a statement or a
 * MetaDataRowCache. The constructors choose the backing. The statement-based ones copy type,
 * concurrency and a fetch-size hint from an FSStatement, while the metadata ones fix a
 * forward-only, read-only cursor and leave the owning statement null. Each getter validates the
 * 1-based column index, takes an AbstractColumn for the current row, records wasNull and converts
 * the value; binary BLOB data is instead read through the statement wrapper with BlobImpl at the
 * cache's row position plus one. Scroll moves are refused on forward-only sets and row changes on
 * read-only ones, and many JDBC members only throw a localized not-implemented error. Navigation,
 * close and update methods synchronize on the instance, while the column getters and getWarnings
 * do not.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.caching.AbstractRowCache;
import com.qualabex.fs.jdbc.caching.MetaDataRowCache;
import com.qualabex.fs.jdbc.caching.Row;
import com.qualabex.fs.jdbc.caching.RowCache;
import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.types.BlobColumn;
import com.qualabex.fs.jdbc.types.BlobImpl;
import com.qualabex.fs.jdbc.types.InputStreamExt;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class FSResultSet implements ResultSet {
	private static String thisClassName = FSResultSet.class.getName();
	private static AbstractLogger logger = LoggerFactory
			.getLogger(thisClassName);
	/**
	 * Cached maximum row count read from the statement wrapper; -1 means it has not been read yet,
	 * and getMaxRows fills it on first use.
	 */
	private int resultSetMaxRows;
	/**
	 * Holds the rows and the cursor position that every read, move and update goes through;
	 * close() sets it to null.
	 */
	protected AbstractRowCache abstractRowCache;
	/**
	 * Statement handle used for attribute reads in getFetchSize and getMaxRows, and for building
	 * BlobImpl and InputStreamExt over the current row.
	 */
	private StatementWrapper statementWrapper;
	/**
	 * Owning statement, set only by initialize; it stays null for the metadata constructors, so
	 * getStatement then returns null and setFetchSize refuses.
	 */
	private FSStatement statementHandle;
	/**
	 * Null flag of the most recent column getter, reported by wasNull(); each getter overwrites
	 * it, so it only describes the last call.
	 */
	protected boolean wasNull;
	/**
	 * Set once close() finishes; most entry points check it and raise the localized closed error.
	 */
	protected boolean isClosed;
	/**
	 * ResultSet type and concurrency constants; they decide whether validateResultSetForwardOnly
	 * and validateConcurrency throw.
	 */
	protected int rSetType;
	protected int rSetConcurrency;
	/**
	 * Warning chain taken over from the cache by getWarnings and reset to null by clearWarnings.
	 */
	private SQLWarning sqlWarnings;

	/**
	 * Leaves abstractRowCache, statementWrapper and statementHandle null with a forward-only,
	 * read-only cursor; close() tolerates the null cache by skipping closeCursor.
	 */
	protected FSResultSet() {
		this.resultSetMaxRows = -1;
		this.rSetType = ResultSet.TYPE_FORWARD_ONLY;
		this.rSetConcurrency = ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * Delegates with a column count of 0 and bookmarks off.
	 */
	protected FSResultSet(StatementWrapper objWrapper, FSStatement stmtObj)
			throws SQLException {
		this(objWrapper, stmtObj, 0, false);
	}

	/**
	 * Full statement-backed setup; initialize copies type, concurrency and the fetch-size hint
	 * from stmtObj and then builds a RowCache.
	 */
	protected FSResultSet(StatementWrapper stmtWrapper, FSStatement stmtObj,
			int columnsCount, boolean isUseBookmarks) throws SQLException {
		this.resultSetMaxRows = -1; // Initialize ResultSet MaxRows to -1
		initialize(stmtWrapper, stmtObj, columnsCount, isUseBookmarks);
	}

	/**
	 * Result set backed by a plain row cache of the given statement.
	 * 
	 * @param stmtWrapper
	 * @throws SQLException
	 */
	protected FSResultSet(StatementWrapper stmtWrapper) throws SQLException {
		this(0, stmtWrapper);
	}

	/**
	 * A non-zero mdType selects a MetaDataRowCache over the wrapper, and 0 selects a plain
	 * RowCache; statementHandle stays null in both cases.
	 */
	protected FSResultSet(int mdType, StatementWrapper stmtWrapper)
			throws SQLException {
		this.resultSetMaxRows = -1;
		this.statementWrapper = stmtWrapper;
		this.rSetType = ResultSet.TYPE_FORWARD_ONLY;
		this.rSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		if (mdType != 0) {
			this.abstractRowCache = new MetaDataRowCache(mdType,
					statementWrapper);
		} else {
			this.abstractRowCache = new RowCache(statementWrapper);
		}
		// The cache gets the same forward-only, read-only settings that this object reports from
		// getType and getConcurrency.
		abstractRowCache.setResultSetType(rSetType);
		abstractRowCache.setResultSetConcurrency(rSetConcurrency);
	}

	/**
	 * Result set backed by a meta data row cache.
	 * 
	 * @param metaDataType
	 * @throws SQLException
	 */
	protected FSResultSet(int metaDataType) throws SQLException {
		this.resultSetMaxRows = -1;
		this.rSetType = ResultSet.TYPE_FORWARD_ONLY;
		this.rSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		// No statement wrapper is given here, so statementWrapper stays null along with
		// statementHandle, and getFetchSize returns 1 because there is no statement.
		abstractRowCache = new MetaDataRowCache(metaDataType);
		abstractRowCache.setResultSetType(rSetType);
		abstractRowCache.setResultSetConcurrency(rSetConcurrency);
	}

	/**
	 * Closes the cache cursor with the flag true and turns any exception, checked or not, into a
	 * localized SQLException that carries the cause's message and the cause itself.
	 */
	protected synchronized void closeCursor() throws SQLException {
		try {
			abstractRowCache.close(true);
		} catch (Exception e) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.AbstractRowCache.ClosedError.txt",
					new String[] { e.getMessage() }, e, logger);
		}
	}

	/*
	 * returns the statement wrapper that was used for this result set.
	 */
	protected synchronized StatementWrapper getStatementWrapper() {
		return (statementWrapper);
	}

	public synchronized AbstractRowCache getAbstractRowCache() {
		return (this.abstractRowCache);
	}

	/**
	 * Clears both this object's chain and the cache's own warnings; on a closed set it throws
	 * before touching either.
	 */
	public synchronized void clearWarnings() throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		sqlWarnings = null;
		abstractRowCache.clearWarnings();
	}

	/**
	 * A second call returns at once because isClosed is already true.
	 */
	public synchronized void close() throws SQLException {
		if (isClosed) {
			return; // should return silently
		}

		if (abstractRowCache != null) {
			// The cache is closed before the owning statement disposes of the result set. If
			// closeCursor throws, isClosed stays false and the cache reference is kept, so a later
			// close() tries again.
			closeCursor();
			// Dropping the reference means any method that delegates to the cache without a closed
			// check would now meet a null field.
			abstractRowCache = null;
		}
		if (statementHandle != null) {
			statementHandle.disposeResultSet();
		}

		// Set last, so the flag is true only after the cache and the statement have both been
		// released.
		isClosed = true;
	}

	/**
	 * Maps a column name to its 1-based index through the cache's name lookup and throws
	 * findColumnError for a null name or an unknown name. Every String-keyed getter and updater in
	 * this class goes through here first.
	 */
	public synchronized int findColumn(String columnName) throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		if (columnName == null) {
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSResultSet.findColumnError.txt",
							new String[] { columnName }, logger);
		}

		// Surrounding blanks are trimmed before the lookup, so " NAME " is looked up as "NAME";
		// any further matching rules belong to the cache.
		int columnNumber = abstractRowCache.getColumnIndex(columnName.trim());

		// The cache signals an unknown name with a value below 1, which is never a valid JDBC
		// column index.
		if (columnNumber < 1) {
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSResultSet.findColumnError.txt",
							new String[] { columnName }, logger);
		}

		return columnNumber;
	}

	/**
	 * The cache's warning chain is taken over once; warnings the cache adds later join that same
	 * chain, so it is not appended again (which would make a cycle). clearWarnings clears both.
	 */
	public SQLWarning getWarnings() throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		SQLWarning warnings = abstractRowCache.getWarnings();

		// While the cache has no warnings the field stays null, so a later call asks the cache
		// again and can still pick up a chain.
		if (sqlWarnings == null) {
			sqlWarnings = warnings;
		}
		return sqlWarnings;
	}

	/**
	 * Like first, previous, last, afterLast, absolute and relative, this throws for a forward-only
	 * set before anything else. A closed scrollable set then fails in clearWarnings, and warnings
	 * from the previous position are dropped before the move.
	 */
	public synchronized void beforeFirst() throws SQLException {
		validateResultSetForwardOnly();

		clearWarnings();

		abstractRowCache.beforeFirst();
	}

	public synchronized boolean first() throws SQLException {
		validateResultSetForwardOnly();

		clearWarnings();

		return abstractRowCache.first();
	}

	/**
	 * The only move allowed on a forward-only set; it checks closed itself because it skips
	 * validateResultSetForwardOnly, then clears warnings before advancing.
	 */
	public synchronized boolean next() throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		clearWarnings();

		return abstractRowCache.next();
	}

	public synchronized boolean previous() throws SQLException {

		validateResultSetForwardOnly();

		clearWarnings();

		return abstractRowCache.previous();
	}

	public synchronized boolean last() throws SQLException {
		validateResultSetForwardOnly();

		clearWarnings();

		return abstractRowCache.last();
	}

	public synchronized void afterLast() throws SQLException {

		validateResultSetForwardOnly();

		clearWarnings();

		abstractRowCache.afterLast();
	}

	public synchronized boolean absolute(int row) throws SQLException {

		validateResultSetForwardOnly();

		clearWarnings();

		return abstractRowCache.absolute(row);

	}

	public synchronized boolean relative(int rows) throws SQLException {

		validateResultSetForwardOnly();

		clearWarnings();

		return abstractRowCache.relative(rows);

	}

	/**
	 * The four position tests and getRow go straight to the cache with no closed check of their
	 * own.
	 */
	public synchronized boolean isBeforeFirst() throws SQLException {

		return abstractRowCache.isBeforeFirst();
	}

	public synchronized boolean isFirst() throws SQLException {

		return abstractRowCache.isFirst();
	}

	public synchronized boolean isLast() throws SQLException {

		return abstractRowCache.isLast();
	}

	public synchronized boolean isAfterLast() throws SQLException {

		return abstractRowCache.isAfterLast();
	}

	public synchronized int getRow() throws SQLException {

		return abstractRowCache.getRow();

	}

	/**
	 * Delegates to the cache with no type, concurrency or closed check here; entry and exit are
	 * traced only when tracing is on.
	 */
	public synchronized void refreshRow() throws SQLException {
		String method = "refreshRow";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		abstractRowCache.refreshRow();
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	public synchronized int getFetchDirection() throws SQLException {
		// A constant; setFetchDirection below never changes it.
		return ResultSet.FETCH_FORWARD;
	}

	public synchronized void setFetchDirection(int direction)
			throws SQLException {

		/*
		 * getFetchDirection() always returns
		 * java.sql.ResultSet.FETCH_FORWARD; changing the direction is not
		 * supported.
		 */

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	/**
	 * Reads integer attribute 27 from the statement wrapper when an owning statement exists, and
	 * returns 1 for statement-less (metadata) sets.
	 */
	public synchronized int getFetchSize() throws SQLException {
		String method = "getFetchSize";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		int fetchSize = 0;

		if (statementHandle != null) {
			fetchSize = AbstractIOMWrapper.getIntegerAttribute(
					statementWrapper, 27);

			if (AbstractLogger.isTrace) {
				logger.exit(method, "Result set fetch size is [" + fetchSize
						+ "]");
			}
		} else {
			fetchSize = 1;
		}

		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
		return fetchSize;
	}

	/**
	 * Checks in order: closed, negative size, then the cap from getMaxRows. A size of 0 is
	 * replaced by the statement's own fetch size before it is stored as attribute 27 through the
	 * statement.
	 */
	public synchronized void setFetchSize(int size) throws SQLException {
		String method = "setFetchSize";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		if (size < 0) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSStatement.fetchSizeLowError.txt", logger);
		}

		int rSetMaxRows = getMaxRows();
		// The cap applies only to a positive maximum: with max rows 100, size 150 throws and 100
		// passes; with max rows 0, any non-negative size passes.
		if (rSetMaxRows > 0) {
			if (size > rSetMaxRows) {
				LocalizedErrorHandler.throwLocalizedException(
						"TKTSStatement.fetchSizeHighError.txt", logger);
			}
		}

		if (statementHandle != null) {
			// Example: a hint of 0 with a statement fetch size of 50 stores 50; a hint of 20
			// stores 20.
			size = (size == 0) ? statementHandle.getFetchSize() : size;
			statementHandle.setStatementResultSetAttribute(27, size);
		} else {
			// Without an owning statement there is nowhere to store the size, so even a valid size
			// throws.
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSStatement.fetchSizeUnableToSetError.txt",
							logger);
		}

		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * Delegates without a closed check; after close() the cache field is null.
	 */
	public synchronized int getRowsInCache() {
		return abstractRowCache.getRowsInCache();
	}

	/**
	 * Reports the null flag left by the last column getter; it is not reset by moving the cursor.
	 */
	public boolean wasNull() throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		return wasNull;
	}

	public Array getArray(int i) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Array getArray(String columnName) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	/**
	 * Returns null with wasNull set for a null column, otherwise the column's own ASCII stream;
	 * the index is checked against the cache's column count first.
	 */
	public InputStream getAsciiStream(int columnIndex) throws SQLException {

		validateParameterIndex(columnIndex);

		AbstractColumn tfield = abstractRowCache.getColumnData(columnIndex);

		// For null columns, wasNull is set and null is returned without asking the column for a
		// stream. A long column is loaded first, as isNull knows only a loaded value.
		if (tfield instanceof BlobColumn)
			tfield.getBytes();
		if (tfield.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		return tfield.getAsciiStream();
	}

	public InputStream getAsciiStream(String columnName) throws SQLException {

		return (getAsciiStream(findColumn(columnName)));
	}

	/**
	 * Builds an InputStreamExt that reads the column through the statement wrapper rather than
	 * from the cached value. Character types map to class code 3 and binary types to 2, and any
	 * other type throws a plain SQLException before the stream is built.
	 */
	private InputStream __getAsciiStream(int index) throws SQLException {
		validateParameterIndex(index);
		/* Translate the SQL type into the class code */
		int sqlType = 0;
		switch (abstractRowCache.getColumnType(index)) {
		case -10: /* wide long varchar */
		case Types.NVARCHAR:
		case Types.LONGVARCHAR:
		case Types.CHAR:
		case Types.VARCHAR:
			sqlType = 3;
			break;
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY:
			sqlType = 2;
			break;
		default:
			throw new SQLException(
					"Unable to convert column type to ascii stream");
		}

		// The stream is addressed by the cache's row set position plus one; a position of 4 opens
		// row 5.
		int rowPos = abstractRowCache.getRowSetPosition();

		InputStreamExt stream = null;
		try {
			rowPos++;
			stream = new InputStreamExt(statementWrapper, rowPos, index,
					sqlType);
		} catch (Exception e) {
			// Any failure while building the stream becomes a localized SQLException carrying only
			// the cause's message.
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.UnableCreateInoutStreamError.txt",
					new String[] { e.getMessage() }, logger);
		}

		return stream;
	}

	/**
	 * Returns null with wasNull set for a null column, so callers get null rather than a zero
	 * value.
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {

		validateParameterIndex(columnIndex);

		AbstractColumn tfield = abstractRowCache.getColumnData(columnIndex);

		if (tfield.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		return tfield.getBigDecimal();
	}

	/**
	 * Both scale variants throw not-implemented without checking the index or the closed state.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public BigDecimal getBigDecimal(String columnName) throws SQLException {

		return (getBigDecimal(findColumn(columnName)));
	}

	public BigDecimal getBigDecimal(String columnName, int scale)
			throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	/**
	 * Mirrors getAsciiStream but returns the column's binary stream.
	 */
	public InputStream getBinaryStream(int columnIndex) throws SQLException {

		validateParameterIndex(columnIndex);

		AbstractColumn tfield = abstractRowCache.getColumnData(columnIndex);

		// Same long-column preload as in getAsciiStream; the bytes read are discarded and only the
		// load matters, so isNull can see the value.
		if (tfield instanceof BlobColumn)
			tfield.getBytes();
		if (tfield.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		return tfield.getBinaryStream();
	}

	public InputStream getBinaryStream(String columnName) throws SQLException {

		return (getBinaryStream(findColumn(columnName)));
	}

	/**
	 * Only LONGVARBINARY, VARBINARY and BINARY columns yield a Blob; it is a new BlobImpl over the
	 * statement wrapper, so no value is taken from the cached column and the null state is not
	 * checked.
	 */
	public Blob getBlob(int index) throws SQLException {
		String method = "getBlob";
		BlobImpl outBlob = null;
		if (AbstractLogger.isTrace) {
			logger.entry(method, "columnIndex[" + index + "]");
		}

		validateParameterIndex(index);

		// Get the type
		int sqlType = abstractRowCache.getColumnType(index);

		switch (sqlType) {
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY:
			// Figure the current position
			int rowSetPos = abstractRowCache.getRowSetPosition();
			try {
				// The BlobImpl gets the cache's row set position plus one, as in __getAsciiStream;
				// a position of 0 addresses row 1.
				rowSetPos++;
				outBlob = new BlobImpl(rowSetPos, index, sqlType,
						statementWrapper);
			} catch (Exception e) {
				// A construction failure is rethrown with the localized message only, without the
				// cause attached.
				throw new SQLException(
						LocalizedErrorHandler.getLocalizedError(
								"TKTSResultSet.UnableCreateBLOBError.txt",
								new String[] { e.getMessage() }));
			}

			if (AbstractLogger.isTrace) {
				logger.entry(method, "blob[" + outBlob + "]");
			}

			return (outBlob);

			// All other types result in conversion error.
		default:
			// Every other column type, character types included, is reported as a conversion
			// error.
			throw new SQLException(LocalizedErrorHandler.getLocalizedError(
					"TKTSResultSet.UnableConvertToBLOBError.txt", null));
		}
	}

	/**
	 * Resolves the name with findColumn and reuses the index variant; entry tracing is logged
	 * before and after.
	 */
	public Blob getBlob(String colName) throws SQLException {
		String method = "getBlob";
		Blob outBlob = null;
		if (AbstractLogger.isTrace) {
			logger.entry(method, "colName[" + colName + "]");
		}

		outBlob = this.getBlob(findColumn(colName));
		if (AbstractLogger.isTrace) {
			logger.entry(method, "blob[" + outBlob + "]");
		}
		return (outBlob);
	}

	/**
	 * The boolean, byte, short, int, long, float, double, date, time and timestamp getters share
	 * this pattern: they set wasNull from isNull and still return the column's conversion, so the
	 * column decides what a null yields.
	 */
	public boolean getBoolean(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getBoolean());
	}

	public boolean getBoolean(String columnName) throws SQLException {
		return (this.getBoolean(this.findColumn(columnName)));
	}

	public byte getByte(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getByte());
	}

	public byte getByte(String columnName) throws SQLException {
		return (this.getByte(this.findColumn(columnName)));
	}

	/**
	 * The bytes are read before isNull is asked, which also loads a long column first so the null
	 * test sees its value; for a null column the bytes read are dropped and null is returned.
	 */
	public byte[] getBytes(int index) throws SQLException {

		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);

		byte[] returnValue = absColumn.getBytes();

		if (absColumn.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		return returnValue;
	}

	public byte[] getBytes(String columnName) throws SQLException {
		return getBytes(findColumn(columnName));
	}

	/**
	 * Encoding and SQL type come from _COLUMN_INFO_ARRAY, which is 0-based while JDBC indexes are
	 * 1-based, so column 3 reads element 2.
	 */
	public Reader getCharacterStream(int columnIndex) throws SQLException {

		validateParameterIndex(columnIndex);

		AbstractColumn tfield = abstractRowCache.getColumnData(columnIndex);

		String columnCharSet = abstractRowCache._COLUMN_INFO_ARRAY[columnIndex
				- 1].getJavaEncodingFromNativeEncoding();

		int columnSQLType = abstractRowCache._COLUMN_INFO_ARRAY[columnIndex - 1]
				.getSQLType();

		// Same preload as the stream getters, so a long column's value is loaded before isNull is
		// consulted.
		if (tfield instanceof BlobColumn)
			tfield.getBytes();
		if (tfield.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		// LONGVARCHAR and LONGVARBINARY columns are decoded with the Java name of the column's
		// native encoding; other types use the column's default reader.
		if ((columnSQLType == Types.LONGVARCHAR)
				|| (columnSQLType == Types.LONGVARBINARY)) {
			return tfield.getCharacterStream(columnCharSet);
		} else {
			return tfield.getCharacterStream();
		}
	}

	public Reader getCharacterStream(String columnName) throws SQLException {
		return (getCharacterStream(findColumn(columnName)));
	}

	public Clob getClob(int index) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Clob getClob(String columnName) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	/**
	 * The type and concurrency come either from the owning statement or from the fixed
	 * forward-only, read-only defaults of the other constructors.
	 */
	public int getConcurrency() throws SQLException {
		return this.rSetConcurrency;
	}

	public String getCursorName() throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Date getDate(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getDate());
	}

	/**
	 * Unlike getDate(int), a null column returns null here without calling the column's calendar
	 * conversion.
	 */
	public Date getDate(int index, Calendar cal) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;

			return null;
		}

		wasNull = false;

		return (absColumn.getDate(cal));
	}

	public Date getDate(String columnName) throws SQLException {
		return (this.getDate(this.findColumn(columnName)));
	}

	public Date getDate(String columnName, Calendar cal) throws SQLException {
		return (this.getDate(this.findColumn(columnName), cal));
	}

	public double getDouble(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}
		return (absColumn.getDouble());
	}

	public double getDouble(String columnName) throws SQLException {
		return (this.getDouble(this.findColumn(columnName)));
	}

	public float getFloat(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getFloat());
	}

	public float getFloat(String columnName) throws SQLException {
		return (this.getFloat(this.findColumn(columnName)));
	}

	public int getInt(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getInt());
	}

	public int getInt(String columnName) throws SQLException {
		return (this.getInt(this.findColumn(columnName)));
	}

	public long getLong(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getLong());
	}

	public long getLong(String columnName) throws SQLException {
		return (this.getLong(this.findColumn(columnName)));
	}

	/**
	 * Builds a new metadata view over this result set on each call and does no closed check here.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return (new FSResultSetMetaData(this));
	}

	/**
	 * wasNull follows whether the returned object is null, not the column's isNull flag.
	 */
	public Object getObject(int index) throws SQLException {
		validateParameterIndex(index);

		Object obj = abstractRowCache.getColumnData(index).getObject();

		if (obj == null) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return obj;
	}

	public Object getObject(int i, Map map) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Object getObject(String columnName) throws SQLException {

		return (getObject(findColumn(columnName)));
	}

	/**
	 * Resolves the name and then reaches the map variant, which throws not-implemented.
	 */
	public Object getObject(String columnName, Map map) throws SQLException {

		return (getObject(findColumn(columnName), map));
	}

	public Ref getRef(int i) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Ref getRef(String colName) throws SQLException {

		return (getRef(findColumn(colName)));
	}

	public short getShort(int index) throws SQLException {

		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}
		return (absColumn.getShort());
	}

	public short getShort(String columnName) throws SQLException {
		return (this.getShort(this.findColumn(columnName)));
	}

	/**
	 * Returns the owning FSStatement, which is null for the metadata-backed constructors.
	 */
	public Statement getStatement() throws SQLException {
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}

		return (statementHandle);
	}

	/**
	 * The SQL type is read from _COLUMN_INFO_ARRAY before the null check on the column object, and
	 * wasNull follows whether the resulting string is null.
	 */
	public String getString(int columnIndex) throws SQLException {

		validateParameterIndex(columnIndex);
		String returnValue = null;

		AbstractColumn absColumn = abstractRowCache.getColumnData(columnIndex);

		/* Long character and binary types are decoded with the column encoding */
		int columnSQLType = abstractRowCache._COLUMN_INFO_ARRAY[columnIndex - 1]
				.getSQLType();

		if (absColumn == null) {
			wasNull = true;
			return null;
		}

		// Long character and binary columns are decoded with the column's Java encoding, as in
		// getCharacterStream; other types use the column's plain string conversion.
		if ((columnSQLType == Types.LONGVARCHAR)
				|| (columnSQLType == Types.LONGVARBINARY)) {
			returnValue = absColumn
					.getString(abstractRowCache._COLUMN_INFO_ARRAY[columnIndex - 1]
							.getJavaEncodingFromNativeEncoding());
		} else {
			returnValue = absColumn.getString();
		}

		if (returnValue == null) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (returnValue);
	}

	public String getString(String columnName) throws SQLException {
		return getString(findColumn(columnName));
	}

	public Time getTime(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);

		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getTime());
	}

	/**
	 * The calendar is passed to the column even for a null value; the column decides the result.
	 */
	public Time getTime(int index, Calendar cal) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getTime(cal));
	}

	public Time getTime(String columnName) throws SQLException {
		return (this.getTime(this.findColumn(columnName)));
	}

	public Time getTime(String columnName, Calendar cal) throws SQLException {
		return (this.getTime(this.findColumn(columnName), cal));
	}

	public Timestamp getTimestamp(int index) throws SQLException {
		validateParameterIndex(index);

		AbstractColumn absColumn = abstractRowCache.getColumnData(index);

		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getTimestamp());
	}

	/**
	 * Unlike getTimestamp(int), no validateParameterIndex call precedes the cache lookup, so range
	 * and closed checks rest on getColumnData.
	 */
	public Timestamp getTimestamp(int index, Calendar cal) throws SQLException {
		AbstractColumn absColumn = abstractRowCache.getColumnData(index);
		if (absColumn.isNull()) {
			wasNull = true;
		} else {
			wasNull = false;
		}

		return (absColumn.getTimestamp(cal));
	}

	public Timestamp getTimestamp(String columnName) throws SQLException {
		return (this.getTimestamp(this.findColumn(columnName)));
	}

	public Timestamp getTimestamp(String columnName, Calendar cal)
			throws SQLException {
		return (this.getTimestamp(this.findColumn(columnName), cal));
	}

	public int getType() throws SQLException {
		return this.rSetType;
	}

	/**
	 * Both getUnicodeStream variants throw not-implemented; getAsciiStream and getCharacterStream
	 * are the supported paths.
	 */
	public InputStream getUnicodeStream(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public InputStream getUnicodeStream(String columnName) throws SQLException {

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public URL getURL(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	/**
	 * Resolves the name and then reaches getURL(int), which throws not-implemented.
	 */
	public URL getURL(String columnName) throws SQLException {

		return (getURL(findColumn(columnName)));
	}

	/**
	 * Reads big-int attribute 1 from the statement wrapper once and caches it. If the attribute
	 * itself is -1, it is read again on every call because -1 is the unread marker.
	 */
	private int getMaxRows() throws SQLException {
		if (this.resultSetMaxRows == -1) {
			// The (int) cast keeps only the low 32 bits of the long attribute value.
			this.resultSetMaxRows = (int) AbstractIOMWrapper.getBigIntAttribute(
					statementWrapper, 1);
		}

		return this.resultSetMaxRows;
	}

	/**
	 * Runs only from the statement-backed constructor. Fetch size, type and concurrency all come
	 * from the statement before the RowCache is built.
	 */
	private void initialize(StatementWrapper stmtWrapper, FSStatement stmtObj,
			int columnCount, boolean isUseBookmarks) throws SQLException {

		this.resultSetMaxRows = -1; // Initialize ResultSet MaxRows to -1

		// Both handles are assigned first because the setFetchSize call below reads max rows
		// through statementWrapper and stores the size through statementHandle.
		this.statementWrapper = stmtWrapper;
		this.statementHandle = stmtObj;

		// Set fetch size.
		setFetchSize(this.statementHandle.getHintFetchSize());

		/*
		 * Set result set type. Get it from the statement.
		 */
		this.rSetType = this.statementHandle.getResultSetType();

		/*
		 * Set Concurrency. Get it from the statement.
		 */
		this.rSetConcurrency = this.statementHandle.getResultSetConcurrency();

		// The RowCache is created after the type and concurrency are known and receives both the
		// statement and its wrapper.
		this.abstractRowCache = new RowCache(statementHandle,
				this.statementWrapper, columnCount, isUseBookmarks);
	}

	/**
	 * Checks closed first and then the range 1..column count; with 5 columns, 0 and 6 throw
	 * InvalidIndex and 1 through 5 pass.
	 */
	private void validateParameterIndex(int index) throws SQLException {
		int columnCount = 0;
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.closedError.txt", logger);
		}
		columnCount = abstractRowCache.getColumnCount();
		if ((index < 1) || (index > columnCount)) {
			// This trace call runs whether or not AbstractLogger.isTrace is set, unlike the
			// guarded traces elsewhere.
			logger.trace("validateParameterIndex ColumnCount:" + columnCount
					+ "index:" + index);
			LocalizedErrorHandler.throwLocalizedException(
					"Generic.InvalidIndex.txt", new String[] { "" + index },
					logger);
		}
	}

	/**
	 * Throws for a forward-only set, which is the case in which scroll operations must be refused,
	 * and passes an extra state string to the error handler.
	 */
	private void validateResultSetForwardOnly() throws SQLException {
		if (this.rSetType == ResultSet.TYPE_FORWARD_ONLY) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.invalidForwardOnlyRSOperation.txt", logger,
					"HY106");
		}
	}

	/**
	 * Concurrency is checked before the index, so a read-only set reports the read-only error even
	 * for a bad index.
	 */
	private void validateUpdateParameter(int index) throws SQLException {
		validateConcurrency();
		validateParameterIndex(index);
	}

	/**
	 * Throws only for CONCUR_READ_ONLY; any other concurrency value lets row changes through.
	 */
	private void validateConcurrency() throws SQLException {
		if (this.rSetConcurrency == ResultSet.CONCUR_READ_ONLY) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSResultSet.invalidReadOnlyRSOperation.txt", logger);
		}
	}

	/**
	 * Thin accessor used by the update methods; unlike the getters, those reach the column only
	 * after validateUpdateParameter.
	 */
	private AbstractColumn getColumnData(int index) throws SQLException {
		return this.abstractRowCache.getColumnData(index);
	}

	// Updatable resultset code here.
	public synchronized void insertRow() throws SQLException {
		// insertRow, updateRow and deleteRow check only concurrency here and leave cursor and row
		// state rules to the cache.
		String method = "insertRow";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		// Check to see if we can do this.
		validateConcurrency();

		abstractRowCache.insertRow();
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	public synchronized void updateRow() throws SQLException {
		String method = "updateRow";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		// Check to see if we can do this.
		validateConcurrency();

		abstractRowCache.updateRow();
		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	public synchronized void deleteRow() throws SQLException {
		String method = "deleteRow";
		if (AbstractLogger.isTrace) {
			logger.entry(method);
		}

		// Check to see if we can do this.
		validateConcurrency();

		abstractRowCache.deleteRow();

		if (AbstractLogger.isTrace) {
			logger.exit(method);
		}
	}

	/**
	 * On a read-only set the read-only error comes first; on an updatable set this and the
	 * row-state and move-to-row methods below throw not-implemented.
	 */
	public synchronized void cancelRowUpdates() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized boolean rowInserted() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		// TODO: Implement
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized boolean rowUpdated() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		// TODO: Implement
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized boolean rowDeleted() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		// TODO: Implement
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
		return false;
	}

	public synchronized void moveToCurrentRow() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void moveToInsertRow() throws SQLException {
		// Check to see if we can do this.
		validateConcurrency();

		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	/**
	 * Each index-based updater validates concurrency and index, then writes into the cache's
	 * column object for the current row through its setter.
	 */
	public synchronized void updateArray(int index, Array value)
			throws SQLException {
		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setArray(value);
	}

	/**
	 * Name-based updaters resolve the name with findColumn and then reuse the index variant.
	 */
	public synchronized void updateArray(String columnName, Array value)
			throws SQLException {
		updateArray(findColumn(columnName), value);
	}

	public synchronized void updateAsciiStream(int index, InputStream value,
			int length) throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setAsciiStream(value, length);
	}

	public synchronized void updateAsciiStream(String columnName,
			InputStream value, int length) throws SQLException {
		updateAsciiStream(findColumn(columnName), value, length);
	}

	public synchronized void updateBigDecimal(int index, BigDecimal value)
			throws SQLException {
		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);

		// Find the column type.
		int sqlType = abstractRowCache.getColumnType(index);

		// Depending on the column type set it.
		if (sqlType == Types.DOUBLE) {
			// A DOUBLE column stores the value as a double, which can drop digits:
			// 0.1234567890123456789 keeps only about 17 significant digits. A null value reaches
			// doubleValue() here and throws NullPointerException; updateNull is the route for
			// nulls.
			column.setDouble(value.doubleValue());
		} else {
			column.setBigDecimal(value);
		}
	}

	public synchronized void updateBigDecimal(String columnName, BigDecimal value)
			throws SQLException {
		updateBigDecimal(findColumn(columnName), value);
	}

	public synchronized void updateBinaryStream(int index, InputStream value,
			int length) throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setBinaryStream(value, length);
	}

	public synchronized void updateBinaryStream(String columnName,
			InputStream value, int length) throws SQLException {

		updateBinaryStream(findColumn(columnName), value, length);
	}

	public synchronized void updateBlob(int index, Blob value)
			throws SQLException {
		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setBlob(value);
	}

	public synchronized void updateBlob(String columnName, Blob value)
			throws SQLException {

		updateBlob(findColumn(columnName), value);
	}

	public synchronized void updateBoolean(int index, boolean value)
			throws SQLException {
		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setBoolean(value);
	}

	public synchronized void updateBoolean(String columnName, boolean value)
			throws SQLException {
		updateBoolean(findColumn(columnName), value);
	}

	public synchronized void updateByte(int index, byte value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setByte(value);
	}

	public synchronized void updateByte(String columnName, byte value)
			throws SQLException {

		updateByte(findColumn(columnName), value);
	}

	public synchronized void updateBytes(int index, byte[] value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setBytes(value);
	}

	public synchronized void updateBytes(String columnName, byte[] value)
			throws SQLException {

		updateBytes(findColumn(columnName), value);
	}

	public synchronized void updateCharacterStream(int index, Reader value,
			int length) throws SQLException {

		// Check to see if we can do this.
		validateUpdateParameter(index);

		AbstractColumn column = this.getColumnData(index);
		column.setCharacterStream(value, length);
	}

	public synchronized void updateCharacterStream(String columnName,
			Reader value, int length) throws SQLException {

		updateCharacterStream(findColumn(columnName), value, length);
	}

	public synchronized void updateClob(int index, Clob value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setClob(value);
	}

	public synchronized void updateClob(String columnName, Clob value)
			throws SQLException {

		updateClob(findColumn(columnName), value);
	}

	public synchronized void updateDate(int index, Date value)
			throws SQLException {
		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setDate(value);
	}

	public synchronized void updateDate(String columnName, Date value)
			throws SQLException {
		updateDate(findColumn(columnName), value);
	}

	public synchronized void updateDouble(int index, double value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		int sqlType = abstractRowCache.getColumnType(index);

		// Set depending on the column type
		if (sqlType == Types.FLOAT || sqlType == Types.REAL) {
			// FLOAT and REAL columns take the value narrowed to float, so 0.1 is stored as the
			// nearest float and 1.0e40 becomes Infinity.
			column.setFloat((float) value);
		} else
			column.setDouble(value);
	}

	public synchronized void updateDouble(String columnName, double value)
			throws SQLException {

		updateDouble(findColumn(columnName), value);
	}

	public synchronized void updateFloat(int index, float value)
			throws SQLException {
		validateUpdateParameter(index);

		AbstractColumn column = this.getColumnData(index);
		int sqlType = abstractRowCache.getColumnType(index);

		// A DOUBLE column takes the float widened to double, so 0.1f is stored as
		// 0.10000000149011612.
		if (sqlType == Types.DOUBLE)
			column.setDouble(value);
		else
			column.setFloat(value);
	}

	public synchronized void updateFloat(String columnName, float value)
			throws SQLException {
		updateFloat(findColumn(columnName), value);
	}

	public synchronized void updateInt(int index, int value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setInt(value);
	}

	public synchronized void updateInt(String columnName, int value)
			throws SQLException {

		updateInt(findColumn(columnName), value);
	}

	public synchronized void updateLong(int index, long value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setLong(value);
	}

	public synchronized void updateLong(String columnName, long value)
			throws SQLException {

		updateLong(findColumn(columnName), value);
	}

	/**
	 * Marks the cached column null through setNull after the same concurrency and index checks as
	 * the other updaters.
	 */
	public synchronized void updateNull(int index) throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setNull();
	}

	public synchronized void updateNull(String columnName) throws SQLException {

		updateNull(findColumn(columnName));
	}

	public synchronized void updateObject(int index, Object value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setObject(value);
	}

	public synchronized void updateObject(String columnName, Object value)
			throws SQLException {

		updateObject(findColumn(columnName), value);
	}

	/**
	 * The scale is passed to the column with the value and is not applied here.
	 */
	public synchronized void updateObject(int index, Object value, int scale)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setObject(value, scale);
	}

	public synchronized void updateObject(String columnName, Object value,
			int scale) throws SQLException {

		updateObject(findColumn(columnName), value, scale);
	}

	public synchronized void updateRef(int index, Ref value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setRef(value);
	}

	public synchronized void updateRef(String columnName, Ref value)
			throws SQLException {

		updateRef(findColumn(columnName), value);
	}

	public synchronized void updateShort(int index, short value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setShort(value);
	}

	public synchronized void updateShort(String columnName, short value)
			throws SQLException {

		updateShort(findColumn(columnName), value);
	}

	public synchronized void updateString(int index, String value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setString(value);
	}

	public synchronized void updateString(String columnName, String value)
			throws SQLException {

		updateString(findColumn(columnName), value);
	}

	public synchronized void updateTime(int index, Time value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setTime(value);
	}

	public synchronized void updateTime(String columnName, Time value)
			throws SQLException {
		updateTime(findColumn(columnName), value);
	}

	public synchronized void updateTimestamp(int index, Timestamp value)
			throws SQLException {

		validateUpdateParameter(index);
		AbstractColumn column = this.getColumnData(index);
		column.setTimestamp(value);
	}

	public synchronized void updateTimestamp(String columnName, Timestamp value)
			throws SQLException {

		updateTimestamp(findColumn(columnName), value);
	}

	/**
	 * Hands a prebuilt list of rows to the cache with no closed, type or concurrency check.
	 */
	public synchronized void populateCache(ArrayList<Row> rowList)
			throws SQLException {
		abstractRowCache.populateCache(rowList);
	}

	/**
	 * The isClosed field is not consulted here; the other methods in this class read the field
	 * directly.
	 */
	public boolean isClosed() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return false;
	}

	/**
	 * This and the JDBC 4 getters below throw not-implemented without a closed or index check.
	 */
	public int getHoldability() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return 0;
	}

	public Reader getNCharacterStream(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public NClob getNClob(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public String getNString(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public <T> T getObject(int index, Class<T> type) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public RowId getRowId(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public SQLXML getSQLXML(int index) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public Reader getNCharacterStream(String columnName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public NClob getNClob(String columnName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public String getNString(String columnName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public <T> T getObject(String columnName, Class<T> type) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public RowId getRowId(String columnName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	public SQLXML getSQLXML(String columnName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}

	/**
	 * Each stream, reader and long-length updater from here on throws not-implemented before any
	 * concurrency or index check, including the int-length forms without a length or with a long
	 * length.
	 */
	public synchronized void updateAsciiStream(int index, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateAsciiStream(int index, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBinaryStream(int index, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBinaryStream(int index, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBlob(int index, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBlob(int index, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateCharacterStream(int index, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateCharacterStream(int index, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateClob(int index, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateClob(int index, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNCharacterStream(int index, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNCharacterStream(int index, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(int index, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(int index, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(int index, NClob value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNString(int index, String value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateRowId(int index, RowId value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateSQLXML(int index, SQLXML value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateAsciiStream(String columnName, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateAsciiStream(String columnName, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBinaryStream(String columnName, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBinaryStream(String columnName, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBlob(String columnName, InputStream value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateBlob(String columnName, InputStream value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateCharacterStream(String columnName, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateCharacterStream(String columnName, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateClob(String columnName, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateClob(String columnName, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNCharacterStream(String columnName, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNCharacterStream(String columnName, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(String columnName, Reader value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(String columnName, Reader value, long length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNClob(String columnName, NClob value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateNString(String columnName, String value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateRowId(String columnName, RowId value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	public synchronized void updateSQLXML(String columnName, SQLXML value)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	/**
	 * Neither wrapper method is supported; both throw not-implemented.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return false;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);

		return null;
	}
}
