package com.qualabex.fs.jdbc.sql;

import com.qualabex.fs.jdbc.caching.AbstractRowCache;
import com.qualabex.fs.jdbc.caching.MetaDataRowCache;
import com.qualabex.fs.jdbc.iom.StatementWrapper;
import com.qualabex.fs.jdbc.logging.AbstractLogger;
import com.qualabex.fs.jdbc.logging.LoggerFactory;
import com.qualabex.fs.jdbc.util.UtilityFunctions;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;

public class FSResultSetMetaData implements ResultSetMetaData {

	//---------------------------------------------------------------------
	// Class data
	//---------------------------------------------------------------------

	private static String thisClassName = FSResultSetMetaData.class.getName(); 
	private static AbstractLogger logger = LoggerFactory.getLogger(thisClassName);

	//---------------------------------------------------------------------
	// Class constants
	//---------------------------------------------------------------------

	private static final int ATTRIBUTE_COUNT = 14;

	private static final int CATALOG_NAME = 0;
	private static final int LABEL = 1;
	private static final int TYPE_NAME = 2;
	private static final int PRECISION = 3;
	private static final int SCALE = 4;
	private static final int SCHEMA_NAME = 5;
	private static final int TABLE_NAME = 6;
	private static final int AUTO_UNIQUE_VALUE = 7;
	private static final int CASE_SENSITIVE = 8;
	private static final int FIXED_PREC_SCALE = 9;
	private static final int UPDATABLE = 10;
	private static final int NULLABLE = 11;
	private static final int SEARCHABLE = 12;
	private static final int UNSIGNED = 13;
	
	//---------------------------------------------------------------------
	// Instance data
	//---------------------------------------------------------------------

	private String[] sqlStates;
	private String[] errorMessages;
	protected int numberOfColumns;

	protected StatementWrapper statementWrapper;

	protected int[] columnTypes;
	protected int[] columnLengths;
	protected int[] columnPrecisions;
	protected int[] columnScales;
	protected int[] columnNullables;

	protected String[] columnNames;
	protected String[] columnCatalogNames;
	protected String[] columnLabels;
	protected String[] columnTypeNames;
	protected String[] columnSchemaNames;
	protected String[] columnTableNames;

	protected boolean[] columnIsAutoIncrement;
	protected boolean[] columnIsCaseSensitive;
	protected boolean[] columnIsWritable;
	protected boolean[] columnIsDefWritable;
	protected boolean[] columnIsReadOnly;
	protected boolean[] columnIsCurrency;
	protected boolean[] columnIsSearchable;
	protected boolean[] columnIsUnsigned;

	//---------------------------------------------------------------------
	// Construction
	//---------------------------------------------------------------------

	/**
	 * Constructs a new FSResultSetMetaData. 
	 */
	protected FSResultSetMetaData() {
	}

	/**
	 * Constructs a new FSResultSetMetaData object. 
	 * 
	 * @param rSet FSResultSet to use in constructing the object
	 */
	protected FSResultSetMetaData(FSResultSet rSet) throws SQLException {
		AbstractRowCache abstRowCache = rSet.getAbstractRowCache();

		statementWrapper = rSet.getStatementWrapper();
		
		numberOfColumns = abstRowCache.getColumnCount();
		int boundColumns = abstRowCache.getBoundColumns();
		
		if( AbstractLogger.isTrace )
			logger.trace("FSResultSetMetaData statementWrapper[" + 
					statementWrapper + "] numberOfColumns[" + numberOfColumns + "] ");

		columnTypes = new int[numberOfColumns];
		columnLengths = new int[numberOfColumns];
		columnNames = new String[numberOfColumns];

		// The row cache is 1-based and the local arrays are 0-based.
		for (int i = 1; i <= numberOfColumns; i++) {
			columnTypes   [i-1] = abstRowCache.getColumnType(i);
			columnLengths [i-1] = abstRowCache.getColumnLength(i);
			columnNames   [i-1] = abstRowCache.getColumnName(i);
		}

		populateColumnAttributes(boundColumns);
		
		// Metadata result sets get their attribute arrays rearranged after they are filled, so
		// this block must come after populateColumnAttributes. Type 3 swaps the first two columns
		// and type 12 copies column 0 into columns 5 to 9.
		if( abstRowCache instanceof  MetaDataRowCache )
		{
			MetaDataRowCache tMetaDataRowCache = (MetaDataRowCache) abstRowCache;
			int tMetaDataType = tMetaDataRowCache.getMetaDataType();
			
			switch( tMetaDataType ){
			
				case Constants.SCHEMAS:
					correctSchemas();
					break;
		
				case Constants.TABLES:
					correctTables();
					break;
		    }				
			
		}
	}

