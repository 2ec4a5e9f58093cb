/*
 * Wraps one remote table-server statement handle and forwards each statement operation to it,
 * adding timing and tracing around most of those calls. A wrapper is built either for an owning
 * FSStatement or directly from a ConnectionWrapper. In both cases the ConnectionWrapper creates
 * the remote statement, supplies the ORB and logs connection-level warnings. Creation also tries
 * to narrow the handle to the 1_2 and 1_1 interfaces, and only the methods that call through those
 * interfaces depend on that succeeding. Every forwarded call except Cancel holds the monitor of
 * the base handle, so calls made on one wrapper from several threads run one at a time. When
 * tracing is on, the status holders filled by the server are inspected and turned into localized
 * warnings for the log.
 */
package com.qualabex.fs.jdbc.iom;

import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.CommonLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.FSConnection;
import com.qualabex.fs.jdbc.sql.FSStatement;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.stats.StatisticsBoard;
import com.ralnoro.SASTableServer.IConnection;
import com.ralnoro.SASTableServer.IStatement;
import com.ralnoro.SASTableServer.IStatement_1_1;
import com.ralnoro.SASTableServer.IStatement_1_1Helper;
import com.ralnoro.SASTableServer.IStatement_1_2;
import com.ralnoro.SASTableServer.IStatement_1_2Helper;
import com.ralnoro.SASTableServer.TKTS_ERROR;
import com.ralnoro.SASTableServer.TKTS_INVALID_HANDLE;
import com.ralnoro.SASTableServer.TKTS_NEED_DATA;
import com.ralnoro.SASTableServer.TKTS_NO_DATA;
import com.ralnoro.SASTableServer.TKTS_STILL_EXECUTING;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import java.sql.SQLException;
import java.sql.SQLWarning;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ORB;

/**
 * Wrapper class for IStatement stubs.  Provides utility methods, supports statistics gathering
 * and tracing. 
 */
public class StatementWrapper extends AbstractIOMWrapper {

