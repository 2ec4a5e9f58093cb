/*
 * Implements a JDBC Statement on top of a server-side statement handle, reached through
 * StatementWrapper and AbstractIOMWrapper attribute calls. The constructor allocates the handle
 * and negotiates the cursor type, concurrency, fetch size and encoding. When the server refuses a
 * setting, it downgrades and records a warning instead of failing. Each execute path first
 * prepares the SQL with PrepareWithNumResultCols, whose column count decides query versus update,
 * then runs Execute or Execute2 depending on the server version. A query gets an FSResultSet; an
 * update gets a row count. The statement keeps shared state across calls: updateCounter,
 * isQueryStatement, globalResultSet and the warning chain. close either returns the statement to
 * the connection's pool or tears it down, after which closedCheck rejects further calls.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.ExceptionsLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.util.CharSetUtil;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.SASTableServer.TKTS_ERROR;
import com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE;
import com.ralnoro.SASTableServer.TKTS_NO_DATA;
import com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import java.nio.charset.Charset;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ORB;

public class FSStatement implements java.sql.Statement {
    private static String thisClassName = FSStatement.class.getName ();

    /**
     * One logger is shared by all statements, and every trace call is guarded by
     * AbstractLogger.isTrace, so message strings are only built when tracing is on.
     */
    private static AbstractLogger logger = LoggerFactory.getLogger (thisClassName);

    // Private Class Variables
    private int                   resultSetType           = ResultSet.TYPE_FORWARD_ONLY;
    private int                   resultSetConcurrency    = ResultSet.CONCUR_READ_ONLY;
    /**
     * -1 means the limit has not yet been read from the server; getMaxRows fetches and caches it
     * on first use, and setMaxRows and tearDownStatement overwrite it.
     */
    private int                   resultSetMaxRows        = -1;

    /**
     * Cached copy of the server's max field size, refreshed by each getMaxFieldSize call;
     * tearDownStatement resets the server only when this is nonzero.
     */
    private int                   maxFieldSize;
    /**
     * Set only by tearDownStatement; once true, closedCheck makes most public calls throw and
     * close returns at once.
     */
    private boolean               isStatementClosed;
    /**
     * Column count from the latest prepare, handed to FSResultSet when a query executes.
     */
    private int                   numberOfColumnsInResultSet;
    /**
     * Zero means the caller gave no hint, so getFetchSize falls back to defaultFetchSize.
     */
    private int                   hintFetchSize;
    /**
     * Taken from the connection, or from the statement's own attribute 27 when the connection
     * reports 0; resetFetchSize writes it back on teardown.
     */
    private int                   defaultFetchSize;

    // Other Protected Class Variables
    protected StatementWrapper    statementWrapper;
    /**
     * True when the last prepare reported at least one result column; the execute paths use it to
     * choose between building a result set and reading a row count.
     */
    protected boolean             isQueryStatement;
    /**
     * Whether result sets may rely on row numbers; decided once by validateAttributeRowNumber and
     * cleared on teardown.
     */
    protected boolean             isAttributeRowNumberOK;
    /**
     * Passed to FSResultSet; updated when attribute 12 is read back after a refused set, and
     * cleared when updatable concurrency falls back to read only.
     */
    protected boolean             isUsingBookmarks;
    protected int                 fetchDirection          = ResultSet.FETCH_FORWARD;
    /**
     * Mirrors the server escape-processing attribute so setEscapeProcessing can skip a server call
     * when nothing changes.
     */
    protected boolean             isEscapeProcessing      = true;
    protected ORB                 orbHandle;
    /**
     * Head of the warning chain; createWarnings appends to it and clearWarnings drops the whole
     * chain.
     */
    protected SQLWarning          globalSQLWarning;
    /**
     * The current result set; each new execute or batch closes it before running.
     */
    protected ResultSet           globalResultSet;
    /**
     * -1 means no count is known: it is reset before each prepare and by getMoreResults, and set
     * from the execute result for updates.
     */
    protected int                 updateCounter           = -1;
    /** Set by getMoreResults, so the update count stays -1 until the next execute. */
    protected boolean             isResultConsumed;
    protected FSConnection        fsConnection;
    /**
     * When true, close hands the statement back to the connection's pool instead of freeing the
     * server handle.
     */
    protected boolean             isPooled;
    protected long                notInUseSince;
    protected long                usageCounter;
    protected String              sqlStatementKEY;
    /**
     * The encoding code the server actually accepted, which may differ from the one requested in
     * the constructor.
     */
    protected int                 nativeEncoding;
    protected int                 serverVersion;
    /**
     * True for servers reporting version 310 or above; it selects Execute2 over Execute in
     * executeSQLStatement.
     */
    protected boolean             isExecute2Supported;

    /**
     * Created on the first addBatch; executeBatch drains it from the front, so it is empty after a
     * successful run.
     */
    protected List<String>        _BATCH_STATEMENT_LIST;

    // Constructors
    protected FSStatement (FSConnection connection, int rSetType, int rSetConcurrency) throws SQLException {
        fsConnection = connection;
        resultSetType = rSetType;
        resultSetConcurrency = rSetConcurrency;
        orbHandle = fsConnection.getORBHandle ();

        // Create a Statement Wrapper Object to allocate a statement
        statementWrapper = new StatementWrapper (fsConnection.connectionWrapper);

        // Both scrollable types ask the server for a scrolling cursor, and any other value is
        // treated as forward only. The attribute helpers may rewrite resultSetType if the server
        // reports a different setting.
        if (resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE || resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE)
            setResultSetScrollable ();
        else
            setResultSetForwardOnly ();

        // Concurrency is set after the cursor type. A refused updatable request falls back to read
        // only with a warning, and construction continues.
        if (resultSetConcurrency == ResultSet.CONCUR_UPDATABLE)
            setConcurrencyUpdatable ();
        else
            setConcurrencyReadOnly ();

        // Runs after the cursor and concurrency settings because either may have been downgraded
        // by the server, and the row-number check reads the final resultSetType and
        // resultSetConcurrency.
        validateAttributeRowNumber (fsConnection);

        // Fall back to the statement's own fetch size attribute
        defaultFetchSize = connection.getDefaultFetchSize ();
        if (defaultFetchSize == 0)
            defaultFetchSize = AbstractIOMWrapper.getIntegerAttribute (statementWrapper, 27);

        // Set the character encoding attribute from the JVM default charset and read back what the server accepted
        final int nativeCEIFromJVMCharEncoding = CharSetUtil.getNativeEncoding (Charset.defaultCharset ().name ());
        AbstractIOMWrapper.setIntegerAttribute (statementWrapper, 20012, nativeCEIFromJVMCharEncoding);
        // Reading the value back matters because the server may substitute the requested code;
        // getNativeEncoding reports this read-back value, not the requested one.
        nativeEncoding = AbstractIOMWrapper.getIntegerAttribute (statementWrapper, 20012);

        serverVersion = fsConnection.getServerVersion ();
        // Example: a server version of 309 keeps the older Execute path, while 310 switches to
        // Execute2, which returns the row count in the execute reply.
        if (serverVersion >= 310)
            isExecute2Supported = true;

        if (AbstractLogger.isTrace)
            logger.trace ("Fetch size retrieved from statement is [" + defaultFetchSize + "] Character Encoding(CEI)=[" + nativeEncoding
                    + "] Concurrency=[" + getConcurrency () + "]");
    }

    /**
     * Lets other classes append to this statement's warning chain; a null warning is ignored.
     */
    public void addWarning (final SQLWarning warning) {
        createWarnings (warning);
    }

    // Statement Interface APIs
    public synchronized void addBatch (final String sqlStmt) throws SQLException {
        final String method = "addBatch";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Null or empty SQL is rejected before the closed check, so on a closed statement this
        // error takes precedence.
        if (sqlStmt == null || sqlStmt.length () == 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.emptyStatement.txt", logger);

        closedCheck ();

        // Add SQL Statement to Statement List
        if (_BATCH_STATEMENT_LIST == null)
            _BATCH_STATEMENT_LIST = new ArrayList<String> ();

        // Duplicates are kept; each entry runs once when the batch executes.
        _BATCH_STATEMENT_LIST.add (sqlStmt);

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public synchronized int[] executeBatch () throws SQLException, java.sql.BatchUpdateException {
        final String method = "executeBatch";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        closedCheck ();
        // Any open result set is closed first, since the batch reuses the same server statement
        // handle.
        closeGlobalResultSet ();

        // A null or empty list skips the server entirely and yields an empty count array.
        if (_BATCH_STATEMENT_LIST != null && !_BATCH_STATEMENT_LIST.isEmpty ()) {
            final Vector<Integer> rowCountVector = new Vector<Integer> ();

            int[] rowCounts = null;

            try {
                // Enumerate through the list of batch SQL statements
                while (!_BATCH_STATEMENT_LIST.isEmpty ()) {
                    // Grab SQL Statement
                    final String sqlStmt = _BATCH_STATEMENT_LIST.remove (0);

                    // Prepare the SQL statement
                    numberOfColumnsInResultSet = prepareSQLStatementWithNumResultColumns (sqlStmt);
                    // A batch may hold only updates; a query raises an error that the outer catch
                    // turns into a BatchUpdateException.
                    if (isQueryStatement)
                        LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.notAnUpdateError.txt", new String[] { sqlStmt }, logger);

                    // Execute the statement
                    try {
                        // Each count is recorded in order and is also left in updateCounter; for
                        // an update it is the server's row count.
                        updateCounter = executeSQLStatement ();
                        rowCountVector.add (new Integer (updateCounter));
                    }
                    catch (final Exception exception) {
                        LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
                    }
                }
            }
            catch (final Exception e) {
                // Example: with three statements where the second fails, the exception carries a
                // one-element array holding the first count, and the third statement is discarded
                // without running.
                rowCounts = UtilityFunctions.extractIntArrayFromIntegerVector (rowCountVector);
                _BATCH_STATEMENT_LIST.clear ();
                throw new BatchUpdateException (LocalizedErrorHandler.getLocalizedError ("TKTSStatement.batchUpdateError.txt",
                        new Object[] { e.getMessage () }), rowCounts);
            }
            // On success the array has one entry per statement, in the order added.
            rowCounts = UtilityFunctions.extractIntArrayFromIntegerVector (rowCountVector);

            if (AbstractLogger.isTrace) {
                for (int j = 0; j < rowCounts.length; j++)
                    logger.trace ("[" + j + "] Inserts row count=[" + rowCounts[j] + "]");
            }

            if (AbstractLogger.isTrace)
                logger.exit (method);

            return rowCounts;
        }

        return new int[0];
    }

    public synchronized boolean execute (final String sqlStmt) throws SQLException {
        final String method = "execute";

        if (AbstractLogger.isTrace)
            logger.entry (method, sqlStmt);

        // Preparing also checks for closure, closes any open result set, unbinds, resets
        // updateCounter and sets isQueryStatement from the prepared column count.
        numberOfColumnsInResultSet = prepareSQLStatementForExecution (sqlStmt);

        // Determine the action the user wanted to take
        if (isQueryStatement && numberOfColumnsInResultSet == 0) {
            // Can not execute a SELECT query that will not return any rows and columns
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.notAQueryError.txt", new String[] { sqlStmt }, logger);
        }
        else if (!isQueryStatement && numberOfColumnsInResultSet > 0) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.notAnUpdateError.txt", new String[] { sqlStmt }, logger);
        }

        // Execute the actual statement
        updateCounter = executeSQLStatement ();

        if (AbstractLogger.isTrace)
            logger.exit (method, "IsQuery=[" + isQueryStatement + "] UpdateCounter=[" + updateCounter + "]");

        // Per the JDBC contract, true tells the caller to use getResultSet and false to use
        // getUpdateCount.
        return isQueryStatement;
    }

    /**
     * After the closed check this variant is reported as not implemented; generated keys are not
     * supported, and the same holds for the column-index and column-name variants below.
     */
    public boolean execute (final String sql, final int autoGeneratedKeys) throws SQLException {
        final String method = "execute(sql, int)";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public boolean execute (final String sql, final int[] columnIndexes) throws SQLException {
        final String method = "execute(sql, int[])";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public boolean execute (final String sql, final String[] columnNames) throws SQLException {
        final String method = "execute(sql, String[])";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public synchronized ResultSet executeQuery (final String sqlStmt) throws SQLException {
        final String method = "executeQuery";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Same preparation as execute; a statement with no result columns is rejected here, before
        // it runs on the server.
        numberOfColumnsInResultSet = prepareSQLStatementForExecution (sqlStmt);
        if (!isQueryStatement)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.notAQueryError.txt", new String[] { sqlStmt }, logger);

        // executeSQLStatement stores the new FSResultSet in globalResultSet, which is what the
        // caller receives.
        executeSQLStatement ();

        return globalResultSet;
    }

    public synchronized int executeUpdate (final String sqlStmt) throws SQLException {
        final String method = "executeUpdate";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        numberOfColumnsInResultSet = prepareSQLStatementForExecution (sqlStmt);
        if (isQueryStatement)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.notAnUpdateError.txt", new String[] { sqlStmt }, logger);

        // The count is also cached, so a later getUpdateCount returns it without asking the
        // server.
        updateCounter = executeSQLStatement ();

        return updateCounter;
    }

    public int executeUpdate (final String sql, final int autoGeneratedKeys) throws SQLException {
        final String method = "executeUpdate(sql, int)";

        closedCheck ();

        // NO_GENERATED_KEYS is handled as a plain update; any request for keys is reported as not
        // implemented.
        if (autoGeneratedKeys == Statement.NO_GENERATED_KEYS)
            return executeUpdate (sql);

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return 0;
    }

    public int executeUpdate (final String sql, final int[] columnIndexes) throws SQLException {
        final String method = "executeUpdate(sql, int[])";

        closedCheck ();

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return 0;
    }

    public int executeUpdate (final String sql, final String[] columnNames) throws SQLException {
        final String method = "executeUpdate(sql, String[])";

        closedCheck ();

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return 0;
    }

    public synchronized void close () throws SQLException {
        final String method = "close";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // A second close does nothing, including on a statement already torn down.
        if (isStatementClosed)
            return;

        // Pooled statements are returned without teardown, so the server handle stays allocated
        // and isStatementClosed stays false for reuse.
        if (isPooled)
            fsConnection.statementPoolManager.returnToPool (this);
        else {
            // The server handle is released first, and then the connection drops its reference to
            // this statement.
            tearDownStatement ();
            fsConnection.deleteStatement (this);
        }

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public synchronized void tearDownStatement () throws SQLException {
        final String method = "tearDownStatement";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        isAttributeRowNumberOK = false;
        closeGlobalResultSet ();

        // Limits and fetch size are reset on the server before the statement is freed. Each reset
        // goes through closedCheck, so these steps must run while isStatementClosed is still
        // false.
        if (maxFieldSize != 0)
            setMaxFieldSize (0);

        if (resultSetMaxRows != 0)
            setMaxRows (0);

        resetFetchSize ();

        // Free the statement
        freeStatement (new int[]{2, 3, 101});

        // If we reach here then the statement should be marked as closed
        isStatementClosed = true;

        try {
            // Close is attempted after freeStatement; the statement is already marked closed when
            // a failure here reaches the shared exception handler.
            statementWrapper.Close ();
        }
        catch (final Exception exception) {
            LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public int getMaxFieldSize () throws SQLException {
        closedCheck ();

        // Always reads attribute 3 from the server, narrowing the 64-bit value to int, and
        // refreshes the cached maxFieldSize.
        maxFieldSize = (int) AbstractIOMWrapper.getBigIntAttribute (statementWrapper, 3);

        return maxFieldSize;
    }

    public void setMaxFieldSize (final int max) throws SQLException {
        closedCheck ();
        // Zero is allowed and is the value tearDownStatement writes back; negative sizes are
        // rejected before any server call.
        if (max < 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.fieldSizeLowError.txt", logger);

        AbstractIOMWrapper.setBigIntAttribute (statementWrapper, 3, max);
        maxFieldSize = max;
    }

    public synchronized int getMaxRows () throws SQLException {
        closedCheck ();

        // Only the first call reads attribute 1 from the server; later calls return the cached
        // value, which setMaxRows keeps in step.
        if (resultSetMaxRows == -1)
            resultSetMaxRows = (int) AbstractIOMWrapper.getBigIntAttribute (statementWrapper, 1);

        return resultSetMaxRows;
    }

    public synchronized void setMaxRows (final int max) throws SQLException {
        closedCheck ();
        if (max < 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.maxRowSizeLowError.txt", logger);

        AbstractIOMWrapper.setBigIntAttribute (statementWrapper, 1, max);
        // The cached limit is updated only after the server call returns.
        resultSetMaxRows = max;
    }

    public int getFetchSize () throws SQLException {
        // A positive hint wins; otherwise the default from the connection or the statement
        // attribute is reported. Example: with no hint and a default of 100, this returns 100.
        if (hintFetchSize > 0)
            return hintFetchSize;

        return defaultFetchSize;
    }

    public synchronized void setFetchSize (final int size) throws SQLException {
        final String method = "setFetchSize";

        if (AbstractLogger.isTrace)
            logger.entry (method, "Fetch size HINT [" + size + "]");

        closedCheck ();
        if (size < 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.fetchSizeLowError.txt", logger);

        // Make sure that the fetch size is not set higher than the maximum rows within a recordset
        final int rSetMaxRows = getMaxRows ();
        // Example: with a max-rows limit of 100, a hint of 500 is rejected, while with a limit of
        // 0 any non-negative hint is kept.
        if (rSetMaxRows > 0 && size > rSetMaxRows)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.fetchSizeHighError.txt", logger);

        // The hint is stored locally only and is not written to attribute 27 here; resetFetchSize
        // writes defaultFetchSize on teardown.
        hintFetchSize = size;

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public int getHintFetchSize () {
        return hintFetchSize;
    }

    /**
     * No timeout is held: setQueryTimeout validates its argument and discards it, and this getter
     * always reports 0.
     */
    public int getQueryTimeout () throws SQLException {
        closedCheck ();

        return 0;
    }

    public void setQueryTimeout (final int seconds) throws SQLException {
        closedCheck ();
        if (seconds < 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.queryTimeoutError.txt", logger);
    }

    public synchronized void setEscapeProcessing (final boolean enable) throws SQLException {
        closedCheck ();

        // Skipping an unchanged value avoids a server call; the field starts out true.
        if (enable == isEscapeProcessing)
            return;

        // The server attribute is 0 when escape processing is on and 1 when it is off
        int value = 0;
        if (enable)
            value = 0;
        else
            value = 1;

        AbstractIOMWrapper.setIntegerAttribute (statementWrapper, 2, value);
        isEscapeProcessing = enable;
    }

    public synchronized void cancel () throws SQLException {
        final String method = "cancel";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        closedCheck ();

        try {
            final IntHolder status = new IntHolder ();
            // The status holder is filled by the server but not inspected here; only exceptions
            // reach the error handler.
            statementWrapper.Cancel (status);
        }
        catch (final Exception exception) {
            LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public SQLWarning getWarnings () throws SQLException {
        // Returns the head of the chain; later warnings hang off it through getNextWarning.
        return globalSQLWarning;
    }

    public void clearWarnings () throws SQLException {
        globalSQLWarning = null;
    }

    public void setCursorName (final String name) throws SQLException {
        // Named cursors are not supported; the name is ignored after the closed check.
        closedCheck ();
    }

    public ResultSet getResultSet () throws SQLException {
        closedCheck ();

        // May be null before any query has run or after disposeResultSet clears it.
        return globalResultSet;
    }

    /**
     * -1 is returned for queries and after getMoreResults. For updates, the cached count from the
     * last execute is reused, and the server is asked only while the count is still -1; if that
     * call fails, -1 is returned and no exception is raised.
     */
    public synchronized int getUpdateCount () throws SQLException {
        final String method = "getUpdateCount";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        final IntHolder status = new IntHolder ();

        closedCheck ();

        // A query, or a result already marked consumed by getMoreResults, reports -1 and
        // overwrites the cached count.
        if (isQueryStatement || isResultConsumed)
            updateCounter = -1;
        else {
            try {
                // Example: after executeUpdate returned 5, this branch is skipped and 5 is
                // returned; only a count still at -1 triggers a RowCount call to the server.
                if (updateCounter == -1) {
                    updateCounter = (int) statementWrapper.RowCount (status);

                    // Success with info: collect the warnings
                    if (status.value == -2130708479)
                        createWarnings ();
                }
            }
            catch (final Exception ex) {
                if (AbstractLogger.isTrace) {
                    logger.trace ("Catching Exception for TKTSRowCount issued on statement and return -1");
                    ExceptionsLogger.log (ex);
                }
            }
        }

        if (AbstractLogger.isTrace)
            logger.exit (method, "UpdateCount=[" + updateCounter + "]");

        return updateCounter;
    }

    public synchronized boolean getMoreResults () throws SQLException {
        closedCheck ();

        // Each execution yields a single result, so this always answers false and marks the result
        // consumed; the next prepare clears the flag.
        updateCounter = -1;
        isResultConsumed = true;

        return false;
    }

    public synchronized boolean getMoreResults (final int current) throws SQLException {
        final String method = "getMoreResults(sql, String[])";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public synchronized void setFetchDirection (final int direction) throws SQLException {
        closedCheck ();

        // Only the three JDBC fetch direction constants are accepted; the value is stored locally
        // and not sent to the server.
        if (direction != ResultSet.FETCH_FORWARD && direction != ResultSet.FETCH_REVERSE && direction != ResultSet.FETCH_UNKNOWN)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.fetchDirectionError.txt", logger);
        else
            fetchDirection = direction;
    }

    public int getFetchDirection () throws SQLException {
        closedCheck ();

        return fetchDirection;
    }

    public int getResultSetConcurrency () throws SQLException {
        closedCheck ();

        return resultSetConcurrency;
    }

    public int getResultSetHoldability () throws SQLException {
        closedCheck ();

        // Holdability comes from the connection; there is no per-statement setting.
        return fsConnection.getHoldability ();
    }

    public int getResultSetType () throws SQLException {
        closedCheck ();

        return resultSetType;
    }

    // JDBC 2.0 Interface APIs
    public synchronized void clearBatch () throws SQLException {
        final String method = "clearBatch";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        closedCheck ();

        // Clearing keeps the list allocated for reuse; a statement that never batched has nothing
        // to clear.
        if (_BATCH_STATEMENT_LIST != null)
            _BATCH_STATEMENT_LIST.clear ();

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    public Connection getConnection () throws SQLException {
        closedCheck ();

        return fsConnection;
    }

    public ResultSet getGeneratedKeys () throws SQLException {
        final String method = "getGeneratedKeys";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return null;
    }

    // Get / Set Methods
    public StatementWrapper getStatementWrapper () {
        return statementWrapper;
    }

    public ORB getORBHandle () {
        return orbHandle;
    }

    public boolean isAttributeRowNumberOK () {
        return isAttributeRowNumberOK;
    }

    public int getNativeEncoding () {
        return nativeEncoding;
    }

    public int getConcurrency () throws java.sql.SQLException {
        // Reads attribute 7 from the server on each call, so it reflects any downgrade rather than
        // the cached resultSetConcurrency.
        return AbstractIOMWrapper.getIntegerAttribute (statementWrapper, 7);
    }

    public int getServerVersion () {
        return fsConnection.getServerVersion ();
    }

    public boolean isExecute2Supported () {
        return isExecute2Supported;
    }

    // Private package and protected methods
    protected void unBindStatement () throws SQLException {
        // Frees with option 2 only; prepareSQLStatementForExecution calls this before each new
        // prepare.
        freeStatement (new int[]{2});
    }

    protected void clearAllBinds () throws SQLException {
        // Frees options 2 and 3, a subset of the three options tearDownStatement passes.
        freeStatement (new int[]{2, 3});
    }

    protected void closeGlobalResultSet () throws SQLException {
        final String method = "closeGlobalResultSet";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // The reference is kept after closing; disposeResultSet is what sets it to null.
        if (globalResultSet != null)
            globalResultSet.close ();

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    protected void disposeResultSet () throws SQLException {
        globalResultSet = null;
    }

    protected void createWarnings () {
        // Builds a warning from the statement's latest diagnostics; it is called whenever a server
        // reply carries the success-with-info status.
        final SQLWarning warning = LocalizedErrorHandler.createLocalizedWarnnigs (statementWrapper);

        createWarnings (warning);
    }

    protected void createWarnings (final SQLWarning warning) {
        // Nulls are dropped. setNextWarning appends to the end of the existing chain, so warnings
        // keep their arrival order, and each one is also logged.
        if (warning != null) {
            if (globalSQLWarning == null)
                globalSQLWarning = warning;
            else
                globalSQLWarning.setNextWarning (warning);

            logger.warn (warning.getMessage ());
        }
    }

    // Private Members
    private synchronized void resetFetchSize () throws SQLException {
        final String method = "resetFetchSize";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Goes through setStatementResultSetAttribute, so a refused reset becomes a warning
        // instead of an exception.
        setStatementResultSetAttribute (27, defaultFetchSize);

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private synchronized int prepareSQLStatementForExecution (final String sqlStmt) throws SQLException {
        final String method = "prepareSQLStatementForExecution";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Order matters: the SQL is validated, closure is checked, the count is reset, the
        // previous result set is closed and the handle is unbound, all before the new SQL reaches
        // the server.
        if (sqlStmt == null || sqlStmt.length () == 0)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.emptyStatement.txt", logger);

        closedCheck ();
        updateCounter = -1;
        closeGlobalResultSet ();
        unBindStatement ();

        return prepareSQLStatementWithNumResultColumns (sqlStmt);
    }

    private synchronized int executeSQLStatement () throws SQLException {
        final String method = "executeSQLStatement";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        int rowCount = -1;
        final IntHolder status = new IntHolder ();
        try {

            // Both execute helpers return -1 for queries and the server's row count for updates.
            if (isExecute2Supported)
                rowCount = executeSQLStatement2 ();
            else
                rowCount = executeSQLStatement1 ();

            // For a query, the result set takes the current column count and bookmark flag, and it
            // is built even when the execute helper recorded warnings.
            if (isQueryStatement)
                globalResultSet = new FSResultSet (statementWrapper, this, numberOfColumnsInResultSet, isUsingBookmarks);
            else {
                // A non-query statement is freed with option 101 right after execution, and a
                // success-with-info status on that call also adds warnings.
                statementWrapper.FreeStmt (101, status);
                if (status.value == -2130708479)
                    createWarnings ();
            }
        }
        catch (final Exception exception) {
            // Server exceptions go to the shared handler; if it returns normally, the method
            // reports whatever rowCount held when the failure occurred, which is -1 if execution
            // itself failed.
            LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace)
            logger.exit (method, "IsQuery=[" + isQueryStatement + "] UpdateCounter=[" + rowCount + "]");

        return rowCount;
    }

    private synchronized int executeSQLStatement1 () throws SQLException, TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
            TKTS_STILL_EXECUTING, GenericError {

        final String method = "executeSQLStatement1";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        int rowCount = -1;

        // Set up the holders and send in the binds and buffers
        final IntHolder status = new IntHolder ();
        final IntHolder paramProcessed = new IntHolder ();
        final AnySeqHolder outputParam = new AnySeqHolder ();
        final VariableArray2dOfLongHolder outLenOrInd = new VariableArray2dOfLongHolder ();

        // Ignore Input parameters for now
        final Any[] inputParam = new Any[0];
        // Input parameters are sent as empty arrays, since a plain Statement has no bindings.
        final int[][] inLenOrInd = new int[0][0];

        final OctetSeqHolder paramStatus = new OctetSeqHolder ();

        // Execute returns no row count, so updates need the separate RowCount call below.
        statementWrapper.Execute (inputParam, inLenOrInd, outputParam, outLenOrInd, paramProcessed, paramStatus, status);

        // If success with info then create warnings
        if (status.value == -2130708479)
            createWarnings ();

        if (!isQueryStatement) {
            // The same status holder is reused, so the check below applies to the RowCount reply;
            // the 64-bit count is narrowed to int.
            rowCount = (int) statementWrapper.RowCount (status);

            if (status.value == -2130708479)
                createWarnings ();
        }

        if (AbstractLogger.isTrace)
            logger.exit (method);

        return rowCount;
    }

    private synchronized int executeSQLStatement2 () throws SQLException, TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
            TKTS_STILL_EXECUTING, GenericError {

        final String method = "executeSQLStatement2";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        int rowCount = -1;

        // Ignore Input parameters for now
        final byte[] packedInputBuffer = new byte[0];
        // Empty buffers mean no parameters or parameter operations are sent.
        final byte[] paramOperations = new byte[0];

        // Set up the holders and send in the binds and buffers
        final IntHolder status = new IntHolder ();
        final OctetSeqHolder paramStatus = new OctetSeqHolder ();
        final IntHolder paramsProcessed = new IntHolder ();
        final OctetSeqHolder outputParams = new OctetSeqHolder ();
        final LongHolder _rowCount = new LongHolder ();

        // Execute2 returns the row count in the same round trip, so this path needs no separate
        // RowCount call.
        statementWrapper.Execute2 (packedInputBuffer, paramOperations, paramsProcessed, outputParams, paramStatus, _rowCount, status);

        // If success with info then create warnings
        if (status.value == -2130708479)
            createWarnings ();

        if (!isQueryStatement)
            rowCount = (int) _rowCount.value;

        if (AbstractLogger.isTrace)
            logger.exit (method);

        return rowCount;
    }

    private void setResultSetScrollable () throws SQLException {
        final String method = "setResultSetScrollable";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        try {
            // Enable scrolling, then select the cursor type for insensitive or sensitive result sets
            setStatementResultSetAttribute (-1, 1);

            // Insensitive maps to cursor value 1 and sensitive to 2, the same pairing
            // setStatementResultSetAttribute uses when it reads the value back.
            if (resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE)
                setStatementResultSetAttribute (-2, 1);
            else
                setStatementResultSetAttribute (-2, 2);
        }
        catch (final SQLException e) {
            // Only an SQLException from the attribute calls lands here. The statement then
            // continues as forward only, with a warning, rather than failing.
            SQLWarning sqw = new SQLWarning (LocalizedErrorHandler.getLocalizedError ("TKTSStatement.cursorWarning.txt",
                    new String[]{"FORWARD_ONLY"}));
            createWarnings (sqw);

            setResultSetForwardOnly ();

            e.printStackTrace ();
        }

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private void setResultSetForwardOnly () throws SQLException {
        final String method = "setResultSetForwardOnly";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Clears both scroll attributes and forces the type to forward only; the scrollable path
        // also uses this as its fallback.
        setStatementResultSetAttribute (-1, 0);
        setStatementResultSetAttribute (-2, 0);
        resultSetType = ResultSet.TYPE_FORWARD_ONLY;

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private void setConcurrencyUpdatable () throws SQLException {
        final String method = "setConcurrencyUpdatable";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        try {
            // Map the connection's concurrency level to the statement concurrency option
            int level = fsConnection.getConcurrencyLevel ();
            // Example: a connection level of 4 becomes option 3, traced as ROWVER; 8 becomes 4,
            // traced as VALUE; 2 and any other level become 2, traced as LOCK.
            if (level == 2)
                level = 2;
            else if (level == 4)
                level = 3;
            else if (level == 8)
                level = 4;
            else
                level = 2;

            setStatementResultSetAttribute (7, level);
            resultSetConcurrency = ResultSet.CONCUR_UPDATABLE;

            if (AbstractLogger.isTrace) {
                // Indexed by the option value, so it can only name values 0 to 4.
                String[] levelName = { "0", "READ_ONLY", "LOCK", "ROWVER", "VALUE" };

                logger.trace ("Result set concurrency has been set to [" + levelName[level] + "]");
            }
        }
        catch (SQLException e) {
            SQLWarning sqw = new SQLWarning (LocalizedErrorHandler.getLocalizedError ("TKTSStatement.updatableWarning.txt",
                    new String[]{"READ_ONLY"}));
            createWarnings (sqw);

            // Updatable cursor not available, turn off bookmarks and fall back to read only.
            setStatementResultSetAttribute (12, 0);
            isUsingBookmarks = false;
            setConcurrencyReadOnly ();
            e.printStackTrace ();
        }
        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private void setConcurrencyReadOnly () throws SQLException {
        final String method = "setConcurrencyReadOnly";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        // Also resets the fetch hint to defaultFetchSize through setFetchSize, which applies the
        // negative and max-rows checks.
        setStatementResultSetAttribute (7, 1);
        resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
        setFetchSize (defaultFetchSize);

        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private void freeStatement (final int[] options) throws SQLException {
        final String method = "freeStatement";

        if (AbstractLogger.isTrace)
            logger.entry (method);

        final LongSeqHolder status = new LongSeqHolder ();

        try {
            // One status entry is expected per option. A length mismatch is only traced, and each
            // entry with the success-with-info status adds warnings.
            statementWrapper.FreeStmtArray (options, status);

            if (AbstractLogger.isTrace && options.length != status.value.length)
                logger.trace (" Error option.length[" + options.length + "] NOT EQUAL status.value.length[" + status.value.length + "]");
            for (int i = 0; i < status.value.length; i++) {
                if (status.value[i] == -2130708479)
                    createWarnings ();
            }
        }
        catch (final Exception exception) {
            LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
        }
        if (AbstractLogger.isTrace)
            logger.exit (method);
    }

    private int prepareSQLStatementWithNumResultColumns (final String sql) throws SQLException {
        final String method = "prepareSQLStatementWithNumResultColumns";

        if (AbstractLogger.isTrace)
            logger.entry (method, sql);

        int numberOfResultColumns = 0;
        // Clearing the consumed flag here lets getUpdateCount report counts again for the new
        // statement.
        isResultConsumed = false;
        try {
            numberOfResultColumns = statementWrapper.PrepareWithNumResultCols (sql);
        }
        catch (final Exception exception) {
            LocalizedErrorHandler.handleExceptionsInFunction (method, exception, statementWrapper, logger);
        }

        // The column count alone decides query versus update: zero means update, including after a
        // failed prepare whose error handler returned.
        if (numberOfResultColumns > 0)
            isQueryStatement = true;
        else
            isQueryStatement = false;

        if (AbstractLogger.isTrace)
            logger.exit (method, "NumberOfColumns=[" + numberOfResultColumns + "]");

        return numberOfResultColumns;
    }

    private void closedCheck () throws SQLException {
        // Used by most public methods; getWarnings, clearWarnings, getFetchSize and the plain
        // getters skip it.
        if (isStatementClosed)
            LocalizedErrorHandler.throwLocalizedException ("TKTSStatement.isClosedError.txt", logger);
    }

    /**
     * @param attributeNumber
     * @param attributeValue
     * @return Returns the attribute value successfully set.
     * @throws SQLException
     */
    public int setStatementResultSetAttribute (final int attributeNumber, int attributeValue) throws SQLException {
        final String method = "setStatementResultSetAttribute";

        if (AbstractLogger.isTrace)
            logger.entry (method, "AttributeNumber=[" + attributeNumber + "] Value=[" + attributeValue + "]");

        // A nonzero status means the server did not take the value; the actual value is then read
        // back, and the cached settings are adjusted to match.
        final int status = AbstractIOMWrapper.setIntegerAttribute (statementWrapper, attributeNumber, attributeValue);

        if (status != 0) {
            final SQLWarning sqw = LocalizedErrorHandler.createLocalizedWarning ("TKTSStatement.statementSetAttributeWarning.txt",
                    new String[]{"" + attributeNumber, "" + attributeValue}, null, statementWrapper, logger);

            createWarnings (sqw);

            // From here on, attributeValue is what the server now holds, not necessarily what was
            // requested, and it is what the method returns.
            attributeValue = AbstractIOMWrapper.getIntegerAttribute (statementWrapper, attributeNumber);

            // Record the attribute value changed
            switch (attributeNumber) {
                case -1 :
                    if (attributeValue == 0)
                        resultSetType = ResultSet.TYPE_FORWARD_ONLY;
                    break;

                case 7 :
                    // Any read-back value other than 1 is recorded as updatable.
                    if (attributeValue == 1)
                        resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
                    else
                        resultSetConcurrency = ResultSet.CONCUR_UPDATABLE;
                    break;

                case -2 :
                    // Example: a failed request for 2 with the server still at 1 leaves
                    // resultSetType as TYPE_SCROLL_INSENSITIVE; any value other than 2 is recorded
                    // as insensitive.
                    if (attributeValue == 2)
                        resultSetType = ResultSet.TYPE_SCROLL_SENSITIVE;
                    else
                        resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
                    break;

                case 12 :
                    if (attributeValue == 0)
                        isUsingBookmarks = false;
                    else
                        isUsingBookmarks = true;
                    break;
            }
        }

        if (AbstractLogger.isTrace)
            logger.exit (method, "Returning [" + attributeValue + "]");

        return attributeValue;
    }

    private void validateAttributeRowNumber (final FSConnection connection) {
        final AnySeqHolder anyArrayHolder = new AnySeqHolder ();
        final LongSeqHolder status = new LongSeqHolder ();
        int attribute = 0;
        final int[] indicator = new int[1];
        indicator[0] = -5;

        // Connection cursor type 2, or type 0 with a scrollable result set, accepts row numbers
        // without asking the server; a forward-only result otherwise leaves the flag unchanged.
        if ((connection.cursorType == 0 && resultSetType != ResultSet.TYPE_FORWARD_ONLY)
                || connection.cursorType == 2) {
            isAttributeRowNumberOK = true;
        }
        else if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            // Ask the server whether the requested cursor kind supports row numbers
            if (resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE && resultSetConcurrency == ResultSet.CONCUR_UPDATABLE)
                attribute = 20001;
            else if (resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE)
                attribute = 20004;

            // Sensitive plus updatable queries attribute 20001 and insensitive queries 20004; any
            // other scrollable combination sends attribute 0.
            final int[] infoAttr = new int[1];
            infoAttr[0] = attribute;
            try {
                connection.connectionWrapper.GetInformation (infoAttr, indicator, anyArrayHolder, status);

                int istat = 0;
                if (status.value.length > 0)
                    istat = status.value[0];
                // The flag is taken from bit 0 of the returned value, and only when the reply
                // holds a value with a status of success or success with info. Example: a value of
                // 3 sets it true and 2 sets it false; errors leave it as it was.
                if (anyArrayHolder.value != null && anyArrayHolder.value.length > 0
                        && (istat == 0 || istat == -2130708479))
                    this.isAttributeRowNumberOK = (anyArrayHolder.value[0].extract_long () & 1) > 0;
            }
            catch (Exception e) {
                e.printStackTrace ();
            }
        }
    }

    public FSConnection getFSConnection () {
        return fsConnection;
    }

    public boolean getThrowException () {
        // Delegates to the connection, so all of its statements share this setting.
        return fsConnection.getThrowException ();
    }

    // JDBC 4 Interface APIs
    public void closeOnCompletion () throws SQLException {
        // This method and the other JDBC 4 methods below first apply the closed check and then
        // report themselves as not implemented.
        final String method = "closeOnCompletion";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);
    }

    public boolean isCloseOnCompletion () throws SQLException {
        final String method = "isCloseOnCompletion";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public boolean isClosed () throws SQLException {
        final String method = "isClosed";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public boolean isPoolable () throws SQLException {
        final String method = "isPoolable";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public void setPoolable (final boolean poolable) throws SQLException {
        final String method = "setPoolable";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);
    }

    public boolean isWrapperFor (final Class<?> iface) throws SQLException {
        final String method = "isWrapperFor";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return false;
    }

    public <T> T unwrap (final Class<T> iface) throws SQLException {
        final String method = "unwrap";

        closedCheck ();
        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt", new String[] { method }, logger);

        return null;
    }
}