	/**
	 * Constructs a new FSResultSetMetaData object. 
	 * 
	 * @param stmtWrapper statement to use in constructing metadata
	 * @param colTypes a array of types for the columns
	 * @param colNames  a array of column names
	 * @param colLengths a array of lenth for the columns
	 */
	protected FSResultSetMetaData(StatementWrapper stmtWrapper, int[] colTypes, String[] colNames,	long[] colLengths) throws SQLException {
		columnTypes = colTypes;
		columnNames = colNames;
		// Lengths come in as long and are narrowed with a plain cast. Values outside the int range
		// wrap around rather than being clamped.
		columnLengths = new int[colLengths.length];
		// The column count comes from the names array. colTypes and colLengths are expected to be
		// at least this long, or the getters can index past their ends.
		numberOfColumns = columnNames.length;
		statementWrapper = stmtWrapper;

		for( int i =0; i <colLengths.length;i++ )
			columnLengths[i] = (int) colLengths[i];
		// Every column is treated as bound, so attributes are requested for all columns.
		populateColumnAttributes(numberOfColumns);
	}
	
	//---------------------------------------------------------------------
	// Implementation of ResultSetMetaData
	//---------------------------------------------------------------------

	/**
	 * Gets the catalog name of the designated column.  
	 * A JDBC catalog is a collection of tables and schemas.
	 * 
	 * @param index   an int specifying the index of the column
	 * @return a String value with the catalog name
	 */
	public  String  getCatalogName(int index) throws SQLException {
		final String method = "getCatalogName";
		
		validateColumnIndex(method, index);
		
		if (columnCatalogNames == null) {
			return null;
		}
		return columnCatalogNames[index-1];
	}

	/**
	 * Returns the fully-qualified name of the Java class whose instances 
	 * should be passed to the method ResultSet.getObject.
	 * 
	 * @param index   the first column is 1, the second is 2, ...
	 * @return the fully-qualified name of the class in the Java programming 
	 *         language that would be used by the method ResultSet.getObject
	 *         to retrieve the value in the specified column. This is the
	 *         class name used for custom mapping.
	 */
	public  String  getColumnClassName(int index) throws SQLException {
		final String method = "getColumnClassName";
		
		validateColumnIndex(method, index);
		
		return UtilityFunctions.getJavaTypeClassName(columnTypes[index-1]);
	}

	/**
	 * Gets the number of columns in this ResultSet.
	 * 
	 * @return the number of columns
	 */
	public  int getColumnCount() throws SQLException {
		return numberOfColumns;    
	}

	/**
	 * Gets the  designated column's normal maximum width in characters.
	 * 
	 * @param index the column index
	 * @return an int specifying the maximum number of characters that this 
	 *         column could hold
	 */
	public  int  getColumnDisplaySize(int index) throws SQLException {
		final String method = "getColumnDisplaySize";
		
		validateColumnIndex(method, index);
		
		return columnLengths[index-1];
	}

	/**
	 * Gets the suggested column title for use in printouts and displays.
	 * The suggested title is usually specified by the SQL AS clause.  
	 * If a SQL AS is not specified, the value returned from 
	 * getColumnLabel will be the same as the value returned by the
	 * getColumnName method.
	 * 
	 * @param index   the column index
	 * @return a string containing the column labels
	 */
	public  String  getColumnLabel(int index) throws SQLException {
		final String method = "getColumnLabel";
		
		validateColumnIndex(method, index);
		
		if (columnLabels == null) {
			return null;
		}
		return columnLabels[index-1];
	}

