/*
 * Answers the JDBC DatabaseMetaData questions for one FSConnection by asking the server through
 * that connection's wrapper. Single capabilities go through getServerConnectionInformation, which
 * sends an attribute number and an indicator and returns a CORBA Any. Most answers are cached in a
 * field on first use, and many fields are shared by several getters that differ only in the value
 * or bit they test. Catalog queries create a StatementWrapper on the same connection wrapper, call
 * one catalog function and wrap the result in an FSResultSet, with null arguments sent as "*".
 * Cursor capabilities are loaded into a table at construction, and the concurrency and
 * change-detection checks read that table.
 */
package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.caching.Row;
import com.qualabex.fs.jdbc.iom.AbstractIOMWrapper;
import com.qualabex.fs.jdbc.iom.ConnectionWrapper;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;

public class FSDatabaseMetaData implements DatabaseMetaData {
    private static String thisClassName = FSDatabaseMetaData.class.getName();
    /**
     * A single logger shared by the whole class and keyed by the class name. Every trace call in
     * this file is guarded by AbstractLogger.isTrace, so the message strings are built only when
     * tracing is on.
     */
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

    // group by result set type
    private static final int FORWARD_ONLY = 0;
    /**
     * Column indices into cursorAttributesGroupByRSetType. getSupportedConcurrency and
     * isCursorOperationDetected compute the column as rSetType minus ResultSet.TYPE_FORWARD_ONLY.
     * That puts TYPE_FORWARD_ONLY (1003) on column 0, TYPE_SCROLL_INSENSITIVE (1004) on
     * STATIC_CURSOR and TYPE_SCROLL_SENSITIVE (1005) on DYNAMIC_CURSOR, so this order must match
     * that arithmetic. KEYSET_CURSOR is reached by its own name only.
     */
    private static final int STATIC_CURSOR = 1;
    private static final int DYNAMIC_CURSOR = 2;
    private static final int KEYSET_CURSOR = 3;
    // group by cursor group 
    private static final int ATTR_GROUP_1 = 0;
    /**
     * Row indices, one for each of the three server attributes that loadCursorAttributes fetches
     * per cursor kind. Among the methods here, only ATTR_GROUP_2 is read after loading; the other
     * two rows are filled and traced.
     */
    private static final int ATTR_GROUP_2 = 1;
    private static final int ATTR_GROUP_3 = 2;
    // array sizes
    private static final int CURSOR_ATTRIBUTES_GROUP_ARRAY_SIZE = 3;
    private static final int CURSOR_RSET_ARRAY_SIZE = 4;

    /**
     * Sent in place of every null catalog, schema, table or pattern argument before a wrapper
     * call, because those calls take plain strings. getTables also sends it as the type list when
     * the caller gives no types.
     */
    private static final String CORBA_NULL = "*";

    /**
     * Reported both as the driver version and as the JDBC version. getDriverVersion builds "3.1"
     * from these two values and appends the jar's implementation version when one is present.
     */
    private static int JDBC_DRIVER_MAJOR_VERSION = 3;
    private static int JDBC_DRIVER_MINOR_VERSION = 1;

    /**
     * The connection this metadata belongs to. Every server query goes through its
     * connectionWrapper, getConnection returns it, and getSchemasImpl copies its URL and
     * properties to open a second connection.
     */
    private FSConnection tktsConnection;

    // cached information
    private boolean supportsSelectForUpdate;
    //   flag that indicates whether or not supportsSelectForUpdate was set in first call
    private boolean supportsSelectForUpdateSet;
    /**
     * Cache rule for the int fields from here on: -1 means not fetched, and a getter asks the
     * server only while its field is below 0. A negative server answer is stored but keeps the
     * field below 0, so that getter asks the server again on every call. When a field is shared,
     * the first getter to run fills it for all of its readers.
     */
    private int supportsAlterTable = -1;
    private int catalogAtStart = -1;
    private int catalogUsage = -1;
    private int supportsConvert = -1;
    private int supportsDifferentTableCorrelationNames = -1;
    //   stores cursor attributes per attribute group and result set type
    private int[][] cursorAttributesGroupByRSetType;
    /**
     * Raw server value of attribute 23. getResultSetHoldability, supportsOpenCursorsAcrossCommit
     * and supportsOpenStatementsAcrossCommit share it. supportsResultSetHoldability queries the
     * same attribute without reading or writing this field.
     */
    private int resultSetHoldability = -1;
    private int supportsOpenCursorsAcrossRollback = -1;
    /**
     * Set only as a side effect of getDatabaseProductVersion parsing the version string. Both stay
     * -1 while that string is empty.
     */
    private int databaseMajorVersion = -1;
    private int databaseMinorVersion = -1;
    private int defaultTransactionIsolation = -1;
    private int usesLocalFilePerTable = -1;
    private int supportsGroupBy = -1;
    private int storesCaseIdentifier = -1;
    private int maxBinaryLiteralLength = -1;
    private int maxCatalogNameLength = -1;
    private int maxCharLiteralLength = -1;
    private int maxColumnNameLength = -1;
    private int maxColumnsInGroupBy = -1;
    private int maxColumnsInIndex = -1;
    private int maxColumnsInOrderBy = -1;
    private int maxColumnsInSelect = -1;
    private int maxColumnsInTable = -1;
    private int maxConnections = -1;
    private int maxProcedureNameLength = -1;
    private int maxRowSize = -1;
    private int maxSchemaNameLength = -1;
    private int maxStatementLength = -1;
    private int maxStatements = -1;
    private int maxTableNameLength = -1;
    private int maxTablesInSelect = -1;
    private int maxUserNameLength = -1;
    /**
     * Holds the raw null-collation code, not a yes/no answer. All four nullsAreSorted methods fill
     * and read it, each comparing it with a different value.
     */
    private int nullsAreSortedAtEnd = -1;
    /**
     * Raw answer to attribute 22. nullPlusNonNullIsNull returns true only when it is 0.
     */
    private int nullPlusNonNullIsNull = -1;
    private int supportsBatchUpdates = -1;
    private int supportsFullOuterJoins = -1;
    private int supportsOrderByUnrelated = -1;
    private int supportsPositionedDelete = -1;
    private int storesQuotedCaseIdentifier = -1;
    private int supportsSchemasInDataManipulation = -1;
    /**
     * The server's bit mask of result set types. supportsResultSetType(int) tests different bits
     * in it depending on the requested JDBC type.
     */
    private int supportsResultSetType = -1;
    private int supportsCorrelatedSubqueries = -1;
    private int supportsNonNullableColumns = -1;
    /**
     * Raw answer to attribute 46. dataDefinitionCausesTransactionCommit,
     * supportsDataDefinitionAndDataManipulationTransactions,
     * supportsDataManipulationTransactionsOnly and supportsTransactions all share it, and
     * supportsTransactionIsolationLevel reaches it through supportsTransactions for
     * TRANSACTION_NONE.
     */
    private int supportsDataDefinitionAndDataManipulationTransactions = -1;
    /**
     * Also filled from attribute 46 but kept apart from the field above. The two are fetched
     * independently, so one server round trip may happen for each.
     */
    private int dataDefinitionIgnoredInTransactions = -1;
    private int supportsTransactionIsolationLevel = -1;
    private int supportsUnion = -1;
    /**
     * A long because its getter reads the answer with extract_longlong. The getter casts it to int
     * only on return.
     */
    private long maxIndexLength = -1;
    /**
     * String fields cache the server's raw text and use null for not fetched. An empty answer is
     * cached as well, since only null triggers a fetch. The Y/N flags among them are compared with
     * "Y" on each call rather than stored as booleans.
     */
    private String allProceduresAreCallable;
    private String allTablesAreSelectable;
    private String catalogSeparator;
    private String catalogTerm;
    private String supportsColumnAliasing;
    private String databaseProductVersion;
    private String driverName;
    private String driverVersion;
    private String extraNameCharacters;
    private String identifierQuoteString;
    private String isReadOnly;
    private String doesMaxRowSizeIncludeBlobs;
    private String numericFunctions;
    private String supportsExpressionsInOrderBy;
    private String procedureTerm;
    private String databaseProductName;
    private String schemaTerm;
    private String searchStringEscape;
    private String sqlKeywords;
    private String stringFunctions;
    private String supportsIntegrityEnhancementFacility;
    private String supportsLikeEscapeClause;
    private String supportsMultipleResultSets;
    private String supportsMultipleTransactions;
    private String supportsStoredProcs;
    private String systemFunctions;
    private String timedateFunctions;
    /**
     * Taken from the connection, not from the server. It is fetched again while it is null or
     * empty.
     */
    private String userName;

    /**
     * The cursor table is filled here, before any getter can run, because getSupportedConcurrency
     * and isCursorOperationDetected index it directly with no null check.
     */
    public FSDatabaseMetaData(FSConnection con) {
        this.tktsConnection = con;

        try {
            loadCursorAttributes();
        } catch (SQLException e) {
            // A failure here is only printed, so the object is still constructed. The table then
            // keeps 0, with no bit set, in every cell that was not filled.
            e.printStackTrace();
        }
    }

    /**
     * Y/N flag getters like this one fetch the text once and compare it with "Y" ignoring case.
     * "Y" and "y" give true; "N", an empty answer or any other text gives false.
     */
    public boolean allProceduresAreCallable() throws SQLException {
        final String m = "allProceduresAreCallable";
        if (allProceduresAreCallable == null) { // cache value
            // Attribute 20 is requested with indicator 0. Every string-valued attribute in this
            // class is requested with indicator 0 and read with extract_string, while the numeric
            // ones pass a negative indicator.
            Any result = getServerConnectionInformation(20,
                    0,
                    "allProceduresAreCallable");
            allProceduresAreCallable = result.extract_string();
        }
        return allProceduresAreCallable.equalsIgnoreCase("Y");
    }

    public boolean allTablesAreSelectable() throws SQLException {
        final String m = "allTablesAreSelectable";
        if (allTablesAreSelectable == null) {
            Any result = getServerConnectionInformation(19,
                    0,
                    "allTablesAreSelectable");
            allTablesAreSelectable = result.extract_string();
        }
        return allTablesAreSelectable.equalsIgnoreCase("Y");
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        final String m = "dataDefinitionCausesTransactionCommit";
        // Shares attribute 46 and its cached field with three other getters.
        // supportsDataManipulationTransactionsOnly tests for 1,
        // supportsDataDefinitionAndDataManipulationTransactions for 2, this method for 3 and
        // supportsTransactions for any nonzero value.
        if (supportsDataDefinitionAndDataManipulationTransactions < 0) {
            Any result = getServerConnectionInformation(46,
                    -5, "dataDefinitionCausesTransactionCommit");
            supportsDataDefinitionAndDataManipulationTransactions = result.extract_long();
        }
        // For example, a server answer of 2 makes this false, makes
        // supportsDataDefinitionAndDataManipulationTransactions and supportsTransactions true, and
        // leaves supportsDataManipulationTransactionsOnly false.
        return supportsDataDefinitionAndDataManipulationTransactions == 3;
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        final String m = "dataDefinitionIgnoredInTransactions";
        // Reads attribute 46 into its own field instead of the shared one and tests for 4. A value
        // of 4 also makes supportsTransactions true, because that method only checks for nonzero.
        if (dataDefinitionIgnoredInTransactions < 0) {
            Any result = getServerConnectionInformation(46,
                    -5, "dataDefinitionIgnoredInTransactions");
            dataDefinitionIgnoredInTransactions = result.extract_long();
        }
        return dataDefinitionIgnoredInTransactions == 4;
    }

    public boolean deletesAreDetected(int rSetType) throws SQLException {
        // Tests bit 32 (0x20) in the second cursor-attribute group, in the column chosen by
        // rSetType. insertsAreDetected tests 16 and updatesAreDetected tests 64 in the same cell,
        // and the own and others visibility methods delegate to these three.
        return isCursorOperationDetected(rSetType, 32L);
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        final String m = "doesMaxRowSizeIncludeBlobs";
        if (doesMaxRowSizeIncludeBlobs == null) {
            Any result = getServerConnectionInformation(103,
                    0,
                    "doesMaxRowSizeIncludeBlobs");
            doesMaxRowSizeIncludeBlobs = result.extract_string();
        }
        return doesMaxRowSizeIncludeBlobs.equalsIgnoreCase("Y");
    }

    /**
     * No server call is made. The method returns a result set built only from layout number 8,
     * with no statement wrapper behind it, whatever the arguments are.
     */
    public ResultSet getAttributes(String catalog, String schemaPattern,
            String typeNamePattern,
            String attributeNamePattern) throws SQLException {
        final String m = "getBestRowIdentifier";
        if (AbstractLogger.isTrace) {
            logger.entry ("getBestRowIdentifier", 
                    " catalog=["+catalog+"]" +
                    " schemaPattern=["+schemaPattern+"]" +
                    " typeNamePattern=["+typeNamePattern+"]" +
                    " attributeNamePattern=["+attributeNamePattern+"]" );
        }

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        if (typeNamePattern == null) {
            typeNamePattern = CORBA_NULL;
        }

        if (attributeNamePattern == null) {
            attributeNamePattern = CORBA_NULL;
        }
        if (AbstractLogger.isTrace) {
            logger.exit ("getBestRowIdentifier", "Info: Not Supported - Always returns empty ResultSet!" );
        }
        return new FSResultSet (8);
    }

