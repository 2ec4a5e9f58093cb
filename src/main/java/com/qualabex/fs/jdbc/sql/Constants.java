package com.qualabex.fs.jdbc.sql;

/**
 *
 *          This class embodies all the literal constants used across the classes in the 
 *	qualabex JDBC driver. It is not declared Serializable because the static Fields do not need 
 *	to be Serialized.
 */
public class Constants {
  /** Federated Server IOM ClassId. **/
  public static final String FEDSERVER_IOM_CLASSID = "E803E04B-AAF0-4C74-86A6-F7008AA702DC";

  //  RESULTSET_OPERATION constants are used to resolve which function is running
  	public static final int RESULT_SET_OPERATION_INSERT = 0;
  	/**
  	 * Insert, update and delete are told apart only by these three values, so each must stay
  	 * distinct from the other two.
  	 */
  	public static final int RESULT_SET_OPERATION_UPDATE = 1;
  	public static final int RESULT_SET_OPERATION_DELETE = 2;  

  //	Property strings used during driver initialization.
  	public static final String DRIVER          = "driver";                  // Qualabex driver
  	/**
  	 * UID, PWD, PROP_USER, PROP_USER_NAME and PROP_PASSWORD are separate keys for the same
  	 * credentials, so a lookup that checks one key does not see a value stored under another.
  	 */
  	public static final String UID             = "uid";                     // user id
  	public static final String PWD             = "pwd";                     // password
  	/**
  	 * Holds a host name or address, not a full URL.
  	 */
  	public static final String SERVER          = "server";                  // DNS or IP address
  	public static final String SASCATALOG      = "catalog";                 //  name of the Qualabex catalog 
  	public static final String FILEDSN         = "filedsn";                 //  file specified DSN connection
  	public static final String DSN             = "dsn";                 //  ODBC DSN connection 	
  	public static final String SAVEFILE        = "savefile";                //  as created by the  Data Link Manager
  	public static final String CONOPTS         = "conopts";                 //  will contain the iomtipo protocol parameters
  	public static final String SCHEMA          = "schema";                  //  schema to be used
  	public static final String DIALECT         = "dialect";                 //  Table collection type
  	/**
  	 * The three SD_ values are dialect settings, each choosing which DDL syntax is accepted.
  	 */
  	public static final String SD_SAS1			= "TKTS_SD_SAS1";			// support DDL syntax of SQL 1 
	public static final String SD_NATIVE		= "TKTS_SD_NATIVE";			// support DDL syntax of SQL 2, 92
	public static final String SD_DS2			= "TKTS_SD_DS2";			// support DDL syntax of DS2 
  	public static final String DATABASE        = "database";                // Property name for database
  	/**
  	 * Property name under which a complete connection string may be supplied.
  	 */
  	public static final String PROP_CONSTRING = "constring";   // Connection string
  	public static final String PROP_USER       = "user";                    // Property name for the user ID
  	public static final String PROP_USER_NAME  = "userName";                // Property name for the user ID
  	public static final String PROP_PASSWORD   = "password";                // Property name for password
  	// The name of the driver property used to specify the cursor type
  	public static final String PROP_CURSOR_TYPE = "cursorType";
  	// The name of the driver property used to specify default fetch size
  	public static final String PROP_DEFAULT_FETCH_SIZE = "defaultFetchSize";
  	/**
  	 * Property keys are matched as exact strings, so this key must be passed with its leading
  	 * underscore and exact case.
  	 */
  	public static final String PROP_RESERVED_1 = "_tkts_jdbc_RESERVED_1";
  	/**
  	 * The next three property keys are lower-case and are matched exactly as written.
  	 */
  	public static final String PROP_USE_SSPI =       "usesspi";
	public static final String PROP_SPN =            "spn";
	public static final String PROP_TRUSTED =        "trusted";
  	// The name of the driver property used to enable tracing to the error console
  	public static final String PROP_TRACE = "isTraceEnabled";
  	// the name of the driver property used to enable threaded unpacking
  	public static final String PROP_THREADED_UNPACKING = "isTheadedUnpacking";
  	//  This property indicates the driver should always use Qualabex cursors.
  	public static final String TKTS_CUR_USE_TKTS = "TKTS_CUR_USE_TKTS";
  	//  This property indicates the driver should always use its own cursors.
  	public static final String TKTS_CUR_USE_DRIVER = "TKTS_CUR_USE_DRIVER";
  	//  This property indicates the driver should use Qualabex cursors only when it can emulate them
  	//  and provide better performance
  	public static final String TKTS_CUR_USE_IF_NEEDED = "TKTS_CUR_USE_IF_NEEDED";	
  	/**
  	 * Names the file that receives trace output.
  	 */
  	public static final String TRACEFILE       = "tracefile";               // Property specifies name of the trace file
  	/**
  	 * The default fetch size is zero.
  	 */
  	public static final int DEFAULT_FETCH_SIZE = 0; 
//Values used for Metadata calls that need special binding
  	public static final String PATH = "path";
  	/**
  	 * PATH and DB are property names used by the metadata calls that need special binding.
  	 */
  	public static final String DB = "db";
  	/**
  	 * Each binding code from here to TABLES pairs with the *_STR name declared below it. Adding a
  	 * code means adding its name as well. Codes run from 0 to 12 with no gaps, so a new one should
  	 * take the next free number.
  	 */
  	public static final int NOSPECIALBINDING = 0;
  	public static final int TABLETYPES = 1;
  	public static final int TYPEINFO = 2;
  	public static final int SCHEMAS = 3;
  	public static final int CATALOGS = 4;
  	public static final int COLUMNS = 5;
  	public static final int UDT = 6;
  	public static final int PROC_COLUMNS  = 7;
  	public static final int UDT_ATTRIBUTES_TYPE = 8;
  	public static final int SUPERTABLE_TYPE = 9;
  	public static final int SUPERTYPE_TYPE = 10;
  	public static final int INDEX_INFO = 11;
  	public static final int TABLES = 12;