	/**
	 * Gets the defined column name.
	 * 
	 * @param index the column index
	 * @return the column name 
	 */
	public  String  getColumnName(int index) throws SQLException {
		final String method = "getColumnName";
		
		validateColumnIndex(method, index);
		
		return columnNames[index-1];
	}

	/**
	 * Gets the designated column's SQL type.
	 * 
	 * @param index the column index
	 * @return SQL type from java.sql.Types
	 */
	public  int  getColumnType(int index) throws SQLException {
		final String method = "getColumnType";

		validateColumnIndex(method, index);
		
		return columnTypes[index-1];
	}

	/**
	 * Gets the designated column's database-specific type name.
	 * 
	 * @param index the column index
	 * @return the column's type name
	 */
	public  String  getColumnTypeName(int index) throws SQLException {
		final String method = "getColumnTypeName";
		
		validateColumnIndex(method, index);
		
		if (columnTypeNames == null) {
			return null;
		}
		return columnTypeNames[index-1];
	}

	/**
	 * Gets the designated column's number of decimal digits.
	 * 
	 * @param index the column index
	 * @return the precision
	 */
	public  int  getPrecision(int index) throws SQLException {
		final String method = "getPrecision";
		
		validateColumnIndex(method, index);
		
		if (columnPrecisions == null) {
			return 0;
		}
		return columnPrecisions[index-1];
	}

	/**
	 * Gets the designated column's number of digits to right of the decimal point.
	 * 
	 * @param index the column index
	 * @return the scale 
	 */
	public  int  getScale(int index) throws SQLException {
		final String method = "getScale";
		
		validateColumnIndex(method, index);
		
		if (columnScales == null) {
			return 0;
		}
		return columnScales[index-1];
	}

	/**
	 * Gets the schema name of the designated column.
	 * 
	 * @param index the column index
	 * @return the schema 
	 */
	public  String  getSchemaName(int index) throws SQLException {
		final String method = "getSchemaName";
		
		validateColumnIndex(method, index);
		
		if (columnSchemaNames == null) {
			return null;
		}
		return columnSchemaNames[index-1];
	}

	/**
	 * Gets the table name of the designated column.
	 * 
	 * @param index the column index
	 * @return the table name. If a table name cannot be determined a null
	 *        value is returned.
	 * @throws java.sql.SQLException
	 */
	public  String  getTableName(int index) throws SQLException {
		final String method = "getTableName";
		
		validateColumnIndex(method, index);
		
		if (columnTableNames == null) {
			return null;
		}
		return columnTableNames[index-1];
	}

	/**
	 * Indicates whether the column is automatically numbered thus read-only.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isAutoIncrement(int index) throws SQLException {
		final String method = "isAutoIncrement";
		
		validateColumnIndex(method, index);
		
		if (columnIsAutoIncrement == null) {
			return false;
		}
		// A column is reported as auto-increment only if it is also read-only. The read-only
		// lookup validates the same index again.
		return columnIsAutoIncrement[index-1] && isReadOnly(index);
	}

	/**
	 * Indicates whether a column's case matters.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isCaseSensitive(int index) throws SQLException {
		final String method = "isCaseSensitive";
		
		validateColumnIndex(method, index);
		
		if (columnIsCaseSensitive == null) {
			return false;
		}
		return columnIsCaseSensitive[index-1];
	}

	/**
	 * Indicates whether the designated column is a cash value.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isCurrency(int index) throws SQLException {
		final String method = "isCurrency";
		
		validateColumnIndex(method, index);
		
		if (columnIsCurrency == null) {
			return false;
		}
		return columnIsCurrency[index-1];
	}

	/**
	 * Indicates whether a write on the designated column will definitely
	 * succeed.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isDefinitelyWritable(int index) throws SQLException {
		final String method = "isDefinitelyWritable";
		
		validateColumnIndex(method, index);
		
		if (columnIsDefWritable == null) {
			return false;
		}
		return columnIsDefWritable[index-1];
	}

	/**
	 * Indicates the nullability of values in the designated column.
	 * 
	 * @param index 1-based index 
	 * @return one of the columnNullable's:
	 *      columnNoNulls
	 *      columnNullable
	 *      columnNullableUnknown
	 */
	public  int  isNullable(int index) throws SQLException {
		final String method = "isNullable";

		validateColumnIndex(method, index);
		
		if (columnNullables == null) {
			// With no nullability data this returns 0, which is the JDBC columnNoNulls constant.
			return 0;
		}
		return columnNullables[index-1];
	}

