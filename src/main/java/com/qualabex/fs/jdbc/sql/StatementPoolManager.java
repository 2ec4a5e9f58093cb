package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.util.UtilityFunctions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**************************************************************************************
 * Overview: Manages pooling of Statement, PreparedStatement, and CallableStatement objects.
 *************************************************************************************/
public class StatementPoolManager {
	private static String thisClassName = StatementPoolManager.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	private static final String jvmTempDirectory = System.getProperty("java.io.tmpdir");
	private static final String jvmFileSeparator = System.getProperty("file.separator");

	public static final String STATISTIC_FILE_PREFIX = "stmtPooling_";
	public static final String STATISTIC_FILE_SUFIX = ".log";

	/**************************************************************************************
	 * Connection property names used by the statement pool manager and their defaults.
	 *************************************************************************************/
	public static final String PROP_IS_POOLED_STATEMENT_ENABLED = "IS_POOLED_STATEMENT_ENABLED";
	public static final boolean DEFAULT_IS_POOLED_STATEMENT_ENABLED = false;

	public static final String PROP_MAX_STATEMENT_POOL_SIZE = "MAX_STATEMENT_POOL_SIZE";
	public static final int DEFAULT_MAX_STATEMENT_POOL_SIZE = 100;

	public static final String PROP_IS_ALLOCATE_OVER_THE_LIMIT = "IS_ALLOCATE_OVER_THE_LIMIT";
	public static final boolean DEFAULT_IS_ALLOCATE_OVER_THE_LIMIT = true;

	public static final String PROP_POOL_MAINTENANCE_INTERVAL = "POOL_MAINTENANCE_INTERVAL";
	public static final int DEFAULT_POOL_MAINTENANCE_INTERVAL = 2; // in seconds

	public static final String PROP_IDLE_TIMEOUT = "IDLE_TIMEOUT";
	public static final int DEFAULT_IDLE_TIMEOUT = 120; // in seconds

	public static final String PROP_IS_RECORD_STATISTICS = "IS_RECORD_STATISTICS";
	public static final boolean DEFAULT_IS_RECORD_STATISTICS = false;

	public static final String PROP_STATISTICS_OUTPUT_DIRECTORY = "STATISTICS_OUTPUT_DIRECTORY";
	public static final String DEFAULT_STATISTICS_OUTPUT_DIRECTORY = jvmTempDirectory;

	/**************************
	 * Type of the statement.
	 *************************/
	protected static final short TYPE_STATEMENT = 0;
	protected static final short TYPE_PREPARED_STATEMENT = 1;
	protected static final short TYPE_CALLABLE_STATEMENT = 2;

	/**************************
	 * Statement pool variables.
	 *************************/
	private static StatementPoolTimer poolMaintenanceTimer = StatementPoolTimer.getInstance();
	private FSConnection connection;

	/************************************************************************
	 * Statement pool collections keyed by the full statement key.
	 * Full key= <statement_type>"/"<ResultSetType>":"<ResultSetConcurrency>":"<compressed SQL>.
	 * This key makes sure that the statement type, result set type and 
	 * concurrency match to the same type returned from the pool
	 ***********************************************************************/
	private HashMap<String, ArrayList<Object>> _POOL_AVAILABLE_STATEMENTS;

	/**********************************************************************
	 * This list contains all pooled and non-pooled statements created
	 * by this pool manager.
	 **********************************************************************/
	private List<Object> _ALL_STATEMENTS_LIST;

	/*********************************************************************
	 * Maintenance task that purges idle statements from the pool
	 * based on the IDLE_TIMEOUT value.
	 * 
	 * The poolMonitorTask variable holds a reference to this task
	 * created by the statement pool timer.
	 *********************************************************************/
	private StatementPoolMonitorTask poolMonitorTask;

