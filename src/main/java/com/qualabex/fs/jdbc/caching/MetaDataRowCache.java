/*
 * Builds and serves row caches for database metadata result sets. The constructor that takes a
 * statement asks the server to describe its columns, picks a column layout by metadata type code,
 * and binds the columns. For SCHEMAS and TABLES it then reads every row at once and rearranges the
 * row data and column descriptions to the layout the caller expects. The constructor that takes
 * only a type builds a fixed layout for UDT, UDT attribute, supertable and supertype results, with
 * no statement and no binding. Column descriptions (_COLUMN_INFO_ARRAY), the row list, rowCount,
 * afterLast and isAllSchemaRowsFetched are state shared with the base cache. Once every row has
 * been read, fetch stops going to the server.
 */
package com.qualabex.fs.jdbc.caching;

import com.qualabex.fs.jdbc.info.ParameterInfo;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.sql.Constants;
import com.qualabex.fs.jdbc.sql.LocalizedErrorHandler;
import com.qualabex.fs.jdbc.types.AbstractColumn;
import com.qualabex.fs.jdbc.types.StringColumn;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.IntHolder;

public class MetaDataRowCache extends AbstractRowCache {

    /**
     * Class name used to key the logger and to prefix the method name given to the error handler
     * in bindColumns and close.
     */
    private static String thisClassName = MetaDataRowCache.class.getName();
    private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

    /**
     * Starts true and is cleared only after BindCols and checkForWarnings both succeed, so the
     * server bind happens at most once per instance; a failed bind leaves it true and the next
     * bindColumns call tries again.
     */
    private boolean isRebindRequired = true;
    /**
     * Set only by the statement constructor; an instance built from the type-only constructor
     * keeps the int default 0.
     */
    private int metaDataType;

    /**
     * Create an empty MetaDataRowCache.
     * 
     * @param mdType
     *            The type of metadata; selects the fixed column layout of the cache.
     */
    public MetaDataRowCache(int mdType) {
        // No statement is attached here, so this cache is never bound and fetch has no server to
        // call; its rows must come from elsewhere.
        isMetadataCache = true;
        setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
        // Only these four codes get a fixed layout; any other code leaves _COLUMN_INFO_ARRAY as
        // the base class left it.
        switch (mdType) {
            case Constants.UDT:
                _COLUMN_INFO_ARRAY = createUserDefinedType();
                break;

            case Constants.UDT_ATTRIBUTES_TYPE:
                _COLUMN_INFO_ARRAY = createUdtAttributesType();
                break;

            case Constants.SUPERTABLE_TYPE:
                _COLUMN_INFO_ARRAY = createSuperTableType();
                break;

            case Constants.SUPERTYPE_TYPE:
                _COLUMN_INFO_ARRAY = createSuperTypeType();
                break;

            default:
                break;
        }
    }

    /**
     * Create a MetaDataRowCache from a statement handle, bind the columns and retrieve data from Qualabex.
     * 
     * @param mdType
     *            The type of metadata. This value also identifies the metadata that will be fetched for this cache.
     * @param stmtWrapper
     *            The statement handle
     * @throws SQLException
     *             If a database error occurs.
     */
    public MetaDataRowCache(int mdType, StatementWrapper stmtWrapper) throws SQLException {
        isMetadataCache = true;
        // The statement must be set before initializeColumnMetadata, which calls DescribeCols on
        // it.
        statementWrapper = stmtWrapper;
        metaDataType = mdType;

        if (AbstractLogger.isTrace) {
            logger.trace("New(mdType[" + getMetaDataTypeToString(mdType) + "] stmtWrapper:" + stmtWrapper + ");");
        }

        // Must run before bindColumns, because bindColumns sizes its arrays from getBoundColumns
        // and reads each entry of _COLUMN_INFO_ARRAY built here.
        initializeColumnMetadata();
        bindColumns();

        // These two corrections run right away and read every row through fetch, so a SCHEMAS or
        // TABLES cache holds all its rows once the constructor returns.
        switch (mdType) {
            case Constants.SCHEMAS:
                correctSchemaTypeColumns();
                break;

            case Constants.TABLES:
                correctTablesColumns();
                break;

            default:
                break;
        }

        // The corrections advance the cursor while reading, so it is reset here and reading starts
        // before the first row again.
        setCursorPosition(CURSOR_CACHE_BEFORE_FIRST, CURSOR_RSET_BEFORE_FIRST);
    }