	/**
	 * Indicates whether the designated column is definitely not writable.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isReadOnly(int index) throws SQLException {
		final String method = "isReadOnly";
		
		validateColumnIndex(method, index);
		
		if (columnIsReadOnly == null) {
			return false;
		}
		return columnIsReadOnly[index-1];
	}

	/**
	 * Indicates whether the designated column can be used in a where clause.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isSearchable(int index) throws SQLException {
		final String method = "isSearchable";
		
		validateColumnIndex(method, index);
		
		if (columnIsSearchable == null) {
			return false;
		}
		return columnIsSearchable[index-1];
	}

	/**
	 * Indicates whether values in the designated column are signed numbers.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isSigned(int index) throws SQLException {
		final String method = "isSigned";
		
		validateColumnIndex(method, index);
		
		// Without unsigned information the column is reported as not signed.
		if (columnIsUnsigned == null) {
			return false;
		}
		// The server reports unsigned, so signed is the negation of that flag.
		return !columnIsUnsigned[index-1];
	}

	/**
	 * Indicates whether it is possible for a write on the designated column
	 * to succeed.
	 * 
	 * @param index the column index
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 */
	public  boolean  isWritable(int index) throws SQLException {
		final String method = "isWritable";
		
		validateColumnIndex(method, index);
		
		if (columnIsWritable == null) {
			return false;
		}
		return columnIsWritable[index-1];
	}


	//---------------------------------------------------------------------
	// Internal methods
	//---------------------------------------------------------------------