  	/**
  	 * Name for the code that needs no special binding.
  	 */
  	public static final String NOSPECIALBINDING_STR = "";
  	public static final String TABLETYPES_STR = "TABLETYPES";
  	public static final String TYPEINFO_STR = "TYPEINFO";
  	public static final String SCHEMAS_STR = "SCHEMAS";
  	public static final String CATALOGS_STR = "CATALOGS";
  	public static final String COLUMNS_STR = "COLUMNS";
  	public static final String UDT_STR = "UDT";
  	public static final String PROC_COLUMNS_STR  = "PROC_COLUMNS";
  	/**
  	 * The name here is UDT_ATTRIBUTES_TYPE, the same text as the integer constant's name, so it
  	 * does not follow the pattern of dropping the suffix.
  	 */
  	public static final String UDT_ATTRIBUTES_STR = "UDT_ATTRIBUTES_TYPE";
  	public static final String SUPERTABLE_TYPE_STR = "SUPERTABLE_TYPE";
  	public static final String SUPERTYPE_TYPE_STR = "SUPERTYPE_TYPE";
  	public static final String INDEX_INFO_STR = "INDEX_INFO";
  	public static final String TABLES_STR = "TABLES";
  	/**
  	 * Name for a binding code that matches none of those above.
  	 */
  	public static final String UNKNOWN_STR = "????";
  	/**
  	 * The value 22 is a fixed attribute identifier and must not be changed on this side alone.
  	 */
  	public static final int TKTS_ATTR_PARAMSET_SIZE = 22;
  	// Resource bundle for the tkts driver
  	public static final String RESOURCE_BUNDLE_NAME_TKTS = "com.ralnoro.tkts.Resources";
  	/**
  	 * The TKTS bundle and this package's bundle are separate resource bundles, so a key is looked
  	 * up in whichever bundle the caller names.
  	 */
  	public static final String RESOURCE_BUNDLE_NAME = "com.qualabex.fs.jdbc.sql.Resources";

	public static final String JDBC_DRIVER_URL = "jdbc:sastkts://";
  	// Major version number of the QualaBex JDBC Driver 
  	public static final int MAJOR_VERSION = 3;  
  	// Minor version number of the QualaBex JDBC Driver 
  	public static final int MINOR_VERSION = 1;

