/*
 * A JDBC row set that holds its own connection settings, SQL command and positional parameter
 * values, and loads its rows into a RowSetCache kept in the inherited abstractRowCache field.
 * Callers set the URL (which picks the driver), user name and password, then set a command; the
 * unquoted '?' marks in that command size the parameter array. Parameters are then filled by
 * 1-based index, and execute swaps in a fresh cache that reads its data through this object.
 * getConnection opens a connection from the stored settings and reconciles the isolation level
 * with it, and read-only and isolation changes are pushed to that connection once it exists.
 * Named-parameter setters and the stream, LOB and several other value types report a
 * not-implemented error.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.caching.AbstractRowCache;
import com.qualabex.fs.jdbc.caching.RowSetCache;
import com.qualabex.fs.jdbc.driver.FSJDBCDriver;
import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.util.TimeRepresentation;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.tkts.TKTSDriver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Types;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.sql.RowSet;
import javax.sql.RowSetInternal;
import javax.sql.RowSetListener;
import javax.sql.RowSetMetaData;

/**
 * Extends FSResultSet for row access and adds the command, connection and parameter state needed
 * by RowSet and RowSetInternal.
 */
public class FSRowSet extends FSResultSet implements RowSet,RowSetInternal {
	private static String thisClassName = FSRowSet.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

        /**
         * Most recent connection opened by getConnection, null until then; the isolation and
         * read-only accessors consult it so their settings reach the live connection.
         */
        private Connection connection;
	private RowSetMetaData rowSetMetadata;
	/**
	 * Driver chosen by setUrl through DriverManager; getConnection calls it directly, so setUrl
	 * must have succeeded before a connection can be opened.
	 */
	private Driver sqlDriver;
	private String connectionURL,userName,password;
	/**
	 * One ParameterInfo per unquoted '?' in the command, indexed from 0 while the public setters
	 * take 1-based indexes; null when the command is null or has no placeholders.
	 */
	private ParameterInfo[] _PARAMETER_INFO_ARRAY;

	/**
	 * Zero equals Connection.TRANSACTION_NONE and means no level has been chosen yet, so
	 * getConnection adopts the connection's own level instead of imposing one.
	 */
	private int transactionIsolationLevel=0;
	/**
	 * Set by setConcurrency and setReadOnly, and overwritten from the connection whenever
	 * isReadOnly() runs while one is open.
	 */
	private boolean isReadOnly;
	private boolean isEscapeProcessing=true;
	private int maxNumberOfRows;
	private int maxFieldSize;
	private String sqlStatement;
	private int queryTimeOut=0;
	private int fetchSize;
	/**
	 * Vector-backed, so each add and remove call is synchronized on its own.
	 */
	private List<RowSetListener> _LISTENERS_LIST;