	/*********************************************************************
	 * Statistics of the each connection's statement pool.
	 * poolMissCounter - how many times a new statement had to be allocated.
	 * poolHitCounter - how many times statement has been found by key.
	 * poolFullHitCounter - how many times allocations were attempted when
	 * pool was full.
	 * poolPurgesCounter - how many statements the pool maintenance task purged.
	 *********************************************************************/
	private long poolMissCounter;
	private long poolHitCounter;
	private long poolFullHitCounter;
	private long poolPurgesCounter;
	private int currentPoolSize;
	private int totalStatementCount;
	private int totalCallableStatementCount;
	private int totalPreparedStatementCount;

	/**************************
	 * Public connection properties.
	 *************************/
	private boolean isPooledStatementEnabled;
	private int maxStatementPoolSize;
	private int waitTimeOut;

	/**********************************************************************************
	 * Determines whether pooler should allocate a new statement over the pool limit,
	 * i.e. over the MAX_STATEMENT_POOL_SIZE value.
	 * 
	 * Default value is TRUE.
	 * 
	 * If this flag is set to TRUE, then we allocate statement over the max pool size
	 * and keep track of how many allocations we do over the pool limit.
	 *   
	 * If this flag is set to FALSE, then we send back a StatementPoolFullException when 
	 * the maximum pool size is reached.
	 *  
	 * isCacheOverTheLimit only makes sense if this flag is set to TRUE.
	 *********************************************************************************/
	private boolean isAllocateOveTheLimit;

	/**********************************************************************************
	 * This flag is only used if isAllocateOveTheLimit is set to TRUE.
	 * 
	 * Determines whether a statement allocated over the pool limit is marked
	 * as pooled or not.
	 *********************************************************************************/
	private boolean isCacheOverTheLimit;

	/**********************************************************************************
	 * Statement pool maintenance interval in seconds,
	 * based on the POOL_MAINTENANCE_INTERVAL value.
	 *********************************************************************************/
	private int poolMaintenanceInterval;

	/*********************************************************************************
	 * Maximum idle time in seconds before statement is cleaned up from the pool.
	 *********************************************************************************/
	private int idleTimeout;

	/**********************************************************************************
	 * Whether to purge the pool on wait timeout, and the threshold for it.
	 *********************************************************************************/
	private boolean isPurgeOnWaitTimeout;
	private int purgeThreshold;

	/******************************************************************************************
	 * Determines if this pool manager must record statistics to a log file 
	 * in the filesystem or not.
	 *****************************************************************************************/
	private boolean isRecordStats;

	/******************************************************************************************
	 * Stores the statistics writer.
	 *****************************************************************************************/
	private PrintWriter statWriter;

	/******************************************************************************************
	 * Stores the statistics file name for the current connection which is formed
	 * according to the following pattern: stmtPooling_<date>_<time>_<connection_hash_code>.log
	 *****************************************************************************************/
	private String statisticsFileName;

	/**************************
	 * Constructor.
	 *************************/
	protected StatementPoolManager(FSConnection conn, Properties properties) {
		String method = "StatementPoolManager";
		if (AbstractLogger.isTrace)
			logger.entry(method);
		connection = conn;
		// Properties must be read first, because the flags they set decide below whether the pool
		// map and the maintenance task are created.
		setGlobalStatementPoolingProperties(properties);
		_ALL_STATEMENTS_LIST = new ArrayList<Object>();
		if (isPooledStatementEnabled) {
			// The map and the monitor task exist only when pooling is enabled. The pooled code
			// paths and returnToPool assume they are present.
			_POOL_AVAILABLE_STATEMENTS = new HashMap<String, ArrayList<Object>>(maxStatementPoolSize);
			poolMonitorTask = poolMaintenanceTimer.createPoolMonitorTask(this);
			// isRecordStats can only be true when pooling is enabled, because it is ANDed with the
			// pooling flag when the properties are read.
			if (isRecordStats)
				printInitialStatisticsRecords();
		}
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**************************
	 * Creates a non-pooled statement with the given ResultSet type and concurrency.
	 *************************/
	protected synchronized FSStatement getStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		String method = "getStatement";
		if (AbstractLogger.isTrace)
			logger.entry(method);
		FSStatement statement = createStatement(resultSetType, resultSetConcurrency);
		// Plain statements are never pooled, even with pooling enabled, and they get no pool key.
		statement.isPooled = false;
		addToAllStatementsList(statement);
		if (AbstractLogger.isTrace)
			logger.exit(method);
		return statement;
	}