  	// ------------------ Error message literal constants  ------------------ 
	public static final int VC_NOCONNECTION = 1;// You must connect to a WebSAS session before accessing data
	/**
	 * The VC_ codes run from 1 to 73 without gaps. Their numbers overlap with the General_,
	 * Column_, LDAP and TKTS keys below, so a bare integer does not show which group it came from.
	 */
	public static final int VC_CTORERROR = 2;  // Connection class constructor error
	public static final int VC_NEXTERROR = 3;  // an error was encountered when accessing the next record set
	public static final int VC_NOSUPMETHOD = 4;  // the intended method is not supported by the WebSAS Driver
	public static final int VC_QUERYNOTSELECT = 5;  // the query is not a valid SELECT statement
	public static final int VC_UNKNOWNERROR = 6;  // an unknown error has occurred
	public static final int VC_RESULTSETERROR = 7;  // the resultset is not valid
	public static final int VC_NOSTATEMENT = 8;  // the statement does not exist
	public static final int VC_ERRSELECTINUPDATE = 9;  // the method CreateStatement does not accept a SELECT statement in the parameter
	public static final int VC_MAXFIELDSERR = 10; // the given number is not compatible with max fields
	public static final int VC_MAXROWSERR = 11; // the given number is not compatible with max rows
	public static final int VC_FETCHDIRERR = 12; // the given direction is not compatible with the fetch direction
	public static final int VC_FETCHSIZEERR = 13; // the given number is not compatible with the fetch size
	public static final int VC_MALSTATEMENT = 14; // malformed JDBC escape clause at start of query
	public static final int VC_MALTIME = 15; // malformed JDBC escape clause for time at start of query
	public static final int VC_MALDATE = 16; // malformed JDBC escape clause for date at start of query
	public static final int VC_MALTIMESTAMP = 17; // malformed JDBC escape clause for timestamp at start of query
	public static final int VC_MALOUTERJOIN = 18; // malformed JDBC escape clause for outer join at start of query
	public static final int VC_MALESCAPE = 19; // malformed JDBC escape clause for escape characters in LIKE clause
	public static final int VC_MALFUNC = 20; // malformed JDBC escape clause at start of function
	public static final int VC_MALCONCATFUNC = 21; // malformed JDBC escape clause at start of concat function
	public static final int VC_MALLEFTFUNC = 22; // malformed JDBC escape clause at start of left function
	public static final int VC_MALREPEATFUNC = 23; // malformed JDBC escape clause at start of repeat function
	public static final int VC_MALSPACEFUNC = 24; // malformed JDBC escape clause at start of space function
	public static final int VC_MALPOWERFUNC = 25; // malformed JDBC escape clause at start of power function
	public static final int VC_MALROUNDFUNC = 26; // malformed JDBC escape clause at start of round function
	public static final int VC_MALDAYNAMEFUNC = 27; // malformed JDBC escape clause at start of dayname function
	public static final int VC_MALDAYYEARFUNC = 28; // malformed JDBC escape clause at start of dayofyear/week function
	public static final int VC_MALCHANGEMNTHNAMEFUNC = 29; // malformed JDBC escape clause at start of monthname function
	public static final int VC_UNDEFFUNC = 30; // the function is not defined
	public static final int VC_GETFAILED = 31; // the method getValue has failed
	public static final int VC_GETFAILEDNE = 32; // the method has failed
	/**
	 * The comment on each VC_ code gives the meaning of its error condition.
	 */
	public static final int VC_MISSINGLDAPENTRY = 33; // the specified LDAP entry cannot be included in any DN except wadamins
	public static final int VC_INVALIDLDAPENTRY = 34; // the specified LDAP entry is not includable
	public static final int VC_AUTHUSERERRORNE = 35; // you are not an authorized user of this workspace server
	public static final int VC_NOWORKSPACE = 36; // no workspace available to connect to
	public static final int VC_TRANSACTIONSNOSUP = 37; // transactions are not yet supported
	public static final int VC_NOSERVERSPEC = 38; // you must specify a server
	public static final int VC_INVALIDPORTSPEC = 39; // you must specify a valid port number
	public static final int VC_NULLDBMSCONNECTION = 40; // the DBMS Connection parameter must not be a null
	public static final int VC_WINVALIDPNAME = 41; // invalid resource handler (pname)
	public static final int VC_WNOACCESSMETH = 42; // no access method specified
	public static final int VC_WINVALIDLNAME = 43; // invalid workspace library name
	public static final int VC_WNOLIB = 44; // no library specified
	public static final int VC_WLNAMENOTASS = 45; // lname not assigned from pname
	public static final int VC_WINVALIDENG = 46; // invalid engine
	public static final int VC_ASSLIBREFERR = 47; // error on assigning the library
	public static final int VC_TYPENOTSUP = 48; // type not supported
	public static final int VC_INVALIDINDEX = 49; // invalid index, an index must be positive
	public static final int VC_INVALIDTYPE = 50; // invalid type
	public static final int VC_UNKNOWNTYPE = 51; // unknown type
	public static final int VC_NULLPARMERR = 52; // the parameter must not be null
	public static final int VC_CANNOTCONVERT = 53; // data cannot be converted
	public static final int VC_INVALIDROWPOS = 54; // invalid row position, it must be between 1 and MaxRecords
	public static final int VC_NUMFORMATERR = 55; // NumberFormatException
	public static final int VC_NOSUCHCOLUMN = 56; // this column does not exist
	public static final int VC_PREVERROR = 57; // an error occured on setting the record to previous
	public static final int VC_INVALIDROWNUM = 58; // must be greater than or equal to zero
	public static final int VC_TYPEFORWARDONLY = 59; // for a TYPE_FORWARD_ONLY, cannot do absolute with positive rows
	public static final int VC_RSNOTUPDATABLE = 60; // the ResultSet is not updateble
	public static final int VC_INVALIDINPUT = 61; // invalid input
	public static final int VC_RECORDLOCKED = 62; // record is locked by another user
	public static final int VC_BOOKMARKCORRUPT = 63; // bookmark is corrupt
	public static final int VC_RECORDDELETED = 64; // record has been deleted
	public static final int VC_SERVERERROR = 65; // internal server error
	public static final int VC_BADDATA = 66; // corrupt data
	public static final int VC_LOCKFAILED = 67; // the record cannot be locked
	public static final int VC_READFAILED = 68; // read failed
	public static final int VC_NOSUPSTOREDPROCS = 69; // stored procedures not supported
	public static final int VC_NOSUPCATALOGS = 70; // catalogs not supported
	public static final int VC_NOTABLENAME = 71; // table name must not be null
	/**
	 * The VC_ range ends at 73, so a new code should take 74.
	 */
	public static final int VC_NOSUPFOREIGNKEYS = 72;//" Foreign key fetching is not supported
	public static final int VC_INVALIDCOLVAL = 73;//" Invalid column value
	
	