    /**
     * Utility method to print out the name of the metadata type being processed.
     * 
     * @param mdt
     *            metadata type (int)
     * @return The string name of the metadata type being processed,
     */
    private String getMetaDataTypeToString(int mdt) {

        // Used only to build the trace message in the constructor; any code without a case yields
        // UNKNOWN_STR.
        String outString = null;

        switch (mdt) {
            case Constants.NOSPECIALBINDING:
                outString = Constants.NOSPECIALBINDING_STR;
                break;

            case Constants.TABLETYPES:
                outString = Constants.TABLETYPES_STR;
                break;

            case Constants.TYPEINFO:
                outString = Constants.TYPEINFO_STR;
                break;

            case Constants.SCHEMAS:
                outString = Constants.SCHEMAS_STR;
                break;

            case Constants.CATALOGS:
                outString = Constants.CATALOGS_STR;
                break;

            case Constants.COLUMNS:
                outString = Constants.COLUMNS_STR;
                break;

            case Constants.UDT:
                outString = Constants.UDT_STR;
                break;

            case Constants.PROC_COLUMNS:
                outString = Constants.PROC_COLUMNS_STR;
                break;

            case Constants.UDT_ATTRIBUTES_TYPE:
                outString = Constants.UDT_ATTRIBUTES_STR;
                break;

            case Constants.SUPERTABLE_TYPE:
                outString = Constants.SUPERTABLE_TYPE_STR;
                break;

            case Constants.SUPERTYPE_TYPE:
                outString = Constants.SUPERTYPE_TYPE_STR;
                break;

            case Constants.TABLES:
                outString = Constants.TABLES_STR;
                break;

            default:
                outString = Constants.UNKNOWN_STR;
                break;

        }

        return outString;
    }

    /**
     * Fetches the server's description of the result columns, builds _COLUMN_INFO_ARRAY from it
     * according to metaDataType, and then rewrites three type codes in the bound entries so that
     * bindColumns picks a matching C type.
     */
    protected void initializeColumnMetadata() throws SQLException {
        String method = "initializeColumnMetadata";

        StringSeqHolder columnNames = new StringSeqHolder();
        LongSeqHolder dataTypes = new LongSeqHolder();
        LongLongSeqHolder columnSizes = new LongLongSeqHolder();
        LongSeqHolder decimalDigits = new LongSeqHolder();
        LongSeqHolder nullables = new LongSeqHolder();
        LongSeqHolder longStatus = new LongSeqHolder();

        try {
            // The empty int array is passed as the column list; the holders come back filled with
            // parallel arrays. Every builder below skips element 0 and reads from element 1, so
            // element n describes the column with ordinal n.
            statementWrapper.DescribeCols(new int[0], columnNames, dataTypes, columnSizes,
                    decimalDigits, nullables, longStatus);
        } catch (Exception exception) {
            // Any failure from DescribeCols is passed to the handler together with this method's
            // name and the statement.
            LocalizedErrorHandler.handleExceptionsInFunction(method, exception, statementWrapper, logger);
        }

        // The cases are raw numeric codes. Code 11, and any code with no case of its own, keeps
        // one column per described column after element 0.
        switch (metaDataType) {
            case 1:
                _COLUMN_INFO_ARRAY = createTableTypesColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 2:
                _COLUMN_INFO_ARRAY = createTypeInfoColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 3:
                _COLUMN_INFO_ARRAY = createSchemaTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 4:
                _COLUMN_INFO_ARRAY = createCatalogTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 5:
                _COLUMN_INFO_ARRAY = createColumnTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 7:
                _COLUMN_INFO_ARRAY = createProcTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 11:
                _COLUMN_INFO_ARRAY = createDefaultTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            case 12:
                _COLUMN_INFO_ARRAY = createTablesColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;

            default:
                _COLUMN_INFO_ARRAY = createDefaultTypeColumns(columnNames.value, columnSizes.value, dataTypes.value,
                        decimalDigits.value);
                break;
        }

        // For the TABLES layout, createTablesColumns has set the bound count to 8, so the five
        // added columns are skipped here.
        int cc = getBoundColumns();

        for (int i = 0; i < cc; i++) {
            int sqlType = _COLUMN_INFO_ARRAY[i].getSQLType();

            // Map the national character types onto their plain counterparts.
            switch (sqlType) {
                // -10 becomes -1, which is Types.LONGVARCHAR; bindColumns has no case for -1, so
                // such a column gets C type 6. By contrast -9 and -8 become VARCHAR and CHAR and
                // get C type 3.
                case -10:
                    _COLUMN_INFO_ARRAY[i].setSQLType(-1);
                    break;

                case -9:
                    sqlType = Types.VARCHAR;
                    _COLUMN_INFO_ARRAY[i].setSQLType(Types.VARCHAR);
                    break;

                case -8:
                    sqlType = Types.CHAR;
                    _COLUMN_INFO_ARRAY[i].setSQLType(Types.CHAR);
                    break;

                default:
                    break;
            }

            // The type is read again so that the trace shows the mapped value in all three cases,
            // including -10, where the local was not updated.
            if (AbstractLogger.isTrace) {
                sqlType = _COLUMN_INFO_ARRAY[i].getSQLType();
                String name = _COLUMN_INFO_ARRAY[i].getName();
                logger.trace("COL[" + i + "] name[" + name + "] sqlType[" + sqlType + "] ");
            }

        }

    }

    /*
     * @see com.qualabex.fs.jdbc.caching.AbstractRowCache#bindColumns()
     *
     */