	protected synchronized FSCallableStatement getCallableStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		String method = "getCallableStatement";
		if (AbstractLogger.isTrace)
			logger.entry(method, "isPooledStatementEnabled[" + isPooledStatementEnabled + "]");
		FSCallableStatement statement = null;
		if (!isPooledStatementEnabled) {
			statement = createCallableStatement(sql, resultSetType, resultSetConcurrency);
			statement.isPooled = false;
			addToAllStatementsList(statement);
		}
		else {
			try {
				statement = (FSCallableStatement) getPooledStatement(TYPE_CALLABLE_STATEMENT, sql, resultSetType, resultSetConcurrency);
			}
			catch (StatementPoolFullException e) {
				// Without over-limit allocation a full pool surfaces as a localized SQLException.
				// The method does not return normally in that case.
				LocalizedErrorHandler.throwLocalizedException("TKTS.StatementPoolFullException", null, e, logger);
			}
		}
		if (AbstractLogger.isTrace)
			logger.exit(method);
		return statement;
	}

	protected synchronized FSPreparedStatement getPreparedStatement(String sqlStmt, int resultSetType, int resultSetConcurrency) throws SQLException {
		FSPreparedStatement statement = null;
		if (!isPooledStatementEnabled) {
			statement = createPreparedStatement(sqlStmt, resultSetType, resultSetConcurrency);
			statement.isPooled = false;
			addToAllStatementsList(statement);
		}
		else {
			try {
				statement = (FSPreparedStatement) getPooledStatement(TYPE_PREPARED_STATEMENT, sqlStmt, resultSetType, resultSetConcurrency);
			}
			catch (StatementPoolFullException e) {
				LocalizedErrorHandler.throwLocalizedException("TKTSStatementPool.Pool.is.FullError.txt", new String[] { "" + maxStatementPoolSize }, e, logger);
			}
		}
		return statement;
	}

	/*******************************************************************************************
	 * Returns a statement back to the pool and marks the time it became unused.
	 *******************************************************************************************/
	protected synchronized void returnToPool(FSStatement statement) throws SQLException {
		String method = "returnToPool";
		if (AbstractLogger.isTrace)
			logger.entry(method, statement.sqlStatementKEY);
		// The key was set when the statement was allocated through getPooledStatement. A statement
		// that never passed through it has no list in the map, so add would fail on a null list.
		ArrayList<Object> statementList = _POOL_AVAILABLE_STATEMENTS.get(statement.sqlStatementKEY);
		// This timestamp is what the maintenance routine measures idle time from. It must be set
		// before the statement becomes visible in the list.
		statement.notInUseSince = System.currentTimeMillis();
		statementList.add(statement);
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/****************************************************************************************	
	 * Stops the maintenance task and tears down all statements of this pool manager.
	 *****************************************************************************************/
	protected synchronized void tearDownStatementPoolManager() throws SQLException {
		String method = "tearDownStatementPoolManager";
		if (AbstractLogger.isTrace)
			logger.entry(method);
		// Final figures are written first, while the statistics writer is still open. It is closed
		// at the end of this method.
		if (isRecordStats)
			printFinalStatisticsRecords();
		if (isPooledStatementEnabled) {
			// Written before the task is stopped. The record appears only if statistics recording
			// is on, because printStatsRecord checks isRecordStats.
			printStatsRecord("Stopping pool maintenance task.");
			poolMaintenanceTimer.stopPoolMonitorTask(poolMonitorTask);
		}
		FSStatement statement;
		// Statements are removed one at a time before teardown, so the all-statements list is
		// empty when the loop ends. This holds even for statements still checked out by callers.
		while (!_ALL_STATEMENTS_LIST.isEmpty()) {
			statement = ((FSStatement) _ALL_STATEMENTS_LIST.remove(0));
			printStatsRecord("Closing statement [" + statement.sqlStatementKEY + "]  Usage Count [" + statement.usageCounter + "]");
			statement.tearDownStatement();
		}
		/*************************************************************
		 * Clean up the pool map
		 *************************************************************/
		if (_POOL_AVAILABLE_STATEMENTS != null && !_POOL_AVAILABLE_STATEMENTS.isEmpty()) {
			ArrayList<Object> statementList;
			Iterator<ArrayList<Object>> it = _POOL_AVAILABLE_STATEMENTS.values().iterator();
			while (it.hasNext()) {
				statementList = it.next();
				statementList.clear();
			}
			_POOL_AVAILABLE_STATEMENTS.clear();
		}
		if (isRecordStats)
			closeStatisticsWriter();
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/*****************************************************************************************
	 * Removes a statement from the list of all statements and, for pooled statements,
	 * decreases the current pool size.
	 *****************************************************************************************/
	protected synchronized void removeStatement(Object stmtObject) {
		String method = "removeStatement";
		if (AbstractLogger.isTrace)
			logger.entry(method, ((FSStatement) stmtObject).sqlStatementKEY);
		// A statement that is not in the list, for example one already removed by teardown or a
		// purge, is only logged, so the pool size is not lowered twice.
		if (_ALL_STATEMENTS_LIST.remove(stmtObject)) {
			if (isPooledStatementEnabled)
				if (((FSStatement) stmtObject).isPooled)
					currentPoolSize--;
		}
		else
			printStatsRecord("STATEMENT NOT FOUND " + ((FSStatement) stmtObject).sqlStatementKEY);
	}

	/*********************
	 * Getters
	 ********************/
	protected synchronized long getPoolMisses() {
		return poolMissCounter;
	}

	protected synchronized long getPoolHits() {
		return poolHitCounter;
	}

	protected synchronized long getPoolFullHits() {
		return poolFullHitCounter;
	}

	protected synchronized long getPoolPurges() {
		return poolPurgesCounter;
	}

	protected synchronized long getCurrentPoolSize() {
		return currentPoolSize;
	}

	protected synchronized boolean isPooledStatementEnabled() {
		return isPooledStatementEnabled;
	}

	protected synchronized boolean isCacheOverTheLimit() {
		return isCacheOverTheLimit;
	}

	protected synchronized boolean isPurgeOnWaitTimeout() {
		return isPurgeOnWaitTimeout;
	}

	protected synchronized boolean isAllocateOverTheLimit() {
		return isAllocateOveTheLimit;
	}

	protected synchronized int getWaitTimeOut() {
		return waitTimeOut;
	}

	protected synchronized int getPoolMaintenanceInterval() {
		return poolMaintenanceInterval;
	}

	protected synchronized int getIdleTimeout() {
		return idleTimeout;
	}

	protected synchronized int getPurgeThreshold() {
		return purgeThreshold;
	}

	protected synchronized int getMaxStatementPoolSize() {
		return maxStatementPoolSize;
	}

	protected synchronized String getLogFileName() {
		return statisticsFileName;
	}

	protected synchronized boolean isRecordStatistcs() {
		return isRecordStats;
	}

	/***********************
	 * Setters
	 **********************/
	protected synchronized void setMaxStatementPoolSize(int maxStatementPoolSize) {
		this.maxStatementPoolSize = maxStatementPoolSize;
	}

	protected synchronized void setPooledStatementEnabled(boolean isPooledStatementEnabled) {
		this.isPooledStatementEnabled = isPooledStatementEnabled;
	}

	protected synchronized void setWaitTimeOut(int waitTimeOut) {
		this.waitTimeOut = waitTimeOut;
	}

	protected synchronized void setIsAllocateOveTheLimit(boolean isAllocateOveTheLimit) {
		this.isAllocateOveTheLimit = isAllocateOveTheLimit;
	}

	protected synchronized void setCacheOverTheLimit(boolean isCacheOverTheLimit) {
		this.isCacheOverTheLimit = isCacheOverTheLimit;
	}

	protected synchronized void setPoolMaintenanceInterval(int poolMaintenanceInterval) {
		this.poolMaintenanceInterval = poolMaintenanceInterval;
	}

	protected synchronized void setIdleTimeout(int idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	protected synchronized void setPurgeOnWaitTimeout(boolean isPurgeOnWaitTimeout) {
		this.isPurgeOnWaitTimeout = isPurgeOnWaitTimeout;
	}

	protected synchronized void setPurgeThreshold(int purgeThreshold) {
		this.purgeThreshold = purgeThreshold;
	}

	/*****************************************************************************************
	 * Closes the global result sets of all statements when the holdability is
	 * CLOSE_CURSORS_AT_COMMIT.
	 *****************************************************************************************/
	protected void handleResultSetHoldabilityAfterCommitRollback(int jdbcSideResultSetHoldability) throws SQLException {
		String method = "handleResultSetHoldabilityAfterCommitRollback";
		if (AbstractLogger.isTrace)
			logger.entry(method);
		FSStatement statement;
		// For any other holdability the result sets are left open.
		if (jdbcSideResultSetHoldability == ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			/******************************************************************************
			 * The loop runs under the pool manager monitor, the same one the list
			 * updates take, so that the list is not updated while it is being iterated.
			 ******************************************************************************/
			synchronized (this) {
				// The null test has no effect: the list is assigned in the constructor and
				// is never null here.
				if (_ALL_STATEMENTS_LIST != null)
					for (Iterator<Object> it = _ALL_STATEMENTS_LIST.iterator(); it.hasNext();) {
						statement = (FSStatement) it.next();
						statement.closeGlobalResultSet();
					}
			}
		}
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/*****************************************************************************************
	 * This routine is called on every interval defined by POOL_MAINTENANCE_INTERVAL value.
	 * The idea is to clean up the pool of the statements that were not used for more than 
	 * IDLE_TIMEOUT seconds. IDLE_TIMEOUT is shared between all statement types.
	 *****************************************************************************************/
	protected synchronized void runPoolMaintenanceRoutine() {
		if (_POOL_AVAILABLE_STATEMENTS != null && !_POOL_AVAILABLE_STATEMENTS.isEmpty()) {
			ArrayList<Object> pooledStatemenstList;
			FSStatement statement;
			long idleTime;
			int index;
			Iterator<ArrayList<Object>> it = _POOL_AVAILABLE_STATEMENTS.values().iterator();
			while (it.hasNext()) {
				pooledStatemenstList = it.next();
				index = 0;
				// The isEmpty check is redundant with the size bound but also ends the loop
				// cleanly once every entry has been purged.
				while (!pooledStatemenstList.isEmpty() && index < pooledStatemenstList.size()) {
					statement = (FSStatement) pooledStatemenstList.get(index);
					// Idle time is in whole seconds, truncated. With idleTimeout 120, a statement
					// returned 119.9 s ago reads as 119 and stays for another pass.
					idleTime = (System.currentTimeMillis() - statement.notInUseSince) / 1000;
					// Only statements sitting in an available list are examined. Statements
					// checked out by callers are not in these lists and are never purged here.
					if (idleTime >= idleTimeout) {
						try {
							poolPurgesCounter++;
							// Removing at index shifts the next element into the same slot, so
							// index is advanced only when nothing was removed.
							pooledStatemenstList.remove(index);
							printStatsRecord("Purging statement [" + statement.sqlStatementKEY + "]");
							statement.tearDownStatement();
							// Drops the statement from the all-statements list and lowers
							// currentPoolSize if it was pooled. The lock is already held, so the
							// synchronized call re-enters it.
							removeStatement(statement);
						}
						catch (SQLException e) {
							e.printStackTrace();
						}
					}
					else
						index++;
				}
			}
		}
	}

	/********************************************
	 * All timer job is in the run() method
	 *******************************************/
	public void run() {
		runPoolMaintenanceRoutine();
	}

	/********************************************
	 * Static accessors to the statement pool settings and statistics of a connection.
	 *******************************************/
	public static long getPoolMisses(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPoolMisses();
	}

	public static long getPoolHits(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPoolHits();
	}

	public static long getPoolFullHits(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPoolFullHits();
	}

	public static long getPoolPurges(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPoolPurges();
	}

	public static long getCurrentPoolSize(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getCurrentPoolSize();
	}

	public static boolean isPooledStatementEnabled(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.isPooledStatementEnabled();
	}

	public static boolean isCacheOverTheLimit(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.isCacheOverTheLimit();
	}

	public static boolean isPurgeOnWaitTimeout(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.isPurgeOnWaitTimeout();
	}

	public static boolean isAllocateOverTheLimit(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.isAllocateOverTheLimit();
	}

	public static int getWaitTimeOut(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getWaitTimeOut();
	}

	public static int getPoolMaintenanceInterval(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPoolMaintenanceInterval();
	}

	public static int getIdleTimeout(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getIdleTimeout();
	}

	public static int getPurgeThreshold(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getPurgeThreshold();
	}

	public static int getMaxStatementPoolSize(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getMaxStatementPoolSize();
	}

	public static String getLogFileName(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.getLogFileName();
	}

	public static boolean getIsRecordStatistics(Connection conn) {
		return ((FSConnection) conn).statementPoolManager.isRecordStatistcs();
	}

	/**************************
	* Helper methods
	*************************/

	private synchronized Object getPooledStatement(short stmtType, String sqlStmt, int resultSetType, int resultSetConcurrency) throws SQLException, StatementPoolFullException {
		// Pool key is type + "/" + ResultSetType + ":" + concurrency + ":" + compressed SQL, e.g.
		// a prepared statement with TYPE_FORWARD_ONLY (1003) and CONCUR_READ_ONLY (1007) gives
		// "1/1003:1007:<compressed SQL>". Two requests share pooled statements only when all four
		// parts match.
		String stmtKey = stmtType + "/" + resultSetType + ":" + resultSetConcurrency + ":" + UtilityFunctions.compressString(sqlStmt);
		ArrayList<Object> statementList = _POOL_AVAILABLE_STATEMENTS.get(stmtKey);
		Object stmtObject = null;
		// An empty list is created and kept in the map on the first request for a key.
		// returnToPool relies on this list existing, because it looks the list up by the
		// statement's key and adds to it without a null check.
		if (statementList == null) {
			statementList = new ArrayList<Object>();
			_POOL_AVAILABLE_STATEMENTS.put(stmtKey, statementList);
		}
		// An empty list means every statement for this key is in use or has been purged, so a new
		// one must be allocated.
		if (statementList.isEmpty()) {
			// currentPoolSize counts pooled statements under all keys, not per key. It is raised
			// here and lowered only in removeStatement for statements whose isPooled flag is set.
			if (currentPoolSize < maxStatementPoolSize) {
				stmtObject = allocateStatement(stmtType, stmtKey, sqlStmt, resultSetType, resultSetConcurrency, true);
				currentPoolSize++;
			}
			else {
				// Counted on every attempt once the pool is full, whether or not the over-limit
				// allocation then goes ahead.
				poolFullHitCounter++;
				if (!isAllocateOveTheLimit)
					throw new StatementPoolFullException();
				// Over-limit statements are pooled only when isCacheOverTheLimit is set. They
				// never raise currentPoolSize, but removeStatement still lowers it for any
				// isPooled statement.
				stmtObject = allocateStatement(stmtType, stmtKey, sqlStmt, resultSetType, resultSetConcurrency, isCacheOverTheLimit);
			}
		}
		else {
			poolHitCounter++;
			// Reuse takes the first entry in the list. Statements are appended on return, so the
			// one idle longest is reused first.
			stmtObject = statementList.remove(0);
		}
		((FSStatement) stmtObject).usageCounter++;
		return stmtObject;
	}

	/**
	 * Every allocation counts as a pool miss, including over-limit ones, and is tracked in the
	 * all-statements list so teardown can close it.
	 */
	private Object allocateStatement(short stmtType, String stmtKey, String sqlStmt, int resultSetType, int resultSetConcurrency, boolean isPooled) throws SQLException {
		Object stmtObject = null;
		switch (stmtType) {
		case TYPE_STATEMENT:
			stmtObject = createStatement(resultSetType, resultSetConcurrency);
			break;
		case TYPE_PREPARED_STATEMENT:
			stmtObject = createPreparedStatement(sqlStmt, resultSetType, resultSetConcurrency);
			break;
		case TYPE_CALLABLE_STATEMENT:
			stmtObject = createCallableStatement(sqlStmt, resultSetType, resultSetConcurrency);
			break;
		}
		poolMissCounter++;
		addToAllStatementsList(stmtObject);
		((FSStatement) stmtObject).isPooled = isPooled;
		((FSStatement) stmtObject).notInUseSince = 0;
		((FSStatement) stmtObject).sqlStatementKEY = stmtKey;
		if (isRecordStats)
			printStatsRecord("New statement has bee allocated [" + sqlStmt + "]");
		return stmtObject;
	}

	private FSStatement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		totalStatementCount++;
		return new FSStatement(connection, resultSetType, resultSetConcurrency);
	}

	private FSCallableStatement createCallableStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		totalCallableStatementCount++;
		return new FSCallableStatement(connection, sql, resultSetType, resultSetConcurrency);
	}

	private FSPreparedStatement createPreparedStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		totalPreparedStatementCount++;
		return new FSPreparedStatement(connection, sql, resultSetType, resultSetConcurrency, false);
	}

	private synchronized void addToAllStatementsList(Object stmtObject) {
		_ALL_STATEMENTS_LIST.add(stmtObject);
	}

	private void setGlobalStatementPoolingProperties(Properties properties) {
		String method = "setGlobalStatementPoolingProperties";
		if (AbstractLogger.isTrace)
			logger.entry(method);
		isPooledStatementEnabled = UtilityFunctions.evaluateBooleanProperty(properties.getProperty(PROP_IS_POOLED_STATEMENT_ENABLED), DEFAULT_IS_POOLED_STATEMENT_ENABLED);
		maxStatementPoolSize = UtilityFunctions.evaluateIntegerProperty(properties.getProperty(PROP_MAX_STATEMENT_POOL_SIZE), DEFAULT_MAX_STATEMENT_POOL_SIZE);
		isAllocateOveTheLimit = UtilityFunctions.evaluateBooleanProperty(properties.getProperty(PROP_IS_ALLOCATE_OVER_THE_LIMIT), DEFAULT_IS_ALLOCATE_OVER_THE_LIMIT);
		poolMaintenanceInterval = UtilityFunctions.evaluateIntegerProperty(properties.getProperty(PROP_POOL_MAINTENANCE_INTERVAL), DEFAULT_POOL_MAINTENANCE_INTERVAL);
		idleTimeout = UtilityFunctions.evaluateIntegerProperty(properties.getProperty(PROP_IDLE_TIMEOUT), DEFAULT_IDLE_TIMEOUT);
		// Statistics are recorded only when pooling is also enabled, whatever IS_RECORD_STATISTICS
		// says.
		isRecordStats = UtilityFunctions.evaluateBooleanProperty(properties.getProperty(PROP_IS_RECORD_STATISTICS), DEFAULT_IS_RECORD_STATISTICS) && isPooledStatementEnabled;
		if (isRecordStats) {
			String statBaseDir = UtilityFunctions.evaluateStringProperty(properties.getProperty(PROP_STATISTICS_OUTPUT_DIRECTORY), DEFAULT_STATISTICS_OUTPUT_DIRECTORY);
			statisticsFileName = buildStatisticsFileName(statBaseDir);
			// If the file cannot be opened, the writer is null and isRecordStats is cleared, so
			// later printStatsRecord calls skip writing.
			statWriter = openStatisticsWriter(statisticsFileName);
		}
		if (AbstractLogger.isTrace)
			logger.exit(method);
	}

	/**************************************************************************
	 * Statistics file name is built according to the following pattern:
	 * stmtPooling_<date>_<time>_<connection_hash_code>.log
	 *
	 * @return statistics file full name
	 *************************************************************************/
	private String buildStatisticsFileName(String baseDirectory) {
		Calendar calendar = Calendar.getInstance();
		// Date and time parts are joined without zero padding. 5 Jan at 09:07:03.045 gives
		// "...stmtPooling_202615_97345_<hash>.log", so different times can produce the same text.
		// Only the connection hash code tells connections apart.
		String fileName = baseDirectory + jvmFileSeparator + STATISTIC_FILE_PREFIX + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DATE)
				+ "_" + calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND) + "_" + connection.hashCode()
				+ STATISTIC_FILE_SUFIX;
		return fileName;
	}

	/**************************************************************************
	* Opens file and creates print writer for the outputing statistics messages
	*
	* @param fileName - file name to open
	* @return opened PrintWriter object or null if exception has occured
	*************************************************************************/
	private PrintWriter openStatisticsWriter(String fileName) {
		String method = "openStatisticsWriter";
		if (AbstractLogger.isTrace)
			logger.entry(method, fileName);
		File statFile = null;
		PrintWriter writer = null;
		try {
			statFile = new File(fileName);
			writer = new PrintWriter(statFile);
			// The flush writes nothing. PrintWriter(File) has already created or truncated the
			// file.
			writer.flush();
		}
		catch (FileNotFoundException e) {
			// A failure to open only turns statistics off for this manager. The connection still
			// comes up.
			e.printStackTrace();
			isRecordStats = false;
		}
		if (AbstractLogger.isTrace)
			logger.exit(method);
		return writer;
	}

	private void closeStatisticsWriter() {
		printStatsRecord("Statement Pool Manager stopped.");
		// Not guarded for null. Callers reach it only while isRecordStats is still true, which
		// implies the writer opened.
		statWriter.flush();
		statWriter.close();
	}

	private void printInitialStatisticsRecords() {
		printStatsRecord("Initializing Statement Pooling.");
		printStatsRecord("Allocate statement over the pool limit is set to [" + isAllocateOveTheLimit + "]");
		printStatsRecord("Pool maintenance interval is set to [" + poolMaintenanceInterval + " seconds]");
		printStatsRecord("Maximum pool size is set to [" + maxStatementPoolSize + "]");
		printStatsRecord("Idle statement timeout is set to [" + idleTimeout + " seconds]");
	}

	private void printFinalStatisticsRecords() {
		printStatsRecord("Statement pool manager is shutting down.");
		printStatsRecord("Total number of pooled and non-pooled statements allocated by pool manager [" + totalStatementCount + "]");
		printStatsRecord("Total number of pooled and non-pooled callable statements allocated by pool manager [" + totalCallableStatementCount + "]");
		printStatsRecord("Total number of pooled and non-pooled prepared statements allocated by pool manager [" + totalPreparedStatementCount + "]");
		printStatsRecord("Current statement pool size [" + currentPoolSize + "]");
		printStatsRecord("Number of pool misses [" + poolMissCounter + "]");
		printStatsRecord("Number of pool hits [" + poolHitCounter + "]");
		printStatsRecord("Number of statements allocated over the pool limit [" + poolFullHitCounter + "]");
		printStatsRecord("Number of statements purged by the maintenance task [" + poolPurgesCounter + "]");
	}

	private void printStatsRecord(String message) {
		if (AbstractLogger.isTrace)
			logger.trace(message);
		// Tracing and file recording are independent: a message may go to the logger, the file,
		// both, or neither.
		if (isRecordStats) {
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());
			// The writer is flushed after each record so the file stays current while the
			// connection lives.
			statWriter.println(timestamp + " > " + message);
			statWriter.flush();
		}
	}
}