	// ------------------ Error message keys for general errors, general substring = "General" --
	public static final int General_invalidColumnType = 3;
	/**
	 * The General_ keys are not declared in numeric order: 1, 2, 4 and 5 follow 3. Read the values
	 * rather than the order of the lines.
	 */
	public static final int General_methodNotSupported = 1;
	public static final int General_noConnectionError = 2;
	public static final int General_invalidColumnValue = 4;
	public static final int General_methodNotImplemented = 5;

	// ------------------ Error message keys for Column, substring = "Column" 
	public static final int Column_setColumnNameError = 6;
	/**
	 * Column_ keys continue the same numbering after the General_ keys, at 6 and 7.
	 */
	public static final int Column_setMaxLengthError = 7;

	// ------------------ Error message keys for LDAPResultSet, constructorError, substring = "LDAP" ---
	public static final int LDAPColumnsResultSet_constructorError = 8;
	/**
	 * LDAP keys take the block from 8 to 30, and no other group in that numbering uses those
	 * values.
	 */
	public static final int LDAPColumnsResultSet_nextError = 9;

	// ------------------ Error message keys for LDAPDatabase, constructorError, substring = "LDAP" ---
	public static final int LDAPDatabaseMetaData_constructorError = 10;
	public static final int LDAPDatabaseMetaData_getTableTypesError = 11;
	public static final int LDAPDatabaseMetaData_getTablesError = 12;
	public static final int LDAPDatabaseMetaData_getSchemasError = 13;
	public static final int LDAPDatabaseMetaData_getColumnsError = 14;

	/**
	 * Numbers 15 to 21 are the getSAS* and context lookup errors in the LDAP metadata group.
	 */
	public static final int LDAPDatabaseMetaData_getSASColumnsError = 15;
	public static final int LDAPDatabaseMetaData_getSASTablesError = 16;
	public static final int LDAPDatabaseMetaData_getContextDataError = 17;
	public static final int LDAPDatabaseMetaData_getSASTablednError = 18;
	public static final int LDAPDatabaseMetaData_getSASLibrariesError = 19;
	public static final int LDAPDatabaseMetaData_getSASLibrarydnError = 20;
	public static final int LDAPDatabaseMetaData_getSASLibrefError = 21;