    /**
     * Asks for special columns with identifier type 1. The scope is passed through unchanged and
     * nullable is sent as 1 or 0. getVersionColumns uses the same wrapper call with identifier
     * type 2 and fixed scope and nullable values.
     */
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        final String m = "getBestRowIdentifier";
        IntHolder stat = new IntHolder();
        FSResultSet resultSet = null;
        int idType = 1;
        int nullFlag = 0;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        // The table name is the only argument that may not be null. It is reported through
        // LocalizedErrorHandler before any wrapper is created, while a null catalog or schema is
        // simply sent as "*".
        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.bestRowError1.txt",
                    new String [] {"getBestRowIdentifier"},logger);    
        }

        if (nullable) {
            nullFlag = 1;
        }

        // The wrapper is created outside the try so that handleExceptionsInFunction receives it if
        // the catalog call or the result-set construction fails. Every catalog query in this class
        // follows this shape, each with a fresh wrapper on the connection's shared
        // connectionWrapper.
        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.SpecialColumns(idType, catalog, schema, table, scope, nullFlag, stat);
            
            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * Lists catalogs by calling Tables with "%" in the catalog position and empty strings
     * elsewhere, then applies the CATALOGS layout. getSchemas and getTableTypes use the same
     * Tables call with the wildcard moved to the schema or the type position.
     */
    public ResultSet getCatalogs() throws SQLException {
        final String m = "getCatalogs";
        if (AbstractLogger.isTrace) {
            logger.entry ("getCatalogs", "=>statementWrapper.Tables(%, \"\", \"\", \"\", status)");
        }
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            statementWrapper.Tables("%","", "", "", status);

            resultSet = new FSResultSet(Constants.CATALOGS,statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace) {
            logger.exit ("getCatalogs");
        }
        return resultSet;
    }

    /**
     * String getters like this return the server's text unchanged. An empty separator is cached
     * and returned as "", because only null triggers a fetch.
     */
    public String getCatalogSeparator() throws SQLException {
        final String m = "getCatalogSeparator";
        if (catalogSeparator == null) {
            Any result = getServerConnectionInformation(41,
                    0,
                    "getCatalogSeparator");
            catalogSeparator = result.extract_string();
        }
        return catalogSeparator;
    }

    public String getCatalogTerm() throws SQLException {
        final String m = "getCatalogTerm";
        if (catalogTerm == null) {
            Any result = getServerConnectionInformation(42,
                    0,
                    "getCatalogTerm");
            catalogTerm = result.extract_string();
        }
        return catalogTerm;
    }

    /**
     * Reports the method as not implemented through the localized error handler. The trace exit
     * and the null return after it run only if that handler returns.
     */
    public ResultSet getClientInfoProperties() throws SQLException {
        FSResultSet resultSet = null;
        final String m = "getClientInfoProperties";
        if (AbstractLogger.isTrace) {
            logger.entry ("getClientInfoProperties",
                    "statementWrapper.Tables(%, , , , status)");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"getClientInfoProperties"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("getClientInfoProperties");
        }
        return resultSet;
    }

    /**
     * Needs a table name, which is reported through the error handler when null. The column
     * pattern, catalog and schema may be null and are sent as "*".
     */
    public ResultSet getColumnPrivileges (String catalog, String schema, String table, String columnNamesPattern) throws SQLException {
        final String m = "getColumnPrivileges";
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        if (columnNamesPattern == null) {
            columnNamesPattern = CORBA_NULL;
        }

        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.columnPrivilegesError1.txt",
                    new String [] {"getColumnPrivileges"},logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.ColumnPrivileges(catalog, schema, table, columnNamesPattern, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * All four arguments may be null and become "*", so getColumns(null, null, null, null) asks
     * the server for every column it knows. The result set uses layout 5.
     */
    public ResultSet getColumns (String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        final String m = "getColumns";
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        if (tableNamePattern == null) {
            tableNamePattern = CORBA_NULL;
        }

        if (columnNamePattern == null) {
            columnNamePattern = CORBA_NULL;
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            statementWrapper.Columns(catalog, schemaPattern, tableNamePattern, columnNamePattern, status);

            resultSet = new FSResultSet (5,statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }
    public Connection getConnection() throws SQLException {
        return tktsConnection;
    }

    /**
     * Both table names are required; the other four values may be null and become "*". ForeignKeys
     * receives the primary catalog, schema and table first and the foreign ones after, the same
     * order getExportedKeys and getImportedKeys use with one side set to "*".
     */
    public ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable,	String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        final String m = "getCrossReference";
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        if (primaryCatalog == null) {
            primaryCatalog = CORBA_NULL;
        }

        if (primarySchema == null) {
            primarySchema = CORBA_NULL;
        }

        if (foreignCatalog == null) {
            foreignCatalog = CORBA_NULL;
        }

        if (foreignSchema == null) {
            foreignSchema = CORBA_NULL;
        }

        if ((primaryTable == null) || (foreignTable == null)) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.crossReferenceError.txt",
                    new String [] {"getCrossReference"},logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.ForeignKeys(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * Calls getDatabaseProductVersion only for its side effect of parsing the version into the two
     * int fields, and ignores the string it returns. getDatabaseMinorVersion works the same way.
     */
    public int getDatabaseMajorVersion() throws SQLException {
        getDatabaseProductVersion();
        return databaseMajorVersion;
    }

    public int getDatabaseMinorVersion() throws SQLException {
        getDatabaseProductVersion();
        return databaseMinorVersion;
    }

    public String getDatabaseProductName() throws SQLException {
        final String m = "getDatabaseProductName";
        if (databaseProductName == null) {
            Any result = getServerConnectionInformation(17,
                    0,
                    "getDatabaseProductName");
            databaseProductName = result.extract_string();
        }
        return databaseProductName;
    }

    /**
     * Fetches the version text once. The parsing below runs on every call for as long as the major
     * version is still -1, not only on the first fetch.
     */
    public String getDatabaseProductVersion() throws SQLException {
        final String m = "getDatabaseProductVersion";
        if (databaseProductVersion == null) {
            Any result = getServerConnectionInformation(18,
                    0,
                    "getDatabaseProductVersion");
            databaseProductVersion = result.extract_string();
        }

        // An empty version string skips parsing, so both version numbers stay -1 and are returned
        // as -1.
        if (!((databaseProductVersion).equals("")) &&
                (databaseMajorVersion == -1)) {
            // Splits on dots. "9.4" gives major 9 and minor 4, and "9.4.1" gives the same because
            // the third token is never read. "9" sets major to 9, then the second nextToken throws
            // NoSuchElementException, which is reported below. Minor then stays -1, and since
            // major is no longer -1, later calls do not parse again.
            StringTokenizer tokens = new StringTokenizer(databaseProductVersion, ".");
            if (tokens.hasMoreTokens()) {
                try {
                    // A token that is not a number throws NumberFormatException, which the catch
                    // below does not take, so it leaves this method. If the first token caused it,
                    // major is still -1 and the next call tries again.
                    databaseMajorVersion = Integer.parseInt(tokens.nextToken());
                    databaseMinorVersion = Integer.parseInt(tokens.nextToken());
                } catch (NoSuchElementException nsee) {
                    nsee.printStackTrace();
                    Object[] args = new Object[2];
                    args[0] = m;
                    args[1] = nsee.getMessage();
                    LocalizedErrorHandler.throwLocalizedException(
                            "TKTSDatabaseMetaData.versionError.txt", args, nsee, logger);
                }
            }
        }
        return databaseProductVersion;
    }

    /**
     * Attribute 26 is cached once, and the server's number is returned unchanged as the isolation
     * level.
     */
    public int getDefaultTransactionIsolation () throws SQLException {
        final String m = "getDefaultTransactionIsolation";
        if (defaultTransactionIsolation < 0) {
            Any result = getServerConnectionInformation(26,
                    -5,
                    "getDefaultTransactionIsolation");
            defaultTransactionIsolation = result.extract_long();
        }
        return defaultTransactionIsolation;
    }

    public int getDriverMajorVersion () {
        return JDBC_DRIVER_MAJOR_VERSION;
    }

    public int getDriverMinorVersion () {
        return JDBC_DRIVER_MINOR_VERSION;
    }

    /**
     * Reads the name from the driver's localized text resources instead of asking the server, and
     * caches it after the first call.
     */
    public String getDriverName () throws SQLException {
        if (driverName == null) {
            driverName = LocalizedErrorHandler.getString(
                    "TKTSDatabaseMetaData.driverName.txt");
        }
        return driverName;
    }

    public String getDriverVersion () throws SQLException {
        if (driverVersion == null) {
            // create driver version as major.minor, followed by the build version when known

            // get package name
            String packageName = this.getClass().getPackage().getName();

            // get the build version of this package (jar version)
            Package pakage = Package.getPackage(packageName);

            // Package.getImplementationVersion reads the Implementation-Version entry of the jar
            // manifest. It is null when the class was not loaded from a jar that sets it, which
            // selects the two-part form below.
            String driverBuildVersion = pakage.getImplementationVersion();

            if (driverBuildVersion == null) {
                driverVersion = JDBC_DRIVER_MAJOR_VERSION + "." +
                JDBC_DRIVER_MINOR_VERSION;
            } else {
                driverVersion = JDBC_DRIVER_MAJOR_VERSION + "." +
                JDBC_DRIVER_MINOR_VERSION + "." +
                driverBuildVersion;
            }
        }
        return driverVersion;
    }

    /**
     * The given table is treated as the primary-key side, and the foreign side is sent as "*" in
     * all three positions. A null table is reported through the error handler with no method-name
     * arguments.
     */
    public ResultSet getExportedKeys (String catalog, String schema, String table) throws SQLException {
        final String m = "getExportedKeys";
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.exportedKeysError1.txt",	logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.ForeignKeys(catalog, schema, table, CORBA_NULL, CORBA_NULL, CORBA_NULL, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    public String getExtraNameCharacters() throws SQLException {
        final String m = "getExtraNameCharacters";
        if (extraNameCharacters == null) {
            Any result = getServerConnectionInformation(94,
                    0,
                    "getExtraNameCharacters");
            extraNameCharacters = result.extract_string();
        }
        return extraNameCharacters;
    }

    public String getIdentifierQuoteString () throws SQLException {
        final String m = "getIdentifierQuoteString";
        if (identifierQuoteString == null) {
            Any result = getServerConnectionInformation(29,
                    0,
                    "getIdentifierQuoteString");
            identifierQuoteString = result.extract_string();
        }
        return identifierQuoteString;
    }

    /**
     * The mirror of getExportedKeys: the primary-key side is all "*", and the given catalog,
     * schema and table are placed in the foreign positions of ForeignKeys.
     */
    public ResultSet getImportedKeys (String catalog, String schema, String table) throws SQLException {
        final String m = "getImportedKeys";
        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.importedKeysError1.txt",
                    new String [] {"getImportedKeys"}, logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            // the given table is the foreign key table
            statementWrapper.ForeignKeys(CORBA_NULL, CORBA_NULL, CORBA_NULL, catalog, schema, table, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * The two flags are sent inverted. unique=true sends 0 and false sends 1, and approximate=true
     * sends 0 and false sends 1. For example, getIndexInfo(null, null, "T", true, false) calls
     * Statistics("*", "*", "T", 0, 1).
     */
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        final String m = "getIndexInfo";
        int uniqueFlag = 0;
        int resFlag = 0;
        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        // table name required
        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.indexInfoError1.txt",
                    new String [] {"getIndexInfo"},logger);
        }

        if (!unique) {
            uniqueFlag = 1;
        }

        if (!approximate) {
            resFlag = 1;
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.Statistics(catalog, schema, table, uniqueFlag, resFlag, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * Returns the same constants as the driver version, so the JDBC version and the driver version
     * are both reported as 3.1.
     */
    public int getJDBCMajorVersion() throws SQLException {
        return JDBC_DRIVER_MAJOR_VERSION;
    }

    public int getJDBCMinorVersion() throws SQLException {
        return JDBC_DRIVER_MINOR_VERSION;
    }

    /**
     * Each limit getter from here follows the same shape: one attribute read with extract_long and
     * cached. The number is returned as the server gives it, so a server 0 is cached and returned
     * as 0.
     */
    public int getMaxBinaryLiteralLength() throws SQLException {
        final String m = "getMaxBinaryLiteralLength";
        if (maxBinaryLiteralLength < 0) {
            Any result = getServerConnectionInformation(112,
                    -5,
                    "getMaxBinaryLiteralLength");
            maxBinaryLiteralLength = result.extract_long();
        }
        return maxBinaryLiteralLength;
    }

    public int getMaxCatalogNameLength() throws SQLException {
        final String m = "getMaxCatalogNameLength";
        if (maxCatalogNameLength < 0) {
            Any result = getServerConnectionInformation(34,
                    -5,
                    "getMaxCatalogNameLength");
            maxCatalogNameLength = result.extract_long();
        }
        return maxCatalogNameLength;
    }

    public int getMaxCharLiteralLength() throws SQLException {
        final String m = "getMaxCharLiteralLength";
        if (maxCharLiteralLength < 0) {
            Any result = getServerConnectionInformation(108,
                    -5,
                    "getMaxCharLiteralLength");
            maxCharLiteralLength = result.extract_long();
        }
        return maxCharLiteralLength;
    }

    public int getMaxColumnNameLength() throws SQLException {
        final String m = "getMaxColumnNameLength";
        if (maxColumnNameLength < 0) {
            Any result = getServerConnectionInformation(30,
                    -5,
                    "getMaxColumnNameLength");
            maxColumnNameLength = result.extract_long();
        }
        return maxColumnNameLength;
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        final String m = "getMaxColumnsInGroupBy";
        if (maxColumnsInGroupBy < 0) {
            Any result = getServerConnectionInformation(97,
                    -5,
                    "getMaxColumnsInGroupBy");
            maxColumnsInGroupBy = result.extract_long();
        }
        return maxColumnsInGroupBy;
    }

    public int getMaxColumnsInIndex() throws SQLException {
        final String m = "getMaxColumnsInIndex";
        if (maxColumnsInIndex < 0) {
            Any result = getServerConnectionInformation(98,
                    -5,
                    "getMaxColumnsInIndex");
            maxColumnsInIndex = result.extract_long();
        }
        return maxColumnsInIndex;
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        final String m = "getMaxColumnsInOrderBy";
        if (maxColumnsInOrderBy < 0) {
            Any result = getServerConnectionInformation(99,
                    -5,
                    "getMaxColumnsInOrderBy");
            maxColumnsInOrderBy = result.extract_long();
        }
        return maxColumnsInOrderBy;
    }

    public int getMaxColumnsInSelect() throws SQLException {
        final String m = "getMaxColumnsInSelect";
        if (maxColumnsInSelect < 0) {
            Any result = getServerConnectionInformation(100,
                    -5,
                    "getMaxColumnsInSelect");
            maxColumnsInSelect = result.extract_long(); 
        }
        return maxColumnsInSelect;
    }

    public int getMaxColumnsInTable() throws SQLException {
        final String m = "getMaxColumnsInTable";
        if (maxColumnsInTable < 0) {
            Any result = getServerConnectionInformation(101,
                    -5,
                    "getMaxColumnsInTable");
            maxColumnsInTable = result.extract_long();
        }
        return maxColumnsInTable;
    }

    /**
     * Attribute number 0 is a valid request here like any other. The answer is cached in
     * maxConnections under the same below-zero rule.
     */
    public int getMaxConnections() throws SQLException {
        final String m = "getMaxConnections";
        if (maxConnections < 0) {
            Any result = getServerConnectionInformation(0,
                    -5,
                    "getMaxConnections");
            maxConnections = result.extract_long();
        }
        return maxConnections;
    }

    /**
     * Answered locally without a server call. JDBC reads 0 as no known limit.
     */
    public int getMaxCursorNameLength() throws SQLException {
        return 0;
    }

    /**
     * Read as a 64-bit value and cached as a long. The cast on return keeps only the low 32 bits,
     * so for example 4294967301 (2^32 + 5) is returned as 5.
     */
    public int getMaxIndexLength() throws SQLException {
        final String m = "getMaxIndexLength";
        if (maxIndexLength < 0) {
            Any result = getServerConnectionInformation(102,
                    -9,
                    "getMaxIndexLength");
            maxIndexLength = result.extract_longlong();
        }
        return (int) maxIndexLength;
    }

    public int getMaxProcedureNameLength() throws SQLException {
        final String m = "getMaxProcedureNameLength";
        if (maxProcedureNameLength < 0) {
            Any result = getServerConnectionInformation(33,
                    -5,
                    "getMaxProcedureNameLength");
            maxProcedureNameLength = result.extract_long();
        }
        return maxProcedureNameLength;
    }

    public int getMaxRowSize() throws SQLException {
        final String m = "getMaxRowSize";
        if (maxRowSize < 0) {
            Any result = getServerConnectionInformation(104,
                    -9,
                    "getMaxRowSize");
            // The cast happens before the value is stored in the int field. A 64-bit answer whose
            // low 32 bits have the top bit set becomes negative, stays below 0, and so is
            // requested from the server again on every call. getMaxStatementLength does the same.
            maxRowSize = (int) result.extract_longlong();
        }
        return maxRowSize;
    }

    public int getMaxSchemaNameLength() throws SQLException {
        final String m = "getMaxSchemaNameLength";
        if (maxSchemaNameLength < 0) {
            Any result = getServerConnectionInformation(32,
                    -5,
                    "getMaxSchemaNameLength");
            maxSchemaNameLength = result.extract_long();
        }
        return maxSchemaNameLength;
    }

    public int getMaxStatementLength() throws SQLException {
        final String m = "getMaxStatementLength";
        if (maxStatementLength < 0) {
            Any result = getServerConnectionInformation(105,
                    -9,
                    "getMaxStatementLength");
            maxStatementLength = (int) result.extract_longlong();
        }
        return maxStatementLength;
    }

    public int getMaxStatements() throws SQLException {
        final String m = "getMaxStatements";
        if (maxStatements < 0) {
            Any result = getServerConnectionInformation(1,
                    -5,
                    "getMaxStatements");
            maxStatements = result.extract_long();
        }
        return maxStatements;
    }

    public int getMaxTableNameLength() throws SQLException {
        final String m = "getMaxTableNameLength";
        if (maxTableNameLength < 0) {
            Any result = getServerConnectionInformation(35,
                    -5,
                    "getMaxTableNameLength");
            maxTableNameLength = result.extract_long();
        }
        return maxTableNameLength;
    }

    public int getMaxTablesInSelect() throws SQLException {
        final String m = "getMaxTablesInSelect";
        if (maxTablesInSelect < 0) {
            Any result = getServerConnectionInformation(106,
                    -5,
                    "getMaxTablesInSelect");
            maxTablesInSelect = result.extract_long();
        }
        return maxTablesInSelect;
    }

    public int getMaxUserNameLength() throws SQLException {
        final String m = "getMaxUserNameLength";
        if (maxUserNameLength < 0) {
            Any result = getServerConnectionInformation(107,
                    -5,
                    "getMaxUserNameLength");
            maxUserNameLength = result.extract_long();
        }
        return maxUserNameLength;
    }

    /**
     * Turns the server's function bit mask into a comma-separated name list and caches the text.
     * Because an empty list is cached as "" rather than null, a server mask with no known bits is
     * still fetched only once.
     */
    public String getNumericFunctions() throws SQLException {
        final String m = "getNumericFunctions";

        if (numericFunctions == null) {
            StringBuffer functions = new StringBuffer();
            long fm = 0;
            // Number of bits decoded, which is also the array size. Bit i of the mask (0x1 shifted
            // left by i) fills slot i below, so names come out in bit order whatever the server's
            // order.
            int funcNames = 24; // numeric functions
            Any result = getServerConnectionInformation(49,
                    -5,
                    "getNumericFunctions");

            // a negative 32-bit value means the mask has to be read as 64 bit
            int fm_i = result.extract_long(); 

            if (fm_i < 0) {
                fm = result.extract_longlong();
            } else {
                fm = fm_i;
            }

            // parsing function names into java string
            String sarray[] = new String[funcNames];
            // Each test is against a single-bit long constant, so it is true exactly when that bit
            // is set. For example, mask 0x5 fills slots 0 and 2 only.
            if ((fm & 0x1L) > 0) {
                sarray[0]="ABS";
            }

            if ((fm & 0x2L) > 0) {
                sarray[1]="ACOS";
            }

            if ((fm & 0x4L) > 0) {
                sarray[2]="ASIN";
            }

            if ((fm & 0x8L) > 0) {
                sarray[3]="ATAN";
            }

            if ((fm & 0x10L) > 0) {
                sarray[4]="ATAN2";
            }

            if ((fm & 0x20L) > 0) {
                sarray[5]="CEILING";
            }

            if ((fm & 0x40L) > 0) {
                sarray[6]="COS";
            }

            if ((fm & 0x80L) > 0) {
                sarray[7]="COT";
            }

            if ((fm & 0x100L) > 0) {
                sarray[8]="EXP";
            }

            if ((fm & 0x200L) > 0) {
                sarray[9]="FLOOR";
            }

            if ((fm & 0x400L) > 0) {
                sarray[10]="LOG";
            }

            if ((fm & 0x800L) > 0) {
                sarray[11]="MOD";
            }

            if ((fm & 0x1000L) > 0) {
                sarray[12]="SIGN";
            }

            if ((fm & 0x2000L) > 0) {
                sarray[13]="SIN";
            }

            if ((fm & 0x4000L) > 0) {
                sarray[14]="SQRT";
            }

            if ((fm & 0x8000L) > 0) {
                sarray[15]="TAN";
            }

            if ((fm & 0x10000L) > 0) {
                sarray[16]="PI";
            }

            if ((fm & 0x20000L) > 0) {
                sarray[17]="RAND";
            }

            if ((fm & 0x40000L) > 0) {
                sarray[18]="DEGREES";
            }

            if ((fm & 0x80000L) > 0) {
                sarray[19]="LOG10";
            }

            if ((fm & 0x100000L) > 0) {
                sarray[20]="POWER";
            }

            if ((fm & 0x200000L) > 0) {
                sarray[21]="RADIANS";
            }

            if ((fm & 0x400000L) > 0) {
                sarray[22]="ROUND";
            }

            if ((fm & 0x800000L) > 0) {
                sarray[23]="TRUNCATE";
            }

            //  numeric functions:  "ABS, ACOS, ..."
            for (int i=0; i < funcNames; i++) {
                // Joins the filled slots in index order with ", ", and skips the empty ones
                // without leaving gaps. For example, mask 0x5 gives "ABS, ASIN" and mask 0x801
                // gives "ABS, MOD".
                if (sarray[i] != null) {
                    if (functions.length() > 0) {
                        functions.append(", ");
                    }
                    functions.append(sarray[i]);
                }
            }

            numericFunctions = functions.toString();
        }
        return numericFunctions;
    }

    /**
     * Catalog and schema may be null and become "*", but the table name is required. The key
     * columns come back in whatever order the server's PrimaryKeys call produces.
     */
    public ResultSet getPrimaryKeys (String catalog, String schema, String table) throws SQLException {
        final String m = "getPrimaryKeys";
        IntHolder stat = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.primaryKeysError.txt",
                    new String [] {"getPrimaryKeys"},logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.PrimaryKeys(catalog, schema, table, stat);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * All four arguments may be null and become "*". The result set uses layout 7, unlike
     * getProcedures, which uses the layout-free constructor.
     */
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        final String m = "getProcedureColumns";
        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        if (procedureNamePattern == null) {
            procedureNamePattern = CORBA_NULL;
        }

        if (columnNamePattern == null) {
            columnNamePattern = CORBA_NULL;
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            statementWrapper.ProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern, status);

            resultSet = new FSResultSet (7,statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        final String m = "getProcedures";
        FSResultSet resultSet = null;
        IntHolder status = new IntHolder();

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        if (procedureNamePattern == null) {
            procedureNamePattern = CORBA_NULL;
        }

        // Logged after the null replacement, so the trace shows "*" where the caller passed null.
        if (AbstractLogger.isTrace) {
            logger.entry("getProcedures", "Cat=[" + catalog + "] schema=[" + schemaPattern + "] procName=[" + procedureNamePattern + "]");
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.Procedures(catalog, schemaPattern, procedureNamePattern, status);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace) {
            logger.exit("getProcedures");
        }
        return resultSet;
    }

    public String getProcedureTerm () throws SQLException {
        final String m = "getProcedureTerm";
        if (procedureTerm == null) {
            Any result = getServerConnectionInformation(40,
                    0,
                    "getProcedureTerm");
            procedureTerm = result.extract_string();
        }
        return procedureTerm;
    }

    /**
     * Shares attribute 23 and its cached field with supportsOpenCursorsAcrossCommit and
     * supportsOpenStatementsAcrossCommit. Any server value other than 2, such as 0 or 1, is
     * reported as CLOSE_CURSORS_AT_COMMIT.
     */
    public int getResultSetHoldability() throws SQLException {
        final String m = "getResultSetHoldability";
        if (resultSetHoldability < 0) {
            Any result = getServerConnectionInformation(23,
                    -5,
                    "getResultSetHoldability");
            resultSetHoldability = result.extract_long();
        }

        // server value 2 means result sets are held over on commit
        return (resultSetHoldability == 2) ? ResultSet.HOLD_CURSORS_OVER_COMMIT : ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    /**
     * Writes the row count and then each row's logString, one trace line per row. It is called
     * only from code already guarded by isTrace.
     */
    private static void logRowList( ArrayList<Row> list ) { 
        int al_m = list.size(); 
        logger.trace("Rows:"+al_m);
        for(int al_i=0; al_i < al_m; al_i++ ) { 
            Row r = list.get(al_i); 
            String s = r.logString(); 
            logger.trace("     "+s);
        } 
    }

    /* 
     * Collects schema/catalog pairs, using the catalog passed in or all
     * catalogs known to the server. Each catalog is validated with a
     * separate connection before its schemas are added.
     * 
     * @param inCatalog - name of target catalog, or null for all catalogs
     * @param inSchemaPattern - schema name to match, or null for all schemas
     * @return - ArrayList<Row> of rows holding schema and catalog
     * 
     * @see getSchemas 
     */ 
    private ArrayList<Row> getSchemasImpl( String inCatalog, String inSchemaPattern ) throws SQLException {
        final String    m = "getSchemasImpl";
        String          catalogWildCard = "%";
        // The caller's arguments are kept because the adjusted copies below no longer show whether
        // null was passed. oldInCatalog chooses between the one given catalog and a full listing,
        // and oldInSchemaPattern chooses whether every schema is kept.
        String oldInCatalog = inCatalog;
        String oldInSchemaPattern = inSchemaPattern;
        ArrayList<Row>  schemas = new ArrayList<Row>(0);
        ArrayList<String> catalogs = new ArrayList<String>(0);
        boolean parameterAdjusted = false;
        
        if (AbstractLogger.isTrace) {
            logger.trace(m+" inCatalog:'"+inCatalog+"' inSchemaPattern:'"+inSchemaPattern+"' " );
        }

        // At most one argument is adjusted. With a null catalog, the schema pattern is left as it
        // is even if it is null. With a given catalog and a null pattern, the pattern becomes "",
        // but oldInSchemaPattern is still null, so every schema is kept and "" is never matched
        // against.
        if (inCatalog == null) { 
            inCatalog = catalogWildCard;
            parameterAdjusted = true;
        } else if (inSchemaPattern == null) {
            inSchemaPattern = ""; 
            parameterAdjusted = true;
        }
        
        if (parameterAdjusted && AbstractLogger.isTrace) {
            logger.trace("               inCatalog:'"+inCatalog+"' inSchemaPattern:'"+inSchemaPattern+"' " );
        }
        
        StatementWrapper    tStmtWrapper = null;
        FSConnection        tConn = null;
        try {
            String          wildCard = "%";
            String          empty = "";
            String[]        tableTypes = null;
            Properties      connProps = this.tktsConnection.getConnectionProp();
            String          connURL = this.tktsConnection.getConnectionURL();
            // A second connection built from this connection's URL and properties does the listing
            // and the catalog switching, so the caller's connection is never switched. The finally
            // block below closes it on every path.
            tConn = new FSConnection(connURL, connProps);
            // t_md is the second connection's own metadata object, so its getTables calls go
            // through that connection's wrapper, where setCatalog is applied below.
            DatabaseMetaData t_md = tConn.getMetaData();
            IntHolder status = new IntHolder();
            ResultSet t_rs = null;
            
            //  get a statement wrapper
            ConnectionWrapper tConnWrapper = tConn.getConnectionWrapper();
            tStmtWrapper = new StatementWrapper(tConnWrapper);

            // With a given catalog, only that name is searched and no catalog listing is requested
            // from the server.
            if (oldInCatalog != null) {
                // caller provided the catalog, so use only that one
                String targetCatalog = inCatalog;
                catalogs.add(targetCatalog);
            } else {
                // build up list of LIBREFs 
                t_rs = t_md.getTables(inCatalog, empty, empty, tableTypes );
                
                // The listing call above becomes Tables("%", "", "", "*") once getTables replaces
                // the null type list. Column 1 of each row is taken as a catalog name.
                while( t_rs.next()) { 
                    String targetCatalog = t_rs.getString(1);
                    catalogs.add(targetCatalog);
                }
                t_rs.close();
            }
           
            int numCatalogs = catalogs.size();
            
            if (AbstractLogger.isTrace) {
                logger.trace("   Catalogs["+numCatalogs+"]:"); 
                for( int al_i=0; al_i < numCatalogs; al_i++ ) { 
                    String targetCatalog = catalogs.get(al_i);
                    logger.trace("      '"+targetCatalog+"' "); 
                }
            }
            
            // Loop thru catalogs ( libnames ) getting schemas 
            int numSchemas=0;
            int numFailures=0;
            int numbNull=0;
            int numWarning=0;
            for( int al_i=0; al_i < numCatalogs; al_i++ ) { 
                    String targetCatalog = catalogs.get(al_i);
                    // A null catalog name cannot be set on the connection, so it is counted in
                    // numbNull and skipped.
                    if (targetCatalog == null) { 
                        numbNull++;
                        continue; 
                    }
                // A SQLException for one catalog is counted in numFailures and the loop goes on.
                // One catalog that cannot be set or read does not stop the others, and its schemas
                // are simply missing from the result.
                try { 
                    // Warnings are cleared first so that getWarnings afterwards shows only what
                    // this setCatalog produced. Warnings are counted only when tracing is on.
                    tConn.clearWarnings();
                    tConn.setCatalog( targetCatalog );
                    String currentCatalog = tConn.getCatalog(); 

                    SQLWarning sw = tConn.getWarnings();
                    if (AbstractLogger.isTrace) {
                        logger.trace("   target:current '"+targetCatalog+"':'"+currentCatalog+"' " );
                        
                        if (sw != null) {
                            logger.trace("   'Warning:["+sw+"] " );
                            numWarning++;
                        }
                    }
                     
                    // build up list of possible schemas
                    t_rs = t_md.getTables(empty, wildCard, empty, tableTypes );
                    // Each row of getTables("", "%", "", null) on the second connection gives a
                    // candidate schema from column 2. Rows are not checked for duplicates, so a
                    // schema the server returns twice is added twice.
                    while( t_rs.next()) { 
                        boolean addSchema = false;
                        numSchemas++;
                        String targetSchema = t_rs.getString(2);
                        // If a schema pattern was passed in, keep the schemas it matches: % any
                        // run, _ any one character, \ takes the next character as it is.
                        if (oldInSchemaPattern == null) {
                            // For example, with the pattern "S%" the schema "SALES" is kept and
                            // "sales" is not, because String.matches compares case-sensitively and
                            // must match the whole name.
                            addSchema = true;
                        } else if (targetSchema.matches(patternToRegex(inSchemaPattern))) {
                            addSchema = true;
                        }
                        
                        if (addSchema) {
                            // Column 0 holds the schema and column 1 the catalog. This is the
                            // TABLE_SCHEM, TABLE_CATALOG order that JDBC defines for getSchemas,
                            // which populateCache relies on in getSchemas(String, String).
                            Row tRow = new Row(2);
                            tRow.setColumnData(0, targetSchema);
                            tRow.setColumnData(1, targetCatalog);
                            schemas.add( tRow );
                            if (AbstractLogger.isTrace) { 
                                logger.trace("       Schemas::'"+targetCatalog+"':'"+targetSchema+"' ");
                            }
                        } 
                    }
                    t_rs.close();

                } catch (SQLException ex) { 
                        numFailures++;
     					  if (AbstractLogger.isTrace) {
                           logger.trace("   Exception setCatalog:'"+targetCatalog+"' "); 
                     }
                }
            }

            if (AbstractLogger.isTrace) {
                // Until here numSchemas counted every row seen. Only the traced total is switched
                // to the number of rows actually kept.
                numSchemas = schemas.size();
                logger.trace("Catalogs["+numCatalogs+"] Schemas["+numSchemas+"] Failures["+numFailures+"] Nulls["+numbNull+"] numWarning["+numWarning+"] ");
            }

        } catch (Exception exception)  {
            // Failures outside the per-catalog loop, such as opening the second connection or
            // listing catalogs, go to the handler. The list built so far is returned if the
            // handler returns.
            LocalizedErrorHandler.handleExceptionsInFunction(m, exception, tStmtWrapper, logger);

        } finally { 
            if (tConn != null) 
                tConn.close();
        }
        
        if (AbstractLogger.isTrace) {
            logger.trace("Schema:Catalog");
            logRowList(schemas);
        }
        
        return schemas;
    }

    /**
     * Delegates with both arguments null, which means every catalog the server lists and every
     * schema in each.
     */
    public ResultSet getSchemas() throws SQLException {
        final String m = "getSchemas1";
        if (AbstractLogger.isTrace) {
            logger.entry ("getSchemas1", "statementWrapper.Tables(\"\", \"%\", \"\", \"\", status)");
        }
        
        ResultSet resultSet = getSchemas (null,null);

        if (AbstractLogger.isTrace) {
            logger.exit ("getSchemas1");
        }
        return resultSet;
    }

    /**
     * A metadata search pattern as a regular expression: % matches any run of characters, _ any
     * one character, and \ takes the next character as it is.
     */
    private static String patternToRegex(String pattern) {
        // For example, "A_B%" becomes \QA\E.\QB\E.* and "100\%" becomes \Q1\E\Q0\E\Q0\E\Q%\E, a
        // literal "100%". Every character outside the three special ones is quoted, so regex
        // metacharacters in a name match only themselves.
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A backslash escapes only when another character follows it. A trailing lone
            // backslash falls to the last branch and matches a literal backslash. An empty pattern
            // gives an empty regex, which matches only an empty schema name.
            if (c == '\\' && i + 1 < pattern.length())
                regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            else if (c == '%')
                regex.append(".*");
            else if (c == '_')
                regex.append('.');
            else
                regex.append(Pattern.quote(String.valueOf(c)));
        }
        return regex.toString();
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        final String m = "getSchemas2";
        if (AbstractLogger.isTrace) {
            logger.entry ("getSchemas2", "statementWrapper.Tables(\"\", \"%\", \"\", \"\", status)");
        }
        FSResultSet resultSet = null;
        
        // The schema list is built first. This opens, uses and closes the second connection before
        // this connection makes its own Tables call below.
        ArrayList<Row> schemaList = getSchemasImpl( catalog, schemaPattern );
        
        IntHolder status = new IntHolder();

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try {
            // Tables("", "%", "", "") on this connection produces the result set that gets the
            // SCHEMAS layout. Its server rows are then replaced by the list from getSchemasImpl,
            // so the result set must exist before populateCache is called.
            statementWrapper.Tables("", "%", "", "", status);
            if (AbstractLogger.isTrace) {
                logger.trace("Tables status:"+status);
            }

            resultSet = new FSResultSet(Constants.SCHEMAS,statementWrapper);
                      
        } catch (Exception exception) {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }
        
        // replace streamed data in the result set with row data.
        resultSet.populateCache( schemaList ); 
        
        schemaList = null;
        
        if (AbstractLogger.isTrace) {
            logger.exit ("getSchemas2");
        }
        return resultSet;
    }

    public String getSchemaTerm () throws SQLException {
        final String m = "getSchemaTerm";
        if (schemaTerm == null) {
            Any result = getServerConnectionInformation(39,
                    0,
                    "getSchemaTerm");
            schemaTerm = result.extract_string();
        }
        return schemaTerm;
    }

    public String getSearchStringEscape () throws SQLException {
        final String m = "getSearchStringEscape";
        if (searchStringEscape == null) {
            Any result = getServerConnectionInformation(14,
                    0,
                    "getSearchStringEscape");
            searchStringEscape = result.extract_string();
        }
        return searchStringEscape;
    }

    public String getSQLKeywords () throws SQLException {
        final String m = "getSQLKeywords";
        if (sqlKeywords == null) {
            Any result = getServerConnectionInformation(89,
                    0,
                    "getSQLKeywords");
            sqlKeywords = result.extract_string();
        }
        return sqlKeywords;
    }

    /**
     * 1 is the value of DatabaseMetaData.sqlStateXOpen. It is answered locally, with no server
     * call.
     */
    public int getSQLStateType() throws SQLException {
        return 1; 
    }

    public String getStringFunctions() throws SQLException {
        final String m = "getStringFunctions";

        if (stringFunctions == null) {
            //  "CONCAT, INSERT, LEFT, ..."
            String sarray[];
            StringBuffer functions = new StringBuffer();
            long fm = 0;
            // Same decoding as getNumericFunctions with the string-function names. For example,
            // mask 0x801 gives "CONCAT, SUBSTRING", and bit 0x10000 appears in the text as
            // LOCATE_2.
            int funcNames = 24; // string functions
            Any result = getServerConnectionInformation(50,
                    -5,
                    "getStringFunctions");

            // a negative 32-bit value means the mask has to be read as 64 bit
            int fm_i = result.extract_long(); 

            if (fm_i < 0) {
                fm = result.extract_longlong();
            } else {
                fm = fm_i;
            }

            // parsing function names into java string
            sarray = new String[funcNames];

            if ((fm & 0x1L) > 0) {
                sarray[0] = "CONCAT";
            }

            if ((fm & 0x2L) > 0) {
                sarray[1] = "INSERT";
            }

            if ((fm & 0x4L) > 0) {
                sarray[2] = "LEFT";
            }

            if ((fm & 0x8L) > 0) {
                sarray[3] = "LTRIM";
            }

            if ((fm & 0x10L) > 0) {
                sarray[4] = "LENGTH";
            }

            if ((fm & 0x20L) > 0) {
                sarray[5] = "LOCATE";
            }

            if ((fm & 0x40L) > 0) {
                sarray[6] = "LCASE";
            }

            if ((fm & 0x80L) > 0) {
                sarray[7] = "REPEAT";
            }

            if ((fm & 0x100L) > 0) {
                sarray[8] = "REPLACE";
            }

            if ((fm & 0x200L) > 0) {
                sarray[9] = "RIGHT";
            }

            if ((fm & 0x400L) > 0) {
                sarray[10] = "RTRIM";
            }

            if ((fm & 0x800L) > 0) {
                sarray[11] = "SUBSTRING";
            }

            if ((fm & 0x1000L) > 0) {
                sarray[12] = "UCASE";
            }

            if ((fm & 0x2000L) > 0) {
                sarray[13] = "ASCII";
            }

            if ((fm & 0x4000L) > 0) {
                sarray[14] = "CHAR";
            }

            if ((fm & 0x8000L) > 0) {
                sarray[15] = "DIFFERENCE";
            }

            if ((fm & 0x10000L) > 0) {
                sarray[16] = "LOCATE_2";
            }

            if ((fm & 0x20000L) > 0) {
                sarray[17] = "SOUNDEX";
            }

            if ((fm & 0x40000L) > 0) {
                sarray[18] = "SPACE";
            }

            if ((fm & 0x80000L) > 0) {
                sarray[19] = "BIT_LENGTH";
            }

            if ((fm & 0x100000L) > 0) {
                sarray[20] = "CHAR_LENGTH";
            }

            if ((fm & 0x200000L) > 0) {
                sarray[21] = "CHARACTER_LENGTH";
            }

            if ((fm & 0x400000L) > 0) {
                sarray[22] = "OCTET_LENGTH";
            }

            if ((fm & 0x800000L) > 0) {
                sarray[23] = "POSITION";
            }

            for (int i=0; i < funcNames; i++) {
                if (sarray[i] != null) {
                    if (functions.length() > 0) {
                        functions.append(", ");
                    }
                    functions.append(sarray[i]);
                }
            }

            stringFunctions=functions.toString();
        }
        return stringFunctions;
    }

    /**
     * No server call is made. The null replacements feed only the trace line, and the result set
     * is built only from the SUPERTABLE_TYPE layout constant. getSuperTypes does the same with
     * SUPERTYPE_TYPE.
     */
    public ResultSet getSuperTables (String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        final String m = "getSuperTables"; 
        if (catalog == null) {
            catalog = CORBA_NULL;
        }
        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }
        if (tableNamePattern == null) {
            tableNamePattern = CORBA_NULL;
        }
        if (AbstractLogger.isTrace) {
            logger.entry (m, "Cat=["+catalog+"] schema=["+schemaPattern+"] tableNamePattern=["+tableNamePattern+"] ");
        }
        ResultSet resultSet = new FSResultSet(Constants.SUPERTABLE_TYPE);

        if (AbstractLogger.isTrace) {
            logger.exit (m);
        }
        return resultSet;
    }

    public ResultSet getSuperTypes (String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        final String m = "getSuperTypes";
        if (catalog == null) {
            catalog = CORBA_NULL;
        }
        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }
        if (typeNamePattern == null) {
            typeNamePattern = CORBA_NULL;
        }
        if (AbstractLogger.isTrace) {
            logger.entry (m, "Cat=["+catalog+"] schema=["+schemaPattern+"] typeNamePattern=["+typeNamePattern+"] ");
        }
        ResultSet resultSet = new FSResultSet(Constants.SUPERTYPE_TYPE);

        if (AbstractLogger.isTrace) {
            logger.exit (m);
        }
        return resultSet;
    }

    public String getSystemFunctions() throws SQLException {
        final String m = "getSystemFunctions";

        if (systemFunctions == null) {
            // "USERNAME, DBNAME, IFNULL"
            String sarray[];
            StringBuffer functions = new StringBuffer();
            long fm = 0;
            // Only three bits are decoded. Mask 0x5 gives "USERNAME, IFNULL", and any bit above
            // 0x4 is ignored.
            int funcNames = 3; // system functions
            Any result = getServerConnectionInformation(51,
                    -5,
                    "getSystemFunctions");

            // a negative 32-bit value means the mask has to be read as 64 bit
            int fm_i = result.extract_long(); 

            if (fm_i < 0) {
                fm = result.extract_longlong();
            } else {
                fm = fm_i;
            }

            // parsing function names into java string
            sarray = new String[funcNames];

            //  system functions:  "USERNAME, DBNAME, IFNULL"
            if ((fm & 0x1L) > 0) {
                sarray[0] = "USERNAME";
            }

            if ((fm & 0x2L) > 0) {
                sarray[1] = "DBNAME";
            }

            if ((fm & 0x4L) > 0) {
                sarray[2] = "IFNULL";
            }

            for (int i=0; i < funcNames; i++) {
                if (sarray[i] != null) {
                    if (functions.length() > 0) {
                        functions.append(", ");
                    }
                    functions.append(sarray[i]);
                }
            }

            systemFunctions = functions.toString();
        }

        return systemFunctions;
    }

    public ResultSet getTablePrivileges (String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        final String m = "getTablePrivileges";
        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        // table name required
        if (tableNamePattern == null) {
            // The table pattern is required here even though it is a pattern; a null one is
            // reported through the error handler. Catalog and schema may be null.
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.tablePrivilegesError.txt",
                    new String [] {"getTablePrivileges"},logger);
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            statementWrapper.TablePrivileges(catalog, schemaPattern, tableNamePattern, status);

            resultSet = new FSResultSet (statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        final String m = "getTables";
        if (catalog == null) {
            catalog = CORBA_NULL;
        }
        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }
        if (tableNamePattern == null) {
            tableNamePattern = CORBA_NULL;
        }

        if (AbstractLogger.isTrace) {
            logger.entry (m, "Cat=["+catalog+"] schema=["+schemaPattern+"] tableName=["+tableNamePattern+"] Types=["+types+"]");
        }

        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;
        // no types given matches all table types
        String tableTypes = CORBA_NULL;

        // must generate a list of types for IOM procedure
        if (types != null) {
            // Joins the requested types with ", ". For example, {"TABLE", "VIEW"} becomes "TABLE,
            // VIEW" and an empty array becomes "". Only a null array sends "*".
            StringBuffer tbuff = new StringBuffer();
            for (int i=0; i < types.length; i++) {
                tbuff.append(types[i]);
                if (i+1 < types.length) {
                    tbuff.append(", ");
                }
            }
            tableTypes = tbuff.toString();
        }

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try {
            statementWrapper.Tables(catalog, schemaPattern, tableNamePattern, tableTypes, status);

            // Layout 12 shapes the result set, in the same way as layouts 5, 7 and 8 in the other
            // catalog methods.
            resultSet = new FSResultSet (12, statementWrapper);
        }
        catch (Exception exception)
        {
           if (AbstractLogger.isTrace) exception.printStackTrace();
           LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace) {
            logger.exit(m);
        }

        return resultSet;
    }

    public ResultSet getTableTypes() throws SQLException {
        final String m = "getTableTypes";

        if (AbstractLogger.isTrace) {
            logger.entry (m, "statementWrapper.Tables(\"\", \"\", \"\", \"%\", status)");
        }

        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            // The wildcard sits in the type position, so the server lists table types rather than
            // tables, and the TABLETYPES layout is applied.
            statementWrapper.Tables("", "", "", "%", status);

            resultSet = new FSResultSet(Constants.TABLETYPES,statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        if (AbstractLogger.isTrace) {
            logger.exit (m);
        }
        return resultSet;
    }

    public String getTimeDateFunctions() throws SQLException {
        final String m = "getTimeDateFunctions";

        if (timedateFunctions == null) {
            String sarray[];
            StringBuffer functions = new StringBuffer();
            long fm = 0;
            // Twenty-one bits are decoded. For example, mask 0x201 gives "NOW, CURTIME", and bits
            // from 0x200000 upward are ignored.
            int funcNames = 21; // time/date functions
            Any result = getServerConnectionInformation(52,
                    -5,
                    "getTimeDateFunctions");

            // a negative 32-bit value means the mask has to be read as 64 bit
            int fm_i = result.extract_long(); 

            if (fm_i < 0) {
                fm = result.extract_longlong();
            } else {
                fm = fm_i;
            }

            // parsing function names into string
            sarray = new String[funcNames];

            if ((fm & 0x1L) > 0) {
                sarray[0] = "NOW";
            }

            if ((fm & 0x2L) > 0) {
                sarray[1] = "CURDATE";
            }

            if ((fm & 0x4L) > 0) {
                sarray[2] = "DAYOFMONTH";
            }

            if ((fm & 0x8L) > 0) {
                sarray[3] = "DAYOFWEEK";
            }

            if ((fm & 0x10L) > 0) {
                sarray[4] = "DAYOFYEAR";
            }

            if ((fm & 0x20L) > 0) {
                sarray[5] = "MONTH";
            }

            if ((fm & 0x40L) > 0) {
                sarray[6] = "QUARTER";
            }

            if ((fm & 0x80L) > 0) {
                sarray[7] = "WEEK";
            }

            if ((fm & 0x100L) > 0) {
                sarray[8] = "YEAR";
            }

            if ((fm & 0x200L) > 0) {
                sarray[9] = "CURTIME";
            }

            if ((fm & 0x400L) > 0) {
                sarray[10] = "HOUR";
            }

            if ((fm & 0x800L) > 0) {
                sarray[11] = "MINUTE";
            }

            if ((fm & 0x1000L) > 0) {
                sarray[12] = "SECOND";
            }

            if ((fm & 0x2000L) > 0) {
                sarray[13] = "TIMESTAMPADD";
            }

            if ((fm & 0x4000L) > 0) {
                sarray[14] = "TIMESTAMPDIFF";
            }

            if ((fm & 0x8000L) > 0) {
                sarray[15] = "DAYNAME";
            }

            if ((fm & 0x10000L) > 0) {
                sarray[16] = "MONTHNAME";
            }

            if ((fm & 0x20000L) > 0) {
                sarray[17] = "CURRENT_DATE";
            }

            if ((fm & 0x40000L) > 0) {
                sarray[18] = "CURRENT_TIME";
            }

            if ((fm & 0x80000L) > 0) {
                sarray[19] = "CURRENT_TIMESTAMP";
            }

            if ((fm & 0x100000L) > 0) {
                sarray[20] = "EXTRACT";
            }

            //  timedate functions:  "NOW, CURDATE, ..."
            for (int i=0; i < funcNames; i++) {
                if (sarray[i] != null) {
                    if (functions.length() > 0) {
                        functions.append(", ");
                    }
                    functions.append(sarray[i]);
                }
            }
            timedateFunctions = functions.toString();
        }

        return timedateFunctions;
    }

    public ResultSet getTypeInfo() throws SQLException {
        final String m = "getTypeInfo";
        IntHolder status = new IntHolder();
        FSResultSet resultSet = null;

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {
            // Asks for type information with 0 as the type argument and applies the TYPEINFO
            // layout to the answer.
            statementWrapper.GetTypeInformation(0, status);

            resultSet = new FSResultSet(Constants.TYPEINFO,statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    /**
     * No server call is made. The types array is not read, and the result set is built only from
     * the UDT layout constant.
     */
    public ResultSet getUDTs (String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        final String m = "getUDTs";
        if (AbstractLogger.isTrace) {
            logger.entry (m, "catalog=[" + catalog + "] schemaPattern=[" + schemaPattern + "] typeNamePattern=[" + typeNamePattern +"]" );
        }
        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schemaPattern == null) {
            schemaPattern = CORBA_NULL;
        }

        if (typeNamePattern == null) {
            typeNamePattern = CORBA_NULL;
        }
        if (AbstractLogger.isTrace) {
            logger.exit(m, "Info: Not Supported - Always returns empty ResultSet!");
        }
        return new FSResultSet(Constants.UDT);
    }

    public String getURL() throws SQLException {
        return this.tktsConnection.getConnectionURL();
    }

    public String getUserName() throws SQLException {
        final String m = "getUserName";
        // Refreshed from the connection while empty, so an empty user name is asked for again on
        // each call instead of being cached.
        if ((userName == null) || userName.equals("")) {
            userName = this.tktsConnection.getUserName();
        }
        return userName;
    }

    public ResultSet getVersionColumns (String catalog, String schema, String table) throws SQLException {
        final String m = "getVersionColumns";
        IntHolder stat = new IntHolder();
        FSResultSet resultSet = null;

        if (catalog == null) {
            catalog = CORBA_NULL;
        }

        if (schema == null) {
            schema = CORBA_NULL;
        }

        if (table == null) {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.VersionColumns.txt",
                    new String [] {"getVersionColumns"},logger);
        }

        int idType = 2;

        StatementWrapper statementWrapper = new StatementWrapper(this.tktsConnection.connectionWrapper);
        try
        {    	 
            // Identifier type 2 with fixed scope 1 and nullable flag 0. Only catalog, schema and
            // table come from the caller.
            statementWrapper.SpecialColumns(idType, catalog, schema, table, 1, 0, stat);

            resultSet = new FSResultSet(statementWrapper);
        }
        catch (Exception exception)
        {
       	 LocalizedErrorHandler.handleExceptionsInFunction(m, exception, statementWrapper, logger);
        }

        return resultSet;
    }

    public boolean insertsAreDetected(int rSetType) throws SQLException {
        return isCursorOperationDetected(rSetType, 16L);
    }

    /**
     * Attribute 114 is cached, and only a server value of 1 counts as the catalog appearing at the
     * start of a qualified name.
     */
    public boolean isCatalogAtStart() throws SQLException {
        final String m = "isCatalogAtStart";
        if (catalogAtStart < 0) {
            Any result = getServerConnectionInformation(114,
                    -5,
                    "isCatalogAtStart");
            catalogAtStart = result.extract_long();
        }
        return catalogAtStart == 1;
    }

    public boolean isReadOnly() throws SQLException {
        final String m = "isReadOnly";
        if (isReadOnly == null) {
            Any result = getServerConnectionInformation(25,
                    0,
                    "isReadOnly");
            isReadOnly = result.extract_string();
        }
        return isReadOnly.equalsIgnoreCase("Y");
    }

    /**
     * Answered locally as false, without asking the server.
     */
    public boolean locatorsUpdateCopy() throws SQLException {
        return false;
    }

    public boolean nullPlusNonNullIsNull() throws SQLException {
        final String m = "nullPlusNonNullIsNull";
        if (nullPlusNonNullIsNull < 0) {
            Any result = getServerConnectionInformation(22,
                    -5,
                    "nullPlusNonNullIsNull");
            nullPlusNonNullIsNull = result.extract_long();
        }

        // Inverted test: only a server 0 means true. For example, a server answer of 1 makes this
        // false.
        return nullPlusNonNullIsNull == 0;
    }

    /**
     * The four nullsAreSorted methods share attribute 85 and this field. The server codes are 0
     * high, 1 low, 2 at start and 4 at end, so exactly one of them can be true for a given answer,
     * and a value such as 3 makes all four false.
     */
    public boolean nullsAreSortedAtEnd() throws SQLException {
        final String m = "nullsAreSortedAtEnd";
        if (nullsAreSortedAtEnd < 0) {
            Any result = getServerConnectionInformation(85,
                    -5,
                    "nullsAreSortedAtEnd");
            nullsAreSortedAtEnd = result.extract_long();
        }

        // null collation: 0 high, 1 low, 2 at start, 4 at end
        return (nullsAreSortedAtEnd == 4);
    }

    public boolean nullsAreSortedAtStart() throws SQLException {
        final String m = "nullsAreSortedAtStart";

        // see method above
        if (nullsAreSortedAtEnd < 0) {
            Any result = getServerConnectionInformation(85,
                    -5,
                    "nullsAreSortedAtStart");
            nullsAreSortedAtEnd = result.extract_long();
        }
        return nullsAreSortedAtEnd == 2;
    }

    public boolean nullsAreSortedHigh() throws SQLException {
        final String m = "nullsAreSortedHigh";
        if (nullsAreSortedAtEnd < 0) {
            Any result = getServerConnectionInformation(85,
                    -5,
                    "nullsAreSortedHigh");
            nullsAreSortedAtEnd = result.extract_long();
        }
        return nullsAreSortedAtEnd == 0;
    }

    public boolean nullsAreSortedLow() throws SQLException {
        final String m = "nullsAreSortedLow";

        if (nullsAreSortedAtEnd < 0) {
            Any result = getServerConnectionInformation(85,
                    -5,
                    "nullsAreSortedLow");
            nullsAreSortedAtEnd = result.extract_long();
        }

        return nullsAreSortedAtEnd == 1;
    }

    /**
     * The own and others variants for deletes, inserts and updates delegate to the same detection
     * checks, so own and others' changes are always reported alike for a given type.
     */
    public boolean othersDeletesAreVisible (int rSetType) throws SQLException {
        return deletesAreDetected(rSetType);
    }

    public boolean othersInsertsAreVisible (int rSetType) throws SQLException {
        return insertsAreDetected(rSetType);
    }

    public boolean othersUpdatesAreVisible (int rSetType) throws SQLException
    {
        return updatesAreDetected(rSetType);
    }

    public boolean ownDeletesAreVisible (int rSetType) throws SQLException {

        // same implementation as other's deletes
        return deletesAreDetected(rSetType);
    }

    public boolean ownInsertsAreVisible (int rSetType) throws SQLException {
        return insertsAreDetected(rSetType);
    }

    public boolean ownUpdatesAreVisible (int rSetType) throws SQLException {
        return updatesAreDetected(rSetType);
    }

    /**
     * The four case getters for unquoted names share attribute 28. The server codes are 1 upper, 2
     * lower, 3 mixed-case supported (read by supportsMixedCaseIdentifiers) and 4 stored mixed.
     */
    public boolean storesLowerCaseIdentifiers () throws SQLException {
        final String m = "storesLowerCaseIdentifiers";
        if (storesCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(28,
                    -5,
                    "storesLowerCaseIdentifiers");
            storesCaseIdentifier = result.extract_long();
        }
        return storesCaseIdentifier == 2;
    }

    /**
     * The quoted-identifier getters use attribute 93 in their own field, with the same 1 to 4
     * codes as attribute 28.
     */
    public boolean storesLowerCaseQuotedIdentifiers () throws SQLException {
        final String m = "storesLowerCaseQuotedIdentifiers";
        if (storesQuotedCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(93,
                    -5,
                    "storesLowerCaseQuotedIdentifiers");
            storesQuotedCaseIdentifier = result.extract_long();
        }
        return storesQuotedCaseIdentifier == 2;
    }

    public boolean storesMixedCaseIdentifiers () throws SQLException {
        final String m = "storesMixedCaseIdentifiers";
        if (storesCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(28,
                    -5,
                    "storesMixedCaseIdentifiers");
            storesCaseIdentifier = result.extract_long();
        }
        return storesCaseIdentifier == 4;
    }

    public boolean storesMixedCaseQuotedIdentifiers () throws SQLException {
        final String m = "storesMixedCaseQuotedIdentifiers";
        if (storesQuotedCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(93,
                    -5,
                    "storesMixedCaseQuotedIdentifiers");
            storesQuotedCaseIdentifier = result.extract_long();
        }
        return storesQuotedCaseIdentifier == 4;
    }

    public boolean storesUpperCaseIdentifiers () throws SQLException {
        final String m = "storesUpperCaseIdentifiers";
        if (storesCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(28,
                    -5,
                    "storesUpperCaseIdentifiers");
            storesCaseIdentifier = result.extract_long();
        }
        return storesCaseIdentifier == 1;
    }

    public boolean storesUpperCaseQuotedIdentifiers () throws SQLException {
        final String m = "storesUpperCaseQuotedIdentifiers";
        if (storesQuotedCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(93,
                    -5,
                    "storesUpperCaseQuotedIdentifiers");
            storesQuotedCaseIdentifier = result.extract_long();
        }
        return storesQuotedCaseIdentifier == 1;
    }

    public boolean supportsAlterTableWithAddColumn () throws SQLException {
        final String m = "supportsAlterTableWithAddColumn";
        if (supportsAlterTable < 0) {
            Any result = getServerConnectionInformation(86,
                    -5,
                    "supportsAlterTableWithAddColumn");
            supportsAlterTable = result.extract_long();
        }
        // True when any of bits 0x80, 0x40, 0x20 or 0x8 is set. For example, 0x28 gives true here,
        // and supportsAlterTableWithDropColumn, which tests 0x200, 0x400 and 0x800 in the same
        // cached value, gives false.
        return ((supportsAlterTable & 0x80) == 0x80) ||
        ((supportsAlterTable & 0x40) == 0x40) ||
        ((supportsAlterTable & 0x20) == 0x20) ||
        ((supportsAlterTable & 0x8) == 0x8);
    }

    public boolean supportsAlterTableWithDropColumn () throws SQLException {
        final String m = "supportsAlterTableWithDropColumn";
        if (supportsAlterTable < 0) {
            Any result = getServerConnectionInformation(86,
                    -5,
                    "supportsAlterTableWithDropColumn");
            supportsAlterTable = result.extract_long();
        }
        return ((supportsAlterTable & 0x400) == 0x400) ||
        ((supportsAlterTable & 0x200) == 0x200) ||
        ((supportsAlterTable & 0x800) == 0x800);
    }

    /**
     * The three ANSI92 levels and the core and extended grammar checks below are answered as false
     * locally. supportsMinimumSQLGrammar is the only grammar check answered true.
     */
    public boolean supportsANSI92EntryLevelSQL () throws SQLException {
        // only minimum grammar supported
        return false;
    }

    public boolean supportsANSI92FullSQL () throws SQLException {
        // only minimum grammar supported
        return false;
    }

    public boolean supportsANSI92IntermediateSQL () throws SQLException {
        // only minimum grammar supported
        return false;
    }

    public boolean supportsBatchUpdates() throws SQLException {
        // JDBC driver supports batch updates
        final String m = "supportsBatchUpdates";
        // Attribute 121 is fetched and cached only for the trace message. The method returns true
        // whatever the server says.
        if (supportsBatchUpdates < 0) {
            Any result = getServerConnectionInformation(121,
                    -5,
                    "supportsBatchUpdates");
            supportsBatchUpdates = result.extract_long();
        }
        if (AbstractLogger.isTrace) {
            logger.trace("Supports batch updates=["+(supportsBatchUpdates > 0)+"]. The database might not support batch updates. In that case, the JDBC driver will simulate batch operations.");
        }

        // But we will always return true
        return true;
    }

    /**
     * The five catalog-usage getters share attribute 92, one bit each: 0x1 data manipulation, 0x2
     * procedure calls, 0x4 table definitions, 0x8 index definitions and 0x10 privilege
     * definitions. For example, 0x5 makes data manipulation and table definitions true and the
     * rest false.
     */
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        final String m = "supportsCatalogsInDataManipulation";
        if (catalogUsage < 0) {
            Any result = getServerConnectionInformation(92,
                    -5,
                    "supportsCatalogsInDataManipulation");
            catalogUsage = result.extract_long();
        }
        return (catalogUsage & 0x1) == 0x1;
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        final String m = "supportsCatalogsInIndexDefinitions";
        if (catalogUsage < 0) {
            Any result = getServerConnectionInformation(92,
                    -5,
                    "supportsCatalogsInIndexDefinitions");
            catalogUsage = result.extract_long();
        }
        return (catalogUsage & 0x8) == 0x8;
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        final String m = "supportsCatalogsInPrivilegeDefinitions";
        if (catalogUsage < 0) {
            Any result = getServerConnectionInformation(92,
                    -5,
                    "supportsCatalogsInPrivilegeDefinitions");
            catalogUsage = result.extract_long();
        }
        return (catalogUsage & 0x10) == 0x10;
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        final String m = "supportsCatalogsInProcedureCalls";
        if (catalogUsage < 0) {
            Any result = getServerConnectionInformation(92,
                    -5,
                    "supportsCatalogsInProcedureCalls");
            catalogUsage = result.extract_long();
        }
        return (catalogUsage & 0x2) == 0x2;
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        final String m = "supportsCatalogsInTableDefinitions";
        if (catalogUsage < 0) {
            Any result = getServerConnectionInformation(92,
                    -5,
                    "supportsCatalogsInTableDefinitions");
            catalogUsage = result.extract_long();
        }
        return (catalogUsage & 0x4) == 0x4;
    }

    /**
     * Fetched once as text; "Y" in either case means column aliasing is supported.
     */
    public boolean supportsColumnAliasing() throws SQLException {
        final String m = "supportsColumnAliasing";
        if (supportsColumnAliasing == null) {
            Any result = getServerConnectionInformation(87,
                    0,
                    "supportsColumnAliasing");
            supportsColumnAliasing = result.extract_string();
        }
        return supportsColumnAliasing.equalsIgnoreCase("Y");
    }

    /**
     * Attribute 48 is cached and only its lowest bit is tested. Any odd server value gives true.
     */
    public boolean supportsConvert () throws SQLException {
        final String m = "supportsConvert";
        if (supportsConvert < 0) {
            Any result = getServerConnectionInformation(48,
                    -5,
                    "supportsConvert");
            supportsConvert = result.extract_long();
        }
        
        // can conversion be supported 
        return (supportsConvert & 0x1L) > 0;
    }

    /**
     * Answered in two steps and not cached, so each call asks the server. fromType picks which
     * attribute to query, and toType picks which bit to test in that attribute's mask. A JDBC type
     * outside the nineteen listed returns false at either switch before or after the query.
     */
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        final String m = "supportsConvert";
        int fromAttr = 0;
        boolean resultBoolean = true;
        
        // translation for fromType object 
        switch (fromType) {
            case Types.BIT : fromAttr = 55; break;
            case Types.TINYINT : fromAttr = 68; break;
            case Types.BIGINT : fromAttr = 53; break;
            case Types.LONGVARBINARY : fromAttr = 71; break;
            case Types.VARBINARY : fromAttr = 69; break;
            case Types.BINARY : fromAttr = 54; break;
            case Types.LONGVARCHAR : fromAttr = 62; break;
            case Types.CHAR : fromAttr = 56; break;
            case Types.NUMERIC : fromAttr = 63; break;
            case Types.DECIMAL : fromAttr = 58; break;
            case Types.INTEGER : fromAttr = 61; break;
            case Types.SMALLINT : fromAttr = 65; break;
            case Types.FLOAT : fromAttr = 60; break;
            case Types.REAL : fromAttr = 64; break;
            case Types.DOUBLE : fromAttr = 59; break;
            case Types.VARCHAR : fromAttr = 70; break;
            case Types.DATE : fromAttr = 57; break;
            case Types.TIME : fromAttr = 66; break;
            case Types.TIMESTAMP : fromAttr = 67; break;
            default : return false;
        }
        Any result = getServerConnectionInformation(fromAttr, 
                -5,
                "supportsConvert");
        // For example, supportsConvert(Types.INTEGER, Types.VARCHAR) queries attribute 61 and
        // tests bit 0x100. A server mask of 0x108 leaves 0x100 in mask, which gives true.
        int value = result.extract_long(); // desired conversion bitmask for fromType

        long mask = 0;

        //desired conversion by toType from fromType conversion bitmask
        switch (toType) {
            case Types.BIT : mask = value & 0x1000L; break;
            case Types.TINYINT : mask = value & 0x2000L; break;
            case Types.BIGINT : mask = value & 0x4000L; break;
            case Types.LONGVARBINARY : mask = value & 0x40000L; break;
            case Types.VARBINARY : mask = value & 0x800L; break;
            case Types.BINARY : mask = value & 0x400L; break;
            case Types.LONGVARCHAR : mask = value & 0x200L; break;
            case Types.CHAR : mask = value & 0x1L; break;
            case Types.NUMERIC : mask = value & 0x2L; break;
            case Types.DECIMAL : mask = value & 0x4L; break;
            case Types.INTEGER : mask = value & 0x8L; break;
            case Types.SMALLINT : mask = value & 0x10L; break;
            case Types.FLOAT : mask = value & 0x20L; break;
            case Types.REAL : mask = value & 0x40L; break;
            case Types.DOUBLE : mask = value & 0x80L; break;
            case Types.VARCHAR : mask = value & 0x100L; break;
            case Types.DATE : mask = value & 0x8000L; break;
            case Types.TIME : mask = value & 0x10000L; break;
            case Types.TIMESTAMP : mask = value & 0x20000L; break;
            default : return false;
        }

        // return true for converting to desired types from transposedtypes
        if (mask > 0) {
            resultBoolean = true;
        } else {
            resultBoolean = false;
        }

        return resultBoolean;
    }

    public boolean supportsCoreSQLGrammar() throws SQLException
    {
        // only minimum grammar supported
        return false;
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException
    {
        final String m = "supportsCorrelatedSubqueries";
        // Attribute 95 is cached here and read by the four supportsSubqueriesIn methods too, each
        // testing one bit. For example, 0x13 makes correlated subqueries, comparisons and EXISTS
        // true and IN and quantified false.
        if (supportsCorrelatedSubqueries < 0) {
            Any result = getServerConnectionInformation(95,
                    -5,
                    "supportsCorrelatedSubqueries");
            supportsCorrelatedSubqueries = result.extract_long();
        }

        // value 0x10 is SQL_SQ_CORRELATED_SUBQUERIES: value 0x1 is SQL_SQ_COMPARISON
        // value 0x2 is SQL_SQ_EXISTS: value 0x4 is SQL_SQ_IN
        // value 0x8 is SQL_SQ_QUANTIFIED

        return (supportsCorrelatedSubqueries & 0x10L) > 0;
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        final String m = "supportsDataDefinitionAndDataManipulationTransactions";
        if (supportsDataDefinitionAndDataManipulationTransactions < 0) {
            Any result = getServerConnectionInformation(46,
                    -5,
                    "supportsDataDefinitionAndDataManipulationTransactions");
            supportsDataDefinitionAndDataManipulationTransactions = result.extract_long();
        }
        return supportsDataDefinitionAndDataManipulationTransactions == 2;
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        final String m = "supportsDataManipulationTransactionsOnly";
        if (supportsDataDefinitionAndDataManipulationTransactions < 0) {
            Any result = getServerConnectionInformation(46,
                    -5,
                    "supportsDataManipulationTransactionsOnly");
            supportsDataDefinitionAndDataManipulationTransactions = result.extract_long();
        }
        return supportsDataDefinitionAndDataManipulationTransactions == 1;
    }

    /**
     * Attribute 74 is shared with supportsTableCorrelationNames, which accepts bit 0x1 or 0x2. For
     * example, a value of 2 makes that method true and this one false.
     */
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        final String m = "supportsDifferentTableCorrelationNames";
        if (supportsDifferentTableCorrelationNames < 0) {
            Any result = getServerConnectionInformation(74,
                    -5,
                    "supportsDifferentTableCorrelationNames");
            supportsDifferentTableCorrelationNames = result.extract_long();
        }
        return (supportsDifferentTableCorrelationNames & 0x1) > 0;
    }

    public boolean supportsExpressionsInOrderBy () throws SQLException {
        final String m = "supportsExpressionsInOrderBy";
        if (supportsExpressionsInOrderBy == null) {
            Any result = getServerConnectionInformation(27,
                    0,
                    "supportsExpressionsInOrderBy");
            supportsExpressionsInOrderBy = result.extract_string();
        }
        return supportsExpressionsInOrderBy.equalsIgnoreCase("Y");
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException {
        // only minimum grammar supported
        return false;
    }

    public boolean supportsFullOuterJoins () throws SQLException {
        final String m = "supportsFullOuterJoins";
        if (supportsFullOuterJoins < 0) {
            Any result = getServerConnectionInformation(115,
                    -5,
                    "supportsFullOuterJoins");
            supportsFullOuterJoins = result.extract_long();
        }
        // Full outer joins need bit 0x4. supportsOuterJoins and supportsLimitedOuterJoins share
        // this field and accept any of the low seven bits, so for example 0x1 makes those two true
        // and this one false.
        return (supportsFullOuterJoins & 0x4L) > 0;
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        return false;
    }

    /**
     * The three GROUP BY getters share attribute 88. Any nonzero value means GROUP BY is
     * supported, 2 means beyond the select list and 3 means unrelated, so for example a value of 1
     * makes only this method true.
     */
    public boolean supportsGroupBy () throws SQLException {
        final String m = "supportsGroupBy";
        if (supportsGroupBy < 0) {
            Any result = getServerConnectionInformation(88,
                    -5,
                    "supportsGroupBy");
            supportsGroupBy = result.extract_long();
        }

        // value 0 means GROUP BY is not supported
        return supportsGroupBy != 0;
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException {
        final String m = "supportsGroupByBeyondSelect";
        if (supportsGroupBy < 0) {
            Any result = getServerConnectionInformation(88,
                    -5,
                    "supportsGroupByBeyondSelect");
            supportsGroupBy = result.extract_long();
        }

        return supportsGroupBy == 2;
    }

    public boolean supportsGroupByUnrelated() throws SQLException {
        final String m = "supportsGroupByUnrelated";
        if (supportsGroupBy < 0) {
            Any result = getServerConnectionInformation(88,
                    -5,
                    "supportsGroupByUnrelated");
            supportsGroupBy = result.extract_long();
        }

        return supportsGroupBy == 3;
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        final String m = "supportsIntegrityEnhancementFacility";
        if (supportsIntegrityEnhancementFacility == null) {
            Any result = getServerConnectionInformation(73,
                    0,
                    "supportsIntegrityEnhancementFacility");
            supportsIntegrityEnhancementFacility = result.extract_string();
        }
        return supportsIntegrityEnhancementFacility.equalsIgnoreCase("Y");
    }

    public boolean supportsLikeEscapeClause() throws SQLException {
        final String m = "supportsLikeEscapeClause";
        if (supportsLikeEscapeClause == null) {
            Any result = getServerConnectionInformation(113,
                    0,
                    "supportsLikeEscapeClause");
            supportsLikeEscapeClause = result.extract_string();
        }
        return supportsLikeEscapeClause.equalsIgnoreCase("Y");
    }

    public boolean supportsLimitedOuterJoins() throws SQLException {
        final String m = "supportsLimitedOuterJoins";
        if (supportsFullOuterJoins < 0) {
            Any result = getServerConnectionInformation(115,
                    -5,
                    "supportsLimitedOuterJoins");
            supportsFullOuterJoins = result.extract_long();
        }
        return (supportsFullOuterJoins & 0x7f) > 0 ;
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException {
        // minimum grammar is supported
        return true;
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        final String m = "supportsMixedCaseIdentifiers";
        if (storesCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(28,
                    -5,
                    "supportsMixedCaseIdentifiers");
            storesCaseIdentifier = result.extract_long();
        }
        return storesCaseIdentifier == 3;
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        final String m = "supportsMixedCaseQuotedIdentifiers";
        if (storesQuotedCaseIdentifier < 0) {
            Any result = getServerConnectionInformation(93,
                    -5,
                    "supportsMixedCaseQuotedIdentifiers");
            storesQuotedCaseIdentifier = result.extract_long();
        }
        return storesQuotedCaseIdentifier == 3;
    }

    /**
     * Answered by the multiple-result-sets flag, so both methods give the same result.
     */
    public boolean supportsMultipleOpenResults() throws SQLException {
        // check multiple result sets
        return supportsMultipleResultSets();
    }

    public boolean supportsMultipleResultSets() throws SQLException {
        final String m = "supportsMultipleResultSets";
        if (supportsMultipleResultSets == null) {
            Any result = getServerConnectionInformation(36,
                    0,
                    "supportsMultipleResultSets");
            supportsMultipleResultSets = result.extract_string();
        }
        return supportsMultipleResultSets.equalsIgnoreCase("Y");
    }

    public boolean supportsMultipleTransactions() throws SQLException {
        final String m = "supportsMultipleTransactions";
        if (supportsMultipleTransactions == null) {
            Any result = getServerConnectionInformation(37,
                    0,
                    "supportsMultipleTransactions");
            supportsMultipleTransactions = result.extract_string();
        }
        return supportsMultipleTransactions.equalsIgnoreCase("Y");
    }

    public boolean supportsNamedParameters() throws SQLException {
        return false;
    }

    /**
     * Only a server value of 1 counts; a value of 0 or 2, for example, makes this false.
     */
    public boolean supportsNonNullableColumns() throws SQLException {
        final String m = "supportsNonNullableColumns";
        if (supportsNonNullableColumns < 0) {
            Any result = getServerConnectionInformation(75,
                    -5,
                    "supportsNonNullableColumns");
            supportsNonNullableColumns = result.extract_long();
        }
        return supportsNonNullableColumns == 1;
    }

    public boolean supportsOpenCursorsAcrossCommit () throws SQLException {
        final String m = "supportsOpenCursorsAcrossCommit";
        if (resultSetHoldability < 0) {
            Any result = getServerConnectionInformation(23,
                    -5,
                    "supportsOpenCursorsAcrossCommit");
            resultSetHoldability = result.extract_long();
        }
        // Cursors need the value 2, while supportsOpenStatementsAcrossCommit accepts any nonzero
        // value from the same field. With a server value of 1, statements stay open across commit
        // but cursors do not.
        return resultSetHoldability == 2;
    }

    /**
     * Attribute 24 follows the same rule for rollback: 2 for cursors here, and any nonzero value
     * for supportsOpenStatementsAcrossRollback, which shares this field.
     */
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        final String m = "supportsOpenCursorsAcrossRollback";
        if (supportsOpenCursorsAcrossRollback < 0) {
            Any result = getServerConnectionInformation(24,
                    -5,
                    "supportsOpenCursorsAcrossRollback");
            supportsOpenCursorsAcrossRollback = result.extract_long();
        }
        return supportsOpenCursorsAcrossRollback == 2;
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        final String m = "supportsOpenStatementsAcrossCommit";
        if (resultSetHoldability < 0) {
            Any result = getServerConnectionInformation(23,
                    -5,
                    "supportsOpenStatementsAcrossCommit");
            resultSetHoldability = result.extract_long();
        }
        return resultSetHoldability != 0;
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        final String m = "supportsOpenStatementsAcrossRollback";
        if (supportsOpenCursorsAcrossRollback < 0) {
            Any result = getServerConnectionInformation(24,
                    -5,
                    "supportsOpenStatementsAcrossRollback");
            supportsOpenCursorsAcrossRollback = result.extract_long();
        }
        return supportsOpenCursorsAcrossRollback != 0;
    }

    public boolean supportsOrderByUnrelated() throws SQLException {
        final String m = "supportsOrderByUnrelated";
        if (supportsOrderByUnrelated < 0) {
            // Attribute 20008 is cached. For example, 0x1 or 0x2 gives true, 0x5 gives false
            // because bit 0x4 is set, and 0 gives false.
            Any result = getServerConnectionInformation(20008,
                    -5,
                    "supportsOrderByUnrelated");
            supportsOrderByUnrelated = result.extract_long();
        }

        // supported if bit 0x1 or 0x2 is set and bit 0x4 is not set
        return ( ((supportsOrderByUnrelated & 1) > 0) || ((supportsOrderByUnrelated & 2) > 0) ) && ((supportsOrderByUnrelated & 4) == 0);
    }

    public boolean supportsOuterJoins() throws SQLException {
        final String m = "supportsOuterJoins";
        if (supportsFullOuterJoins < 0) {
            Any result = getServerConnectionInformation(115,
                    -5,
                    "supportsOuterJoins");
            supportsFullOuterJoins = result.extract_long();
        }

        // outer join (any bit set) is true
        return (supportsFullOuterJoins & 0x7f) > 0 ;
    }

    public boolean supportsPositionedDelete() throws SQLException {
        final String m = "supportsPositionedDelete";
        if (supportsPositionedDelete < 0) {
            // Requested with indicator -6, unlike the other numeric attributes.
            // supportsPositionedUpdate shares the cached value but tests 0x2000 instead of 0x4000.
            Any result = getServerConnectionInformation(79,
                    -6,
                    "supportsPositionedDelete");
            supportsPositionedDelete = result.extract_long();
        }

        return (supportsPositionedDelete & 0x4000L) > 0;
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        final String m = "supportsPositionedUpdate";
        if (supportsPositionedDelete < 0) {
            Any result = getServerConnectionInformation(79,
                    -6,
                    "supportsPositionedUpdate");
            supportsPositionedDelete = result.extract_long();
        }

        return (supportsPositionedDelete & 0x2000L) > 0;
    }

    public boolean supportsResultSetConcurrency(int rSetType, int concurrency) throws SQLException {
        final String m = "supportsResultSetConcurrency";
        if (AbstractLogger.isTrace) {
            logger.entry ("supportsResultSetConcurrency",
                    "Requested Result Set Type=[" + rSetType + " Concurrency=["+concurrency+"]");
        }

        // getSupportedConcurrency returns -99 when no matching bit is set, so only an actual
        // concurrency level of 1, 2, 4 or 8 makes this true.
        return getSupportedConcurrency(rSetType, concurrency) > 0;

    }

    /**
     * This value is not cached; the server is asked on every call. A server value of 2 is treated
     * as HOLD_CURSORS_OVER_COMMIT (1) and a server value of 1 or 0 as CLOSE_CURSORS_AT_COMMIT (2);
     * the request must equal that.
     */
    public boolean supportsResultSetHoldability(int holdability) throws SQLException { // JDBC 3
        final String m = "supportsResultSetHoldability";
        Any result = getServerConnectionInformation(23,
                -5,
                "supportsResultSetHoldability");
        int serverSideResultSetHoldability = result.extract_long();

        // A server value other than 0, 1 or 2 is left as it is. For example, 3 matches neither
        // JDBC holdability constant, so every request gives false.
        if (serverSideResultSetHoldability == 2) {
            // ResultSet.HOLD_CURSORS_OVER_COMMIT
            serverSideResultSetHoldability = 1;   
        }
        else if (serverSideResultSetHoldability == 1 || serverSideResultSetHoldability == 0 ) {
            // ResultSet.CLOSE_CURSORS_AT_COMMIT
            serverSideResultSetHoldability = 2;
        } 
        

        // if requested resultsetHoldability is same as supported result set holdability returns true
        return holdability == serverSideResultSetHoldability;
    }

    public boolean supportsResultSetType(int type) throws SQLException {
        final String m = "supportsResultSetType";
        if (AbstractLogger.isTrace) {
            logger.entry ("supportsResultSetType", "Requested Result Set Type=[" + type+"]");
        }

        // Attribute 44 is cached as a bit mask. For example, 0x11 makes TYPE_FORWARD_ONLY and
        // TYPE_SCROLL_INSENSITIVE true and TYPE_SCROLL_SENSITIVE false.
        if (supportsResultSetType < 0) {
            Any result = getServerConnectionInformation(44,
                    -5,
                    "supportsResultSetType");
            supportsResultSetType = result.extract_long();
        }

        if (AbstractLogger.isTrace) {
            logger.trace("Supported Result Set Type=[" + supportsResultSetType + "]");
        }

        if (type == ResultSet.TYPE_FORWARD_ONLY) {
            return (supportsResultSetType & 0x1) > 0;
        }

        else if (type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
            return (supportsResultSetType & 0x10) > 0;
        }

        else if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
            // Scroll-sensitive accepts any of three bits, 0x2, 0x4 or 0x8. A type outside the
            // three JDBC constants reaches the final return false.
            return ((supportsResultSetType & 0x4) > 0) ||
            ((supportsResultSetType & 0x8) > 0) ||
            ((supportsResultSetType & 0x2) > 0);
        }

        return false;
    }

    public boolean supportsSavepoints() throws SQLException {
        return false;
    }

    /**
     * The five schema-usage getters share attribute 91 with the same bit layout as catalog usage:
     * 0x1 data manipulation, 0x2 procedure calls, 0x4 table definitions, 0x8 index definitions and
     * 0x10 privilege definitions.
     */
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        final String m = "supportsSchemasInDataManipulation";
        if (supportsSchemasInDataManipulation < 0) {
            Any result = getServerConnectionInformation(91,
                    -5,
                    "supportsSchemasInDataManipulation");
            supportsSchemasInDataManipulation = result.extract_long();
        }
        return (supportsSchemasInDataManipulation & 0x1) > 0;
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        final String m = "supportsSchemasInIndexDefinitions";
        if (supportsSchemasInDataManipulation < 0) {
            Any result = getServerConnectionInformation(91,
                    -5,
                    "supportsSchemasInIndexDefinitions");
            supportsSchemasInDataManipulation = result.extract_long();
        }
        return (supportsSchemasInDataManipulation & 0x8) > 0;
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        final String m = "supportsSchemasInPrivilegeDefinitions";
        if (supportsSchemasInDataManipulation < 0) {
            Any result = getServerConnectionInformation(91,
                    -5,
                    "supportsSchemasInPrivilegeDefinitions");
            supportsSchemasInDataManipulation = result.extract_long();
        }
        return (supportsSchemasInDataManipulation & 0x10) > 0;
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        final String m = "supportsSchemasInProcedureCalls";
        if (supportsSchemasInDataManipulation < 0) {
            Any result = getServerConnectionInformation(91,
                    -5,
                    "supportsSchemasInProcedureCalls");
            supportsSchemasInDataManipulation = result.extract_long();
        }
        return (supportsSchemasInDataManipulation & 0x2) > 0;
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        final String m = "supportsSchemasInTableDefinitions";
        if (supportsSchemasInDataManipulation < 0) {
            Any result = getServerConnectionInformation(91,
                    -5,
                    "supportsSchemasInTableDefinitions");
            supportsSchemasInDataManipulation = result.extract_long();
        }
        return (supportsSchemasInDataManipulation & 0x4) > 0;
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        final String m = "supportsSelectForUpdate";
        // A separate boolean marks the cache as filled, because a boolean field cannot hold the -1
        // sentinel the int fields use. The four attributes requested are the same first-group
        // attributes that loadCursorAttributes stores, fetched here again in one batched call.
        if (!supportsSelectForUpdateSet) {
            // select for update is supported if any cursor type supports it
            int infoTypes[] = new int [4];
            int indicator[] = new int [4];

            // dynamic cursor
            infoTypes[0] = 144;
            indicator[0] = -5;

            // static cursor
            infoTypes[1] = 167;
            indicator[1] = -5;

            // forward only cursor
            infoTypes[2] = 146;
            indicator[2] = -5;

            // keyset cursor
            infoTypes[3] = 150;
            indicator[3] = -5;

            AnySeqHolder values = new AnySeqHolder();
            LongSeqHolder status = new LongSeqHolder();

            try {
                tktsConnection.connectionWrapper.GetInformation(infoTypes, indicator, values, status);
            } catch (Exception e) {
                LocalizedErrorHandler.handleExceptionsInFunction(m, e, null, logger);
            }

            // Answers come back in request order, so index 0 belongs to the dynamic cursor, 1 to
            // static, 2 to forward-only and 3 to keyset. extract_long gives an int, which is
            // widened to long.
            long dynaAttr = values.value[0].extract_long();
            long statAttr = values.value[1].extract_long();
            long fwrdAttr = values.value[2].extract_long();
            long keysAttr = values.value[3].extract_long();

            // True when bit 0x8000 is set for any of the four cursor kinds. For example, only the
            // keyset answer having it is enough.
            supportsSelectForUpdate = (
                    (dynaAttr & 0x8000L) > 0 ||
                    (statAttr & 0x8000L) > 0 ||
                    (fwrdAttr & 0x8000L) > 0 ||
                    (keysAttr & 0x8000L) > 0);
            supportsSelectForUpdateSet = true;
        }

        return supportsSelectForUpdate;
    }

    public boolean supportsStatementPooling() throws SQLException {
        return false;
    }

    public boolean supportsStoredProcedures () throws SQLException {
        final String m = "supportsStoredProcedures";
        if (supportsStoredProcs == null) {
            Any result = getServerConnectionInformation(21,
                    0,
                    "supportsStoredProcedures");
            supportsStoredProcs = result.extract_string();
        }
        if (AbstractLogger.isTrace) {
            logger.trace("supportsStoredProcedures[" + supportsStoredProcs + "] ");
        }
        // Compared with equals rather than equalsIgnoreCase, so a lowercase "y" gives false here,
        // unlike the other Y/N flags.
        return supportsStoredProcs.equals("Y");
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        final String m = "supportsSubqueriesInComparisons";
        if (supportsCorrelatedSubqueries < 0) {
            Any result = getServerConnectionInformation(95,
                    -5,
                    "supportsSubqueriesInComparisons");
            supportsCorrelatedSubqueries = result.extract_long();
        }

        // value 0x1 is SQL_SQ_COMPARISON
        // value 0x10 is SQL_SQ_CORRELATED_SUBQUERIES: value 0x2 is SQL_SQ_EXISTS
        // value 0x4 is SQL_SQ_IN: value 0x8 is SQL_SQ_QUANTIFIED
        return (supportsCorrelatedSubqueries & 0x1L) > 0;
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        final String m = "supportsSubqueriesInExists";
        if (supportsCorrelatedSubqueries < 0) {
            Any result = getServerConnectionInformation(95,
                    -5,
                    "supportsSubqueriesInExists");
            supportsCorrelatedSubqueries = result.extract_long();
        }

        // value 0x10 is SQL_SQ_CORRELATED_SUBQUERIES: value 0x1 is SQL_SQ_COMPARISON
        // value 0x2 is SQL_SQ_EXISTS: value 0x4 is SQL_SQ_IN
        // value 0x8 is SQL_SQ_QUANTIFIED

        return (supportsCorrelatedSubqueries & 0x2L) > 0;
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        final String m = "supportsSubqueriesInIns";
        if (supportsCorrelatedSubqueries < 0) {
            Any result = getServerConnectionInformation(95,
                    -5,
                    "supportsSubqueriesInIns");
            supportsCorrelatedSubqueries = result.extract_long();
        }

        // see supportsSubqueriesInExists()
        // value 0x10 is SQL_SQ_CORRELATED_SUBQUERIES: value 0x1 is SQL_SQ_COMPARISON
        // value 0x2 is SQL_SQ_EXISTS: value 0x4 is SQL_SQ_IN
        // value 0x8 is SQL_SQ_QUANTIFIED

        return (supportsCorrelatedSubqueries & 0x4L) > 0;
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        final String m = "supportsSubqueriesInQuantifieds";
        if (supportsCorrelatedSubqueries < 0) {
            Any result = getServerConnectionInformation(95,
                    -5,
                    "supportsSubqueriesInQuantifieds");
            supportsCorrelatedSubqueries = result.extract_long();
        }

        // see supportsSubqueriesInExists()
        // value 0x10 is SQL_SQ_CORRELATED_SUBQUERIES: value 0x1 is SQL_SQ_COMPARISON
        // value 0x2 is SQL_SQ_EXISTS: value 0x4 is SQL_SQ_IN
        // value 0x8 is SQL_SQ_QUANTIFIED

        return (supportsCorrelatedSubqueries & 0x8L) > 0;
    }

    public boolean supportsTableCorrelationNames() throws SQLException {
        final String m = "supportsTableCorrelationNames";
        if (supportsDifferentTableCorrelationNames < 0) {
            Any result = getServerConnectionInformation(74,
                    -5,
                    "supportsTableCorrelationNames");
            supportsDifferentTableCorrelationNames = result.extract_long();
        }

        // any of the two correlation bits
        return (supportsDifferentTableCorrelationNames & 0x3) > 0;
    }

    /**
     * Attribute 72 is cached as a bit mask. Each level's bit equals the JDBC constant's own value:
     * READ_UNCOMMITTED 1, READ_COMMITTED 2, REPEATABLE_READ 4 and SERIALIZABLE 8. For example, 0xA
     * makes READ_COMMITTED and SERIALIZABLE true and the others false.
     */
    public boolean supportsTransactionIsolationLevel (int level) throws SQLException {
        final String m = "supportsTransactionIsolationLevel";

        // one of Connection.TRANSACTION_NONE, Connection.TRANSACTION_READ_UNCOMMITTED,
        //        Connection.TRANSACTION_READ_COMMITTED, Connection.TRANSACTION_REPEATABLE_READ,
        //        Connection.TRANSACTION_SERIALIZABLE

        if (supportsTransactionIsolationLevel < 0) {
            Any result = getServerConnectionInformation(72,
                    -5,
                    "supportsTransactionIsolationLevel");
            supportsTransactionIsolationLevel = result.extract_long();
        }

        switch (level) {
            // TRANSACTION_NONE does not use attribute 72. It is the inverse of
            // supportsTransactions, which reads attribute 46, so a server 0 there makes NONE true.
            case Connection.TRANSACTION_NONE : {
                // if the dbms supports transactions, then no transactions is false
                // and vise versa
                if (this.supportsTransactions()) {
                    return false;
                }

                return true;
            }

            // the level's bit must be set
            case Connection.TRANSACTION_READ_COMMITTED : {
                return (supportsTransactionIsolationLevel & 0x2) > 0;
            }

            case Connection.TRANSACTION_READ_UNCOMMITTED : {
                return (supportsTransactionIsolationLevel & 0x1) > 0;
            }

            case Connection.TRANSACTION_REPEATABLE_READ : {
                return (supportsTransactionIsolationLevel & 0x4) > 0;
            }

            case Connection.TRANSACTION_SERIALIZABLE : {
                return (supportsTransactionIsolationLevel & 0x8) > 0;
            }
        } // switch

        return false;
    }

    public boolean supportsTransactions() throws SQLException {
        final String m = "supportsTransactions";
        if (supportsDataDefinitionAndDataManipulationTransactions < 0) {
            Any result = getServerConnectionInformation(46,
                    -5,
                    "supportsTransactions");
            supportsDataDefinitionAndDataManipulationTransactions = result.extract_long();
        }
        // Any nonzero value of attribute 46 counts. This includes 4, which
        // dataDefinitionIgnoredInTransactions reads separately.
        return supportsDataDefinitionAndDataManipulationTransactions != 0;
    }

    /**
     * supportsUnion and supportsUnionAll share attribute 96, with bit 0x1 for UNION and bit 0x2
     * for UNION ALL. For example, 0x3 makes both true.
     */
    public boolean supportsUnion() throws SQLException {
        final String m = "supportsUnion";
        if (supportsUnion < 0) {
            Any result = getServerConnectionInformation(96,
                    -5,
                    "supportsUnion");
            supportsUnion = result.extract_long();
        }
        return (supportsUnion & 0x1) > 0;
    }

    public boolean supportsUnionAll() throws SQLException {
        final String m = "supportsUnionAll";
        if (supportsUnion < 0) {
            Any result = getServerConnectionInformation(96,
                    -5,
                    "supportsUnionAll");
            supportsUnion = result.extract_long();
        }
        return (supportsUnion & 0x2) > 0;
    }

    public boolean updatesAreDetected(int rSetType) throws SQLException {
        return isCursorOperationDetected(rSetType, 64L);
    }

    /**
     * usesLocalFilePerTable needs exactly 1, while usesLocalFiles accepts any nonzero value from
     * the same cached attribute 84. A value of 2, for example, makes only usesLocalFiles true.
     */
    public boolean usesLocalFilePerTable() throws SQLException {
        final String m = "usesLocalFilePerTable";
        if (usesLocalFilePerTable < 0) {
            Any result = getServerConnectionInformation(84,
                    -5,
                    "usesLocalFilePerTable");
            usesLocalFilePerTable = result.extract_long();
        }
        return usesLocalFilePerTable == 1;
    }

    public boolean usesLocalFiles() throws SQLException {
        final String m = "usesLocalFiles";
        if (usesLocalFilePerTable < 0) {
            Any result = getServerConnectionInformation(84,
                    -5,
                    "usesLocalFiles");
            usesLocalFilePerTable = result.extract_long();
        }
        return usesLocalFilePerTable != 0;
    }

    /**
     * Reads only the second cursor-attribute group. It returns 1 for read-only, the first locking
     * bit found (2, 4 or 8) for updatable, and -99 when the bit is missing.
     * supportsResultSetConcurrency turns that into a boolean.
     */
    protected int getSupportedConcurrency(int rSetType, int concurrency) throws SQLException {
        final String m = "getSupportedConcurrency";
        if (AbstractLogger.isTrace) {
            logger.entry ("getSupportedConcurrency",
                    "Requested Result Set Type=[" + rSetType + "] Concurrency=["+concurrency+"]");
        }

        int concLevel = -99;
        switch (concurrency) {
            case ResultSet.CONCUR_READ_ONLY :
                // The column index is computed with no range check. A type from 1003 to 1006 gives
                // columns 0 to 3, and any other value throws ArrayIndexOutOfBoundsException
                // instead of a localized error.
                if ( ( cursorAttributesGroupByRSetType[ATTR_GROUP_2][rSetType - ResultSet.TYPE_FORWARD_ONLY] &
                        0x1 ) > 0 )    {
                    concLevel = 1;
                }
                break;

            // For example, a forward-only cell of 0xC with CONCUR_UPDATABLE skips 0x2, matches 0x4
            // and returns 4. A cell of 0x1 returns -99 for updatable and 1 for read-only.
            case ResultSet.CONCUR_UPDATABLE :
                // first supported locking bit decides the concurrency level

                if ( ( cursorAttributesGroupByRSetType[ATTR_GROUP_2][rSetType - ResultSet.TYPE_FORWARD_ONLY] &
                        0x2 ) > 0 ) {
                    concLevel = 2;
                } else if ( ( cursorAttributesGroupByRSetType[ATTR_GROUP_2][rSetType - ResultSet.TYPE_FORWARD_ONLY] &
                        0x4 ) > 0 ) {
                    concLevel = 4;
                } else if ( ( cursorAttributesGroupByRSetType[ATTR_GROUP_2][rSetType - ResultSet.TYPE_FORWARD_ONLY] &
                        0x8 ) > 0 ) {
                    concLevel = 8;
                }

                break;

            default :
                // Any concurrency other than the two JDBC constants is reported with the
                // connection wrapper. If the handler returns, the method returns -99.
                LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.invalidConcurrency.txt",
                        new String [] {"getSupportedConcurrency"},null,
                        tktsConnection.connectionWrapper,logger);
                break;
        }
        if (AbstractLogger.isTrace) {
            logger.trace ("Supported concurrency level = ["+concLevel+"]");
        }
        return concLevel;
    } //getSupportedConcurrency(int, int)

    private Any getServerConnectionInformation(int attribute, int indicator, String method) throws SQLException {
        // Passes this connection's wrapper together with the attribute, the indicator and the
        // caller's method name to the shared static helper, which returns the answer as a CORBA
        // Any.
        return AbstractIOMWrapper.getServerConnectionInformation(this.tktsConnection.connectionWrapper, attribute, indicator, method);    
    }

    private void loadCursorAttributes() throws SQLException {
        final String m = "loadCursorAttributes";
        if (AbstractLogger.isTrace) {
            logger.entry ("loadCursorAttributes");
        }

        Any result = null;
        // A new table is allocated on each call, so rows loaded before are never mixed with new
        // ones.
        cursorAttributesGroupByRSetType = new int[CURSOR_ATTRIBUTES_GROUP_ARRAY_SIZE][CURSOR_RSET_ARRAY_SIZE];

        for (int attGroup=0; attGroup< CURSOR_ATTRIBUTES_GROUP_ARRAY_SIZE; attGroup++) {
            // Each cell starts at 0 so that a cell never filled after a failed server query
            // reports no supported operation.
            for (int rSetType=0; rSetType< CURSOR_RSET_ARRAY_SIZE; rSetType++) {
                // mark as unsupported attribute
                cursorAttributesGroupByRSetType[attGroup][rSetType] = 0;
            }
        }

        // All twelve queries share one try block, so the first failure stops the rest. Cells after
        // that point keep 0.
        try {
            // forward only cursor attributes
            result = getServerConnectionInformation(146,
                    -5,
                    "loadCursorAttributes");
            // Each cursor kind gets three attributes, one for each group row: forward-only 146,
            // 147 and 20002; static 167, 168 and 20004; dynamic 144, 145 and 20001; keyset 150,
            // 151 and 20003.
            cursorAttributesGroupByRSetType[ATTR_GROUP_1][FORWARD_ONLY] = result.extract_long();

            result = getServerConnectionInformation(147,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_2][FORWARD_ONLY] = result.extract_long();

            result = getServerConnectionInformation(20002,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_3][FORWARD_ONLY] = result.extract_long();

            // static cursor attributes
            result = getServerConnectionInformation(167,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_1][STATIC_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(168,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_2][STATIC_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(20004,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_3][STATIC_CURSOR] = result.extract_long();

            // dynamic cursor attributes
            result = getServerConnectionInformation(144,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_1][DYNAMIC_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(145,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_2][DYNAMIC_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(20001,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_3][DYNAMIC_CURSOR] = result.extract_long();

            // keyset cursor attributes
            result = getServerConnectionInformation(150,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_1][KEYSET_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(151,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_2][KEYSET_CURSOR] = result.extract_long();

            result = getServerConnectionInformation(20003,
                    -5,
                    "loadCursorAttributes");
            cursorAttributesGroupByRSetType[ATTR_GROUP_3][KEYSET_CURSOR] = result.extract_long();
        } catch (SQLException e) {
        	 LocalizedErrorHandler.handleExceptionsInFunction(m, e,tktsConnection.connectionWrapper, logger);
        }

        // Traces all twelve cells, including any left at 0 after a failed query, which helps tell
        // a failed load apart from real answers.
        if (AbstractLogger.isTrace) {
            logger.trace("CURSOR ATTRIBUTES:");

            for (int attGroup=0; attGroup< CURSOR_ATTRIBUTES_GROUP_ARRAY_SIZE; attGroup++) {
                for (int rSetType=0; rSetType< CURSOR_RSET_ARRAY_SIZE; rSetType++) {
                    logger.trace ("cursorAttributesGroupByRSetType[" + attGroup + "][" + rSetType + "]=" + cursorAttributesGroupByRSetType[attGroup][rSetType]);
                }
            }
        }

        if (AbstractLogger.isTrace) {
            logger.exit ("loadCursorAttributes");
        }
    }

    /**
     * Used by the deletes, inserts and updates detection methods with bits 32, 16 and 64. Only the
     * three JDBC result set types pass the range check, and any other value is reported through
     * the error handler and gives false if that handler returns.
     */
    private boolean isCursorOperationDetected(int rSetType, long operation) throws SQLException {
        final String m = "isCursorOperationDetected";
        if (AbstractLogger.isTrace) {
            logger.entry ("isCursorOperationDetected");
        }

        boolean result = false;

        // check cursor attributes corresponding to various result set types

        if ((rSetType >= ResultSet.TYPE_FORWARD_ONLY) &&
                (rSetType <= ResultSet.TYPE_SCROLL_SENSITIVE)) {
            result = ( cursorAttributesGroupByRSetType[ATTR_GROUP_2][rSetType - ResultSet.TYPE_FORWARD_ONLY] & operation ) > 0;

            // scroll sensitive also accepts what the keyset cursor detects
            if (rSetType == ResultSet.TYPE_SCROLL_SENSITIVE) {
                // For example, with TYPE_SCROLL_SENSITIVE, a dynamic cell of 0 and a keyset cell
                // of 0x20, deletesAreDetected returns true because the keyset column is accepted
                // as well.
                result = result || (cursorAttributesGroupByRSetType[ATTR_GROUP_2][KEYSET_CURSOR] & operation ) > 0;
            }
        } else {
            LocalizedErrorHandler.throwLocalizedException ("TKTSDatabaseMetaData.invalidCursorType.txt",
                    new String [] {"isCursorOperationDetected"},logger);
        }

        if (AbstractLogger.isTrace) {
            logger.exit ("isCursorOperationDetected");
        }
        return result;
    }

    /**
     * This method and the ones after it report "not implemented" through the localized error
     * handler. The trace exit and the fixed return value run only if that handler returns.
     */
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("getRowIdLifetime");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"getRowIdLifetime"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("getRowIdLifetime");
        }
        return null;
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("supportsStoredFunctionsUsingCallSyntax");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"supportsStoredFunctionsUsingCallSyntax"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("supportsStoredFunctionsUsingCallSyntax");
        }
        return false;
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("autoCommitFailureClosesAllResultSets");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"autoCommitFailureClosesAllResultSets"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("autoCommitFailureClosesAllResultSets");
        }
        return false;
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("getFunctions");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"getFunctions"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("getFunctions");
        }
        return null;
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("getFunctionColumns");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"getFunctionColumns"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("getFunctionColumns");
        }
        return null;
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("getPseudoColumns");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"getPseudoColumns"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("getPseudoColumns");
        }
        return null;
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("generatedKeyAlwaysReturned");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"generatedKeyAlwaysReturned"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("generatedKeyAlwaysReturned");
        }
        return false;
    }

    /**
     * Wrapper lookups are also reported as not implemented, so callers cannot reach a wrapped
     * object through isWrapperFor or unwrap.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("isWrapperFor");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"isWrapperFor"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("isWrapperFor");
        }
        return false;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (AbstractLogger.isTrace) {
            logger.entry ("unwrap");
        }

        LocalizedErrorHandler.throwLocalizedException ("General.methodNotImplemented.txt",
                new String [] {"unwrap"},logger);

        if (AbstractLogger.isTrace) {
            logger.exit ("unwrap");
        }
        return null;
    }
}