	/**
	 * Populates the column attribute arrays from the statement.
	 */
	void populateColumnAttributes(int boundColumns) throws SQLException {
		final String method="populateColumnAttributes";
		
		if( AbstractLogger.isTrace )
			logger.entry(method);

		// Without a statement every attribute array stays null, and each getter returns its
		// default.
		if (statementWrapper != null) {
			try {

				// Column numbers are 1-based, running from 1 to numberOfColumns.
				int[] columnNumbers      = new int[numberOfColumns];
				// Each of the ATTRIBUTE_COUNT slots pairs an identifier with an indicator at the
				// index named by the constants above. Both arrays and the status rows are read by
				// that same index.
				int[] columnIndicators   = new int[ATTRIBUTE_COUNT];
				int[] columnIdentifiers  = new int[ATTRIBUTE_COUNT];
				
				sqlStates = new String[ATTRIBUTE_COUNT];
				errorMessages = new String[ATTRIBUTE_COUNT];

				
				for (int z=0; z<numberOfColumns; z++) {
					columnNumbers[z] = z+1;
				}

				columnIdentifiers[CATALOG_NAME]       = 17;
				columnIndicators[CATALOG_NAME]        = -3;

				columnIdentifiers[LABEL]              = 18;
				columnIndicators[LABEL]               = -3;

				columnIdentifiers[TYPE_NAME]          = 14;
				columnIndicators[TYPE_NAME]           = -3;

				columnIdentifiers[PRECISION]          = 1005;
				columnIndicators[PRECISION]           = -6;

				columnIdentifiers[SCALE]              = 1006;
				columnIndicators[SCALE]               = -6;

				columnIdentifiers[SCHEMA_NAME]        = 16;
				columnIndicators[SCHEMA_NAME]         = -3;

				columnIdentifiers[TABLE_NAME]         = 15;
				columnIndicators[TABLE_NAME]          = -3;

				columnIdentifiers[AUTO_UNIQUE_VALUE]  = 11;
				columnIndicators[AUTO_UNIQUE_VALUE]   = -5;

				columnIdentifiers[CASE_SENSITIVE]     = 12;
				columnIndicators[CASE_SENSITIVE]      = -6;

				columnIdentifiers[FIXED_PREC_SCALE]   = 9;
				columnIndicators[FIXED_PREC_SCALE]    = -6;

				columnIdentifiers[UPDATABLE]          = 10;
				columnIndicators[UPDATABLE]           = -6;

				columnIdentifiers[NULLABLE]           = 1008;
				columnIndicators[NULLABLE]            = -6;

				columnIdentifiers[SEARCHABLE]         = 13;
				columnIndicators[SEARCHABLE]          = -6;

				columnIdentifiers[UNSIGNED]           = 8;
				columnIndicators[UNSIGNED]            = -6;
				
				AnySeqHolder  attrValuesHolder   = new AnySeqHolder();
				VariableArray2dOfLongHolder attributeStatus = new VariableArray2dOfLongHolder();
				IntHolder status = new IntHolder();
				
				// With fewer bound columns than result columns, attributes are requested only for
				// the first boundColumns columns. The fill helpers then pad the remaining columns
				// with null, 0 or false. For example, 10 columns with 4 bound gives columns 5 to
				// 10 default values.
				if( boundColumns < numberOfColumns )
				{
					int[] tColumnNumbers = new int[boundColumns];
					for( int b = 0; b < boundColumns; b++ )
					{
						tColumnNumbers[b] = columnNumbers[b];
					}
					
					statementWrapper.ColAttributes(tColumnNumbers,columnIdentifiers,columnIndicators,
							attrValuesHolder, attributeStatus, status);
				}
				else
				{
					statementWrapper.ColAttributes(columnNumbers,columnIdentifiers,columnIndicators,
							attrValuesHolder, attributeStatus, status);
				}
				
				Any[] attributesValue = attrValuesHolder.value; 
				
				String[] stringAttributes = null;
				int[] integerAttributes = null; 

				// This must run before the loop below. It fills sqlStates and errorMessages for
				// each failed attribute, while the loop only nulls the arrays for those
				// attributes.
				checkForFailures(attributeStatus.value);
				
				// convert all the types to integer, as they are all one.
				// except some which will be string.
				for (int index = 0; index < ATTRIBUTE_COUNT; index++) {

					//If a failure occurred set the attribute arrays for this index to null 
					if(!(attributeStatus.value[index][0] == -2130708478)) 
					{			
						// Catalog, label, type name, schema and table name arrive as string
						// sequences. Every other attribute is read as a long sequence.
						switch(index)
						{
						case CATALOG_NAME:
						case LABEL:
						case TYPE_NAME:
						case SCHEMA_NAME:
						case TABLE_NAME: // intentional fall thru
							stringAttributes = StringSeqHelper.extract(attributesValue[index]);
							break;
						default:
							integerAttributes = LongSeqHelper.extract(attributesValue[index]);
							break;
						}
					} 
					else
					{
						stringAttributes = null;
						integerAttributes = null;
					}

					// Each pass assigns exactly one column array, chosen by the attribute index.
					// Only the holder for the current attribute's kind was refreshed on this pass,
					// so each case must read the holder of its own kind.
					switch (index) {
					case CATALOG_NAME:
						columnCatalogNames = fillStrAttributeArray(stringAttributes);
						break;

					case LABEL:
						columnLabels = fillStrAttributeArray(stringAttributes);
						break;
						
					case TYPE_NAME:
						columnTypeNames = fillStrAttributeArray(stringAttributes);
						break;

					case SCHEMA_NAME:
						columnSchemaNames = fillStrAttributeArray(stringAttributes);
						break;

					case TABLE_NAME:
						columnTableNames = fillStrAttributeArray(stringAttributes);
						break;
						
					case AUTO_UNIQUE_VALUE:
						columnIsAutoIncrement = fillFlagAttributeArray(integerAttributes);
						break;
					
					case CASE_SENSITIVE:
						columnIsCaseSensitive = fillFlagAttributeArray(integerAttributes);
						break;
					
					case FIXED_PREC_SCALE:
						columnIsCurrency = fillFlagAttributeArray(integerAttributes);
						break;
					
					case UNSIGNED:
						columnIsUnsigned = fillFlagAttributeArray(integerAttributes);
						break;

					case PRECISION:
						columnPrecisions = fillIntAttributeArray(integerAttributes);
						break;
						
					case SCALE:
						columnScales = fillIntAttributeArray(integerAttributes);
						break;
						
					case UPDATABLE:
					{
						
						if( integerAttributes == null )
						{
							columnIsWritable = null;
							columnIsDefWritable = null;
							columnIsReadOnly = null;
						}
						else
						{
							int numberValues = integerAttributes.length;
							// One server value sets three flags. Only the value 1 gives writable
							// and definitely writable; anything else, or a column past the end of
							// the returned values, is read-only.
							columnIsWritable = new boolean[numberOfColumns];
							columnIsDefWritable = new boolean[numberOfColumns];
							columnIsReadOnly = new boolean[numberOfColumns];

							for (int i =0;i<numberOfColumns; i++)
							{
								// 1 marks an updatable column
								if( i < numberValues && integerAttributes[i] == 1 )
								{
									columnIsWritable[i] = true;
									columnIsDefWritable[i] = true;
									columnIsReadOnly[i] = false;
								}
								else
								{
									columnIsWritable[i] = false;
									columnIsDefWritable[i] = false;
									columnIsReadOnly[i] = true;
								}
							}
						}
					}
					break;
						
					case NULLABLE:
						columnNullables = fillIntAttributeArray(integerAttributes);
						break;
					
					case SEARCHABLE:
					{
 						if( integerAttributes == null )
							columnIsSearchable = null;
						else
						{
							columnIsSearchable = new boolean[numberOfColumns];
							int numberIntValues = integerAttributes.length;
							for (int i =0;i<numberOfColumns; i++)
							{
								if( i < numberIntValues )
								{
									// Any nonzero value means searchable, unlike the flag arrays,
									// where only 1 counts as true.
									if( integerAttributes[i] == 0 )
										columnIsSearchable[i] = false;
									else
										columnIsSearchable[i] = true;				
								}
								else
									columnIsSearchable[i] = false;
							}
							for (int i =0;i<numberOfColumns; i++)
							{
							}
						}
					}
					break;
					
					}
				}
			} catch(Exception e) {
				// Any exception in this block is passed to the error handler. Arrays assigned
				// before the exception keep their values, and later ones stay null.
				LocalizedErrorHandler.handleExceptionsInFunction(method,e,statementWrapper,logger);
			}
		}
		
		if( AbstractLogger.isTrace )
			logger.exit(method);
	}
	