	/**
	 * Used as the logger name, so all instances of this class write through one shared logger.
	 */
	private static String thisClassName = StatementWrapper.class.getName();
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);
	/**
	 * A single shared board receives the elapsed nanoseconds of each call. The key is the string
	 * in each method's local method constant, so every instance records under the same keys.
	 */
	private static StatisticsBoard statBoard = StatisticsBoard.getInstance();

	/**
	 * Read once when the class is initialized, so a later change to
	 * StatisticsBoard.isStatisticsEnabled does not turn timing on or off here. While it is false,
	 * startTime stays 0 and no elapsed time is computed or recorded.
	 */
	private static boolean isStatisticsEnabled = StatisticsBoard.isStatisticsEnabled;


	/**
	 * Writes the warning chain of the owning FSStatement, then asks the connection wrapper to log
	 * its own warnings. Within this class only GetData2 calls it, and only for statuses other than
	 * 0 and the single value that logIntHolderWarnings handles. For a wrapper built from a
	 * ConnectionWrapper, fsStatement is null and only the connection part runs.
	 */
	protected void logWarnings() {
		if (fsStatement != null) {
			try {
				SQLWarning warning = fsStatement.getWarnings();
				if (warning == null) {
					logger.trace("Statement Warnings: None");
				} else {
					logger.trace("Statement Warnings: ");
			        // Follows the chain through getNextWarning until it ends. Each warning goes to
			        // standard output, while the header line above goes to the trace logger.
			        for (;warning!=null;){		
                        System.out.println(warning);
			        	warning = warning.getNextWarning();
			        }				
			    }
			} catch(Exception ex) {
				// A failure while reading the warnings is reduced to a bare trace line and is not
				// rethrown, so the connection warnings below are still logged.
				logger.trace("Exception");
			}
		}

		if(connectionWrapper!=null) {
			connectionWrapper.logWarnings();
		}
	}

	/**
	 * Traces every nonzero entry among the first numberEntries entries of a per-item status
	 * sequence. If any entry was nonzero, it builds localized warnings once for this wrapper and
	 * logs them. status.value must hold at least numberEntries elements. Example: with status {0,
	 * 7, 0} and numberEntries 3, one line is traced for the 7 and one warning set is logged. With
	 * all zeros nothing is logged. Callers pass the length of an input array they sent, such as
	 * the column, parameter or attribute count.
	 */
	protected void logLongSeqWarnings(LongSeqHolder status, int numberEntries) {
		boolean 	foundWarnings=false;

		for(int i=0; i<numberEntries; i++) {
			int tktsStatus = status.value[i];
			if(tktsStatus!=0) {
				foundWarnings = true;
				// The status name and the raw number are joined with no separator between them.
				logger.trace("  status[" + CommonLogger.getTktsStatus(tktsStatus) + tktsStatus +"] ");
			}
		}
	
		// The warnings are built from the wrapper as a whole, not from the individual entries, so
		// two nonzero entries still produce one warning set.
		if(foundWarnings) {
			SQLWarning sw = LocalizedErrorHandler.createLocalizedWarnnigs(this);
			CommonLogger.logSQLWarnings(logger, sw);
		}
	}

	
	/**
	 * Logs localized warnings only when the status equals this one specific value. Zero and every
	 * other code produce nothing here and show up only in the caller's exit trace. Callers invoke
	 * it only while tracing is on, so the warnings are never built otherwise.
	 */
	protected void logIntHolderWarnings(IntHolder status) {

		if(status.value == -2130708479) { 
			SQLWarning sw = LocalizedErrorHandler.createLocalizedWarnnigs(this);
			CommonLogger.logSQLWarnings(logger, sw);
		}
	}	
	
	
	/**owning FSStatement*/
	private FSStatement fsStatement; //when constructed from a FSStatement 
	
	
	/**IOM statement interfaces*/
	private IStatement iomStatementHandle;
	/**
	 * Set only inside the branch where the 1_2 narrow succeeded. FetchScroll2 calls through it
	 * without a check, so in this class it is usable only under the same condition as the 1_2
	 * handle.
	 */
	private IStatement_1_1 iomStatementHandle_1_1;
	/**
	 * Non-null only when the server handle narrows to the 1_2 interface. BindParameters2,
	 * Execute2, Add2, Delete2, Refresh2, Update2, Position2, PutQuery and GetData2 call through it
	 * without a null check, so callers must know the server supports it before using them.
	 */
	private IStatement_1_2 iomStatementHandle_1_2;

	
	/**
	 * Creates the remote statement, supplies the ORB and logs connection warnings. Both
	 * constructors assign it before createIStatement runs, because that method uses it
	 * immediately.
	 */
	private ConnectionWrapper connectionWrapper;

	
	/**
	 * Constructor, called directly from FSStatement
	 * @param stmtObj 
	 */
	public StatementWrapper(FSStatement stmtObj) throws SQLException {
		// The statement's connection must be an FSConnection, otherwise the cast fails before any
		// remote call. The connection wrapper is fetched first because createIStatement uses it to
		// create the remote statement.
		fsStatement = stmtObj;
		connectionWrapper = ((FSConnection)fsStatement.getConnection()).getConnectionWrapper();
		createIStatement();
	}

	
	/**
	 * Constructor taking a ConnectionWrapper
	 * @param connWrapper 
	 */
	public StatementWrapper(ConnectionWrapper connWrapper) throws SQLException {
		// Leaves fsStatement null. Warnings passed to createWarning are then dropped, and
		// logWarnings reports only connection warnings.
		connectionWrapper = connWrapper;
		createIStatement();
	}

	/**
	 * Creates the remote statement through the connection wrapper and narrows it to the versioned
	 * interfaces. The 1_1 handle is narrowed only inside the 1_2 branch, so a server offering 1_1
	 * without 1_2 still leaves both versioned fields null. Any exception from creation or
	 * narrowing is passed, with the message key, the connection wrapper and the logger, to
	 * LocalizedErrorHandler.throwLocalizedException. The constructors declare SQLException for
	 * this path.
	 */
	private void createIStatement() throws SQLException {
		final String	method = "createIStatement";
		
		if (AbstractLogger.isTrace) {
			logger.entry("createIStatement");
		}

		//create iomStatementHandle
		try {
			// The status holder is created inline and never read, so the creation status is not
			// checked here; only exceptions count as failure.
			iomStatementHandle = connectionWrapper.CreateStatement(new IntHolder());
			
			//check if IStatement_1_2 is supported
			iomStatementHandle_1_2 = IStatement_1_2Helper.narrow(iomStatementHandle);
			if (iomStatementHandle_1_2 != null) {
				//If an IStatement_1_2 is supported an IStatement_1_1 is supported.
				iomStatementHandle_1_1 = IStatement_1_1Helper.narrow(iomStatementHandle);
				if (AbstractLogger.isTrace) {
					logger.trace("FetchScroll2, Execute2 and SetPos2 operations are supported by the federation server.");			
				}	
			}
		} catch (Exception e) {
			LocalizedErrorHandler.throwLocalizedException(
					"TKTSConnection.statementHandleError.txt", 
					null, e, connectionWrapper, logger);
		}
		
		if (AbstractLogger.isTrace) {
			// The exit trace always reports status 0; the value does not come from the creation
			// call.
			logger.exit("createIStatement", " status[0]");
		}
	}
	
	/**
	 * Used by elements needing an ORB to do miscellaneous activities.
	 */
	@Override
	public ORB getORBHandle() {
		// Returns whatever the connection wrapper reports; the statement wrapper holds no ORB of
		// its own.
		return connectionWrapper.getORBHandle();
	}

	public ConnectionWrapper getConnectionWrapper()  {
		return connectionWrapper;
	}

	/**
	 * IOM defs may specify warnings during normal operation.  Propagate any warnings into the
	 * fs.jdbc world.
	 * @param warning
	 */
	@Override
	public void createWarning(SQLWarning warning) {
		// Warnings are kept only when an owning FSStatement exists. A wrapper built from a
		// ConnectionWrapper silently drops them.
		if (fsStatement != null) {
			fsStatement.addWarning(warning);
		}
	}	
	
	
	//
	// IOM Methods
	//
	public long Id() {
		// Id and Parent lock the handle like the other calls but skip tracing and timing, so this
		// class records no statistics for them.
		long i ;
		synchronized (iomStatementHandle){ 
			i = iomStatementHandle.Id();
		}
		return i;
	}
	
	/**
	 * Returns the server's own parent connection object, not the ConnectionWrapper held by this
	 * wrapper.
	 */
	public com.ralnoro.SASTableServer.IConnection Parent() { 
		IConnection c;
		synchronized(iomStatementHandle) {
			c = iomStatementHandle.Parent();
		}
		return c;
	}
	
	/**
	 * Reads one statement attribute into the caller's AnyHolder. Most methods below follow the
	 * same sequence. The start time is taken only with statistics on, and the remote call runs
	 * while holding the base handle's monitor. The elapsed nanoseconds are then recorded under the
	 * method name. With tracing on, the status is checked for warnings and printed. If the remote
	 * call throws, neither the statistic nor the exit trace is written.
	 */
	@Override
	public void GetAttr(int attr, int maxLength, AnyHolder value, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		final String	method = "GetAttr";
		if (AbstractLogger.isTrace) {
			logger.entry("GetAttr");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetAttr(attr,maxLength,value,status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("GetAttr", " status["+ CommonLogger.getTktsStatus(status.value) +"]["+ status.value + "]" );
		}
	}
	
	/**
	 * Writes one attribute. maxLength and the Any value are passed through unchanged, and the
	 * server fills the status holder before it is checked for warnings.
	 */
	@Override
	public void SetAttr(int attr, int maxLength, Any value, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		final String	method = "SetAttr";
		if (AbstractLogger.isTrace) {
			logger.entry("SetAttr");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.SetAttr(attr,maxLength,value,status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("SetAttr", " status["+ CommonLogger.getTktsStatus(status.value) +"]["+ status.value + "]" );
		}
	}
	
	/**
	 * Binds result columns. The parallel arrays are forwarded as given, and the column count used
	 * for tracing is fetchFlags.length, so fetchFlags must be non-null whenever tracing is on.
	 * Per-column results arrive in status, which logLongSeqWarnings scans for that many entries.
	 * bmgrStatus holds the overall result shown in the exit trace.
	 */
	public void BindCols(int[] fetchFlags, int[] fetchTypes, String[] formats,
			int[] fetchWidths, int[] locales, 
			LongSeqHolder status, IntHolder bmgrStatus)
		throws
			TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError
	{
		final String	method = "BindCols";
		if (AbstractLogger.isTrace) {
			logger.entry("BindCols", "numberColumns["+fetchFlags.length+"]" );
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.BindCols(fetchFlags, fetchTypes, formats,
										fetchWidths, locales,
										status, bmgrStatus);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, fetchFlags.length);
			logger.exit("BindCols", " bmgrStatus["+ CommonLogger.getTktsStatus(bmgrStatus.value) +""+ bmgrStatus.value + "] " );
		}
	}

	/**
	 * Same scheme as BindCols but for parameters. The per-parameter status is scanned for
	 * locales.length entries, so the length of locales sets the count for the warning scan.
	 */
	public void BindParameters(int[] locales, int[] paramTypes,
			int[] valueTypes, int[] maxlengths, int[] scales, int[] fetchFlags,
			LongSeqHolder status, IntHolder bmgrStatus)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, GenericError {
		final String	method = "BindParameters";
		if (AbstractLogger.isTrace) {
			logger.entry("BindParameters");
		}
		long startTime = 0 ;
		
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.BindParameters(locales, paramTypes,
											valueTypes, maxlengths, scales,
											fetchFlags, status, bmgrStatus);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, locales.length);
			logger.exit("BindParameters", " bmgrStatus["+ CommonLogger.getTktsStatus(bmgrStatus.value) +""+ bmgrStatus.value + "]" );
		}
	}
	
	
	/**
	 * Requires the 1_2 handle and takes encodings and buffer sizes in addition to the
	 * BindParameters arrays. It returns no per-parameter status sequence, so only bmgrStatus is
	 * traced and no warnings are built. The lock is still the base handle's monitor, which orders
	 * this call with calls on the base interface.
	 */
	public void BindParameters2(int[] locales, int[] paramTypes,
			int[] valueTypes, int[] maxlengths, int[] scales, int[] fetchFlags, int[] encodings,
			int[] bufferSizes, IntHolder bmgrStatus) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, GenericError {
		final String	method = "BindParameters2";
		if (AbstractLogger.isTrace) {
			logger.entry("BindParameters2", "numberOfParameters:"+locales.length);
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.BindParameters2( locales, paramTypes,
													valueTypes, maxlengths, scales,
													fetchFlags, encodings,
													bufferSizes, bmgrStatus);
		}
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logger.exit("BindParameters2", " bmgrStatus["+ CommonLogger.getTktsStatus(bmgrStatus.value) +""+ bmgrStatus.value + "]" );
		}
	}

	/**
	 * Forwards a bulk add. Bookmark values, indicators, per-row octet statuses and the just-added
	 * count come back in the holders. Warnings are checked only on the single overall status.
	 */
	public void BulkOpsAdd(Any[] srcBuffer, 
			int[][] indAndLens,
			AnySeqHolder bookmarkValues,
			LongSeqHolder bookmarkInd, OctetSeqHolder bookmarkStatus,
			IntHolder bookmarkJustAdded, IntHolder status)
				throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
						TKTS_STILL_EXECUTING, GenericError {

		final String	method = "BulkOpsAdd";
		if (AbstractLogger.isTrace) {
			logger.entry("BulkOpsAdd");
		}	
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		synchronized (iomStatementHandle){ 	
			iomStatementHandle.BulkOpsAdd(	srcBuffer, indAndLens,
											bookmarkValues, bookmarkInd,
											bookmarkStatus, bookmarkJustAdded,
											status);
		}	
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("BulkOpsAdd", " status[" + CommonLogger.getTktsStatus(status.value) + "][" + status.value + "]" );
		}		
	} // BulkOpsAdd

		
	/**
	 * Unlike the other forwarded calls, this one does not take the base handle's monitor. It is
	 * therefore not held up by another thread that is inside a synchronized call on this wrapper.
	 * Timing and tracing follow the usual sequence.
	 */
	public void Cancel(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, GenericError {	
		final String	method = "Cancel";
		if (AbstractLogger.isTrace) {
			logger.entry("Cancel");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		iomStatementHandle.Cancel(status);
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Cancel", " status["+ CommonLogger.getTktsStatus(status.value) +"]["+ status.value + "]" );
		}
	}

	/**
	 * Takes no status holder, so the exit trace always shows status 0. Failure shows up only as
	 * one of the declared exceptions.
	 */
	public void Close() throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			GenericError {
		
		final String	method = "Close";
		if (AbstractLogger.isTrace) {
			logger.entry("Close");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Close();
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);		
				
		if (AbstractLogger.isTrace) {
			logger.exit("Close", " status[0]" );
		}
	}

	/**
	 * A single-status forward. After the call the status holder is checked for the warning value
	 * and printed on exit.
	 */
	public void CloseCursor(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, GenericError {

		final String	method = "CloseCursor";

		if (AbstractLogger.isTrace) {
			logger.entry("CloseCursor");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.CloseCursor(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("CloseCursor",
						" status["+ CommonLogger.getTktsStatus(status.value)
							+"]["+ status.value + "]");
		}
	}

	/**
	 * Fetches attributes for the requested columns. Values come back in attrs and per-entry
	 * statuses in the two-dimensional attrStatus. The exit trace reads attrs.value.length, so
	 * attrs must have been filled whenever tracing is on.
	 */
	public void ColAttributes(int[] columns, int[] addlInfoReqd,
			int[] metaDataTypes, AnySeqHolder attrs,
			VariableArray2dOfLongHolder attrStatus, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "ColAttributes";
		if (AbstractLogger.isTrace) {
			logger.entry("ColAttributes");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 	
			iomStatementHandle.ColAttributes(columns, addlInfoReqd,
											metaDataTypes, attrs, attrStatus,
											status);					
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ColAttributes",
						" status["+ CommonLogger.getTktsStatus(status.value)
							+"]["+ status.value + "]"
							+" attrValuesEntries["+ attrs.value.length+"]"
						);
		}
	}
	
	/**
	 * Flat form of ColAttributes. Identifiers and values are passed as parallel arrays, and
	 * results come back in one buffer with a per-entry status sequence. That sequence is not
	 * scanned for warnings; only the overall status is.
	 */
	public void ColAttributesFlat(int[] columns, int[] fieldIdentifiers,
			int[] fieldValues, AnySeqHolder buffer,
			LongSeqHolder bufferStatus, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {

		final String method = "ColAttributesFlat";
		if (AbstractLogger.isTrace) {
			logger.entry("ColAttributesFlat");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.ColAttributesFlat(	columns, fieldIdentifiers,
													fieldValues, buffer,
													bufferStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
				
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ColAttributesFlat",
						" status["+ CommonLogger.getTktsStatus(status.value)
							+"]["+ status.value + "]"
						);
		}
	}

	/**
	 * Catalog call. The four name arguments are forwarded without validation or null checks, and
	 * the outcome is reported only through status and the declared exceptions.
	 */
	public void ColumnPrivileges(String catalogName, String schemaName,
			String tableName, String columnName, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {

		final String	method = "ColumnPrivileges";
		if (AbstractLogger.isTrace) {
			logger.entry("ColumnPrivileges");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.ColumnPrivileges(catalogName, schemaName,
												tableName, columnName,
												status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ColumnPrivileges",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]" );
		}
	}

	/**
	 * Same shape as ColumnPrivileges: four names passed straight through, then one status checked
	 * for warnings.
	 */
	public void Columns(String catalogName, String schemaName,
			String tableName, String columnName, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "Columns";
		if (AbstractLogger.isTrace) {
			logger.entry("Columns");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.Columns(	catalogName, schemaName,
										tableName, columnName,
										status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Columns",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]" );
		}
	}

	/**
	 * Takes an array of column names plus flags and a reserved value, all forwarded unchanged in
	 * the order shown.
	 */
	public void ColumnStatistics(String catalogName, String schemaName,
			String tableName, String[] columns, int flags, int reserved,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_STILL_EXECUTING, GenericError {
		
		final String	method = "ColumnStatistics";
		if (AbstractLogger.isTrace) {
			logger.entry("ColumnStatistics");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.ColumnStatistics(catalogName, schemaName,
					tableName, columns, flags, reserved,
					status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ColumnStatistics",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]" );
		}
	}

	/**
	 * Deletes rows identified by bookmark values and indicators. Per-row octets come back in
	 * statusValues and a separate value in statusInd, but only status is checked for warnings.
	 */
	public void DeleteByBookmark(Any[] bookmarkValues, int[] bookmarkInd,
			OctetSeqHolder statusValues, IntHolder statusInd, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
						TKTS_STILL_EXECUTING, GenericError {
		final String	method = "DeleteByBookmark";
		if (AbstractLogger.isTrace) {
			logger.entry("DeleteByBookmark");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.DeleteByBookmark(bookmarkValues, bookmarkInd,
												statusValues, statusInd, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("DeleteByBookmark",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]" );
		}
	}

	/**
	 * Describes the listed columns into parallel output sequences: names, types, sizes as longs,
	 * digits and nullability. Its status is a per-column sequence, scanned for
	 * columnNumbers.length entries when tracing, and the exit trace carries no status text.
	 */
	public void DescribeCols(int[] columnNumbers, StringSeqHolder columnNames,
			LongSeqHolder dataTypes, LongLongSeqHolder columnSizes,
			LongSeqHolder decimalDigits, LongSeqHolder nullables,
			LongSeqHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_STILL_EXECUTING, GenericError {
		
		final String	method = "DescribeCols";
		if (AbstractLogger.isTrace) {
			logger.entry("DescribeCols");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.DescribeCols(columnNumbers, columnNames, dataTypes,
											columnSizes, decimalDigits,
											nullables, status);
		}

		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, columnNumbers.length);
			logger.exit("DescribeCols");
		}
	}

	/**
	 * Describes a single parameter. parameterSize comes back in a LongHolder and the other results
	 * in IntHolders.
	 */
	public void DescribeParam(int parameterNumber, IntHolder dataType,
			LongHolder parameterSize, IntHolder decimalDigits, IntHolder nullable,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "DescribeParam";
		if (AbstractLogger.isTrace) {
			logger.entry("DescribeParam");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.DescribeParam(parameterNumber, dataType, parameterSize,
											decimalDigits, nullable, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);

		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("DescribeParam",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]" );
		}
	}

	/**
	 * Array form of DescribeParam. The per-parameter status sequence is scanned for
	 * parameterNumbers.length entries. Unlike DescribeParam, it does not declare
	 * TKTS_STILL_EXECUTING.
	 */
	public void DescribeParams(int[] parameterNumbers, LongSeqHolder dataTypes,
			LongLongSeqHolder parameterSizes, LongSeqHolder decimalDigits,
			LongSeqHolder nullables, LongSeqHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			GenericError {
		final String	method = "DescribeParams";
		if (AbstractLogger.isTrace) {
			logger.entry("DescribeParams");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.DescribeParams(parameterNumbers, dataTypes, parameterSizes,
											decimalDigits, nullables,
											status);
		}
	
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, parameterNumbers.length);
			logger.exit("DescribeParams");
		}
	}
	
	
	
	/**
	 * Runs a command text in one call with input buffers and indicator arrays. Output buffers,
	 * output indicators, the parameter array size and output parameter indicators come back
	 * through holders.
	 */
	public void ExecDirect(String command, Any[] srcBuffer, 
			int[][] indAndLens, AnySeqHolder outSrcBuffer,
			VariableArray2dOfLongHolder outIndAndLens,
			IntHolder paramArraySize, OctetSeqHolder outParamIndicators,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_NO_DATA, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "ExecDirect";
		if (AbstractLogger.isTrace) {
			logger.entry("ExecDirect");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			// An empty int array is always passed as the fourth argument, so callers of this
			// wrapper cannot supply that input. Execute and ExecuteWithRowCount do the same.
			iomStatementHandle.ExecDirect(command, srcBuffer, indAndLens,
											new int[0],
											outSrcBuffer, outIndAndLens, 
											paramArraySize, 
											outParamIndicators, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ExecDirect", " status["+ CommonLogger.getTktsStatus(status.value) +"]["+ status.value + "]" );
		}
	}

	/**
	 * Executes with input buffers and returns the row count through rowCount instead of a status
	 * holder. With no IntHolder status, no warning check runs, and the exit trace shows the
	 * parameter status and row count instead.
	 */
	public void ExecuteWithRowCount(Any[] srcBuffer, 
			int[][] indAndLens,
			AnySeqHolder outSrcBuffer, 
			VariableArray2dOfLongHolder outIndAndLens,
			IntHolder paramArraySize,
			OctetSeqHolder outParamStatus,
			LongHolder rowCount) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING,
			GenericError {
		
		final String	method = "ExecuteWithRowCount";
		if (AbstractLogger.isTrace) {
			logger.entry("ExecuteWithRowCount");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.ExecuteWithRowCount(	srcBuffer, indAndLens,
											new int[0],
											outSrcBuffer, outIndAndLens,
											paramArraySize, outParamStatus,
											rowCount);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logger.exit("ExecuteWithRowCount",
						" paramStatus["+ outParamStatus.value
											+"]  rowCount["+ rowCount +"]"
						);
		}
	}

	
    
	/**
	 * Fills the caller's holders with fetched values, a two-dimensional status per value and a
	 * status per row. Only the overall status is checked for warnings.
	 */
	public void Fetch(AnySeqHolder bufferValues, VariableArray2dOfLongHolder bufferStatus, 
			OctetSeqHolder resultRowStatusArray, IntHolder status)
		throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {

		final String method = "Fetch";
		if (AbstractLogger.isTrace) {
			logger.entry("Fetch");			
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) {
			startTime = System.nanoTime();	
		}
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.Fetch(	bufferValues, bufferStatus, 
										resultRowStatusArray, status);
		}
		
		if (isStatisticsEnabled) {
			statBoard.recordStatistic(method, System.nanoTime() - startTime);
		}
		
		if (AbstractLogger.isTrace) {

			logIntHolderWarnings(status);
			logger.exit("Fetch",
						" status["+CommonLogger.getTktsStatus(status.value)
										+"]["+ status.value
										+"]");
		}
	}

	/**
	 * Fetches the rows named by bookmark values and indicators into the same kind of holders as
	 * Fetch. It declares TKTS_NEED_DATA rather than TKTS_NO_DATA.
	 */
	public void FetchByBookmark(Any[] bookmarkValues, int[] bookmarkInd,
			AnySeqHolder bufferValues, VariableArray2dOfLongHolder bufferStatus,
			OctetSeqHolder statusValues, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
						TKTS_STILL_EXECUTING, GenericError {

		final String	method = "FetchByBookmark";
		if (AbstractLogger.isTrace) {
			logger.entry("FetchByBookmark");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.FetchByBookmark(	bookmarkValues, bookmarkInd,
												bufferValues, bufferStatus,
												statusValues, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("FetchByBookmark",
						" status["+ CommonLogger.getTktsStatus(status.value)
										+"]["+ status.value
										+"]"
						);
		}
	}

	/**
	 * Takes an orientation, a long offset and a bookmark byte array, and fills the same three
	 * holders as Fetch. FetchScroll2 is the 1_1 form, which returns row data as octet sequences
	 * instead.
	 */
	public void FetchScroll(int fetchOrientation, long fetchOffset, byte[] bookmark,
			AnySeqHolder bufferValues, VariableArray2dOfLongHolder bufferStatus,
			OctetSeqHolder statusValues, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "FetchScroll";
		if (AbstractLogger.isTrace) {
			logger.entry("FetchScroll");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.FetchScroll(	fetchOrientation, fetchOffset, bookmark,
											bufferValues, bufferStatus,
											statusValues, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("FetchScroll",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value+"]"
					);
		}
	}

	/**
	 * Takes two catalog, schema and table triples and forwards them in the order given.
	 */
	public void ForeignKeys(String catalogName, String schemaName,
			String tableName, String catalogName2, String schemaName2,
			String tableName2, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "ForeignKeys";
		if (AbstractLogger.isTrace) {
			logger.entry("ForeignKeys");
		}
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.ForeignKeys(	catalogName, schemaName,
											tableName, catalogName2,
											schemaName2, tableName2, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ForeignKeys",
						" status["+ CommonLogger.getTktsStatus(status.value)+"]["
										+ status.value+"]"
						);
		}
	}

	/**
	 * Declares only GenericError as a checked exception. The free option is passed as given;
	 * FreeStmtArray is the array form and traces each option by name.
	 */
	public void FreeStmt(int freeOption, IntHolder status)
			throws GenericError {
		final String	method = "FreeStmt";
		if (AbstractLogger.isTrace) {
			logger.entry("FreeStmt");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.FreeStmt(freeOption,	status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("FreeStmt", " status["+ CommonLogger.getTktsStatus(status.value)+"]["+ status.value+"]"
					);
		}
	}
	
	

	/**
	 * Array form of GetAttr. attr and length are parallel arrays, and the per-attribute status
	 * sequence is scanned for attr.length entries.
	 */
	public void GetAttrs(int[] attr, int[] length, AnySeqHolder value,
			LongSeqHolder status) throws GenericError {
		final String	method = "GetAttrs";
		if (AbstractLogger.isTrace) {
			logger.entry("GetAttrs");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetAttrs(attr, length, value, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, attr.length);
			logger.exit("GetAttrs");
		}
	}



	/**
	 * Returns diagnostic field values with a two-dimensional status. No warning check runs and the
	 * exit trace shows no status, but timing and locking match the other calls.
	 */
	@Override
	public void GetDiagFields(int[] recNumbers, int[] diagIdentifiers, int[] diagIndicators,
			AnySeqHolder values, VariableArray2dOfLongHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			GenericError {
		final String	method = "GetDiagFields";
		if (AbstractLogger.isTrace) {
			logger.entry("GetDiagFields");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetDiagFields(recNumbers, diagIdentifiers, diagIndicators, values, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logger.exit("GetDiagFields");
		}		
	}



	/**
	 * Returns SQL states, native error codes and message texts for the requested record numbers as
	 * parallel sequences. Like GetDiagFields, it performs no warning check.
	 */
	@Override
	public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates,
			LongSeqHolder nativeErrors, StringSeqHolder messageTexts, LongSeqHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			GenericError {
		final String	method = "GetDiagRecs";
		if (AbstractLogger.isTrace) {
			logger.entry("GetDiagRecs");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetDiagRecs(recNumbers, sqlStates, nativeErrors, messageTexts, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logger.exit("GetDiagRecs");
		}
	}



	/**
	 * Forwards the data type code unchanged and reports through a single status, checked for
	 * warnings with tracing on.
	 */
	public void GetTypeInformation(int dataType, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "GetTypeInformation";
		if (AbstractLogger.isTrace) {
			logger.entry("GetTypeInformation");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetTypeInformation(dataType, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("GetTypeInformation",
						" status["+ CommonLogger.getTktsStatus(status.value)
										+"]["+ status.value + "]" );
		}
	}



	/**
	 * A single-status forward that also declares TKTS_NO_DATA, so an end condition may surface as
	 * an exception rather than a status.
	 */
	public void MoreResults(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "MoreResults";
		if (AbstractLogger.isTrace) {
			logger.entry("MoreResults");
		}
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.MoreResults(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("MoreResults",
						" status["+ CommonLogger.getTktsStatus(status.value)
										+"]["+ status.value + "]"
						);
		}
	}


	/**
	 * The count is captured inside the lock and returned only after timing and tracing, so it
	 * reflects the server's reply to this call.
	 */
	public int NumParams(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "NumParams";
		if (AbstractLogger.isTrace) {
			logger.entry("NumParams");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		int x;
		synchronized (iomStatementHandle){ 
			x = iomStatementHandle.NumParams(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("NumParams",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
							);
		}
		
		return x;
	}



	/**
	 * Same pattern as NumParams. The column count is taken inside the lock, then returned after
	 * the warning check on status.
	 */
	public int NumResultCols(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "NumResultCols";
		if (AbstractLogger.isTrace) {
			logger.entry("NumResultCols");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		int x;
		synchronized (iomStatementHandle){ 
			x = iomStatementHandle.NumResultCols(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("NumResultCols",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
		
		return x;
	}



	/**
	 * Returns the server's int result together with the status, in the same order as NumParams:
	 * call under the lock, record time, trace, return.
	 */
	public int ParamData(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "ParamData";
		if (AbstractLogger.isTrace) {
			logger.entry("ParamData");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		int x;
		synchronized (iomStatementHandle){ 
			x = iomStatementHandle.ParamData(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit(	"ParamData",
							" status["+ CommonLogger.getTktsStatus(status.value)
										+"]["+ status.value + "]");
		}
		
		return x;
	}



	/**
	 * Sends the statement text without tracing it. PrepareWithNumResultCols is the variant that
	 * traces the text and returns a column count without a status holder.
	 */
	public void Prepare(String statementText, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "Prepare";
		if (AbstractLogger.isTrace) {
			logger.entry("Prepare");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Prepare(statementText, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Prepare",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * Catalog call with three names, forwarded unchanged and reported through one status.
	 */
	public void PrimaryKeys(String catalogName, String schemaName, String tableName,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "PrimaryKeys";
		if (AbstractLogger.isTrace) {
			logger.entry("PrimaryKeys");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.PrimaryKeys(	catalogName, schemaName, 
										tableName, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("PrimaryKeys",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * Catalog call with four names, including a column name, forwarded in the order given.
	 */
	public void ProcedureColumns(String catalogName, String schemaName, String procName,
			String columnName, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "ProcedureColumns";
		if (AbstractLogger.isTrace) {
			logger.entry("ProcedureColumns");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.ProcedureColumns(catalogName, schemaName, procName, columnName, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("ProcedureColumns",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * Catalog call with three names, reported through one status that is checked for warnings.
	 */
	public void Procedures(String catalogName, String schemaName, String procName,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "Procedures";
		if (AbstractLogger.isTrace) {
			logger.entry("Procedures");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Procedures(catalogName, schemaName, procName, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Procedures",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * Sends one data value with its length or indicator and reports through a single status.
	 */
	public void PutData(Any data, int lenOrInd, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "PutData";
		if (AbstractLogger.isTrace) {
			logger.entry("PutData");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.PutData(data, lenOrInd, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("PutData",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}




	/**
	 * Returns the count as a long straight from the server, so it is not narrowed to int here.
	 */
	public long RowCount(IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, GenericError {
		
		final String	method = "RowCount";
		if (AbstractLogger.isTrace) {
			logger.entry("RowCount");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		long x;
		synchronized (iomStatementHandle){ 
			x = iomStatementHandle.RowCount(status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("RowCount",
							" status["+ CommonLogger.getTktsStatus(status.value)
												+"]["+ status.value + "]"
						);
		}
		
		return x;
	}



	/**
	 * Array form of SetAttr. The per-attribute status sequence is scanned for attr.length entries
	 * when tracing.
	 */
	public void SetAttrs(int[] attr, int[] length, Any[] value,
			LongSeqHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			GenericError {
		
		final String	method = "SetAttrs";
		if (AbstractLogger.isTrace) {
			logger.entry("SetAttrs");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.SetAttrs(attr, length, value, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, attr.length);
			logger.exit("SetAttrs");
		}
	}



	/**
	 * Forwards the identifier type, three names, scope and nullable value in the order shown.
	 */
	public void SpecialColumns(int identifierType, String catalogName, String schemaName,
			String tableName, int scope, int nullable, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "SpecialColumns";
		if (AbstractLogger.isTrace) {
			logger.entry("SpecialColumns");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.SpecialColumns(	identifierType, catalogName, schemaName,
											tableName, scope, nullable, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("SpecialColumns",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * A catalog call that has nothing to do with the StatisticsBoard timing; its own timing is
	 * recorded under the key Statistics.
	 */
	public void Statistics(String catalogName, String schemaName, String tableName,
			int unique, int reserved, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "Statistics";
		if (AbstractLogger.isTrace) {
			logger.entry("Statistics");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Statistics(	catalogName, schemaName, tableName,
										unique, reserved, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Statistics",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	public void TablePrivileges(String catalogName, String schemaName,
			String tableName, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "TablePrivileges";
		if (AbstractLogger.isTrace) {
			logger.entry("TablePrivileges");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.TablePrivileges(catalogName, schemaName, tableName, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("TablePrivileges",
						" status["+ CommonLogger.getTktsStatus(status.value)
											+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * The only catalog call that traces its arguments on entry; null names appear as null in that
	 * trace.
	 */
	public void Tables(String catalog, String schema, String tabPattern,
			String tabTypeList, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		final String	method = "Tables";
		if (AbstractLogger.isTrace) {
			logger.entry(	
							"Tables", 
								" catalogName["+ catalog
									+"] schemaName["+ schema
									+"] tableName["+ tabPattern
									+"] tableType["+ tabTypeList + "] "
							);
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		
		synchronized (iomStatementHandle){ 
			iomStatementHandle.Tables(catalog, schema, tabPattern, tabTypeList, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Tables",
							" status["+ CommonLogger.getTktsStatus(status.value)
												+"]["+ status.value + "]"
						);
		}
	}



	/**
	 * Updates by bookmark with values and a two-dimensional indicator array. Per-row octets come
	 * back in bookmarkStatus and a separate value in statusInd.
	 */
	public void UpdateByBookmark(Any[] values, int[][] indAndLengths,
			OctetSeqHolder bookmarkStatus, IntHolder statusInd, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
						TKTS_STILL_EXECUTING, GenericError {		
		final String	method = "UpdateByBookmark";
		if (AbstractLogger.isTrace) {
			logger.entry("UpdateByBookmark");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.UpdateByBookmark(values, indAndLengths,bookmarkStatus, statusInd, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("UpdateByBookmark",
							" status["+ CommonLogger.getTktsStatus(status.value)
												+"]["+ status.value + "]"
						);
		}
	}

	
	/**
	 * Has no status holder, so errors arrive only through the declared exceptions and the return
	 * value is the only result. The entry trace joins the method name and the statement text with
	 * no separator.
	 */
	public int PrepareWithNumResultCols(String query) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_STILL_EXECUTING, GenericError {
		
		final String	method = "PrepareWithNumResultCols";
		
		if (AbstractLogger.isTrace) {
			logger.entry("PrepareWithNumResultCols" + "statementText["+ query + "]" );
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		int x;		
		synchronized (iomStatementHandle){ 
			x = iomStatementHandle.PrepareWithNumResultCols(query);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logger.exit("PrepareWithNumResultCols", " PrepareWithNumResultCols[" + x + "]" );
		}
		
		return x;
	}
	
	/**
	 * With tracing on, each option is written by index with its name from
	 * CommonLogger.getFreeOptionString before the call. The per-option status sequence is then
	 * scanned for options.length entries.
	 */
	public void FreeStmtArray(int[] options, LongSeqHolder status) throws GenericError {
		
		final String	method = "FreeStmtArray";
		
		if (AbstractLogger.isTrace) {
			logger.entry("FreeStmtArray");
			for (int i = 0; i<options.length; i++) {
				if (AbstractLogger.isTrace) {
					logger.trace("  options[" + i + "] "
							+ CommonLogger.getFreeOptionString(options[i])
							+ ":" + options[i]);
				}
			}
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.FreeStmtArray(options, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logLongSeqWarnings(status, options.length);
			logger.exit("FreeStmtArray");
		}
	}

	
	/**
	 * Executes with input buffers and indicator arrays and receives output buffers, output
	 * indicators, an entry count and output indicators through holders.
	 */
	public void Execute(Any[] inBuffer, 
			int[][] indAndLens, AnySeqHolder outSrcBuffer,
			VariableArray2dOfLongHolder outIndAndLens,
			IntHolder srcBufferEntryCount,
			OctetSeqHolder outParamIndicators, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		
		final String	method = "Execute";
		if (AbstractLogger.isTrace) {
			logger.entry("Execute");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Execute(	inBuffer, indAndLens,
										new int[0],
										outSrcBuffer, outIndAndLens,
										srcBufferEntryCount,
										outParamIndicators, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Execute",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]"
						);
		}
	}

	
	/**
	 * 1_2 form that takes packed input bytes and parameter operations. The processed count, output
	 * parameters, parameter statuses and row count come back through holders.
	 */
	public void Execute2(byte[] packedInputBuffer, byte[] paramOperations, 
			IntHolder paramsProcessed, OctetSeqHolder outputParams,
			OctetSeqHolder paramStatus, LongHolder rowCount,
			IntHolder status )
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "Execute2";
		if (AbstractLogger.isTrace) {
			logger.entry("Execute2");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.Execute2(	packedInputBuffer,paramOperations,
										paramsProcessed,outputParams,
										paramStatus,rowCount,status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Execute2",
						" status["+ CommonLogger.getTktsStatus(status.value)
									+"]["+ status.value + "]"
						);
		}
	}
	
	
	/**
	 * Uses the 1_1 handle, which is set only when the 1_2 narrow succeeded, and returns the rows
	 * fetched, row statuses and row data as octets.
	 */
	public void FetchScroll2(int fetchOrientation, long fetchOffset, byte[] bookmark,
			IntHolder rowsFetched, OctetSeqHolder rowStatus,
			OctetSeqHolder rowBuffer, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String	method = "FetchScroll2";
		if (AbstractLogger.isTrace) {
			logger.entry("FetchScroll2");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_1.FetchScroll2(	fetchOrientation, fetchOffset, bookmark, 
											rowsFetched, rowStatus, 
											rowBuffer, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("FetchScroll2",
					" status["+ CommonLogger.getTktsStatus(status.value)
								+"]["+ status.value + "]"
					);
		}
	}

	
	
	/**
	 * Adds rows with values, lengths or indicators, and row operations. Bookmarks with their
	 * indicators and row statuses come back through holders.
	 */
	public void Add( int rowNumber, Any[] values, int[][] lenOrInd,
			int[] rowOperations, int lockType, AnySeqHolder bookmarks, 
			LongSeqHolder bookmarksLenOrInd, OctetSeqHolder rowStatus,
			IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		
		final String	method = "Add";
		if (AbstractLogger.isTrace) {
			logger.entry("Add");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Add( rowNumber,  values,  lenOrInd,
									 rowOperations,  lockType,  bookmarks, 
									 bookmarksLenOrInd,  rowStatus,
									 status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Add",
					" status["+ CommonLogger.getTktsStatus(status.value)
								+"]["+ status.value +"]"
					);
		}
	}

	
	
	/**
	 * Named Add2 here but forwards to SetPosAdd2 on the 1_2 handle. Delete2, Refresh2, Update2 and
	 * Position2 map to the matching SetPos calls in the same way.
	 */
	public void Add2(int rowNumber, int lockType,
			int rowsFetched, byte[] rowOperation,
			byte[] rowBuffer, OctetSeqHolder bookmarks,
			OctetSeqHolder rowStatus, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING,
			GenericError {
		final String	method = "Add2";
		if (AbstractLogger.isTrace) {
			logger.entry("Add2");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.SetPosAdd2( rowNumber, lockType,
									 rowsFetched, rowOperation,
									 rowBuffer, bookmarks,
									 rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Add2",
					" status["+ CommonLogger.getTktsStatus(status.value)
								+"]["+ status.value +"]"
					);
		}
	}

	
	
	
	/**
	 * Forwards the row, count and result-row parameter array to the base Delete, with row statuses
	 * returned as octets.
	 */
	public void Delete(int row, int numberOfSrcRowsToDel,
			int[] arrayOfResultRowParameters, int numberofResultRowPrameters,
			OctetSeqHolder rowStatus, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "Delete";
		if (AbstractLogger.isTrace) {
			logger.entry("Delete");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Delete( row, numberOfSrcRowsToDel,
									 arrayOfResultRowParameters, numberofResultRowPrameters,
									 rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Delete",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}



	/**
	 * Forwards to SetPosDelete2 on the 1_2 handle with the row number, lock type, rows fetched and
	 * row operation bytes.
	 */
	public void Delete2(int rowNumber, int lockType,
			int rowsFetched, byte[] rowOperation,
			OctetSeqHolder rowStatus, IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NEED_DATA, TKTS_STILL_EXECUTING,
			GenericError {
		final String method = "Delete2";
		if (AbstractLogger.isTrace) {
			logger.entry("Delete2");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.SetPosDelete2( rowNumber, lockType,
									 rowsFetched, rowOperation,
									 rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Delete2",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}

	}
	
	
	
	/**
	 * Forwards positionally to the base Refresh. Here the third argument is a single int, and
	 * refreshed data comes back in destBuffer and destInd.
	 */
	public void Refresh(int row, int numberOfSrcRowsToDel,
			int arrayOfResultRowParameters, AnySeqHolder destBuffer,
			VariableArray2dOfLongHolder destInd, OctetSeqHolder rowStatus,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
		final String method = "Refresh";
		if (AbstractLogger.isTrace) {
			logger.entry("Refresh");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Refresh(row, numberOfSrcRowsToDel,
							 arrayOfResultRowParameters, destBuffer,
							 destInd, rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Refresh",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}

	}



	/**
	 * Forwards to SetPosRefresh2 on the 1_2 handle. Refreshed data comes back as octets in
	 * rowData.
	 */
	public void Refresh2(int rowNumber, int lockType,
			int rowsFetched, byte[] rowOperation,
			OctetSeqHolder rowData, OctetSeqHolder rowStatus,
			IntHolder status) throws TKTS_ERROR, TKTS_INVALID_HANDLE,
			TKTS_NEED_DATA, TKTS_STILL_EXECUTING, GenericError {
		final String method = "Refresh2";
		if (AbstractLogger.isTrace) {
			logger.entry("Refresh2");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.SetPosRefresh2(rowNumber, lockType,
							 rowsFetched, rowOperation,
							 rowData, rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Refresh2",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}

	}
	
	
	/**
	 * Forwards the row, parameter buffer, indicators and result rows to the base Update, with
	 * per-row statuses in rowStatus.
	 */
	public void Update(int row, Any[] parmBuffer, int[][] indAndLens,
			int[] resultRows, int numberOfRowsToSet,
			OctetSeqHolder rowStatus, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "Update";
		if (AbstractLogger.isTrace) {
			logger.entry("Update");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Update( row, parmBuffer, indAndLens,
									 resultRows, numberOfRowsToSet,
									 rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Update",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}

	
	/**
	 * Forwards to SetPosUpdate2 on the 1_2 handle with the new row data as a packed byte array.
	 */
	public void Update2(int rowNumber, int lockType,
			int rowsFetched, byte[] rowOperation,
			byte[] rowBuffer, OctetSeqHolder rowStatus, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		
		final String method = "Update2";
		if (AbstractLogger.isTrace) {
			logger.entry("Update2");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.SetPosUpdate2( rowNumber, lockType,
									 rowsFetched, rowOperation,
									 rowBuffer, rowStatus, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Update2",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}

	
	/**
	 * Positions on a row with a lock type and reports only through status.
	 */
	public void Position(int rowNumber, int lockType,
			IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "Position";
		if (AbstractLogger.isTrace) {
			logger.entry("Position");
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.Position( rowNumber, lockType,
									 status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Position",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}




	/**
	 * Forwards to SetPosPosition2 on the 1_2 handle, which additionally takes the rows fetched.
	 */
	public void Position2(int rowNumber, int lockType,
			int rowsFetched, IntHolder status)
			throws TKTS_ERROR, TKTS_INVALID_HANDLE, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING,GenericError {
		final String method = "Position2";
		if (AbstractLogger.isTrace) {
			logger.entry("Position2");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.SetPosPosition2( rowNumber, lockType,
									 rowsFetched, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("Position2",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}

	}


	
	/**
	 * A 1_2 call whose outputs are three IntHolders filled by the server; it declares both
	 * TKTS_NO_DATA and TKTS_NEED_DATA.
	 */
	public void PutQuery(IntHolder rowNumber,
			IntHolder ordinal, IntHolder bindType,
			IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA, TKTS_NEED_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "PutQuery";
		if (AbstractLogger.isTrace) {
			logger.entry("PutQuery");
		}

		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle_1_2.PutQuery(rowNumber,
					ordinal,bindType, status);
		}
		
		if (isStatisticsEnabled) statBoard.recordStatistic(method, System.nanoTime() - startTime);
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("PutQuery",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}

	}



	/**
	 * Reads part of one column value into data, with int offset and length, and traces all four
	 * inputs on entry. GetData2 is the form with a long offset and a LongHolder length.
	 */
	public void GetData(int columnNumber, int targetType,int offset, int length,
			AnyHolder data, IntHolder lenOrInd,
			IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "GetData";
		long delta_time = -1;
		if (AbstractLogger.isTrace) {
			logger.entry("GetData", 
					" columnNumber[" + columnNumber+"]" +
					" targetType[" + targetType+"]" +
					" offset[" + offset+"]" +
					" length[" + length+"] " 
					);
		}
		
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	

		synchronized (iomStatementHandle){ 
			iomStatementHandle.GetData( columnNumber, targetType, offset, length, 
					data, lenOrInd, status);
		}
		
		if (isStatisticsEnabled) {
			delta_time = System.nanoTime() - startTime;
			statBoard.recordStatistic(method, delta_time);
		}
		
		if (AbstractLogger.isTrace) {
			logIntHolderWarnings(status);
			logger.exit("GetData",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}
	
	/**
	 * 1_2 form of GetData with a long offset and a LongHolder length or indicator. Its warning
	 * handling differs from the rest of the class.
	 */
	public void GetData2(int columnNumber, int targetType, long offset,
			int length, AnyHolder data, LongHolder lenOrInd,
			IntHolder status) throws TKTS_ERROR,
			TKTS_INVALID_HANDLE, TKTS_NO_DATA,
			TKTS_STILL_EXECUTING, GenericError {
		final String method = "GetData2";
		if (AbstractLogger.isTrace) {
			logger.entry("GetData2");
		}
		long startTime = 0 ;
		if (isStatisticsEnabled) startTime = System.nanoTime();	
		synchronized (iomStatementHandle){
			iomStatementHandle_1_2.GetData2(columnNumber, targetType,
					offset, length, data, lenOrInd, status);
		}
		if (isStatisticsEnabled)
			statBoard.recordStatistic(method, System.nanoTime() - startTime);
		if (AbstractLogger.isTrace) {
			// Status 0 and the value handled by logIntHolderWarnings produce nothing extra. Any
			// other value makes logWarnings dump the statement and connection warning chains.
			// Example: status 0 logs only the exit line, while status 1 also triggers logWarnings.
			if (status.value != 0 
					&&
					status.value != -2130708479 )
			{
				logWarnings();
			}			
			logger.exit("GetData2",
					" status["+ CommonLogger.getTktsStatus(status.value)
					+"]["+ status.value +"]"
					);
		}
	}
}