	/**
	 * Numbers 22 to 24 cover missing or invalid LDAP entries and user authentication.
	 */
	public static final int LDAPDatabaseMetaData_missingLDAPEntryError = 22;
	public static final int LDAPDatabaseMetaData_invalidLDAPEntryError = 23;
	public static final int LDAPDatabaseMetaData_authenticateUserError = 24;

	// ------------------ Error message keys for LDAPResultSet, constructorError, substring = "LDAP" -
	public static final int LDAPSchemaResultSet_constructorError = 25;
	public static final int LDAPSchemaResultSet_nextError = 26;

	// ------------------ Error message keys for LDAPResultSet, constructorError, substring = "LDAP" -
	public static final int LDAPTablesResultSet_constructorError = 27;
	public static final int LDAPTablesResultSet_nextError = 28;

	// ------------------ Error message keys for LDAPTableTypesResultSet, constructorError, substring = "LDAP" -
	public static final int LDAPTableTypesResultSet_constructorError = 29;
	public static final int LDAPTableTypesResultSet_nextError = 30;


	// ------------------ Error messages for TKTSConnection, substring = "TKTSConnection" --------
	public static final int TKTSConnection_generalSQLExceptionChained = 46;
	/**
	 * TKTSConnection keys occupy 34 to 53, but not in line order. 46 and 47 come first, and 39 is
	 * declared last. Numbers 31 to 33 are used by no key.
	 */
	public static final int TKTSConnection_generalSQLException = 47;
	public static final int TKTSConnection_error = 34;
	public static final int TKTSConnection_workspaceError = 35;
	public static final int TKTSConnection_createStatementError = 36;
	public static final int TKTSConnection_prepareStatementError = 37;
	public static final int TKTSConnection_transactionError = 38;
	public static final int TKTSConnection_closeError = 40;
	public static final int TKTSConnection_getMetadataError = 41;
	public static final int TKTSConnection_noTransactionsError = 42;
	public static final int TKTSConnection_urlMustSpecifyServer = 43;
	public static final int TKTSConnection_nullDbmsConnection = 45;
	public static final int TKTSConnection_executeUndoPolicyError = 44;

	/**
	 * Numbers 48 to 53 are warnings rather than errors, although they share the TKTSConnection
	 * numbering.
	 */
	public static final int TKTSConnection_invalidPnameWarning = 48;
	public static final int TKTSConnection_noAccessMethodWarning = 49;
	public static final int TKTSConnection_invalidLNameWarning = 50;
	public static final int TKTSConnection_noLibraryWarning = 51;
	public static final int TKTSConnection_lnameNotAssignedWarning = 52;
	public static final int TKTSConnection_invalidEngineWarning = 53;
	public static final int TKTSConnection_assignLibrefError = 39;

	// ------------------ Error messages for TKTSDatabaseMetaData, substring = "TKTSDatabaseMetaData"
	public static final int TKTSDatabaseMetaData_productVersionError = 54;
	/**
	 * TKTSDatabaseMetaData keys run from 54 to 65 in order.
	 */
	public static final int TKTSDatabaseMetaData_storedProcsUnsupported = 55;
	public static final int TKTSDatabaseMetaData_getTableError = 56;
	public static final int TKTSDatabaseMetaData_getSchemaError = 57;
	public static final int TKTSDatabaseMetaData_getCatalogsError = 58;
	public static final int TKTSDatabaseMetaData_getTableTypesError = 59;
	public static final int TKTSDatabaseMetaData_getColumnsError = 60;
	public static final int TKTSDatabaseMetaData_noTableNameError = 61;
	public static final int TKTSDatabaseMetaData_getBestRowIdentifierError = 62;
	public static final int TKTSDatabaseMetaData_getPrimaryKeysError = 63;
	public static final int TKTSDatabaseMetaData_foreignKeysError = 64;
	public static final int TKTSDatabaseMetaData_getIndexInfoError = 65;

	// ------------------ Error messages for TKTSModifiedResultSet, substring = "TKTSModifiedResultSet" -
	public static final int TKTSModifiedResultSet_nextError = 66;