	/**
	 * Only 1 becomes true. Columns beyond the returned values become false, and a null input gives
	 * a null result.
	 */
	private boolean[] fillFlagAttributeArray(int[] metadata){
		boolean[] tBool = null;
		if( metadata != null )
		{
			tBool = new boolean[numberOfColumns];
			int numberMetadataValues = metadata.length;
			for (int i =0;i<numberOfColumns; i++)
			{
				if( i < numberMetadataValues &&  metadata[i] == 1  )
					tBool[i] = true;
				else
					tBool[i] = false;				
			}
		}
		return tBool;
	}
	
	/**
	 * Columns beyond the returned values get 0. A null input gives a null result.
	 */
	private int[] fillIntAttributeArray(int[] metadata ){
		int[] tInt = null;
		if( metadata != null )
		{
			tInt = new int[numberOfColumns];
			int numberMetadataValues = metadata.length;
			for (int i =0;i<numberOfColumns; i++)
			{
				if( i < numberMetadataValues  )
					tInt[i] = metadata[i];
				else
					tInt[i] = 0;				
			}
		}
		return tInt;
	}
	
	/**
	 * Columns beyond the returned values get null. A null input gives a null result.
	 */
	private String[] fillStrAttributeArray(String[] metadata ){
		String[] tStr = null;
		if( metadata != null )
		{
			tStr = new String[numberOfColumns];
			int numberMetadataValues = metadata.length;
			for (int i =0;i<numberOfColumns; i++)
			{
				if( i < numberMetadataValues  )
					tStr[i] = metadata[i];
				else
					tStr[i] = null;				
			}	
		}	
		return tStr;
	}
	
