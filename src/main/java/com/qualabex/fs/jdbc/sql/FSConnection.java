package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.iom.ConnectionWrapper;
import com.qualabex.fs.jdbc.iom.ServerInformation;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.logging.ResultSetLogger;
import com.ralnoro.SASTableServer.DriverCompletionOptions;
import com.ralnoro.SASTableServer.IEnvironment;
import com.ralnoro.SASTableServer.IServer;
import com.ralnoro.SASTableServer.IServerHelper;
import com.ralnoro.SASTableServer.ISession;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.Credential;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.SecurityPackageCredential;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Types;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The Class FSConnection is a wrapper class for Service Connection. This java
 * class acts as a wrapper around Service corba stub which implements the SAS
 * object IConnection.
 */

public class FSConnection implements Connection {
	/** The name of this class. */
	private static String thisClassName = FSConnection.class.getName();

	/** logger handle */
	private static AbstractLogger logger = LoggerFactory
			.getLogger(FSConnection.thisClassName);

	protected StatementPoolManager statementPoolManager;

	protected ConnectionWrapper connectionWrapper;

	/** The cursor type used on this connection. */
	protected int cursorType;

	/**
	 * The chain of warnings collected on this connection.
	 */
	protected SQLWarning sqlWarnings;

	/**
	 * Handle to ORB for SAS Pool Manager processing
	 */
	private ORB orbHandle;

	/**
	 * The object corresponding to the thin client driver side
	 * PooledConnection.
	 */
	private FSPooledConnection parentPooledConnection;

	/** The IOM connection to the server. */
	private ConnectionInterface iomConnection;

	/** The name of the user in the database which is used for login. */
	private String userName;

	/**
	 * Flag which indicates whether the connection is closed or not.
	 */
	private boolean isClosed;

	/**
	 * The current commit under which we are operating on this connection.
	 */
	private boolean isAutoCommit;

	/** The Map for this connection which maps to class definitions in Java. */
	private Map _TYPE_MAP;

	/** The connection URL. */
	private String connectionURL;

	/** The connection properties. */
	private Properties connectionProp;

	/** The session handle corresponding to this connection. */
	private ISession sessionHandle;

	/** The handle to the environment of this session. */
	private IEnvironment environmentHandle;

	private ServerInformation serverInformation;

	/**
	 * Default Fetch Size to be used by all the ResultSets associated with this Connection.
	 */
	private int defaultFetchSize;
	
	/** The current holdability of the connection. (JDBC Side)
	 */
	private int jdbcSideResultSetHoldability;
	
	/** The holdability of the Connection. (Server Side)
	 * It is required to help us in catching the unsupportable 
	 * change away from CLOSE_CURSORS_AT_COMMIT (2)
	 */
	private int serverSideResultSetHoldability;
	
	/** The concurrency level on this connection.
	 */
	private int concurrencyLevel;
	
	/** Flag to determine whether the exception is to be thrown
	 */
	protected boolean generateException = true;
	
    private static void logProperties(Properties p)
    
    {
        Enumeration	keys;
        String		key;
        String		value;
    	
        keys = p.keys();
    	// This is called only under trace. The password value is masked and all other properties,
    	// including the connection string, are logged in full.
    	logger.trace("Properties:");
    	if (keys != null)
    	{
    		while (keys.hasMoreElements())
    		{
    			key = (String) keys.nextElement();
    			// The value is cast to String; a property stored with a non-String value would
    			// throw ClassCastException here.
    			value = (String) p.get(key);
    			/* never write the password to the log */
    			if ("password".equalsIgnoreCase(key))
    				value = "********";
    			logger.trace(" " + key + "='" + value + "' ");
    		}
    	}
    }
    
    private void logWarnings()
    {
    	SQLWarning w;
    	
    	logger.trace("Warnings:");
    	
    	try {
	    	w = sqlWarnings;
	    	
	    	while (w != null)
	    	{
	    		System.out.println(w);
	    				
	    		w = w.getNextWarning();
	    	}
    	} catch (Exception ex) {
        	
    		logger.trace("Exception");
    	}
    	
    }

	/**
	 * Constructor used when the client is asking for a connection to the
	 * database from a PooledConnection or DataSource.
	 * 
	 * @param url
	 *			URL to connect to.
	 * @param properties
	 *			Properties as required by the client.
	 * @param pooledConnection
	 *			Pooled Connection handle
	 * @exception SQLException -
	 *             A generic SQLException which wraps any other errors.
	 */
	public FSConnection(String url, Properties properties,
			FSPooledConnection pooledConnection) throws SQLException {
		// All connection work happens in the two-argument constructor. The pool link is set only
		// after it succeeds, so a failed connect never references the pool.
		this(url, properties);
		String method = "FSConnection";

		if (AbstractLogger.isTrace)
			logger.entry(
					method, "(url, properties, pooledConnection)");

		parentPooledConnection = pooledConnection;

		if (AbstractLogger.isTrace)
			logger.exit(
					method, "(url, properties, pooledConnection)");
	}