	// ------------------ Error messages for TKTSPreparedStatement, substring = "TKTSPreparedStatement"
	public static final int TKTSPreparedStatement_invalidParamIndexError = 67;
	/**
	 * TKTSPreparedStatement keys run from 67 to 77. substituteParamError jumps to 177 and
	 * LONGVARBINARY is 190, so this group does not occupy one unbroken range.
	 */
	public static final int TKTSPreparedStatement_setNullError = 68;
	public static final int TKTSPreparedStatement_sqlTypeBITUnsupported = 69;
	public static final int TKTSPreparedStatement_sqlTypeTINYINTUnsupported = 70;
	public static final int TKTSPreparedStatement_sqlTypeSMALLINTUnsupported = 71;
	public static final int TKTSPreparedStatement_sqlTypeBigIntUnsupported = 72;
	public static final int TKTSPreparedStatement_sqlTypeNumericUnsupported = 73;
	public static final int TKTSPreparedStatement_sqlTypeBINARYUnsupported = 74;
	public static final int TKTSPreparedStatement_sqlTypeLONGVARCHARUnsupported = 75;
	public static final int TKTSPreparedStatement_unknownObjectType = 76;
	public static final int TKTSPreparedStatement_getMetaDataError = 77;
	public static final int TKTSPreparedStatement_substituteParamError = 177;

	// ------------------ Error messages for TKTSResultSet, substring = "TKTSResultSet" --------------
	public static final int TKTSResultSet_invalidRowPosition =		 138;
	/**
	 * TKTSResultSet keys are scattered. invalidRowPosition is 138, the conversion errors fill 78
	 * to 93 out of order, and more keys appear further down at 178 and from 183 upward.
	 */
	public static final int TKTSResultSet_cannotConvertToBoolean = 	 79;
	public static final int TKTSResultSet_cannotConvertToByte = 	 90;
	public static final int TKTSResultSet_numberFormatError = 		 78;
	public static final int TKTSResultSet_cannotConvertToShort = 	 80;
	public static final int TKTSResultSet_cannotConvertToInt =  	 81;
	public static final int TKTSResultSet_cannotConvertToLong =  	 82;
	public static final int TKTSResultSet_cannotConvertToFloat =  	 83;
	public static final int TKTSResultSet_cannotConvertToNumeric =   84;
	public static final int TKTSResultSet_getBytesError =  			 93;
	public static final int TKTSResultSet_cannotConvertToDate =  	 85;
	public static final int TKTSResultSet_cannotConvertToTime =  	 86;
	public static final int TKTSResultSet_cannotConvertToTimestamp = 87;
	public static final int TKTSResultSet_cannotConvertToInputStream =  88;
	public static final int TKTSResultSet_findColumnError =			 94;

	/**
	 * The keys from 89 to 143 continue the TKTSResultSet and TKTSStatement numbering. Every number
	 * in that span is used exactly once across the groups.
	 */
	public static final int TKTSResultSet_cannotConvertToReader =	 89;
	public static final int TKTSResultSet_nextError =				 95;
	public static final int TKTSResultSet_previousError =			 96;
	public static final int TKTSResultSet_readRecordsFailed = 		 97;
	public static final int TKTSResultSet_isLastError =				 98;
	public static final int TKTSResultSet_invalidRowNumber =		 99;
	public static final int TKTSResultSet_absoluteRowError =		100;
	public static final int TKTSResultSet_absoluteError =			101;
	public static final int TKTSResultSet_invalidFetchDirection =	102;
	public static final int TKTSResultSet_invalidFetchSize =		103;
	public static final int TKTSResultSet_rowUpdatedError =			104;
	public static final int TKTSResultSet_rowInsertedError =		105;
	public static final int TKTSResultSet_rowDeletedError =			106;
	public static final int TKTSResultSet_notUpdatableResultSetError =107;
	/**
	 * Double and BigDecimal take 91 and 92, which fill the gap left between the Reader and Byte
	 * conversion keys.
	 */
	public static final int TKTSResultSet_cannotConvertToDouble =	 91;
	public static final int TKTSResultSet_cannotConvertToBigDecimal = 92;
	public static final int TKTSResultSet_invalidInputString =		108;
	public static final int TKTSResultSet_updateAsciiStreamFailedError =		109;
	public static final int TKTSResultSet_updateBinaryStreamFailedError	=		110;
	public static final int TKTSResultSet_updateCharStreamFailedError =			111;
	public static final int TKTSResultSet_unknownObjectType =					112;
	public static final int TKTSResultSet_recordLockedError =					113;
	public static final int TKTSResultSet_recordBookmarkError =					114;
	public static final int TKTSResultSet_recordDeletedError =					115;
	public static final int TKTSResultSet_insertServerError =					116;
	public static final int TKTSResultSet_insertFailedError =					117;
	public static final int TKTSResultSet_lockFailedBadData =					118;
	public static final int TKTSResultSet_lockRecordsFailedError =				119;
	public static final int TKTSResultSet_updateFailedRecordLocked =			120;
	public static final int TKTSResultSet_updateFailedBadBookmark =				121;
	public static final int TKTSResultSet_updateFailedRecordDeleted =			122;
	public static final int TKTSResultSet_updateFailedServerError =				123;
	public static final int TKTSResultSet_updateFailed =						124;
	public static final int TKTSResultSet_notDeletableResultSetError =			125;
	public static final int TKTSResultSet_lockRecordsFailed =					126;
	public static final int TKTSResultSet_deleteFailedRecordLocked =			127;
	public static final int TKTSResultSet_deleteFailedBadBookmark =				128;
	public static final int TKTSResultSet_deleteFailedRecordDeleted =			129;
	public static final int TKTSResultSet_deleteFailedServerError =				130;
	public static final int TKTSResultSet_deleteFailed =						131;
	public static final int TKTSResultSet_refreshRowError =						132;
	public static final int TKTSResultSet_insertsNotSupported =					133;
	public static final int TKTSResultSet_fetchsaveError =						134;
	public static final int TKTSResultSet_fetchRefreshError =					135;
	public static final int TKTSResultSet_getColumnInformationError =			136;
	