    @Override
    protected void bindColumns() throws SQLException {
        // Builds parallel per-column arrays for the bound columns and hands them to the server's
        // BindCols. The arrays are rebuilt on every call, but the server call is skipped once
        // isRebindRequired is false.
        String method = "bindColumns";

        IntHolder status = new IntHolder();
        LongSeqHolder longStatus = new LongSeqHolder();
        // Only the first getBoundColumns entries are bound; for TABLES that is 8, so indexes 8 to
        // 12 get no server binding.
        int arraySize = getBoundColumns();

        int parameterTypes[] = new int[arraySize];
        int decimalDigits[] = new int[arraySize];
        int columnWidths[] = new int[arraySize];
        int columnCTypes[] = new int[arraySize];
        String columnFormats[] = new String[arraySize];
        int bindTypes[] = new int[arraySize];
        int columnNumbers[] = new int[arraySize];

        for (int i = 0; i < arraySize; i++) {
            // Every column gets the same format string and the same bind type code 13.
            columnFormats[i] = "TKTS_FMT_DEFAULT";
            bindTypes[i] = 13;
            // The display size is held as a long and cast to int for BindCols; values above
            // Integer.MAX_VALUE would wrap.
            columnWidths[i] = (int) _COLUMN_INFO_ARRAY[i].getDisplaySize();
            // The server column number is the ordinal stored in the description, not the array
            // index; after the SCHEMAS swap these two differ.
            columnNumbers[i] = _COLUMN_INFO_ARRAY[i].getOrdinal();
            parameterTypes[i] = _COLUMN_INFO_ARRAY[i].getSQLType();
            decimalDigits[i] = _COLUMN_INFO_ARRAY[i].getDecimalDigits();

            // Map the JDBC type onto the server-side C type code.
            switch (_COLUMN_INFO_ARRAY[i].getSQLType()) {
                case Types.TINYINT:
                    columnCTypes[i] = 14;
                    break;

                case Types.BIGINT:
                    columnCTypes[i] = 8;
                    break;

                case Types.CHAR:
                case Types.VARCHAR:
                    columnCTypes[i] = 3;
                    break;

                case Types.INTEGER:
                    columnCTypes[i] = 10;
                    break;

                case Types.SMALLINT:
                    columnCTypes[i] = 12;
                    break;

                case Types.DATE:
                    columnCTypes[i] = 17;
                    break;

                case Types.TIME:
                    columnCTypes[i] = 18;
                    break;

                case Types.TIMESTAMP:
                    columnCTypes[i] = 19;
                    break;

                default:
                    columnCTypes[i] = 6;
                    break;
            }
        }

        // The status value from BindCols goes to checkForWarnings; an exception from either call
        // is caught below, so the flag stays true.
        if (isRebindRequired) {
            try {
                statementWrapper.BindCols(columnNumbers, columnCTypes, columnFormats, columnWidths, bindTypes, longStatus,
                        status);

                checkForWarnings(status.value);
                isRebindRequired = false;
            } catch (Exception exception) {
                LocalizedErrorHandler.handleExceptionsInFunction(thisClassName + "." + method, exception, statementWrapper, logger);
            }

        }

    }

    /**
     * Closes the underlying statement.
     */

    protected void close() throws SQLException {
        // Closes the statement through the wrapper; any failure is passed to the handler with the
        // class-qualified method name.
        String method = "close";

        try {
            statementWrapper.Close();
        } catch (Exception exception) {
            LocalizedErrorHandler.handleExceptionsInFunction(thisClassName + "." + method, exception, statementWrapper, logger);
        }
    }

    /**
     * Create the colunm information for the TABLE_TYPES result set.
     * 
     * @return the metadata for TABLE_TYPES.
     */
    private ParameterInfo[] createTableTypesColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // A single column is built from described element 4 and keeps ordinal 4, so the bind reads
        // server column 4.
        ParameterInfo[] columns = new ParameterInfo[1];

        columns[0] = new ParameterInfo();

        columns[0].setName(columnNames[4]);
        columns[0].setDisplaySize(columnSizes[4]);
        columns[0].setSQLType(dataTypes[4]);
        columns[0].setDecimalDigits(decimalDigits[4]);
        columns[0].setOrdinal(4);