	/**
	 * Indexes are 1-based and valid from 1 to numberOfColumns. Anything outside that range throws
	 * a localized SQLException naming the calling method.
	 */
	protected void validateColumnIndex(String method, int index) throws SQLException {
		if ((index < 1) || (index > numberOfColumns)) {
			LocalizedErrorHandler.throwLocalizedException( "TKTSResultSetMetaData.invalidIndex.txt", new String[]{method} ,logger);
		}	
	}

	/**
	 * Check array of status values for sql failures    
	 * @param status
	 */
	private void checkForFailures(int[][] status){
		int errors = 0;
		
		// Assumes status has at least ATTRIBUTE_COUNT rows and each row has an element 0.
		for (int x = 0; x < ATTRIBUTE_COUNT; x++)
		{
			if( status[x][0] == -2130708478)	errors ++;
		}
		
		if (errors > 0)
		{
			// An empty record-number array is passed to request the diagnostic records.
			int[] recNumbers = new int[0];
			StringSeqHolder		sqlStateHolder	= new StringSeqHolder();
			LongSeqHolder	nativeErrorsHolder = new LongSeqHolder();
			StringSeqHolder		messageTextHolder	= new StringSeqHolder();
			LongSeqHolder		returnCodeHolder	= new LongSeqHolder();

			try
			{
				statementWrapper.GetDiagRecs(
						recNumbers,			// recNumbers
						sqlStateHolder,			// sqlstate
						nativeErrorsHolder,		// nativeError
						messageTextHolder,		// messageText
						returnCodeHolder);	// returnCode
			} 
			catch (Exception f) 
			{
				if( AbstractLogger.isTrace )
					f.printStackTrace();
			}
			
			int recordCount = sqlStateHolder.value.length;
			int idx = 0;
			// Diagnostic records are divided evenly among the failed attributes. For example, 6
			// records and 3 failures give records 0, 2 and 4 to the failures in index order. With
			// more failures than records this is 0, and every failure takes record 0.
			int recordsPerError = recordCount / errors;

			// When no records come back, or GetDiagRecs threw, sqlStates and errorMessages are
			// left unset.
			if(recordCount>0){

			for (int x = 0; x < ATTRIBUTE_COUNT; x++)
			{
				if( status[x][0] == -2130708478)
				{
					if (idx < sqlStateHolder.value.length)
						sqlStates[x] = sqlStateHolder.value[idx]; 
					
					if (idx < messageTextHolder.value.length)
						errorMessages[x] = messageTextHolder.value[idx];
					
					idx += recordsPerError;
				}				
			}
			
			}
			

		}
	}
	
	/*
	 * Swaps the attributes of the first two columns
	 */
	private void correctSchemas() {
		// This assumes at least two columns and that every attribute array was filled. A null
		// array, caused by a failed attribute, throws NullPointerException here.
		String tStr = columnCatalogNames[0];
		columnCatalogNames[0] = columnCatalogNames[1];
		columnCatalogNames[1] = tStr;
		// Labels are not swapped. Each of the first two columns takes its own name as its label.
		columnLabels[0] = columnNames[0];
		columnLabels[1] = columnNames[1];
		tStr = columnTypeNames[0];
		columnTypeNames[0] = columnTypeNames[1];
		columnTypeNames[1] = tStr;

		int tInt = columnPrecisions[0];
		columnPrecisions[0] = columnPrecisions[1];
		columnPrecisions[1] = tInt;

		tInt = columnScales[0];
		columnScales[0] = columnScales[1];
		columnScales[1] = tInt;

		tStr = columnSchemaNames[0];
		columnSchemaNames[0] = columnSchemaNames[1];
		columnSchemaNames[1] = tStr;

		tStr = columnTableNames[0];
		columnTableNames[0] = columnTableNames[1];
		columnTableNames[1] = tStr;

		boolean tBool = columnIsAutoIncrement[0];
		columnIsAutoIncrement[0] = columnIsAutoIncrement[1];
		columnIsAutoIncrement[1] = tBool;
		// Case sensitivity is reset to all false for every column instead of being swapped.
		columnIsCaseSensitive = new boolean[numberOfColumns];

		tBool = columnIsAutoIncrement[0];
		columnIsAutoIncrement[0] = columnIsAutoIncrement[1];
		columnIsAutoIncrement[1] = tBool;

		tBool = columnIsCurrency[0];
		columnIsCurrency[0] = columnIsCurrency[1];
		columnIsCurrency[1] = tBool;

		tBool = columnIsWritable[0];
		columnIsWritable[0] = columnIsWritable[1];
		columnIsWritable[1] = tBool;

		tBool = columnIsDefWritable[0];
		columnIsDefWritable[0] =  columnIsDefWritable[1] ;
		columnIsDefWritable[1] = tBool;

		tBool = columnIsReadOnly[0];
		columnIsReadOnly[0] =  columnIsReadOnly[1] ;
		columnIsReadOnly[1] = tBool;

		tBool = columnIsAutoIncrement[0];
		columnIsAutoIncrement[0] =  columnIsAutoIncrement[1] ;
		columnIsAutoIncrement[1] = tBool;

		tInt = columnNullables[0];
		columnNullables[0] =  columnNullables[1] ;
		columnNullables[1] = tInt;

		tBool = columnIsSearchable[0];
		columnIsSearchable[0] =  columnIsSearchable[1] ;
		columnIsSearchable[1] = tBool;

		tBool = columnIsUnsigned[0];
		columnIsUnsigned[0] =  columnIsUnsigned[1] ;
		columnIsUnsigned[1] = tBool;
	}
	