	/**
	 * Constructor which does the actual work of constructing a connection.
	 * It is also used by the pooled connection constructor.
	 * 
	 * @param url
	 *			URL to connect to.
	 * @param properties
	 *			Properties as required by the client.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public FSConnection(String url, Properties properties)
			throws SQLException {
		String method = "FSConnection";

		if (AbstractLogger.isTrace)
		{
			logger.entry(method, "(url properties, pooledConnection)");
			logger.trace ("url:" + url);
			logProperties (properties);
		}

		initialize(url, properties);

		if (AbstractLogger.isTrace)
			logger.exit(method, "(url, properties)");
	}

	/**
	 * This method sets up the connection attributes and connects to the server.
	 * 
	 * @param properties
	 *			Properties as required by the client.
	 * @exception SQLException -
	 *                General exception which is used by the driver to return
	 *                to the application.
	 */
	protected void connect(Properties properties) throws SQLException {
		String method = "connect";
		/* By default we will use exceptions */
		boolean exceptionFeatureNotSupported = true;

		if (AbstractLogger.isTrace)
			logger.entry(method);

		// This is a JVM system property, not a connection property, so it applies to every
		// connection created in this JVM. "true", "false" and absent are accepted in any letter
		// case. Any other value prints a message to stdout and keeps the default of true.
		String propValue = System
				.getProperty("dfsJDBCExceptionFeatureNotSupported");
		if (propValue != null && propValue.equalsIgnoreCase("true")) {
			exceptionFeatureNotSupported = true;
			if (AbstractLogger.isTrace)
				logger.trace("dfsJDBCExceptionFeatureNotSupported=true");
		} 
		else if (propValue != null && propValue.equalsIgnoreCase("false")) {
			exceptionFeatureNotSupported = false;
			if (AbstractLogger.isTrace)
				logger.trace("dfsJDBCExceptionFeatureNotSupported=false");
		} 
		else if (propValue != null) {
			if (AbstractLogger.isTrace)
				logger.trace("dfsJDBCExceptionFeatureNotSupported incorrect value '"
						+ propValue + "' ");
			System.out
					.println("Incorrect value for dfsJDBCExceptionFeatureNotSupported '"
							+ propValue + "' defaults to 'true'");
		} 
		else {
			if (AbstractLogger.isTrace)
				logger.trace("dfsJDBCExceptionFeatureNotSupported defaults to 'true'");
		}

		// This must be set before any result-set validation, because validateResultSetType and
		// validateResultSetConcurrency read generateException.
		setThrowException(exceptionFeatureNotSupported);

		/*
		 * Obtain the Default Fetch Size
		 */
		setDefaultFetchSize(getDefaultFetchSize(properties));

		/* Set the Cursor Type */
		setCursorTypeAttribute(getCursorTypeProperty(properties));

		/*
		 * The JDBC Drivers connect in autoCommit mode. Ensure the
		 * connection is in autocommit mode at this point. A pooled connection's reconnect
		 * first opens the handle that softClose marked closed, as switching the mode commits.
		 */
		isClosed = false;
		isAutoCommit = getAutoCommit();
		if (!isAutoCommit)
			setAutoCommit(true);

		// DriverConnect is issued only after the fetch size, cursor type and auto-commit mode have
		// been applied to the wrapper.
		invokeDriverConnect (properties);

		// A pooled connection's reconnect builds again the statement pool that softClose tore
		// down.
		if (statementPoolManager != null)
			statementPoolManager = StatementPoolManagerFactory.getInstance()
					.createStatementPoolManager(this, properties);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * This is the central location where the connection wrapper object is
	 * passed to all other objects.
	 * 
	 * @return the java wrapper object for the server connection.
	 */
	public ConnectionWrapper getConnectionWrapper() {
		return connectionWrapper;
	}

	public IEnvironment getEnvironmentHandle() {
		return environmentHandle;
	}

	public ORB getORBHandle() {
		return orbHandle;
	}

	/**
	 * Adds the given warning to the warnings of this connection.
	 */
	public void addWarning(SQLWarning warning) {
		createWarnings(warning);
	}

	/**
	 * clearWarnings is called when the application needs to clear the SQL
	 * warnings.
	 * 
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public void clearWarnings() throws SQLException {
		sqlWarnings = null;
	}

	/**
	 * This function is called to close a connection. A pooled connection is
	 * soft closed and its pool is notified; otherwise the connection is
	 * hard closed.
	 * 
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public void close() throws SQLException {
		String method = "close";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		// if we arent already closed, then do it
		if (!isClosed) {
			/*
			 * If there is a connection pool, inform that pool that I have
			 * closed
			 */
			if (parentPooledConnection != null) {
				softClose();
				// The pool is notified only after the soft close finishes; if softClose throws,
				// listeners are not notified.
				parentPooledConnection.notifyConnectionEventListeners();
			} 
			else
				hardClose();
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * getAutoCommit Method gets the commit mode for this connection.
	 * 
	 * @return boolean The current state of the connection's auto-commit mode.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public boolean getAutoCommit() throws SQLException {
		/* 102: auto-commit attribute */
		int value = AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 102);