        return columns;
    }

    /**
     * Create the colunm information for the CATALOG_TYPES result set.
     * 
     * @return the metadata for CATALOG_TYPES.
     */

    private ParameterInfo[] createCatalogTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // Two columns are built from described elements 1 and 6; each keeps its own element number
        // as its ordinal, so the server columns read are 1 and 6.
        ParameterInfo[] columns = new ParameterInfo[2];

        columns[0] = new ParameterInfo();
        columns[0].setName(columnNames[1]);
        columns[0].setDisplaySize(columnSizes[1]);
        columns[0].setSQLType(dataTypes[1]);
        columns[0].setDecimalDigits(decimalDigits[1]);
        columns[0].setOrdinal(1);

        columns[1] = new ParameterInfo();

        columns[1].setName(columnNames[6]);
        columns[1].setDisplaySize(columnSizes[6]);
        columns[1].setSQLType(dataTypes[6]);
        columns[1].setDecimalDigits(decimalDigits[6]);
        columns[1].setOrdinal(6);

        return columns;
    }

    /**
     * Create the colunm information for the SCHEMA_TYPES result set.
     * 
     * @return the metadata for SCHEMA_TYPES.
     */

    private ParameterInfo[] createSchemaTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // The first column takes its size, type and scale from element 1 but gets the literal name
        // TABLE_CATALOG instead of the described one; correctSchemaTypeColumns later moves it to
        // second place.
        ParameterInfo[] columns = new ParameterInfo[2];

        // Name given to the first column instead of the one the server described.
        String table_catalog = "TABLE_CATALOG";

        columns[0] = new ParameterInfo();

        columns[0].setName(table_catalog);
        columns[0].setDisplaySize(columnSizes[1]);
        columns[0].setSQLType(dataTypes[1]);
        columns[0].setDecimalDigits(decimalDigits[1]);
        columns[0].setOrdinal(1);

        columns[1] = new ParameterInfo();
        columns[1].setName(columnNames[2]);
        columns[1].setDisplaySize(columnSizes[2]);
        columns[1].setSQLType(dataTypes[2]);
        columns[1].setDecimalDigits(decimalDigits[2]);
        columns[1].setOrdinal(2);

        return columns;
    }

    /**
     * Create the colunm information for the COLUMNS result set.
     * 
     * @return the metadata for COLUMNS.
     */
    private ParameterInfo[] createColumnTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // A fixed 18 columns taken from elements 1 to 18, so the described arrays must hold at
        // least 19 entries or an ArrayIndexOutOfBoundsException is thrown.
        ParameterInfo[] columns = new ParameterInfo[18];

        int inputColumns = 18;

        for (int x = 0; x < inputColumns; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        // Indexes 13 and 14 are ordinals 14 and 15; only their names are replaced, and their
        // described size and type are kept.
        columns[13].setName("SQL_DATA_TYPE");
        columns[14].setName("SQL_DATETIME_SUB");

        return columns;
    }

    /**
     * Create the column information for the PROC_COLUMNS result set.
     * 
     * @return the metadata for PROC_COLUMNS.
     */
    private ParameterInfo[] createProcTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // One column for each described element after element 0. Example: six described entries
        // give five columns with ordinals 1 to 5; a single entry gives an empty array, and an
        // empty name array gives a negative size and throws NegativeArraySizeException.
        ParameterInfo[] columns = new ParameterInfo[columnNames.length - 1];

        for (int x = 0; x < columnNames.length - 1; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        return columns;
    }

    /**
     * Create the column information for the TYPE_INFO result set.
     * 
     * @return the metadata for TYPE_INFO.
     */
    private ParameterInfo[] createTypeInfoColumns(String[] columnNames, long[] columnSizes, int[] dataTypes, int[] decimalDigits) {
        // A fixed 18 columns from elements 1 to 18, the same bounds rule as the COLUMNS layout.
        ParameterInfo[] columns = new ParameterInfo[18];

        for (int x = 0; x < 18; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        // Indexes 2, 11, 15 and 16 (ordinals 3, 12, 16 and 17) are renamed; their described types
        // and sizes stay.
        columns[2].setName("PRECISION");
        columns[11].setName("AUTO_INCREMENT");
        columns[15].setName("SQL_DATA_TYPE");
        columns[16].setName("SQL_DATETIME_SUB");

        return columns;
    }

    /**
     * We have no definition for this metadata type, so only copy what the database gives us.
     * 
     * @return the metadata type.
     */
    private ParameterInfo[] createDefaultTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes,
            int[] decimalDigits) {
        // The same sizing as the PROC_COLUMNS builder, with the same outcomes for one-entry and
        // empty arrays.
        ParameterInfo[] columns = new ParameterInfo[columnNames.length - 1];

        for (int x = 0; x < columnNames.length - 1; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        return columns;
    }

    /**
     * Copy only the first newSize columns that the database gives us.
     * 
     * @return the metadata type.
     */
    private ParameterInfo[] truncateTypeColumns(String[] columnNames, long[] columnSizes, int[] dataTypes, int[] decimalDigits,
            int newSize) {

        // newSize may be at most the described length minus one, since element newSize is read for
        // the last column.
        ParameterInfo[] columns = new ParameterInfo[newSize];

        for (int x = 0; x < newSize; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        return columns;
    }

    /**
     * Create the fixed column information for the UDT result set.
     * 
     * @return the metadata for UDT.
     */
    private ParameterInfo[] createUserDefinedType() {

        // Only name, type and ordinal are set; display size and decimal digits keep whatever
        // ParameterInfo starts with. Each ordinal is its index plus one.
        ParameterInfo[] columns = new ParameterInfo[7];

        // Every slot is filled first so that the setters below never meet a null entry.
        for (int i = 0; i < 7; i++) {
            columns[i] = new ParameterInfo();
        }

        columns[0].setName("TYPE_CAT");
        columns[0].setSQLType(Types.VARCHAR);
        columns[0].setOrdinal(1);

        columns[1].setName("TYPE_SCHEM");
        columns[1].setSQLType(Types.VARCHAR);
        columns[1].setOrdinal(2);

        columns[2].setName("TYPE_NAME");
        columns[2].setSQLType(Types.VARCHAR);
        columns[2].setOrdinal(3);

        columns[3].setName("CLASS_NAME");
        columns[3].setSQLType(Types.VARCHAR);
        columns[3].setOrdinal(4);

        columns[4].setName("DATA_TYPE");
        columns[4].setSQLType(Types.INTEGER);
        columns[4].setOrdinal(5);

        columns[5].setName("REMARKS");
        columns[5].setSQLType(Types.VARCHAR);
        columns[5].setOrdinal(6);

        columns[6].setName("BASE_TYPE");
        columns[6].setSQLType(Types.SMALLINT);
        columns[6].setOrdinal(7);

        return columns;
    }

    /**
     * Create the fixed column information for the SUPERTABLE_TYPE result set.
     * 
     * @return the metadata for SUPERTABLE_TYPE.
     */
    private ParameterInfo[] createSuperTableType() {

        // Four fixed VARCHAR columns, each with an ordinal equal to its index plus one.
        ParameterInfo[] columns = new ParameterInfo[4];

        for (int i = 0; i < 4; i++) {
            columns[i] = new ParameterInfo();
        }

        columns[0].setName("TABLE_CAT");
        columns[0].setSQLType(Types.VARCHAR);
        columns[0].setOrdinal(1);

        columns[1].setName("TABLE_SCHEM");
        columns[1].setSQLType(Types.VARCHAR);
        columns[1].setOrdinal(2);

        columns[2].setName("TABLE_NAME");
        columns[2].setSQLType(Types.VARCHAR);
        columns[2].setOrdinal(3);

        columns[3].setName("SUPERTABLE_NAME");
        columns[3].setSQLType(Types.VARCHAR);
        columns[3].setOrdinal(4);

        return columns;
    }

    /**
     * Create the fixed column information for the SUPERTYPE_TYPE result set.
     * 
     * @return the metadata for SUPERTYPE_TYPE.
     */
    private ParameterInfo[] createSuperTypeType() {

        // Six fixed VARCHAR columns, each with an ordinal equal to its index plus one.
        ParameterInfo[] columns = new ParameterInfo[6];

        for (int i = 0; i < 6; i++) {
            columns[i] = new ParameterInfo();
        }

        columns[0].setName("TYPE_CAT");
        columns[0].setSQLType(Types.VARCHAR);
        columns[0].setOrdinal(1);

        columns[1].setName("TYPE_SCHEM");
        columns[1].setSQLType(Types.VARCHAR);
        columns[1].setOrdinal(2);

        columns[2].setName("TYPE_NAME");
        columns[2].setSQLType(Types.VARCHAR);
        columns[2].setOrdinal(3);

        columns[3].setName("SUPERTYPE_CAT");
        columns[3].setSQLType(Types.VARCHAR);
        columns[3].setOrdinal(4);

        columns[4].setName("SUPERTYPE_SCHEM");
        columns[4].setSQLType(Types.VARCHAR);
        columns[4].setOrdinal(5);

        columns[5].setName("SUPERTYPE_NAME");
        columns[5].setSQLType(Types.VARCHAR);
        columns[5].setOrdinal(6);

        return columns;
    }

    /**
     * Create the fixed column information for the UDT_ATTRIBUTES_TYPE result set.
     * 
     * @return the metadata for UDT_ATTRIBUTES_TYPE.
     */
    private ParameterInfo[] createUdtAttributesType() {

        // Twenty-one fixed columns. As in the other fixed layouts, only name, type and ordinal are
        // set, and each ordinal is its index plus one.
        ParameterInfo[] columns = new ParameterInfo[21];

        for (int i = 0; i < 21; i++) {
            columns[i] = new ParameterInfo();
        }

        columns[0].setName("TYPE_CAT");
        columns[0].setSQLType(Types.VARCHAR);
        columns[0].setOrdinal(1);

        columns[1].setName("TYPE_SCHEM");
        columns[1].setSQLType(Types.VARCHAR);
        columns[1].setOrdinal(2);

        columns[2].setName("TYPE_NAME");
        columns[2].setSQLType(Types.VARCHAR);
        columns[2].setOrdinal(3);

        columns[3].setName("ATTR_NAME");
        columns[3].setSQLType(Types.VARCHAR);
        columns[3].setOrdinal(4);

        columns[4].setName("DATA_TYPE");
        columns[4].setSQLType(Types.INTEGER);
        columns[4].setOrdinal(5);

        columns[5].setName("ATTR_TYPE_NAME");
        columns[5].setSQLType(Types.VARCHAR);
        columns[5].setOrdinal(6);

        columns[6].setName("ATTR_SIZE");
        columns[6].setSQLType(Types.INTEGER);
        columns[6].setOrdinal(7);

        columns[7].setName("DECIMAL_DIGITS");
        columns[7].setSQLType(Types.INTEGER);
        columns[7].setOrdinal(8);

        columns[8].setName("NUM_PREC_RADIX");
        columns[8].setSQLType(Types.INTEGER);
        columns[8].setOrdinal(9);

        columns[9].setName("NULLABLE");
        columns[9].setSQLType(Types.INTEGER);
        columns[9].setOrdinal(10);

        columns[10].setName("REMARKS");
        columns[10].setSQLType(Types.INTEGER);
        columns[10].setOrdinal(11);

        columns[11].setName("ATTR_DEF");
        columns[11].setSQLType(Types.VARCHAR);
        columns[11].setOrdinal(12);

        columns[12].setName("SQL_DATA_TYPE");
        columns[12].setSQLType(Types.INTEGER);
        columns[12].setOrdinal(13);

        columns[13].setName("SQL_DATETIME_SUB");
        columns[13].setSQLType(Types.INTEGER);
        columns[13].setOrdinal(14);

        columns[14].setName("CHAR_OCTET_LENGTH");
        columns[14].setSQLType(Types.INTEGER);
        columns[14].setOrdinal(15);

        columns[15].setName("ORDINAL_POSITION");
        columns[15].setSQLType(Types.INTEGER);
        columns[15].setOrdinal(16);

        columns[16].setName("IS_NULLABLE");
        columns[16].setSQLType(Types.VARCHAR);
        columns[16].setOrdinal(17);

        columns[17].setName("SCOPE_CATALOG");
        columns[17].setSQLType(Types.VARCHAR);
        columns[17].setOrdinal(18);

        columns[18].setName("SCOPE_SCHEMA");
        columns[18].setSQLType(Types.VARCHAR);
        columns[18].setOrdinal(19);

        columns[19].setName("SCOPE_TABLE");
        columns[19].setSQLType(Types.VARCHAR);
        columns[19].setOrdinal(20);

        columns[20].setName("SOURCE_DATA_TYPE");
        columns[20].setSQLType(Types.SMALLINT);
        columns[20].setOrdinal(21);

        return columns;
    }

    /**
     * Reads every remaining row, sets the value at row index 1 to null through setString, and
     * makes the collected rows the whole cache.
     */
    private void nullifyCatalogName() throws IndexOutOfBoundsException, SQLException {
        String method = "nullifyCatalogName";

        if (AbstractLogger.isTrace) {
            logger.entry("nullifyCatalogName");
        }

        int numberOfFetches = 0;
        int numberOfRows = 0;
        Row oneRow;

        ArrayList<Row> _TEMP_ROWS_DATA_CACHE = new ArrayList<Row>();

        // Each successful fetch leaves a block of rows in _ROWS_DATA_CACHE; those rows are
        // gathered into the temporary list before the next fetch. The loop ends when fetch returns
        // false.
        while (fetch(0, null, 1)) {
            numberOfFetches++;

            for (Iterator<Row> it = _ROWS_DATA_CACHE.iterator(); it.hasNext(); ) {
                numberOfRows++;

                oneRow = (Row) it.next();
                AbstractColumn catalogColumn = (AbstractColumn) oneRow.getColumnData(1);

                catalogColumn.setString(null);
                _TEMP_ROWS_DATA_CACHE.add(oneRow);
            }
        }

        if (AbstractLogger.isTrace) {
            logger.trace("Number of fetchs=[" + numberOfFetches + "]  Number Rows=[" + numberOfRows + "]");
        }

        // From here on fetch makes no server call and reports no more data, so the cache serves
        // only the rows gathered above.
        isAllSchemaRowsFetched = true;
        _ROWS_DATA_CACHE = _TEMP_ROWS_DATA_CACHE;
        rowCount = _ROWS_DATA_CACHE.size();

        // With zero rows, afterLast is left as the fetching left it.
        if (rowCount > 0) {
            afterLast = false;
        }

        if (AbstractLogger.isTrace) {
            logger.exit("nullifyCatalogName");
        }
    }

    /*@see com.qualabex.fs.jdbc.caching.AbstractRowCache#fetch(int, java.lang.String[], int)*/

    @Override
    protected synchronized boolean fetch(int fetchOffset, String[] bookmarks, int fetchOrientation) throws SQLException {
        // Synchronized, so two threads cannot interleave fetches on one cache. It goes to the
        // server through commonFetch only while rows remain unread and a statement exists;
        // otherwise it marks the cursor after the last row and returns false.
        String method = "fetch";

        if (AbstractLogger.isTrace) {
            logger.entry("fetch");
        }

        // The type-only constructor never sets a statement, so for those caches this test always
        // fails and fetch returns false.
        if ((!isAllSchemaRowsFetched) && (statementWrapper != null)) {
            boolean isDataLoaded = commonFetch(fetchOffset, bookmarks, fetchOrientation, false);

            if (AbstractLogger.isTrace) {
                logger.exit("fetch");
            }

            return isDataLoaded;
        }

        afterLast = true;
        return false;
    }

    /**
     * For getSchemas(), reads all rows of the schemas row cache and swaps the first two columns of every row, so that the
     * schema value comes first and the catalog value second. The column descriptions are swapped the same way.
     */

    private void correctSchemaTypeColumns() throws IndexOutOfBoundsException, SQLException {
        // Uses the same read-all loop as nullifyCatalogName: each fetched block is copied into a
        // new list, and that list then replaces the cache.
        String method = "correctSchemaTypeColumns";

        if (AbstractLogger.isTrace) {
            logger.entry("correctSchemaTypeColumns");
        }

        int numberOfFetches = 0;
        int numberOfRows = 0;
        Row oneRow;

        ArrayList<Row> _TEMP_ROWS_DATA_CACHE = new ArrayList<Row>();

        // Each successful fetch fills _ROWS_DATA_CACHE with the next block; the loop stops when
        // fetch returns false, which includes when commonFetch finds no more rows.
        while (fetch(0, null, 1)) {
            numberOfFetches++;

            for (Iterator<Row> it = _ROWS_DATA_CACHE.iterator(); it.hasNext(); ) {
                numberOfRows++;

                oneRow = (Row) it.next();
                AbstractColumn catalogColumn = (AbstractColumn) oneRow.getColumnData(0);
                AbstractColumn schemaColumn = (AbstractColumn) oneRow.getColumnData(1);

                // Put the schema value into column 0.

                oneRow.setColumnData(0, schemaColumn);

                // Put the catalog value into column 1.

                oneRow.setColumnData(1, catalogColumn);

                // Add to the new row cache.

                _TEMP_ROWS_DATA_CACHE.add(oneRow);
            }
        }

        if (AbstractLogger.isTrace) {
            logger.trace("Number of fetchs=[" + numberOfFetches + "]  Number Rows=[" + numberOfRows + "]");
        }

        // Setting this flag turns later fetch calls into an immediate false, so the rows gathered
        // here are the whole result.
        isAllSchemaRowsFetched = true;
        _ROWS_DATA_CACHE = _TEMP_ROWS_DATA_CACHE;
        rowCount = _ROWS_DATA_CACHE.size();

        // The descriptions are swapped together with the data, and each keeps its ordinal. After
        // the swap index 0 holds ordinal 2 and index 1 holds ordinal 1, which matches the server
        // columns already bound.
        ParameterInfo catalogParameterInfo = _COLUMN_INFO_ARRAY[0];
        ParameterInfo schemaParameterInfo = _COLUMN_INFO_ARRAY[1];

        _COLUMN_INFO_ARRAY[0] = schemaParameterInfo;
        _COLUMN_INFO_ARRAY[1] = catalogParameterInfo;

        // An empty result leaves afterLast untouched.
        if (rowCount > 0) {
            afterLast = false;
        }

        if (AbstractLogger.isTrace) {
            logger.exit("correctSchemaTypeColumns");
        }
    }

    /**
     * Returns the code given to the statement constructor, or 0 for a cache built by the type-only
     * constructor.
     */
    public int getMetaDataType() {
        return metaDataType;
    }

    /**
     * Create the column information for the TABLES result set: eight columns from the database and five
     * additional unbound columns.
     * 
     * @param columnSizes
     *            Array of column sizes
     * @param dataTypes
     *            Array of JDBC data types
     * @param decimalDigits
     *            Array of numeric scales
     */
    private ParameterInfo[] createTablesColumns(String[] columnNames, long[] columnSizes, int[] dataTypes, int[] decimalDigits) {
        // The TYPE_CAT, TYPE_SCHEM, TYPE_NAME, SELF_REFERENCING_COL_NAME and REF_GENERATION columns are not returned by the
        // database, so their descriptions are built from the first column's attributes.

        ParameterInfo[] columns = new ParameterInfo[13];

        // The five added columns copy size, type and scale from element 1, the first described
        // column.
        long defDisplaySize = columnSizes[1];
        int defDataTypes = dataTypes[1];
        int defDecimalDigits = decimalDigits[1];

        // The actual columns

        int x;

        // The eight real columns take elements 1 to 8 with ordinals 1 to 8; the described arrays
        // therefore need at least 9 entries.
        for (x = 0; x < 8; x++) {
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(columnSizes[x + 1]);
            columns[x].setName(columnNames[x + 1]);
            columns[x].setSQLType(dataTypes[x + 1]);
            columns[x].setDecimalDigits(decimalDigits[x + 1]);
            columns[x].setOrdinal(x + 1);
        }

        // The pretend columns

        for (; x < 13; x++) {
            // Each added column is marked as needing no binding and is given its own index as the
            // ordinal. For example, index 10 gets ordinal 10.
            columns[x] = new ParameterInfo();
            columns[x].setDisplaySize(defDisplaySize);
            columns[x].setSQLType(defDataTypes);
            columns[x].setDecimalDigits(defDecimalDigits);
            columns[x].setOrdinal(x);
            columns[x].setBindRequired(false);
        }

        String typeCatName = "TYPE_CAT";
        columns[8].setName(typeCatName);
        String typeSchemName = "TYPE_SCHEM";
        columns[9].setName(typeSchemName);
        String typeName = "TYPE_NAME";
        columns[10].setName(typeName);
        String typeReferencingName = "SELF_REFERENCING_COL_NAME";
        columns[11].setName(typeReferencingName);
        String typeRefGenName = "REF_GENERATION";
        columns[12].setName(typeRefGenName);

        // Limits getBoundColumns to 8, so the type mapping in initializeColumnMetadata and the
        // arrays in bindColumns cover only indexes 0 to 7.
        setBoundColumns(8);

        return columns;
    }

    /**
     * For getTables(), reads all rows and moves the values of columns 5, 6 and 7 to columns 10, 11 and 12, leaving
     * columns 5, 6 and 7 empty. The column descriptions are rearranged to match.
     */

    private void correctTablesColumns() throws IndexOutOfBoundsException, SQLException {
        // Must run after binding and before any caller reads rows, because it drains all fetches
        // and rebuilds both the rows and the column descriptions.
        String method = "correctTablesColumns";

        if (AbstractLogger.isTrace) {
            logger.entry("correctTablesColumns");
        }

        int numberOfFetches = 0;
        int numberOfRows = 0;
        Row oneRow;

        ArrayList<Row> _TEMP_ROWS_DATA_CACHE = new ArrayList<Row>();

        while (fetch(0, null, 1)) {
            numberOfFetches++;

            for (Iterator<Row> it = _ROWS_DATA_CACHE.iterator(); it.hasNext(); ) {
                numberOfRows++;

                oneRow = (Row) it.next();
                // Row data is addressed by index 0 to 12; the three values at 5, 6 and 7 are moved
                // one at a time so that none is overwritten before it is read.
                AbstractColumn tColumn = (AbstractColumn) oneRow.getColumnData(5);

                // Move column 5 to column 10 and leave a NULL in its place.

                oneRow.setColumnData(10, tColumn);
                // A new null StringColumn is made for each row and each slot, so no two rows share
                // one placeholder object.
                oneRow.setColumnData(5, new StringColumn(null));
                tColumn = (AbstractColumn) oneRow.getColumnData(6);

                // Move column 6 to column 11 and leave a NULL in its place.

                oneRow.setColumnData(11, tColumn);
                oneRow.setColumnData(6, new StringColumn(null));
                tColumn = (AbstractColumn) oneRow.getColumnData(7);

                // Move column 7 to column 12 and leave a NULL in its place.

                oneRow.setColumnData(12, tColumn);
                oneRow.setColumnData(7, new StringColumn(null));

                // Add to the new row cache.

                _TEMP_ROWS_DATA_CACHE.add(oneRow);
            }
        }

        if (AbstractLogger.isTrace) {
            logger.trace("Number of fetchs=[" + numberOfFetches + "]  Number Rows=[" + numberOfRows + "]");
        }

        // As with the schema correction, later fetch calls return false at once and no server call
        // is made.
        isAllSchemaRowsFetched = true;
        _ROWS_DATA_CACHE = _TEMP_ROWS_DATA_CACHE;
        rowCount = _ROWS_DATA_CACHE.size();

        // The descriptions are rotated to match the moved data. Before, indexes 5 to 7 hold the
        // described columns and 8 to 12 hold TYPE_CAT through REF_GENERATION; after, 5 to 9 hold
        // TYPE_CAT, TYPE_SCHEM, TYPE_NAME, SELF_REFERENCING_COL_NAME and REF_GENERATION, and 10 to
        // 12 hold the three described columns.
        ParameterInfo native_cat = _COLUMN_INFO_ARRAY[5];
        ParameterInfo security = _COLUMN_INFO_ARRAY[6];
        ParameterInfo service = _COLUMN_INFO_ARRAY[7];

        _COLUMN_INFO_ARRAY[5] = _COLUMN_INFO_ARRAY[8];
        _COLUMN_INFO_ARRAY[6] = _COLUMN_INFO_ARRAY[9];
        _COLUMN_INFO_ARRAY[7] = _COLUMN_INFO_ARRAY[10];
        _COLUMN_INFO_ARRAY[8] = _COLUMN_INFO_ARRAY[11];
        _COLUMN_INFO_ARRAY[9] = _COLUMN_INFO_ARRAY[12];

        // The three saved descriptions are stored only after indexes 5 to 9 have been filled, so
        // none of the entries at 8 to 12 is lost before it is copied.
        _COLUMN_INFO_ARRAY[10] = native_cat;
        _COLUMN_INFO_ARRAY[11] = security;
        _COLUMN_INFO_ARRAY[12] = service;

        // An empty result leaves afterLast untouched.
        if (rowCount > 0) {
            afterLast = false;
        }

        if (AbstractLogger.isTrace) {
            logger.exit("correctTablesColumns");
        }
    }

}