	/**
	 * This copies every attribute except the label and name from column inCol to column outCol.
	 * Every array must be non-null and long enough to hold outCol.
	 */
	private void copyDefaults(int inCol, int outCol){
		columnCatalogNames[outCol] =  columnCatalogNames[inCol] ;
		columnIsAutoIncrement[outCol] =  columnIsAutoIncrement[inCol] ;
		columnIsCaseSensitive[outCol] =  columnIsCaseSensitive[inCol] ;
		columnIsCurrency[outCol] =  columnIsCurrency[inCol] ;
		columnIsDefWritable[outCol] =  columnIsDefWritable[inCol] ;
		columnIsReadOnly[outCol] =  columnIsReadOnly[inCol] ;
		columnIsSearchable[outCol] =  columnIsSearchable[inCol] ;
		columnIsUnsigned[outCol] =  columnIsUnsigned[inCol] ;
		columnIsWritable[outCol] =  columnIsWritable[inCol] ;

		columnLengths[outCol] =  columnLengths[inCol] ;
		columnNullables[outCol] =  columnNullables[inCol] ;
		columnPrecisions[outCol] =  columnPrecisions[inCol] ;
		columnScales[outCol] =  columnScales[inCol] ;
		columnSchemaNames[outCol] =  columnSchemaNames[inCol] ;
		columnTableNames[outCol] =  columnTableNames[inCol] ;
		columnTypeNames[outCol] =  columnTypeNames[inCol] ;
		columnTypes[outCol] =  columnTypes[inCol] ;

	}
	
	private void correctTables() {
		final String type_cat  = "TYPE_CAT";
		final String type_schem = "TYPE_SCHEM";
		final String type_name = "TYPE_NAME";
		final String self_referencing_col_name = "SELF_REFERENCING_COL_NAME";
		final String ref_generation = "REF_GENERATION";
		
		// Each of columns 5 to 9 takes column 0's attributes and then a fixed label. This needs at
		// least 10 columns.
		copyDefaults(0,5); columnLabels[5] = type_cat;

		copyDefaults(0,6); columnLabels[6] = type_schem;

		copyDefaults(0,7); columnLabels[7] = type_name;

		copyDefaults(0,8); columnLabels[8] = self_referencing_col_name;

		copyDefaults(0,9); columnLabels[9] = ref_generation;
	}
	
	public <T> T unwrap(Class<T> ResultSetMetaData) throws SQLException
	  {
	    return null;
	  }
	 
	  public boolean isWrapperFor(Class<?> inClass) throws SQLException
	  {
	    // Only the exact class FSResultSetMetaData matches. Subclasses and interfaces do not.
	    if (inClass == FSResultSetMetaData.class)
	      return true;
	 
	    return false;
	  }
}