		return (value == 1);
	}

	/**
	 * setAutocommit Method sets the autocommit mode for this connection.
	 * 
	 * @param autoCommit
	 *			The new value of the auto-commit mode.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		String method = "setAutoCommit";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		// The server is touched only when the mode actually changes. Calling this with the current
		// mode is a no-op with no commit.
		if (isAutoCommit != autoCommit) {
			// Any open transaction is committed before the mode is switched, in either direction,
			// as JDBC requires when auto-commit changes. If the connection is closed, forcedCommit
			// throws.
			forcedCommit();
			/*
			 * Set the autocommit mode for this connection.
			 */
			AbstractIOMWrapper.setIntegerAttribute(
					connectionWrapper, 102,
					(autoCommit) ? 1 : 0);

			// The cached flag is updated only after the server attribute is set. A failure in
			// setIntegerAttribute leaves the cache matching the previous server state.
			isAutoCommit = autoCommit;
		}

		if (AbstractLogger.isTrace)
			logger.exit(method,
					Boolean.valueOf(isAutoCommit));

	}

	/**
	 * Returns the current catalog name of the connection.
	 * 
	 * @return String Catalog name
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public String getCatalog() throws SQLException {
		/* 109: current catalog attribute */
		return AbstractIOMWrapper.getStringAttribute(connectionWrapper,
				109);
	}

	/**
	 * Sets the current catalog name of the connection.
	 * 
	 * @param catalog
	 *			Catalog name.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public void setCatalog(String catalog) throws SQLException {
		AbstractIOMWrapper.setStringAttribute(connectionWrapper,
				109, catalog);
	}
	
	/**
	 * Retrieves the current holdability of ResultSet objects created using this Connection object.
	 * 
	 * @return the holdability, one of ResultSet.HOLD_CURSORS_OVER_COMMIT or
	 *				ResultSet.CLOSE_CURSORS_AT_COMMIT
	 */
	public int getHoldability() throws SQLException
	{
		return jdbcSideResultSetHoldability;
	}
	
	/**
	 * Changes the holdability of ResultSet objects created using this Connection object to
	 * the given holdability.
	 * 
	 * If the server side holdability is CLOSE_CURSORS_AT_COMMIT, the value
	 * cannot be changed to anything else and an exception is thrown.
	 * 
	 * @param holdability
	 * 				- new holdability value -- one of 
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT
	 * @throws SQLException
	 * 				- if the value is invalid or the change isn't supported
	 * 				- by the server; the old value will continue to be used instead
	 * 
	 */
	public void setHoldability(int holdability) throws SQLException
	{		
		String method = "setHoldability";

		if (AbstractLogger.isTrace) {
			logger.entry (method,
		             "newHoldability:" + holdability);
		}
		
		
		/* The new Value has the prescribed values 
		 * 1 - HOLD_CURSORS_OVER_COMMIT 
		 * 2 - CLOSE_CURSORS_AT_COMMIT
		 */
		if (holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT ||
				holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT) 
		{
			/* If the Server default VALUE is CLOSE_CURSORS_AT_COMMIT, We can only set
			 * the value to CLOSE_CURSORS_AT_COMMIT.
			 */
			if (serverSideResultSetHoldability == ResultSet.CLOSE_CURSORS_AT_COMMIT 
					&& holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT)
			{
				// The exception leaves jdbcSideResultSetHoldability unchanged.
				LocalizedErrorHandler
				.throwLocalizedException(
						"General.HoldabilityChangeNotAllowedError.txt", logger);
			}
			else
				jdbcSideResultSetHoldability = holdability;
		}
		else { 
			/* for any other value in the parameter throw an exception.. Invalid Value..
			 * HoldabilityError
			 */
			LocalizedErrorHandler
			.throwLocalizedException(
					"General.HoldabilityError.txt",
							new String[] { "" + holdability }, logger );
		}
		
		if (AbstractLogger.isTrace) {
			logger.exit(
					method, "JDBC=[" + jdbcSideResultSetHoldability + "]" +" Server=[" 
						+ serverSideResultSetHoldability + "]");
		}
	}

	/**
	 * getMetaData method -- gets the DatabaseMetaData object that provide
	 * information about the database as a whole.
	 * 
	 * @return DatabaseMetaData The DatabaseMetaData corresponding to the
	 *		 SQLConnection.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		
		if (isClosed)
		{
			LocalizedErrorHandler.throwLocalizedException("Generic.NotConnected.txt", logger);			
		}
		
		// A new metadata object is returned on every call, and a closed connection is rejected
		// first.
		return new FSDatabaseMetaData(this);
	}

	/**
	 * getTransactionIsolation method gets the current transaction isolation
	 * level for the connection.
	 * 
	 * @return int The current transaction isolation level.
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	public int getTransactionIsolation() throws SQLException {
		/* 108: transaction isolation attribute */
		return AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 108);
	}

	public void setTransactionIsolation(int level) throws SQLException {
		String method = "setTransactionIsolation";

		if (AbstractLogger.isTrace)
			logger.entry(method, "Level=[" + level + "]");

		switch (level) {
		case Connection.TRANSACTION_READ_UNCOMMITTED:
		case Connection.TRANSACTION_READ_COMMITTED:
		case Connection.TRANSACTION_REPEATABLE_READ:
		case Connection.TRANSACTION_SERIALIZABLE:
			// Only the four standard JDBC levels are passed to the server. TRANSACTION_NONE and
			// other values throw the invalid-level error.
			AbstractIOMWrapper.setIntegerAttribute(
					connectionWrapper, 108,
					level);
			break;

		default:
			// throw an exception
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSConnection.invalidIsolationLevel.txt",
									logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * This function gets the get the TypeMap object of the connection object.
	 */
	public Map getTypeMap() throws SQLException {
		// The map is created lazily. A caller that passes null to setTypeMap gets a fresh empty
		// map on the next getTypeMap.
		if (_TYPE_MAP == null)
			_TYPE_MAP = new HashMap();

		return _TYPE_MAP;
	}

	/**
	 * This function sets the TypeMap object - which maps class definitions to
	 * user defined SQL types.
	 */
	public void setTypeMap(Map map) throws SQLException {
		_TYPE_MAP = map;
	}

	public SQLWarning getWarnings() throws SQLException {
		return sqlWarnings;
	}

	public boolean isClosed() throws SQLException {
		return isClosed;
	}

	public boolean isReadOnly() throws SQLException {
		String method = "isReadOnly";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		/* 101: access mode attribute */
		int value = AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 101);

		if (AbstractLogger.isTrace)
			logger.exit(
					method, Integer
							.valueOf(value));

		// Access mode 1 is read-only; any other value is reported as read-write.
		return (value == 1);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		String method = "setReadOnly";

		if (AbstractLogger.isTrace)
			logger.entry(
					method, Boolean
							.valueOf(readOnly));

		AbstractIOMWrapper.setIntegerAttribute(
				connectionWrapper, 101,
				(readOnly) ? 1 : 0);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * This function is not currently implemented.
	 */
	public Savepoint setSavepoint() throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
		return null;
	}

	/**
	 * This function is not currently implemented.
	 */
	public Savepoint setSavepoint(String name) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
		return null;
	}

	/**
	 * This function is not currently implemented.
	 */
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		LocalizedErrorHandler.throwLocalizedException(
				"General.methodNotImplemented.txt", logger);
	}

	/**
	 * Returns the SQL string requested by the client unchanged.
	 * 
	 * @param sql
	 *			- SQL string passed by the client
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	public String nativeSQL(String sql) throws SQLException {
		return sql;
	}

	/**
	 * This method returns a Statement object which allows executing plain sql
	 * statements through JDBC. This statement is to be used for a plain SQL
	 * statement as compared to prepared or callable statements.
	 * 
	 * It is hardcoded to a FORWARD ONLY, READ ONLY ResultSet by default
	 * 
	 * @return Statement -
	 *		 a reference to the statement as a jdbc wrapper class.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	public Statement createStatement() throws SQLException {
		return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}
	
	/**
	 * This method returns a Statement object which allows executing plain sql
	 * statements through JDBC. This statement is to be used for a plain SQL
	 * statement as compared to prepared or callable statements.
	 * 
	 * The resultSetHoldability is set on the connection before the statement is created.
	 * @return Statement -
	 *		 a reference to the statement as a jdbc wrapper class.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException 
	{
		String method = "createStatement";

		if (AbstractLogger.isTrace) {
			logger.entry (method,
		             "RSType=[" + ResultSetLogger.getResultSetType(resultSetType) + "]"
		             + " Concur=[" + ResultSetLogger.getResultSetConcurrency(resultSetConcurrency) + "]"
		             + " Holdability=["+ ResultSetLogger.getResultSetHoldability(resultSetHoldability) + "]" );
		}
		
		/* Update the Holdability State */
		this.setHoldability(resultSetHoldability);
		
		Statement statement = this.createStatement(resultSetType, resultSetConcurrency);
		
		if (AbstractLogger.isTrace) 
		{
			logger.exit (method);
		}
		
		return statement;
	}

	/**
	 * This method returns a Statement object which allows executing plain sql
	 * statements through JDBC. This statement is to be used for a plain SQL
	 * statement as compared to prepared or callable statements.
	 * 
	 * @return Statement -
	 *		 a reference to the statement as a jdbc wrapper class.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {

		String method = "createStatement";

		if (AbstractLogger.isTrace) {
			logger.entry (method,
		             "RSType=[" + ResultSetLogger.getResultSetType(resultSetType) + "]"
		             + " Concur=[" + ResultSetLogger.getResultSetConcurrency(resultSetConcurrency) + "]" );
		}
		
		// A closed connection is rejected before the metadata lookup, so getMetaData's own closed
		// check is not reached here.
		if ( isClosed )
		{
			LocalizedErrorHandler
			.throwLocalizedException(
					"Generic.NotConnected.txt", logger);
		}

		// Check this result set type against the call to the meta data
		FSDatabaseMetaData dbMetaData = (FSDatabaseMetaData) getMetaData();
		
		// if not type supported ok throw an exception or natively downgrade or ...
		resultSetType = validateResultSetType(dbMetaData,resultSetType);
		// do the same for concurrency
		resultSetConcurrency = validateResultSetConcurrency(dbMetaData,
				resultSetType, resultSetConcurrency);

		// The statement comes from the pool, not from a new FSStatement, so the pool decides
		// whether an existing object is reused.
		Statement statement = statementPoolManager.getStatement(resultSetType,
				resultSetConcurrency);

		if (AbstractLogger.isTrace) {
			logger.exit
				(method, "RSType=[" + ResultSetLogger.getResultSetType(resultSetType) + "]"
			             + " Concur=[" + ResultSetLogger.getResultSetConcurrency(resultSetConcurrency) + "]" );
		}
		
		return statement;
	}
	
	public CallableStatement prepareCall(String sqlStmt) throws SQLException
	{
		return prepareCall(sqlStmt, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	/**
	 * Creates a CallableStatement with the given holdability, which is
	 * restored afterwards.
	 * @param sqlStmt
	 *			SQL Statement
	 * @param resultSetType
	 *			type of result set you will need to create for this statement
	 * @param resultSetConcurrency
	 *			concurrency level you will need to maintain the result set in
	 *			the new statement
	 * @param resultSetHoldability
	 *			commit holdability property of the ResultSet. Check the JDBC
	 *			Doc.
	 * @throws SQLException
	 *			A generic exception which wraps any other errors.
	 */
	public CallableStatement prepareCall(String sqlStmt, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		CallableStatement outCS = null;
		// The previous value is captured before it is changed. If setHoldability or prepareCall
		// throws, the restore below is skipped and the new value remains.
		int oldHoldability = this.jdbcSideResultSetHoldability;
		
		/* Update the Holdability State on the Connection level */
		this.setHoldability(resultSetHoldability);
	
		/* Call the Regular Method */
		outCS = prepareCall(sqlStmt, resultSetType, resultSetConcurrency);
		
		/* Reset the Holdability */
		this.setHoldability(oldHoldability);
		
		return outCS;
	}
	
	/**
	 * Creates a CallableStatement object for the given SQL after validating
	 * the result set type and concurrency.
	 */
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {

		String method = "prepareCall";

		if (AbstractLogger.isTrace)
			logger.entry(method, "[" + sql + "]" + " RSType=[" + ResultSetLogger.getResultSetType(resultSetType) + "]"
		             + " Concur=[" + ResultSetLogger.getResultSetConcurrency(resultSetConcurrency) + "]" 
		             + "]" + " Holdability=[" + ResultSetLogger.getResultSetHoldability(jdbcSideResultSetHoldability) + "]" );

		// The closed-connection error here is the callable-statement message, which differs from
		// the one createStatement uses.
		if ( isClosed )
		{
			LocalizedErrorHandler
			.throwLocalizedException(
					"TKTSConnection.callableStmtError.txt", logger);
		}
		
		// Check this result set type against the call to the meta data
		FSDatabaseMetaData dbMetaData = (FSDatabaseMetaData) getMetaData();

		// if not type supported ok throw an exception or natively downgrade
		// or ...
		resultSetType = validateResultSetType(dbMetaData,resultSetType);
		
		// do the same for concurrency
		resultSetConcurrency = validateResultSetConcurrency(dbMetaData,
				resultSetType, resultSetConcurrency);

		CallableStatement statement = statementPoolManager.getCallableStatement(sql,
				resultSetType, resultSetConcurrency);

		if (AbstractLogger.isTrace)
			logger.exit(method);

		return statement;
	}
	
	public PreparedStatement prepareStatement(String sqlStatement) throws SQLException
	{
		return prepareStatement(sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}
	
	/**
     * Creates a PreparedStatement object for sending parameterized SQL statements to the database.
     * A SQL statement with or without IN parameters can be pre-compiled and stored in a PreparedStatement object.
     * This object can then be used to efficiently execute this statement multiple times.
     * 
	 * @param sql
	 * 				- SQL String or statement that you would want to execute
	 * @param resultSetType
	 * 				- the type of result you would want to get. 
	 * @param resultSetConcurrency
	 *				- the concurrency type for the cursor. An unsupported updatable
	 *				ResultSet is taken as read-only and a warning is raised.
	 * @param resultSetHoldability
	 *				- indicates the cursor holdability over commit and rollback within 
	 *				a transaction - should be HOLD_CURSORS_OVER_COMMIT or CLOSE_CURSORS_AT_COMMIT
	 * @return PreparedStatement
	 * 				- returns the prepared statement that was created
	 * @throws SQLException
	 */
	public PreparedStatement prepareStatement (String sql,
			int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException
	{
		String method = "prepareStatement";
		
		// The connection's current holdability, restored once the statement is prepared.
		int oldHoldability = jdbcSideResultSetHoldability;
		
		if (AbstractLogger.isTrace)
			logger.entry ( method, "[" + sql + "]" +
					" RSType=[" + ResultSetLogger.getResultSetType (resultSetType) + "]" +
					" Concur=[" + ResultSetLogger.getResultSetConcurrency (resultSetConcurrency) + "]" +
					" Holdability=[" + ResultSetLogger.getResultSetHoldability(resultSetHoldability) + "]");
    	
		/* Update the Holdability State on the statement level */
		this.setHoldability(resultSetHoldability);
	
		/* Call the Regular Method */
		PreparedStatement prepStmt = prepareStatement(sql, resultSetType, resultSetConcurrency);
		
		/* Reset the Holdability */
		this.setHoldability(oldHoldability);
		
		if (AbstractLogger.isTrace)
    		logger.exit(method);
    	
    	return prepStmt;
	}
	
	/*
     * (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int)
     */
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
        return null;
    }
    
	/*
     * (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, int[])
     */
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
        return null;
    }
    
	/*
     * (non-Javadoc)
     * @see java.sql.Connection#prepareStatement(java.lang.String, java.lang.String[])
     */
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException("General.methodNotImplemented.txt", logger);
        return null;
    }
    
    
    /**
     * Creates a PreparedStatement object for sending parameterized SQL statements to the
     * database, after validating the result set type and concurrency.
     * 
     * The holdability of these result sets will be determined by
     * the holdability of ResultSets in this Connection object.
     * 
     * @param sql
     * @param resultSetType
     * @param resultSetConcurrency
     * @return the prepared statement
     * @throws SQLException
     */
    public PreparedStatement prepareStatement (String sql,
			int resultSetType, int resultSetConcurrency)
			throws SQLException
	{
		String method = "prepareStatement";
		
    	if (AbstractLogger.isTrace)
    	{
    		logger.entry (method, "[" + sql + "]" +
							" RSType=[" + ResultSetLogger.getResultSetType (resultSetType) + "]" +
							" Concur=[" + ResultSetLogger.getResultSetConcurrency (resultSetConcurrency) + "]");
    	}
		
    	// This uses the prepared-statement message for a closed connection.
    	if (isClosed)
		{
			LocalizedErrorHandler
			.throwLocalizedException(
					"TKTSConnection.prepStmtError.txt", logger);
		}    	

		// Check this result set type against the call to the meta data
		FSDatabaseMetaData dbMetaData = (FSDatabaseMetaData) getMetaData();

		// if not type supported ok throw an exception or natively downgrade
		// or ...	
		resultSetType = validateResultSetType(dbMetaData,resultSetType);
		
		// do the same for concurrency
		resultSetConcurrency = validateResultSetConcurrency(dbMetaData, resultSetType, resultSetConcurrency);
	
		PreparedStatement statement = statementPoolManager.getPreparedStatement ( sql,
				resultSetType,
				resultSetConcurrency);
	
		if (AbstractLogger.isTrace)
			logger.exit(method);
	    	
		return statement;
	}
	
	
	
    public void commit() throws SQLException
    {
    	String method = "commit";

    	if (AbstractLogger.isTrace)
    		logger.entry(method);

    	// commit() throws in auto-commit mode instead of silently succeeding. The same rule
    	// applies to rollback().
    	if (!isAutoCommit)
		{
			forcedCommit();
			// Reset the ResultSets based on the Holdability
			handleResultSetHoldabilityAfterCommitRollback();
		}
    	else
    	{
    		LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.autoCommitError.txt", logger);
    	}

    	if (AbstractLogger.isTrace)
    		logger.exit(method);
    }
    
    public void rollback() throws SQLException
    {
    	String method = "rollback";

    	if (AbstractLogger.isTrace)
    		logger.entry(method);

    	if (!isAutoCommit)
		{
    		forcedRollback();
    		// Reset the ResultSets based on the Holdability
    		handleResultSetHoldabilityAfterCommitRollback();
		}
    	else
    	{
    		LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.autoCommitError.txt", logger);
    	}

    	if (AbstractLogger.isTrace)
    		logger.exit(method);
    }
    
    public void rollback(Savepoint savepoint) throws SQLException
    {	
		LocalizedErrorHandler
				.throwLocalizedException("General.methodNotImplemented.txt",
						logger);
    }
    
    public ServerInformation getServerInformation ()
    {
    	return serverInformation;
    }
    
    public int getServerVersion ()
    {
    	// This fails if getIServer never set serverInformation.
    	return serverInformation.getProductVersionNumber ();
    }

	/**
	 * This function returns the URL associated with this FSConnection.
	 */
	public String getConnectionURL() {
		return connectionURL;
	}

	/**
	 * This function returns a copy of the Properties this FSConnection
	 * was created with.
	 */
	public Properties getConnectionProp() {
		return connectionProp;
	}

	/**
	 * This method returns the login timeout for the database Connection.
	 * 
	 * @return int
	 *		 The login timeout in seconds.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	protected int getLoginTimeout() throws SQLException {
		/* 103: login timeout attribute */
		int timeout = AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 103);

		return timeout;
	}

	/**
	 * This method sets the login timeout for the database Connection.
	 * 
	 * @param timeout
	 *			The login timeout in seconds.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	protected void setLoginTimeout(int timeout) throws SQLException {
		AbstractIOMWrapper.setIntegerAttribute(
				connectionWrapper, 103, timeout);
	}

	/**
	 * Gets the packet size for the connection
	 * 
	 * @return int
	 * @throws SQLException
	 */
	protected int getPacketSize() throws SQLException {
		/* 112: packet size attribute */
		return AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 112);
	}

	/**
	 * This method returns the connection timeout for the database Connection.
	 * 
	 * @return int
	 *		 The connection timeout in seconds.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	protected int getConnectionTimeout() throws SQLException {
		/* 113: connection timeout attribute */
		int timeout = AbstractIOMWrapper.getIntegerAttribute(
				connectionWrapper, 113);

		return timeout;
	}

	/**
	 * This method sets the connection timeout for the database Connection.
	 * 
	 * @param seconds
	 *			The connection timeout in seconds.
	 * @exception SQLException -
	 *                A generic exception which wraps any other errors.
	 */
	protected void setConnectionTimeout(int seconds) throws SQLException {
		AbstractIOMWrapper.setIntegerAttribute(
				connectionWrapper, 113, seconds);
	}

	/**
	 * HardClose is called when the connection does not belong to a pool.
	 * 
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	protected void hardClose() throws SQLException {
		String method = "hardClose";

		if (AbstractLogger.isTrace)
			logger.entry(method);
		/*
		 * Statements may still be open when the connection is closed; they
		 * are closed internally here.
		 * 
		 * this is a hard close so all statements descending from the
		 * connection are now invalidated in the statement pool to prevent any
		 * further allocations from that pool.
		 */
		statementPoolManager.tearDownStatementPoolManager();

		try {

			// Handles are closed from innermost to outermost: connection, environment, session,
			// then the transport connection. Any exception skips the remaining closes.
			connectionWrapper.Close();
			environmentHandle.Close();
			sessionHandle.Close();
			iomConnection.close();

			// Null out the pointers
			connectionWrapper = null;
			environmentHandle = null;

		} catch (Exception exception) {
			LocalizedErrorHandler.handleExceptionsInFunction(
					"hardClose", exception, connectionWrapper, logger);
		} finally {
			// The connection is marked closed even if closing fails, so close() will not try
			// again.
			isClosed = true;
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * softClose Method is called when a pooled connection is closed.
	 * 
	 * @exception SQLException -
	 *                A generic SQLException which wraps any other errors.
	 */
	protected void softClose() throws SQLException {
		String method = "softClose";

		if (AbstractLogger.isTrace)
			logger.entry(method);
		/*
		 * Statements still open within the connection are torn down before
		 * the server connection is disconnected.
		 */

		statementPoolManager.tearDownStatementPoolManager();
		try {
			if (AbstractLogger.isTrace)
				logger.trace("Invoking server connection.Disconnect().");

			IntHolder status = new IntHolder();
			// Disconnect ends the data-source link only; the wrapper object stays usable for a
			// later DriverConnect.
			connectionWrapper.Disconnect(status);
			/* -2130708479: success with info */
			if (status.value == -2130708479)
				createWarnings(connectionWrapper);

		} catch (Exception exception) {
			LocalizedErrorHandler.handleExceptionsInFunction(
					"softClose", exception, connectionWrapper, logger);
		} finally {
			// The handle is closed for its holder until the pool hands it out again.
			isClosed = true;
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * Removes the given statement from the statement pool.
	 */
	protected void deleteStatement(FSStatement stmt) {
		String method = "deleteStatement";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		statementPoolManager.removeStatement(stmt);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * Returns the name of the user in the database on this connection.
	 */
	protected String getUserName() {
		// Null is mapped to an empty string, so initialize always puts a non-null userName into
		// the properties.
		if (userName == null)
			return "";

		return userName;
	}
	
	/**
	 * Sets the Default Fetch Size value that will be used by
	 * all the ResultSet into which this object is passed by default if
	 * setFetchSize is not called explicitly.
	 * 
	 * @param defaultFetchSize Fetch Size that the JDBC Driver
	 * will use to populate the Rows into the buffer by default.
	 */
	protected void setDefaultFetchSize (int defaultFetchSize)
	{
		String method = "setDefaultFetchSize";
		
		if (AbstractLogger.isTrace)
			logger.entry(method, Integer.valueOf(defaultFetchSize));
		
		/* Set the value into the Internal Attribute */
		this.defaultFetchSize = defaultFetchSize;
		
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}
	
	/**
	 * This method returns the DefaultFetchSize for this specific connection.
	 *
	 * @return int
	 * 		defaultFetchSize
	 */
	protected int getDefaultFetchSize ()
	{
		return defaultFetchSize;
	}

	/**
	 * This collects warnings pending on the server connection object. It is used after EndTran
	 * reports its info status.
	 */
	protected void createWarnings() {
		SQLWarning warning = LocalizedErrorHandler
				.createLocalizedWarnnigs(connectionWrapper);
		createWarnings(warning);
	}

	protected void createWarnings(Object objectWrapper) {
		SQLWarning warning = LocalizedErrorHandler
				.createLocalizedWarnnigs(objectWrapper);
		createWarnings(warning);
	}

	protected void createWarnings(SQLWarning warning) {
		// A null warning is ignored, so callers may pass the result of createLocalizedWarnnigs
		// without checking it.
		if (warning != null) {
			if (sqlWarnings == null)
				sqlWarnings = warning;
			else
				sqlWarnings.setNextWarning(warning);

			if (AbstractLogger.isTrace)
				logger.warn(warning.getMessage());

		}
	}
	
	/**
	 * Return the concurrency value of the result set.
	 * This value is set after calling validateResultSetConcurrency.
	 */
    protected int getConcurrencyLevel ()
    {
    	return concurrencyLevel;
    }
    
    /**
     * @return whether exceptions are thrown for unsupported features
     */
    public boolean getThrowException ()
    {
    	return this.generateException;
    }
    
    /**
     * @param newValue whether exceptions are thrown for unsupported features
     */
    public void setThrowException (boolean newValue)
    {
    	this.generateException = newValue;
    }

	private void initialize(String url, Properties properties)
			throws SQLException {
		String method = "initialize";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		if (properties == null) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.connectFailedNullProperty.txt", logger);
		}
		// isTraceEnabled=true turns on the trace, entry and exit lines of every logger in the JVM.
		if ("true".equalsIgnoreCase(properties.getProperty(Constants.PROP_TRACE)))
			logger.setTracing(true);

		connectionURL = url;
		// The clone is taken before host, port and userName are added below, so getConnectionProp
		// returns only what the caller passed in. The caller's own Properties object does get
		// those three keys added.
		connectionProp = (Properties) properties.clone();

		setUserName(properties);
		// getIServer reads "host", "port" and "userName" from these properties. These puts must
		// therefore come before getIServer is called. Both URL parsers throw the urlError
		// exception on a malformed URL before any server contact is made.
		properties.put("host", getHostName(connectionURL));
		properties.put("port", getPortNumber(connectionURL));
		properties.put("userName", getUserName());

		// The server, session, environment and connection wrapper are built in this order because
		// each one needs the previous one. A failure in getIServer leaves iServer null, and
		// getISession then returns a null session.
		try {
			IServer iServer = getIServer(properties);
			sessionHandle = getISession(iServer);
			environmentHandle = createEnvironmentHandle(sessionHandle);
			// connectionWrapper must exist before connect(), because connect() reads and sets
			// attributes through it.
			connectionWrapper = new ConnectionWrapper(this);

			// connect to server directly
			connect(properties);
		} catch (SQLException | RuntimeException e) {
			closeHandlesAfterFailedConnect();
			throw e;
		}

		// get the default ResultSetHoldability found at the connection level..
		/* 23: holdability connection information */
		int holdability = AbstractIOMWrapper.getIntegerConnectionInformation(
                connectionWrapper, 23, Types.BIGINT, "initialize");
		
		// The server's information value is mapped to JDBC holdability here: 2 becomes
		// HOLD_CURSORS_OVER_COMMIT, and 1 or 0 becomes CLOSE_CURSORS_AT_COMMIT. Any other value
		// leaves the field at its default of 0, which is neither JDBC constant.
		if (holdability == 2)
		{
			serverSideResultSetHoldability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
		}
		else if (holdability == 1 || holdability == 0)
		{
			serverSideResultSetHoldability = ResultSet.CLOSE_CURSORS_AT_COMMIT;
		}
		
		/* Set the Default Attribute Here.. that should be returned
		 * While calling the particular get methods..
		 */
		this.jdbcSideResultSetHoldability = this.serverSideResultSetHoldability;

		// setup statement
		statementPoolManager = StatementPoolManagerFactory.getInstance()
				.createStatementPoolManager(this, properties);

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * Closes, innermost first, the handles that a failed initialize opened; one that fails to
	 * close does not stop the others. The connection object never reaches the caller.
	 */
	private void closeHandlesAfterFailedConnect() {
		try { if (connectionWrapper != null) connectionWrapper.Close(); } catch (Exception e) { logger.trace("connection close failed"); }
		try { if (environmentHandle != null) environmentHandle.Close(); } catch (Exception e) { logger.trace("environment close failed"); }
		try { if (sessionHandle != null) sessionHandle.Close(); } catch (Exception e) { logger.trace("session close failed"); }
		try { if (iomConnection != null) iomConnection.close(); } catch (Exception e) { logger.trace("transport close failed"); }
	}

	private int validateResultSetType(
			FSDatabaseMetaData metaData, int type) throws SQLException 
	{
		String method = "validateResultSetType";
		
		int oldType = type;

		if (AbstractLogger.isTrace)
			logger.entry(method + "oldType:" + type);

		// Types are downgraded one step at a time: SCROLL_SENSITIVE goes to SCROLL_INSENSITIVE,
		// and then to FORWARD_ONLY if that is also unsupported. Each downgrade adds a warning to
		// the connection's chain.
		if (!metaData.supportsResultSetType(type)) {
			if (type == ResultSet.TYPE_SCROLL_SENSITIVE) 
			{
				SQLWarning sqw = new SQLWarning(
						LocalizedErrorHandler
								.getLocalizedError(
										"TKTSStatement.cursorWarning.txt",
										new String[] { "ResultSet.TYPE_SCROLL_INSENSITIVE" }));
				createWarnings(sqw);
				type = ResultSet.TYPE_SCROLL_INSENSITIVE;
				// The warning above names SCROLL_INSENSITIVE even when this second check ends at
				// FORWARD_ONLY.
				if (!metaData.supportsResultSetType(type))
					type = ResultSet.TYPE_FORWARD_ONLY;
			}
			else if (type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
				SQLWarning sqw = new SQLWarning(
						LocalizedErrorHandler
								.getLocalizedError(
										"TKTSStatement.cursorWarning.txt",
										new String[] { "ResultSet.TYPE_FORWARD_ONLY" }));
				createWarnings(sqw);
				type = ResultSet.TYPE_FORWARD_ONLY;
			}
		}
		
		// When generateException is true, any downgrade throws instead of returning the weaker
		// type. The warning is still added first. With generateException false, the call returns
		// the downgraded type and the caller sees only the warning.
		if (generateException && (oldType != type)) {
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSConnection.cursorException.txt",
									new Object[] { "" + oldType }, logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method, "newType:" + type);

		return type;
	}

	private int validateResultSetConcurrency(
			FSDatabaseMetaData metaData, int type, int concurrency)
			throws SQLException {
		int oldConcurrency = concurrency;

		String method = "validateResultSetConcurrency";

		if (AbstractLogger.isTrace)
			logger.entry(method, "Type=[" + ResultSetLogger.getResultSetType(type) + "]" +
					" Concurr=[" + ResultSetLogger.getResultSetConcurrency (concurrency) + "]");
		
		/* If it doesnt support any updatable types, we make the 
		 * ResultSet read-only and raise a warning
		 */
		concurrencyLevel = metaData.getSupportedConcurrency(
				type, concurrency);

		// A level below 1 means no updatable support for this type. Only a CONCUR_UPDATABLE
		// request is downgraded, so a READ_ONLY request can never recurse again, which bounds the
		// recursion at one level.
		if (concurrencyLevel < 1 && concurrency == ResultSet.CONCUR_UPDATABLE) 
		{
			SQLWarning sqw = new SQLWarning(
					LocalizedErrorHandler
							.getLocalizedError(
									"TKTSStatement.concurWarning.txt",
									new String[] { "ResultSet.CONCUR_READ_ONLY" }));
			createWarnings(sqw);
			
			/* and then recursively validate the read-only concurrency */
			concurrency = validateResultSetConcurrency(metaData, type, 
					ResultSet.CONCUR_READ_ONLY);
		}

		// oldConcurrency is the caller's request. A downgrade from UPDATABLE to READ_ONLY
		// therefore throws when generateException is true, after the warning has been recorded.
		if (generateException && (oldConcurrency != concurrency)) {
			LocalizedErrorHandler
					.throwLocalizedException(
							"TKTSConnection.concurException.txt",
									new Object[] { "" + oldConcurrency }, logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method + " Concurr=[" + concurrency + "]");

		return concurrency;
	}

	private IEnvironment createEnvironmentHandle(ISession session)
			throws SQLException {
		String method = "createEnvironmentHandle";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		IEnvironment iEnvironment = null;

		try {
			IntHolder status = new IntHolder();
			// A failure is rethrown as environmentHandleError with the original message and cause.
			iEnvironment = session.CreateEnvironment(status);
			/* -2130708479: success with info */
			if (status.value == -2130708479) {
				SQLWarning sqw = LocalizedErrorHandler
						.createLocalizedWarning(
								"TKTSConnection.environmentHandleWarning.txt",
								new String[] { "" + sessionHandle.Id() },
										null, null, logger);
				createWarnings(sqw);
			}
		} catch (Exception e) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.environmentHandleError.txt",
							new String[] { e.getMessage() }, e, logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);

		return iEnvironment;
	}

	/**
	 * Commits the current transaction on the server and collects any warnings.
	 * 
	 * @throws SQLException
	 */
	private void forcedCommit() throws SQLException {
		String method = "forcedCommit";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		// Committing on a closed connection throws before the server is contacted.
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.commitErrorConnClosed.txt", logger);
		}
		try {

			IntHolder status = new IntHolder();
			/* 0: commit */
			connectionWrapper.EndTran(0, status);
			if (status.value == -2130708479)
				createWarnings();

		} catch (Exception e) {
			LocalizedErrorHandler.handleExceptionsInFunction(
					"forcedCommit", e, connectionWrapper, logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**
	 * Rolls back the current transaction on the server and collects any warnings.
	 * 
	 * @throws SQLException
	 */
	private void forcedRollback() throws SQLException {

		String method = "forcedRollback";

		// Rolling back on a closed connection throws before the server is contacted.
		if (isClosed) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.rollbackErrorConnClosed.txt", logger);
		}

		try {

			IntHolder status = new IntHolder();
			/* 1: rollback */
			connectionWrapper.EndTran(1,
					status);
			if (status.value == -2130708479) {
				createWarnings();
			}
		} catch (Exception e) {
			LocalizedErrorHandler.handleExceptionsInFunction(
					"forcedRollback", e, connectionWrapper, logger);
		}
	}
	
	/**
	 * This method will reset the ResultSets In its parent container {Statement}
	 * to the correct behavior as stated by the Holdability Value ..
	 * @throws SQLException
	 */
	private void handleResultSetHoldabilityAfterCommitRollback ()
	throws SQLException
	{
		statementPoolManager.handleResultSetHoldabilityAfterCommitRollback
		(this.jdbcSideResultSetHoldability);
	}


	private int getDefaultFetchSize (Properties properties)
	{
		String method = "getDefaultFetchSize";
		
		if (AbstractLogger.isTrace)
			logger.entry(method);
		
		int	fetchSize	= 0;

		String	fetchProp	= properties.getProperty("defaultFetchSize");

		if (fetchProp != null) {
			try {
				fetchSize = Integer.parseInt(fetchProp);

				// Negative sizes clamp to 0, as do unparsable ones; 0 is the dynamic fetch size
				// behaviour named in the warning.
				if (fetchSize < 0)
					fetchSize = 0;
			} catch (NumberFormatException n) {
				logger.warn("defaultFetchSize improperly specified: "
						+ n.getMessage() + ". Defaulting to dynamic fetch size behavior.");
				fetchSize = 0;
			}
		}
		
		if (AbstractLogger.isTrace)
			logger.exit(method, Integer.valueOf(fetchSize));

		if (AbstractLogger.isTrace)
			logger.trace ("Default Fetch Size has been set to " + fetchSize);
		
		return fetchSize;
	}

	/**
     * Obtain the statement cursor type from the user properties
     * of this connection. If none is specified we take the default
     * cursor type used by the driver at the connection
     * 
     * @param properties
     * @return the cursor type
     * @throws SQLException
     */
	private int getCursorTypeProperty (Properties properties)
	throws SQLException
	{
		String cursorTypeProp = properties.getProperty("cursorType");
        int cursortype = -1;
        
        // Values are matched without regard to case. An unknown name leaves -1, which falls
        // through to the server default below.
        if( cursorTypeProp != null && cursorTypeProp.length() > 0)
        {
        	// This maps the names to codes: 0 for if-needed, 1 for TKTS cursors, 2 for driver
        	// cursors.
        	if (cursorTypeProp.equalsIgnoreCase("TKTS_CUR_USE_IF_NEEDED"))
                cursortype = 0;
        	else if(cursorTypeProp.equalsIgnoreCase("TKTS_CUR_USE_TKTS"))
                cursortype = 1;
        	else if( cursorTypeProp.equalsIgnoreCase("TKTS_CUR_USE_DRIVER"))
                cursortype = 2;
        }
        
        /* Check for the value : retrieve the cursor type here. */
        if (cursortype == -1)
        {
        	/* the value is not explicitly set at this stage
        	 * Hence retrieve the default value from the server level.. 
        	 */
        	/* 110: cursor type attribute */
        	cursortype = AbstractIOMWrapper.getIntegerAttribute(
        			connectionWrapper, 110 );
        }
        
		return cursortype;
	}
	
	private void setCursorTypeAttribute (int cursortype)
	throws SQLException
	{
		/* Set the Cursor Type unless the driver cursors are in use (2). */
	    if (cursorType != 2)
	    {
	        AbstractIOMWrapper.setIntegerAttribute(connectionWrapper, 110, cursortype);
	        cursorType = cursortype;
	    }		
	}

	private boolean invokeDriverConnect (Properties properties)
	throws SQLException
	{
		String		method = "invokeDriverConnect";
		String		connString;
		
		if (AbstractLogger.isTrace)
		{
			logger.entry(method);
			logProperties (properties);
		}

		connString = properties.getProperty("constring");

		// A missing or empty "constring" property is an error; there is no default connection
		// string.
		if (connString == null || connString.length() <= 0) 
		{
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.noConnInfoError.txt", logger);
		}
		else
		{
			try {
				if (AbstractLogger.isTrace)
					logger.trace("Invoking Server connection.DriverConnect. " + 
								"ConnectionString[" + connString + "]");

				IntHolder status = new IntHolder();
				
				// NOPROMPT means the server must complete the connection from the string alone,
				// without interaction.
				connectionWrapper.DriverConnect(connString,DriverCompletionOptions.DriverCompletionOptionsTKTS_DRIVER_NOPROMPT, 0, status);

				if (status.value == -2130708479) 
				{
					createWarnings(connectionWrapper);
					if (AbstractLogger.isTrace)
					{
						// Warnings are printed to stdout rather than the logger, and only when
						// tracing is on.
						logWarnings();
					}
				}
			} 
			catch (Exception exception) {
				LocalizedErrorHandler.handleExceptionsInFunction ("invokeDriverConnect", 
						exception, connectionWrapper, logger);
			}
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);

		// This always returns true on normal completion; failures are reported only by exception.
		return true;
	}

	private IServer getIServer(Properties properties) throws SQLException 
	{
		String method = "getIServer";
		
		boolean useSSPI = false;

		if (AbstractLogger.isTrace)
			logger.entry(method);
		
		IServer iserver = null;
		String sspiProp = properties.getProperty("usesspi");
		
	    String hostName = properties.getProperty("host");
	    String portNumberS = properties.getProperty("port");
	    // "port" was put in by initialize after getPortNumber checked it parses as an integer, so
	    // parseInt here does not fail for that path.
	    int portNumber = Integer.parseInt (portNumberS);

	    BridgeServer bridgeServer = new BridgeServer(Constants.FEDSERVER_IOM_CLASSID, hostName, portNumber);

	    /* Configure encryption */
	    String encryptionPolicy = properties.getProperty("encryptionPolicy");
	    String encryptionContent = properties.getProperty("encryptionContent");
	    String encryptionAlgorithms = properties.getProperty("encryptionAlgorithms");

	    // Each encryption setting is applied only when it is present and non-empty; otherwise the
	    // BridgeServer defaults apply.
	    if(encryptionPolicy != null && encryptionPolicy.length()>0)
	    {
	    	bridgeServer.setEncryptionPolicy(encryptionPolicy);
	    }

	    if(encryptionContent != null && encryptionContent.length()>0)
	    {
	    	bridgeServer.setEncryptionContent(encryptionContent);
	    }

	    if(encryptionAlgorithms != null && encryptionAlgorithms.length()>0)
	    {
	    	bridgeServer.setEncryptionAlgorithms(encryptionAlgorithms);
	    }

	    /* If any security package option is specified, use the security package
	       for this connection.
	    */
		if ( sspiProp != null )
		{
			if(sspiProp.length() > 0)
			{
				if(sspiProp.equalsIgnoreCase("none"))
				{
					/* No useSSPI specified, nothing more to do, just fall through
					   and use the username & password
					*/
				}  
				else if(sspiProp.equalsIgnoreCase("kerberos"))
				{
					String spn = properties.getProperty("spn");
					// An SPN is optional for Kerberos and Negotiate, and is applied only when
					// non-empty. NTLM never sets one.
					if(spn != null && spn.length()>0)
					{
						bridgeServer.setSPN(spn);
					}
	    		
					bridgeServer.setSecurityPackage("Kerberos");

					useSSPI = true;

				} else if (sspiProp.equalsIgnoreCase("ntlm")) {
					bridgeServer.setSecurityPackage("NTLM");
					useSSPI = true;
				} else if (sspiProp.equalsIgnoreCase("negotiate")) {
					String spn = properties.getProperty("spn");
					if(spn != null && spn.length()>0)	{
						bridgeServer.setSPN(spn);
					}
	    		
					bridgeServer.setSecurityPackage("Negotiate");
					useSSPI = true;
				}
			}
		}

		try {
			ConnectionFactoryConfiguration connFactoryConfig = new ManualConnectionFactoryConfiguration(bridgeServer);

			ConnectionFactoryInterface connFactoryInterface = ConnectionFactoryManager.getConnectionFactory(connFactoryConfig);

			// Set the user and password
			String strUserName = properties.getProperty("userName");
			String strPassword = properties.getProperty("password");

			// Grab a connection
			if (!useSSPI) {
				// This uses the userName key that initialize filled from "user" or "userName". The
				// password comes directly from the caller's properties.
				iomConnection = connFactoryInterface.getConnection(strUserName, strPassword);
			} else {
				// Use security package credentials
				Credential credentials = SecurityPackageCredential.getInstance();
				// With a security package, user name and password are ignored and the credential
				// of the current process is used.
				iomConnection = connFactoryInterface.getConnection(credentials);
			}
			// Get the CORBA object
			org.omg.CORBA.Object corbaObject = iomConnection.getObject();

			// Narrow to an IServer
			iserver = IServerHelper.narrow(corbaObject);
			serverInformation = new ServerInformation (corbaObject);

		} catch (Exception cfe) {
			LocalizedErrorHandler.handleExceptionsInFunction(method, cfe, null, logger);
		}

		// An exception handled above leaves iserver null, and then no ORB handle is stored.
		if (iserver != null)
			orbHandle = ((ObjectImpl) iserver)._orb();



		if (AbstractLogger.isTrace) {
			// serverInformation is dereferenced here only when tracing is on.
			logger.trace ("Connected to " + serverInformation.getProductName() + " Version " + serverInformation.getProductVersion());
			logger.trace ("Server state is \"" + serverInformation.getState() + "\"");
			logger.trace ("AuthServer URI -> [" + serverInformation.getAuthServerURI() + "]");
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);

		return iserver;
	}

	private void setUserName(Properties properties) {
		// "user" takes precedence over "userName". If neither is set, getUserName returns an empty
		// string.
		String user = properties.getProperty("user");
		if (user == null)
			user = properties.getProperty("userName");
		userName = user;
	}

	private String getPortNumber(String url) throws SQLException {
		String method = "getPortNumber";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		int portNumberEndsAt = url.indexOf('?');
		String portNumber = null;

		if (portNumberEndsAt == -1)
			portNumberEndsAt = url.length();

		int hostNameEndsAt = url.lastIndexOf(':', portNumberEndsAt);
		// The URL is rejected if it has no ':' or if nothing follows the colon.
		if (hostNameEndsAt == -1
				|| hostNameEndsAt + 1 > portNumberEndsAt
				|| url.length() < hostNameEndsAt + 2) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.urlError.txt", logger);
		}

		portNumber = url.substring(hostNameEndsAt + 1, portNumberEndsAt);

		try {
			// This only checks that the port parses as an int; the string is returned unchanged,
			// and no range check is made.
			new Integer(portNumber);
		} catch (NumberFormatException e) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.invalidPortError.txt",
							new Object[] { portNumber }, logger);
		}

		if (AbstractLogger.isTrace)
			logger.exit(method, portNumber);

		return portNumber;

	}

	private String getHostName(String url) throws SQLException {
		String method = "getHostName";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		int portNumberEndsAt = url.indexOf('?');

		if (portNumberEndsAt == -1)
			portNumberEndsAt = url.length();

		int hostNameEndsAt = url.lastIndexOf(':', portNumberEndsAt);
		if (hostNameEndsAt == -1
				|| "jdbc:sastkts://".length() > hostNameEndsAt) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.urlError.txt", logger);
		}

		String hostName = url.substring("jdbc:sastkts://".length(),hostNameEndsAt);

		if (AbstractLogger.isTrace)
			logger.exit(method, hostName);

		return hostName;
	}

	private ISession getISession(IServer iserver) throws SQLException {
		String method = "getISession";

		if (AbstractLogger.isTrace)
			logger.entry(method);

		ISession session = null;

		if (iserver != null) {
			try {
				if (AbstractLogger.isTrace)
					logger.trace("Invoking Server.createSession().");
				// The session is created with an empty string argument. A null server yields a
				// null session without an error.
				session = iserver.CreateSession("");
			} 
			catch (Exception e2) {
				LocalizedErrorHandler.throwLocalizedException(
						"TKTSConnection.sessionHandleError.txt", null, e2, logger);
			}
		}

		if (AbstractLogger.isTrace)
			logger.exit(method);

		return session;
	}

    /*
     * (non-Javadoc)
     * @see java.sql.Wrapper#unwrap(java.lang.Class)
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Wrapper#isWrapperFor(java.lang.Class)
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#createClob()
     */
    public Clob createClob() throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#createBlob()
     */
    public Blob createBlob() throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#isValid(int)
     */
    public boolean isValid(int timeout) throws SQLException {
        // This reports only the local closed flag and makes no server round trip, so the timeout
        // is not used.
        if (isClosed) {
            return false;
        }
        else {            
            return true;
        }
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#setClientInfo(java.lang.String, java.lang.String)
     */
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        try {
            LocalizedErrorHandler.throwLocalizedException(
                "General.methodNotImplemented.txt", logger);
        } catch (SQLException e) {
            // The checked SQLException is rethrown as SQLClientInfoException to match the
            // interface signature, keeping the state, code and cause.
            throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
        }
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#setClientInfo(java.util.Properties)
     */
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        try {
            LocalizedErrorHandler.throwLocalizedException(
                "General.methodNotImplemented.txt", logger);
        } catch (SQLException e) {
            throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
        }
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#getClientInfo(java.lang.String)
     */
    public String getClientInfo(String name) throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#getClientInfo()
     */
    public Properties getClientInfo() throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#createArrayOf(java.lang.String, java.lang.Object[])
     */
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        return null;
    }


    /*
     * (non-Javadoc)
     * @see java.sql.Connection#createStruct(java.lang.String, java.lang.Object[])
     */
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return null;
    }


    public NClob createNClob() throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
        return null;
    }


    public SQLXML createSQLXML() throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
        return null;
    }


    public void setSchema(String schema) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
    }


    public String getSchema() throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
        return null;
    }


    public void abort(Executor executor) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
    }


    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
    }


    public int getNetworkTimeout() throws SQLException {
        LocalizedErrorHandler.throwLocalizedException(
            "General.methodNotImplemented.txt", logger);
        return 0;
    }


}