	// Constructor for client use
	public FSRowSet() throws SQLException {
		String method = "FSRowSet()";
		if (AbstractLogger.isTrace)
			logger.entry(method);

		try {
			if (AbstractLogger.isTrace)
				logger.trace("Loading JDBC Driver : "+FSJDBCDriver.DRIVER_NAME);

			// Loads the driver class by name so its static initialization runs before setUrl asks
			// DriverManager for a driver; any failure is rethrown as an SQLException that keeps
			// only the message.
			Class.forName ("com.qualabex.fs.jdbc.driver.FSJDBCDriver");
		}
		catch (Exception e)
		{
			throw new SQLException(e.getMessage());
		}

		_LISTENERS_LIST = new Vector<>();
		// The row set starts with an empty RowSetCache, which execute replaces on each run.
		abstractRowCache = new RowSetCache();

		// Defaults are forward-only and read-only; setConcurrency with CONCUR_READ_ONLY also sets
		// isReadOnly to true.
		setType(ResultSet.TYPE_FORWARD_ONLY);
		setConcurrency(ResultSet.CONCUR_READ_ONLY);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	public void execute() throws SQLException
	{
		String method = "execute";
		if (AbstractLogger.isTrace)
			logger.entry(method);

		// Each execute discards the previous cache and builds a new one, so rows from an earlier
		// run are not mixed with the new results; readData receives this row set and can reach its
		// command, parameters and connection settings through its public methods.
		abstractRowCache = null;
		abstractRowCache = new RowSetCache();
		((RowSetCache)abstractRowCache).readData(this);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}   

	public String getCommand() {
		return sqlStatement;
	}

	/**
	 * Replacing the command always drops the old parameter array, so values bound for the previous
	 * command are lost. For 'SELECT * FROM t WHERE a=? AND b=?', countParameters gives 2, and two
	 * ParameterInfo entries are created, each marked bind-required with direction 0.
	 */
	public void setCommand(String sql) throws SQLException {
		String method = "setCommand()";
		int parameterCounter=-1;

		if (AbstractLogger.isTrace)
			logger.entry(method,"sql["+sql+"] ");

		sqlStatement = sql;
		_PARAMETER_INFO_ARRAY = null;

		if (sqlStatement != null)
		{
			parameterCounter = countParameters(sqlStatement);

			if (parameterCounter > 0)
			{
				_PARAMETER_INFO_ARRAY = new ParameterInfo[parameterCounter];
				for (int i=0;i<parameterCounter;i++)
				{
					_PARAMETER_INFO_ARRAY[i] = new ParameterInfo();
					_PARAMETER_INFO_ARRAY[i].setBindRequired(true);
					_PARAMETER_INFO_ARRAY[i].setBindDirection(0);
				}
			}
		}

		if (AbstractLogger.isTrace)
			logger.exit(method,"parameterCounter["+parameterCounter+"] ");	
	}

	public Connection getConnection() throws SQLException {

		// The properties use the keys 'userName' and 'password'; a null user name or password is
		// left out instead of being stored.
		Properties properties = new Properties();
		if (userName != null)
			properties.put("userName",userName);
		if (password != null)
			properties.put("password",password);

		// Every call opens a new connection through the driver chosen in setUrl and replaces the
		// stored reference, so later isolation and read-only calls act on this newest connection.
		connection = sqlDriver.connect(connectionURL, properties);

		// A level chosen earlier (above zero) is applied to the new connection; otherwise the
		// connection's default is read back and stored, so the field then reflects the real level.
		if (transactionIsolationLevel > 0)
			connection.setTransactionIsolation(transactionIsolationLevel);
		else
			transactionIsolationLevel = connection.getTransactionIsolation();

		return connection;
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes affect this row set's
	 * listeners.
	 */
	public List<RowSetListener> getListeners() {
		return _LISTENERS_LIST;
	}

	/**
	 * A null listener is ignored instead of rejected.
	 */
	public void addRowSetListener(RowSetListener listener) {
		if (listener == null)
			return;

		_LISTENERS_LIST.add(listener);
	}

	public void removeRowSetListener(RowSetListener listener) {
		if (listener == null || _LISTENERS_LIST == null)
			return;

		_LISTENERS_LIST.remove(listener);
	}

	public int getMaxFieldSize() throws SQLException {
		return maxFieldSize;    
	}

	/**
	 * Negative sizes are rejected through LocalizedErrorHandler; zero is accepted and stored like
	 * any other value.
	 */
	public void setMaxFieldSize(int value) throws SQLException {
		if (value < 0)
			LocalizedErrorHandler.throwLocalizedException("TKTSStatement.fieldSizeError.txt", logger);

		maxFieldSize = value; 
	}

	public int getMaxRows() throws SQLException {
		return maxNumberOfRows;
	}

	/**
	 * Same rule as the field size: negatives are rejected, and zero and above are stored.
	 */
	public void setMaxRows(int value) throws SQLException {
		if (value < 0)
			LocalizedErrorHandler.throwLocalizedException("TKTSRowSet.invalidMaxRowsError.txt", logger);

		maxNumberOfRows = value;
	}

	public int getFetchSize() throws SQLException {
		return fetchSize;
	}

	/**
	 * Negative fetch sizes are rejected; the value is only stored here.
	 */
	public void setFetchSize(int size) throws SQLException {
		if (size < 0)
			LocalizedErrorHandler.throwLocalizedException("TKTSStatement.fetchSizeLowError.txt", logger);

		fetchSize = size;
	}

	public int getQueryTimeout() throws SQLException {
		return queryTimeOut; 
	}

	public void setQueryTimeout(int value) throws SQLException {
		queryTimeOut = value;
	}

	/**
	 * Reports the connection's level; with no connection, or when the lookup fails, the level
	 * stored by setTransactionIsolation (0 when none was set).
	 */
	public int getTransactionIsolation() {
		if (connection != null) {
			try {
				transactionIsolationLevel = connection.getTransactionIsolation();
			} catch (Exception e) {
				if (AbstractLogger.isTrace)
					e.printStackTrace();
			}
		}
		return transactionIsolationLevel;
	}

	/**
	 * Only the four standard levels are stored; TRANSACTION_NONE and any other value are rejected,
	 * each with its own message. An accepted level is pushed at once to an open connection, and
	 * getConnection applies it to later connections.
	 */
	public void setTransactionIsolation(int value) throws SQLException {
		switch(value)
		{
		case Connection.TRANSACTION_NONE:
			LocalizedErrorHandler.throwLocalizedException("TKTSRowSet.txnIsoNoneError.txt",logger);
			break;
		case Connection.TRANSACTION_READ_COMMITTED:
		case Connection.TRANSACTION_READ_UNCOMMITTED:
		case Connection.TRANSACTION_REPEATABLE_READ:
		case Connection.TRANSACTION_SERIALIZABLE:
			transactionIsolationLevel = value;
			if (connection!=null) 
			{
				connection.setTransactionIsolation(value);
			}
			break;
		default:
			LocalizedErrorHandler.throwLocalizedException("TKTSRowSet.invalidIsolationError.txt",logger);
		}
	}

	public boolean getEscapeProcessing() throws SQLException {
		return isEscapeProcessing;
	}

	public void setEscapeProcessing(boolean value) throws SQLException {
		isEscapeProcessing = value;
	}

	public boolean isReadOnly() {

		// With a connection open, the connection's flag wins over the stored one; if reading it
		// fails, the result falls back to false and the stack trace is printed.
		try {
			if (connection != null)
				isReadOnly= connection.isReadOnly();
		} catch (SQLException e) {
			isReadOnly =false;
			e.printStackTrace();
		}

		return isReadOnly;
	}

	public void setReadOnly(boolean value) throws SQLException {
		// The flag is stored first so it still takes effect when no connection exists yet; an open
		// connection is updated immediately.
		isReadOnly = value;
		if (connection != null)
			connection.setReadOnly(value); 
	}

	// Sets the concurrency level. Can be ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE.
	public void setConcurrency(int concurrency) throws SQLException {
		// Any value other than CONCUR_UPDATABLE, invalid ones included, falls back to
		// CONCUR_READ_ONLY without an error, and the read-only flag follows the chosen
		// concurrency.
		switch (concurrency)
		{
		case ResultSet.CONCUR_UPDATABLE:
			rSetConcurrency = concurrency;
			isReadOnly = false;
			break;
		default:
			rSetConcurrency = ResultSet.CONCUR_READ_ONLY;
			isReadOnly = true;
		}
	} // end method setConcurrency

	// Sets the type of scroll. 
	public void setType(int value) throws SQLException {
		// An unknown type is mapped to TYPE_FORWARD_ONLY instead of being rejected.
		switch(value)
		{
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			rSetType = value;
			break;
		default:
			rSetType = ResultSet.TYPE_FORWARD_ONLY;

		}
	}

	/**
	 * The data source name is the connection URL stored by setUrl.
	 */
	public String getDataSourceName() {
		return connectionURL;
	}

	/**
	 * Choosing the source by name is not supported; setUrl is the way to choose it.
	 */
	public void setDataSourceName(String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);	
	}

	public String getUsername() {
		return userName;
	}

	public void setUsername(String value) throws SQLException {
		this.userName=value;
	}

	public String getPassword() {
		return password;    
	}

	public void setPassword(String value) throws SQLException {
		this.password=value;
	}

	public String getUrl() throws SQLException {
		return connectionURL;
	}

	public void setUrl(String url) throws SQLException {

		// The URL must be at least as long as the literal prefix minus two, 15 - 2 = 13
		// characters; a null or shorter URL is rejected before DriverManager is asked.
		if (url == null || url.length() < "jdbc:sastkts://".length()-2) {
			LocalizedErrorHandler.throwLocalizedException("TKTSConnection.urlError.txt", logger);
		}

		// DriverManager.getDriver returns a registered driver that accepts the URL and throws
		// SQLException when none does.
		Driver driver = DriverManager.getDriver(url);

		// Only the two driver classes tested here are accepted; the driver and URL are stored
		// together, so a rejected URL leaves the previous pair in place.
		if ((driver instanceof FSJDBCDriver) || (driver instanceof TKTSDriver)) {

			this.sqlDriver = driver;
			this.connectionURL = url;

		} else {
			LocalizedErrorHandler.throwLocalizedException("TKTSRowSet.invalidDriverError.txt", logger);
		}   
	}

	public void setTypeMap(java.util.Map value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
	}

	// called by reader-writer objects
	public ResultSet getOriginal() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null; 
	}   