	/**
	 * Number 137, followed by 138 for invalidRowPosition near the top of this group.
	 */
	public static final int TKTSResultSet_openDataSetError =					137;


	// ------------------ Error messages for TKTSResultSetMetaData, substring = "TKTSRSMetaData" -----
	public static final int TKTSResultSetMetaData_noResultSetError =	139;

	// ------------------ Error messages for TKTSStatement, substring = "TKTSStatement"
	public static final int TKTSStatement_querySelectError = 140;
	/**
	 * TKTSStatement keys run from 140 to 153, then 171 to 176. genericResultSetError2 takes 143,
	 * the one number skipped in the first run.
	 */
	public static final int TKTSStatement_genericQueryError = 141;
	public static final int TKTSStatement_genericResultSetError = 142;
	public static final int TKTSStatement_noStatementError = 144;
	public static final int TKTSStatement_noSelectInUpdateError = 145;
	public static final int TKTSStatement_executeUpdateError = 146;
	public static final int TKTSStatement_maxFieldsError = 147;
	public static final int TKTSStatement_maxRowsError = 148;
	public static final int TKTSStatement_executeError = 149;
	public static final int TKTSStatement_resultSetError = 150;
	public static final int TKTSStatement_fetchDirectionError = 151;
	public static final int TKTSStatement_fetchSizeError = 152;
	public static final int TKTSStatement_batchUpdateException = 153;
	/**
	 * Numbers 171 to 176 sit after the escape-clause block, which uses 154 to 170.
	 */
	public static final int TKTSStatement_nullLibrefError =				171;
	public static final int TKTSStatement_nullTableNameError =			172;
	public static final int TKTSStatement_nullArrayError =				173;
	public static final int TKTSStatement_createTableError =			174;
	public static final int TKTSStatement_genericResultSetError2 = 143;
	public static final int TKTSStatement_deleteFailed = 176;
	/**
	 * Number 175 lies between createTableError at 174 and deleteFailed at 176.
	 */
	public static final int TKTSStatement_useLibrefError = 175;



	// ------------------ Error messages for TKTSStatement (JDBC escape clauses), substring = "TKTSStatement"
	public static final int TKTSStatement_malformedStatement =      	154;
	/**
	 * The escape-clause keys span 154 to 170 out of line order: undefinedFunction is 170 and
	 * roundFunction is 166.
	 */
	public static final int TKTSStatement_malformedTime =      	155;
	public static final int TKTSStatement_malformedDate =      	156;
	public static final int TKTSStatement_malformedTimeStamp =      157;
	public static final int TKTSStatement_malformedOuterJoin =      158;
	public static final int TKTSStatement_malformedEscape =      	159;
	public static final int TKTSStatement_malformedFunction =         160;
	public static final int TKTSStatement_undefinedFunction =         170;
	public static final int TKTSStatement_malformedConcatFunction = 161;
	public static final int TKTSStatement_malformedLeftFunction = 162;
	public static final int TKTSStatement_malformedRepeatFunction = 163;
	public static final int TKTSStatement_malformedSpaceFunction = 164;
	public static final int TKTSStatement_malformedPowerFunction = 165;
	public static final int TKTSStatement_malformedDayNameFunction = 167;
	public static final int TKTSStatement_malformedDayOfYearFunction = 168;
	public static final int TKTSStatement_malformedChangeMonthName = 169;
	/**
	 * Number 166 fills the gap between the power and dayname keys.
	 */
	public static final int TKTSStatement_malformedRoundFunction = 166;