	// accessible by other Rowset and rowset reader-writer objects only
	public ResultSet getOriginalRow() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
		return null; 
	} 

	// rowset reader or writer should use it to set metadata.
	public void setMetaData(RowSetMetaData value) throws SQLException {
		rowSetMetadata = value;
	}    

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return rowSetMetadata;
	}    

	/**
	 * Exposes the inherited cache, which execute replaces on every run, so a reference fetched
	 * before execute points to the old cache.
	 */
	public AbstractRowCache getAbstractRowCache()
	{
		return super.getAbstractRowCache();
	}

	public Object[] getParams() throws SQLException
	{
		// Returns the live ParameterInfo array, or null when the command has no placeholders;
		// because it is not copied, values set after this call are visible through it.
		return _PARAMETER_INFO_ARRAY;    
	}

	public void clearParameters() throws SQLException
	{
		// no parameters when the command has no placeholders
		if (_PARAMETER_INFO_ARRAY == null)
			return;

		// Each entry stays in place with its value set to null; only setCommand rebuilds the
		// array.
		for(int x=0; x<_PARAMETER_INFO_ARRAY.length; x++)
		{
			_PARAMETER_INFO_ARRAY[x].setValue(null);
		}
	}

	public void close() throws SQLException
	{
		String method="close()";
		if (AbstractLogger.isTrace)
			logger.entry(method);

		// The closed flag is set before the connection is closed, so it holds even if
		// connection.close throws; the connection reference itself is kept.
		isClosed = true;
		if (connection != null)
			connection.close();

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	public void setArray(int index, Array value) throws SQLException
	{
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);

		validateParameterIndex(index);        
	}

	public void setAsciiStream(int index, InputStream value, int length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	/**
	 * Each indexed setter first checks the 1-based index and then writes entry index-1, so index 1
	 * goes to element 0; BigDecimal values are tagged NUMERIC.
	 */
	public void setBigDecimal(int index, BigDecimal value) throws SQLException {
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.NUMERIC);
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);
	}

	public void setBinaryStream(int index, InputStream value, int length)
			throws SQLException {
		validateParameterIndex(index);
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.LONGVARBINARY);
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);
		_PARAMETER_INFO_ARRAY[index-1].setDataStreamLength(length);
	}

	public void setBlob(int index, Blob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	/**
	 * A boolean is stored as a SMALLINT Short, 1 for true and 0 for false.
	 */
	public void setBoolean(int index, boolean value) throws SQLException {
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.SMALLINT);
		if (value == true)
		{
			_PARAMETER_INFO_ARRAY[index-1].setValue((new Short((short)1)));

		}
		else
			_PARAMETER_INFO_ARRAY[index-1].setValue(new Short((short)0));

	}

	public void setByte(int index, byte x)
			throws SQLException {
		validateParameterIndex(index);
		// A byte is stored boxed and tagged TINYINT.
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.TINYINT);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Byte(x));
	}

	public void setBytes(int index, byte[] littleBytes) throws SQLException {
		validateParameterIndex(index);
		// Byte arrays are tagged VARBINARY.
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.VARBINARY);
		_PARAMETER_INFO_ARRAY[index-1].setValue(littleBytes);
	}        

	public void setCharacterStream(int index, Reader value, int length)
			throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);

	}

	public void setClob(int index, Clob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);

	}

	public void setDate(int index, java.sql.Date dateValue)
			throws SQLException {   
		// Delegates with a null calendar, so the TimeRepresentation is built without one.
		setDate(index, dateValue, null);
	}

	/**
	 * A null date is stored as a null value but still tagged DATE; any other date is wrapped in a
	 * TimeRepresentation together with the calendar.
	 */
	public void setDate(int index, java.sql.Date dateValue, Calendar calendar) throws SQLException{
		validateParameterIndex(index);        
		TimeRepresentation dateRep=null;

		if (dateValue != null)
			dateRep = new TimeRepresentation(dateValue,calendar);

		_PARAMETER_INFO_ARRAY[index-1].setValue(dateRep);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.DATE);    
	}
	public void setDouble(int index, double value) throws SQLException{
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Double(value));        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.DOUBLE);               
	}
	/**
	 * Float values are tagged FLOAT, and double values above are tagged DOUBLE.
	 */
	public void setFloat(int index, float value) throws SQLException{
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Float(value));        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.FLOAT);               
	}
	public void setInt(int index, int value) throws SQLException{
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Integer(value));        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.INTEGER);               
	}
	public void setLong(int index, long value) throws SQLException{
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Long(value));        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.BIGINT);   
	}
	/**
	 * SQL NULL is a null value paired with the caller's type code, which is stored as given.
	 */
	public void setNull(int index, int type) throws SQLException{
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(null);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(type);  
	}   

	/**
	 * The variant that takes a type name is not supported.
	 */
	public void setNull(int index, int value,
			String typeName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);

	}        

	public void setObject(int index, Object value) throws SQLException {
		validateParameterIndex(index);
		// The SQL type is derived from the value's runtime class by
		// UtilityFunctions.getObjectSQLType, and is then stored alongside the value.
		int sqlType = UtilityFunctions.getObjectSQLType(value);
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(sqlType);      
	}   

	/**
	 * The caller's type code is stored in place of a derived one; the value itself is not
	 * converted here.
	 */
	public void setObject(int index, Object value, int targetSqlType)
			throws SQLException {
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(targetSqlType); 
	}
	public void setObject(int index, Object value, int targetSqlType, int scale)
			throws SQLException {
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(targetSqlType); 
		// The scale is kept as the entry's decimal digits, e.g. scale 2 for a value such as 12.34.
		_PARAMETER_INFO_ARRAY[index-1].setDecimalDigits(scale);
	}

	public void setRef(int index, Ref value) throws SQLException {
		validateParameterIndex(index);
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setShort(int index, short value) throws SQLException {
		validateParameterIndex(index);
		_PARAMETER_INFO_ARRAY[index-1].setValue(new Short(value));        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.SMALLINT);               
	}

	/**
	 * Strings are tagged VARCHAR; a null string becomes a null value with that tag.
	 */
	public void setString(int index, String value) throws SQLException {
		validateParameterIndex(index);        
		_PARAMETER_INFO_ARRAY[index-1].setValue(value);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.VARCHAR);               
	}

	public void setTime(int index, java.sql.Time timeValue)
			throws SQLException {
		// Delegates with a null calendar, as setDate does.
		setTime(index, timeValue, null);
	}

	public void setTime(int index, java.sql.Time timeValue, Calendar calendar)
			throws SQLException {
		validateParameterIndex(index);
		TimeRepresentation timeRep=null;
		if (timeValue != null)		
			timeRep = new TimeRepresentation(timeValue,calendar);

		_PARAMETER_INFO_ARRAY[index-1].setValue(timeRep);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.TIME);                 
	}

	public void setTimestamp(int index, java.sql.Timestamp timeStampValue)
			throws SQLException {

		setTimestamp(index, timeStampValue, null);
	}

	/**
	 * Follows setDate's pattern: null stays null tagged TIMESTAMP, and any other value is wrapped
	 * with the calendar.
	 */
	public void setTimestamp(int index, java.sql.Timestamp timeStampValue, Calendar calendar)
			throws SQLException {
		validateParameterIndex(index);
		TimeRepresentation timeStampRep=null;
		if (timeStampValue != null)
			timeStampRep = new TimeRepresentation(timeStampValue,calendar);

		_PARAMETER_INFO_ARRAY[index-1].setValue(timeStampRep);        
		_PARAMETER_INFO_ARRAY[index-1].setSQLType(Types.TIMESTAMP);                  
	}

	/**
	 * Type maps are not supported in either direction; setTypeMap reports the same error.
	 */
	public Map getTypeMap() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
		return null;
	}


	/**
	 * Valid indexes run from 1 to the number of placeholders; with three placeholders, 0 and 4 are
	 * rejected and the bad index is passed as the message argument.
	 */
	private void validateParameterIndex(int index) throws SQLException {
		if (index < 1 || index > _PARAMETER_INFO_ARRAY.length)
		{
			LocalizedErrorHandler.throwLocalizedException("Generic.InvalidIndex.txt", 
					new String[] { ""+index }, logger);

		}
	}


	// counts '?' placeholders that are not inside single or double quotes
	private int countParameters(String sql)
	{
		int parmCount=0;
		// Holds the character code of the quote that opened the current literal, or -1 outside any
		// literal.
		int inquotes=-1;
		int length=0;

		length = sql == null ? 0 : sql.length();

		for (int i=0;i<length;i++)
		{
			// A quote opens a literal only when none is open and closes it only if it matches the
			// opening character, so a double quote inside single quotes is plain text.
			if (sql.charAt(i) == '\''  || sql.charAt(i) == '"')
			{
				if (inquotes==-1)
					inquotes = sql.charAt(i);
				else if (inquotes == sql.charAt(i))
					inquotes = -1;
			}

			// For SELECT * FROM t WHERE a='?' AND b=?, the first mark is inside quotes and
			// skipped, the second is counted, giving 1.
			if (sql.charAt(i) == '?' && inquotes==-1)
				parmCount++;    

		}

		return parmCount;
	}

	/**
	 * The stream, LOB, national-character, RowId, SQLXML and URL setters by index report a
	 * not-implemented error and store nothing.
	 */
	public void setAsciiStream(int index, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBinaryStream(int index, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBlob(int index, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBlob(int index, InputStream value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setCharacterStream(int index, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setClob(int index, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setClob(int index, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNCharacterStream(int index, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNCharacterStream(int index, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(int index, NClob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(int index, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(int index, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNString(int index, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setRowId(int index, RowId value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setSQLXML(int index, SQLXML value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setURL(int index, URL value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	/**
	 * Every setter that takes a parameter name reports a not-implemented error, so parameters can
	 * be addressed by position only.
	 */
	public void setAsciiStream(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setAsciiStream(String parameterName, InputStream value, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBigDecimal(String parameterName, BigDecimal value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBinaryStream(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBinaryStream(String parameterName, InputStream value, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBlob(String parameterName, Blob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBlob(String parameterName, InputStream value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBlob(String parameterName, InputStream value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBoolean(String parameterName, boolean value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setByte(String parameterName, byte value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setBytes(String parameterName, byte[] value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setCharacterStream(String parameterName, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setCharacterStream(String parameterName, Reader value, int length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setClob(String parameterName, Clob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setClob(String parameterName, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setClob(String parameterName, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setDate(String parameterName, java.sql.Date value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setDate(String parameterName, java.sql.Date value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setDouble(String parameterName, double value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setFloat(String parameterName, float value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setInt(String parameterName, int value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setLong(String parameterName, long value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(String parameterName, NClob value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(String parameterName, Reader value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNClob(String parameterName, Reader value, long length) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNString(String parameterName, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	/**
	 * Use setNull(int, int) to bind a null by position.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setObject(String parameterName, Object value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setObject(String parameterName, Object value, int targetSqlType) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setObject(String parameterName, Object value, int targetSqlType, int scale) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setRowId(String parameterName, RowId value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setSQLXML(String parameterName, SQLXML value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setShort(String parameterName, short value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	/**
	 * Use setString(int, String) to bind a string by position.
	 */
	public void setString(String parameterName, String value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setTime(String parameterName, java.sql.Time value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setTime(String parameterName, java.sql.Time value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp value) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp value, Calendar calendar) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt",logger);
	}

}