	// ------------------ Error messages for TKTSResultSet, substring = "TKTSResultSet"
	public static final int TKTSResultSet_updateNullError = 178;

	// -------------------Warnings for TKTSConnection and TKTSResultSet
	public static final int TKTSConnection_scrollTypesWarning = 179;
	/**
	 * Keys from 179 upward continue the single numbering shared by all groups. Before adding one,
	 * check that the new number is not already taken.
	 */
	public static final int TKTSConnection_concurrencyTypesWarning = 180;
	public static final int TKTSConnection_workspaceConnectionError = 181;
	public static final int TKTSConnection_rsTypeWarning   =  182;

	public static final int TKTSResultSet_concurrencyWarning = 183;
	/**
	 * Numbers 184 to 189 are warnings for the missing-value cases of each numeric getter type.
	 */
	public static final int TKTSResultSet_missingByteWarning = 184;
	public static final int TKTSResultSet_missingDoubleWarning = 185;
	public static final int TKTSResultSet_missingFloatWarning = 186;
	public static final int TKTSResultSet_missingIntWarning = 187;
	public static final int TKTSResultSet_missingLongWarning = 188;
	public static final int TKTSResultSet_missingShortWarning = 189;

	/**
	 * Number 190 belongs to TKTSPreparedStatement even though it is declared among the later
	 * TKTSResultSet keys.
	 */
	public static final int TKTSPreparedStatement_sqlTypeLONGVARBINARYUnsupported = 190;

	/**
	 * Numbers 191 to 194 continue TKTSResultSet, and 195 belongs to TKTSStatement. The highest
	 * number in use is 195.
	 */
	public  static final int TKTSResultSet_invalidRSType = 191;
	public  static final int TKTSResultSet_isBeforeFirstError = 192;
	public  static final int TKTSResultSet_isAfterLastError = 193;
	public  static final int TKTSResultSet_notOnInsertRowError = 194;

	public  static final int TKTSStatement_rsNotUpdatableWarning = 195;


	//  Column counts in Metadata results
	public static final int TKTS_COLS_Attributes = 21;
	/**
	 * Each count is the number of columns in the matching metadata result.
	 */
	public static final int TKTS_COLS_BestRowIdentifier = 8;
	public static final int TKTS_COLS_Catalogs = 2;
	/**
	 * A value of -1 is not a usable column count and must be checked for before it is used to size
	 * anything.
	 */
	public static final int TKTS_COLS_ClientInfoProperties = -1;
	public static final int TKTS_COLS_ColumnPrivileges = 8;
	public static final int TKTS_COLS_Columns = 23;
	/**
	 * This is a separate count from TKTS_COLS_Columns at 23, so the two are not interchangeable.
	 */
	public static final int TKTS_COLS_ColumnsTKTS = 18;
	public static final int TKTS_COLS_CrossReference = 14;
	public static final int TKTS_COLS_ExportedKeys = 14;
	public static final int TKTS_COLS_FunctionColumns = 17;
	public static final int TKTS_COLS_Functions = 6;
	public static final int TKTS_COLS_ImportedKeys = 14;
	public static final int TKTS_COLS_IndexInfo = 31;
	public static final int TKTS_COLS_PrimaryKeys = 6;
	public static final int TKTS_COLS_ProcedureColumns = 20;
	public static final int TKTS_COLS_Procedures = 9;
	public static final int TKTS_COLS_Schemas = 2;
	public static final int TKTS_COLS_SuperTables = 4;
	public static final int TKTS_COLS_SuperTypes = 6;
	public static final int TKTS_COLS_TablePrivileges = 7;
	public static final int TKTS_COLS_Tables = 13;
	public static final int TKTS_COLS_TableTypes = 1;
	public static final int TKTS_COLS_TypeInfo = 18;
	public static final int TKTS_COLS_UDTs = 7;
	/**
	 * Marks a metadata kind whose column count is not known, using the same -1 value as above.
	 */
	public static final int TKTS_COLS_UNKNOWN = -1;
	public static final int TKTS_COLS_VersionColumns = 8;

}
