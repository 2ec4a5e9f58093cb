/*
 * Stand-in for the table server, which cannot be had here: the catalog operations and the
 * information types, answered from H2's own DatabaseMetaData of the connection.
 */
package com.ralnoro.SASTableServer;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each catalog operation reads H2's metadata rows into a StandInResult in the layout the driver
 * expects (ODBC's columns, named as in JDBC): character columns VARCHAR, numbers SMALLINT or
 * INTEGER, never a LONG type. "*" stands for a null argument. Tables also serves ODBC's three
 * enumerations, whose other columns are NULL: catalogs ("%", "", ""), schemas of the current
 * catalog ("", "%", "") and table types ("", "", "", "%").
 */
class StandInCatalog
{
	/** A catalog operation on H2's metadata. */
	interface Query
	{
		StandInResult result(DatabaseMetaData md) throws SQLException;
	}

	// Layouts: column names, each with /S for SMALLINT or /I for INTEGER, else VARCHAR.
	private static final String TABLES = "TABLE_CAT TABLE_SCHEM TABLE_NAME TABLE_TYPE REMARKS NATIVE_CAT SECURITY SERVICE";
	private static final String COLUMNS = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME DATA_TYPE/S TYPE_NAME COLUMN_SIZE/I"
			+ " BUFFER_LENGTH/I DECIMAL_DIGITS/S NUM_PREC_RADIX/S NULLABLE/S REMARKS COLUMN_DEF SQL_DATA_TYPE/S"
			+ " SQL_DATETIME_SUB/S CHAR_OCTET_LENGTH/I ORDINAL_POSITION/I IS_NULLABLE";
	private static final String PROCEDURES = "PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME RESERVED1/I RESERVED2/I"
			+ " RESERVED3/I REMARKS PROCEDURE_TYPE/S SPECIFIC_NAME";
	private static final String PROCEDURE_COLUMNS = "PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME COLUMN_NAME COLUMN_TYPE/S"
			+ " DATA_TYPE/S TYPE_NAME PRECISION/I LENGTH/I SCALE/S RADIX/S NULLABLE/S REMARKS COLUMN_DEF SQL_DATA_TYPE/S"
			+ " SQL_DATETIME_SUB/S CHAR_OCTET_LENGTH/I ORDINAL_POSITION/I IS_NULLABLE SPECIFIC_NAME";
	private static final String PRIMARY_KEYS = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME KEY_SEQ/S PK_NAME";
	private static final String FOREIGN_KEYS = "PKTABLE_CAT PKTABLE_SCHEM PKTABLE_NAME PKCOLUMN_NAME FKTABLE_CAT"
			+ " FKTABLE_SCHEM FKTABLE_NAME FKCOLUMN_NAME KEY_SEQ/S UPDATE_RULE/S DELETE_RULE/S FK_NAME PK_NAME DEFERRABILITY/S";
	private static final String STATISTICS = "TABLE_CAT TABLE_SCHEM TABLE_NAME NON_UNIQUE/S INDEX_QUALIFIER INDEX_NAME TYPE/S"
			+ " ORDINAL_POSITION/S COLUMN_NAME ASC_OR_DESC CARDINALITY/I PAGES/I FILTER_CONDITION";
	private static final String SPECIAL_COLUMNS = "SCOPE/S COLUMN_NAME DATA_TYPE/S TYPE_NAME COLUMN_SIZE/I BUFFER_LENGTH/I"
			+ " DECIMAL_DIGITS/S PSEUDO_COLUMN/S";
	private static final String TABLE_PRIVILEGES = "TABLE_CAT TABLE_SCHEM TABLE_NAME GRANTOR GRANTEE PRIVILEGE IS_GRANTABLE";
	private static final String COLUMN_PRIVILEGES = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME GRANTOR GRANTEE PRIVILEGE"
			+ " IS_GRANTABLE";

	private static String arg(String value)
	{
		return "*".equals(value) ? null : value;
	}

	static StandInResult tables(DatabaseMetaData md, String catalog, String schema, String table, String types)
			throws SQLException
	{
		if (catalog.equals("%") && schema.isEmpty() && table.isEmpty())
			return copy(md.getCatalogs(), TABLES, 1);
		if (schema.equals("%") && catalog.isEmpty() && table.isEmpty())
			return copy(md.getSchemas(md.getConnection().getCatalog(), null), TABLES, 0, 1);
		if (types.equals("%") && catalog.isEmpty() && schema.isEmpty() && table.isEmpty())
			return copy(md.getTableTypes(), TABLES, 0, 0, 0, 1);
		String[] typeList = null;
		if (!types.equals("*"))
		{
			typeList = types.split(",");
			for (int i = 0; i < typeList.length; i++)
				typeList[i] = typeList[i].trim().replace("'", "");
		}
		return copy(md.getTables(arg(catalog), arg(schema), arg(table), typeList), TABLES, 1, 2, 3, 4, 5);
	}

	static StandInResult columns(DatabaseMetaData md, String catalog, String schema, String table, String column)
			throws SQLException
	{
		return copy(md.getColumns(arg(catalog), arg(schema), arg(table), arg(column)), COLUMNS);
	}

	static StandInResult procedures(DatabaseMetaData md, String catalog, String schema, String procedure)
			throws SQLException
	{
		return copy(md.getProcedures(arg(catalog), arg(schema), arg(procedure)), PROCEDURES);
	}

	static StandInResult procedureColumns(DatabaseMetaData md, String catalog, String schema, String procedure,
			String column) throws SQLException
	{
		return copy(md.getProcedureColumns(arg(catalog), arg(schema), arg(procedure), arg(column)), PROCEDURE_COLUMNS);
	}

	static StandInResult primaryKeys(DatabaseMetaData md, String catalog, String schema, String table)
			throws SQLException
	{
		return copy(md.getPrimaryKeys(arg(catalog), arg(schema), table), PRIMARY_KEYS);
	}

	/** A side given as "*" throughout is left open: imported keys, exported keys, or both sides named. */
	static StandInResult foreignKeys(DatabaseMetaData md, String pkCatalog, String pkSchema, String pkTable,
			String fkCatalog, String fkSchema, String fkTable) throws SQLException
	{
		if (pkTable.equals("*"))
			return copy(md.getImportedKeys(arg(fkCatalog), arg(fkSchema), fkTable), FOREIGN_KEYS);
		if (fkTable.equals("*"))
			return copy(md.getExportedKeys(arg(pkCatalog), arg(pkSchema), pkTable), FOREIGN_KEYS);
		return copy(md.getCrossReference(arg(pkCatalog), arg(pkSchema), pkTable, arg(fkCatalog), arg(fkSchema), fkTable),
				FOREIGN_KEYS);
	}

	/** unique 0 asks for unique indexes only (1 for all); maxPages 0 accepts approximate figures. */
	static StandInResult statistics(DatabaseMetaData md, String catalog, String schema, String table, int unique,
			int maxPages) throws SQLException
	{
		return copy(md.getIndexInfo(arg(catalog), arg(schema), table, unique == 0, maxPages == 0), STATISTICS);
	}

	/** colType 1 asks for the best row identifier, 2 for the version columns. */
	static StandInResult specialColumns(DatabaseMetaData md, int colType, String catalog, String schema, String table,
			int scope, int nullable) throws SQLException
	{
		ResultSet rs = colType == 1 ? md.getBestRowIdentifier(arg(catalog), arg(schema), table, scope, nullable == 1)
				: md.getVersionColumns(arg(catalog), arg(schema), table);
		return copy(rs, SPECIAL_COLUMNS);
	}

	static StandInResult tablePrivileges(DatabaseMetaData md, String catalog, String schema, String table)
			throws SQLException
	{
		return copy(md.getTablePrivileges(arg(catalog), arg(schema), arg(table)), TABLE_PRIVILEGES);
	}

	static StandInResult columnPrivileges(DatabaseMetaData md, String catalog, String schema, String table,
			String column) throws SQLException
	{
		return copy(md.getColumnPrivileges(arg(catalog), arg(schema), table, arg(column)), COLUMN_PRIVILEGES);
	}

	/**
	 * The rows of rs in the layout: column i takes rs's column from[i] (0 or none given: NULL);
	 * with no from given, column i takes rs's column i. A column taken from rs has the catalog,
	 * schema and table names H2 gives its source, a NULL column empty ones. Closes rs.
	 */
	private static StandInResult copy(ResultSet rs, String layout, int... from) throws SQLException
	{
		String[] names = layout.split(" ");
		if (from.length == 0)
		{
			from = new int[names.length];
			for (int i = 0; i < from.length; i++)
				from[i] = i + 1;
		}
		ResultSetMetaData meta = rs.getMetaData();
		List<StandInResult.Column> columns = new ArrayList<StandInResult.Column>();
		for (int i = 0; i < names.length; i++)
		{
			String name = names[i];
			int type = name.endsWith("/S") ? Types.SMALLINT : name.endsWith("/I") ? Types.INTEGER : Types.VARCHAR;
			StandInResult.Column column = new StandInResult.Column(name.replaceAll("/.$", ""), type,
					type == Types.VARCHAR ? 128 : type == Types.SMALLINT ? 5 : 10, 0, 1);
			column.typeName = type == Types.VARCHAR ? "VARCHAR" : type == Types.SMALLINT ? "SMALLINT" : "INTEGER";
			if (i < from.length && from[i] > 0)
			{
				column.catalog = meta.getCatalogName(from[i]);
				column.schema = meta.getSchemaName(from[i]);
				column.table = meta.getTableName(from[i]);
			}
			columns.add(column);
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		while (rs.next())
		{
			Object[] row = new Object[names.length];
			for (int i = 0; i < from.length; i++)
			{
				if (from[i] == 0)
					continue;
				row[i] = StandInResult.value(rs, from[i], columns.get(i).sqlType);
			}
			rows.add(row);
		}
		rs.close();
		return new StandInResult(columns, rows);
	}

	private static final List<String> NUMERIC_FUNCTIONS = Arrays.asList("ABS", "ACOS", "ASIN", "ATAN", "ATAN2",
			"CEILING", "COS", "COT", "EXP", "FLOOR", "LOG", "MOD", "SIGN", "SIN", "SQRT", "TAN", "PI", "RAND", "DEGREES",
			"LOG10", "POWER", "RADIANS", "ROUND", "TRUNCATE");
	private static final List<String> STRING_FUNCTIONS = Arrays.asList("CONCAT", "INSERT", "LEFT", "LTRIM", "LENGTH",
			"LOCATE", "LCASE", "REPEAT", "REPLACE", "RIGHT", "RTRIM", "SUBSTRING", "UCASE", "ASCII", "CHAR",
			"DIFFERENCE", "LOCATE_2", "SOUNDEX", "SPACE", "BIT_LENGTH", "CHAR_LENGTH", "CHARACTER_LENGTH",
			"OCTET_LENGTH", "POSITION");
	private static final List<String> SYSTEM_FUNCTIONS = Arrays.asList("USERNAME", "DBNAME", "IFNULL");
	private static final List<String> TIME_DATE_FUNCTIONS = Arrays.asList("NOW", "CURDATE", "DAYOFMONTH", "DAYOFWEEK",
			"DAYOFYEAR", "MONTH", "QUARTER", "WEEK", "YEAR", "CURTIME", "HOUR", "MINUTE", "SECOND", "TIMESTAMPADD",
			"TIMESTAMPDIFF", "DAYNAME", "MONTHNAME", "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "EXTRACT");
	/** The JDBC type of each conversion information type from 53 on, and of each bit of its mask. */
	private static final int[] CONVERT_FROM = { Types.BIGINT, Types.BINARY, Types.BIT, Types.CHAR, Types.DATE,
			Types.DECIMAL, Types.DOUBLE, Types.FLOAT, Types.INTEGER, Types.LONGVARCHAR, Types.NUMERIC, Types.REAL,
			Types.SMALLINT, Types.TIME, Types.TIMESTAMP, Types.TINYINT, Types.VARBINARY, Types.VARCHAR,
			Types.LONGVARBINARY };
	private static final int[] CONVERT_TO = { Types.CHAR, Types.NUMERIC, Types.DECIMAL, Types.INTEGER, Types.SMALLINT,
			Types.FLOAT, Types.REAL, Types.DOUBLE, Types.VARCHAR, Types.LONGVARCHAR, Types.BINARY, Types.VARBINARY,
			Types.BIT, Types.TINYINT, Types.BIGINT, Types.DATE, Types.TIME, Types.TIMESTAMP, Types.LONGVARBINARY };

	private static String yn(boolean value)
	{
		return value ? "Y" : "N";
	}

	/** A mask with bit i set where flags[i] is true. */
	private static int bits(boolean... flags)
	{
		int mask = 0;
		for (int i = 0; i < flags.length; i++)
			if (flags[i])
				mask |= 1 << i;
		return mask;
	}

	/** A mask with bit i set where H2's comma-separated list holds names[i]. */
	private static int bits(List<String> names, String list)
	{
		List<String> have = Arrays.asList(list.split(","));
		int mask = 0;
		for (int i = 0; i < names.size(); i++)
			if (have.contains(names.get(i)))
				mask |= 1 << i;
		return mask;
	}

	/**
	 * The answer to an information type the driver's DatabaseMetaData asks for: a String, an
	 * Integer or a Long, with the ODBC encodings the driver reads.
	 */
	static Object information(DatabaseMetaData md, int infoType) throws SQLException
	{
		if (infoType >= 53 && infoType <= 71)
		{
			int mask = 0;
			for (int i = 0; i < CONVERT_TO.length; i++)
				if (md.supportsConvert(CONVERT_FROM[infoType - 53], CONVERT_TO[i]))
					mask |= 1 << i;
			return mask;
		}
		switch (infoType)
		{
		case 0:
			return md.getMaxConnections();
		case 1:
			return md.getMaxStatements();
		case 14:
			return md.getSearchStringEscape();
		case 17:
			return md.getDatabaseProductName();
		case 18:
			return md.getDatabaseProductVersion();
		case 19:
			return yn(md.allTablesAreSelectable());
		case 20:
			return yn(md.allProceduresAreCallable());
		case 21:
			return yn(md.supportsStoredProcedures());
		case 22: // 0 NULL, 1 the non-null value
			return md.nullPlusNonNullIsNull() ? 0 : 1;
		case 24: // 0 deletes, 1 closes cursors, 2 preserves them
			return md.supportsOpenCursorsAcrossRollback() ? 2 : md.supportsOpenStatementsAcrossRollback() ? 1 : 0;
		case 25:
			return yn(md.isReadOnly());
		case 26:
			return md.getDefaultTransactionIsolation();
		case 27:
			return yn(md.supportsExpressionsInOrderBy());
		case 28: // 1 upper, 2 lower, 3 case-sensitive, 4 mixed
			return md.storesUpperCaseIdentifiers() ? 1 : md.storesLowerCaseIdentifiers() ? 2
					: md.supportsMixedCaseIdentifiers() ? 3 : 4;
		case 29:
			return md.getIdentifierQuoteString();
		case 30:
			return md.getMaxColumnNameLength();
		case 32:
			return md.getMaxSchemaNameLength();
		case 33:
			return md.getMaxProcedureNameLength();
		case 34:
			return md.getMaxCatalogNameLength();
		case 35:
			return md.getMaxTableNameLength();
		case 36:
			return yn(md.supportsMultipleResultSets());
		case 37:
			return yn(md.supportsMultipleTransactions());
		case 39:
			return md.getSchemaTerm();
		case 40:
			return md.getProcedureTerm();
		case 41:
			return md.getCatalogSeparator();
		case 42:
			return md.getCatalogTerm();
		case 46: // 0 none, 1 DML only, 2 all, 3 DDL commits, 4 DDL ignored
			return !md.supportsTransactions() ? 0 : md.supportsDataDefinitionAndDataManipulationTransactions() ? 2
					: md.dataDefinitionCausesTransactionCommit() ? 3 : md.dataDefinitionIgnoredInTransactions() ? 4 : 1;
		case 48:
			return bits(md.supportsConvert());
		case 49:
			return bits(NUMERIC_FUNCTIONS, md.getNumericFunctions());
		case 50:
			return bits(STRING_FUNCTIONS, md.getStringFunctions());
		case 51:
			return bits(SYSTEM_FUNCTIONS, md.getSystemFunctions());
		case 52:
			return bits(TIME_DATE_FUNCTIONS, md.getTimeDateFunctions());
		case 72:
			return bits(md.supportsTransactionIsolationLevel(1), md.supportsTransactionIsolationLevel(2),
					md.supportsTransactionIsolationLevel(4), md.supportsTransactionIsolationLevel(8));
		case 73:
			return yn(md.supportsIntegrityEnhancementFacility());
		case 74: // 1 names must differ from the tables', 2 any
			return md.supportsDifferentTableCorrelationNames() ? 1 : md.supportsTableCorrelationNames() ? 2 : 0;
		case 75:
			return md.supportsNonNullableColumns() ? 1 : 0;
		case 79: // the driver reads positioned update 0x2000 and delete 0x4000
			return (md.supportsPositionedUpdate() ? 0x2000 : 0) | (md.supportsPositionedDelete() ? 0x4000 : 0);
		case 84: // 1 a file per table, 2 a file per catalog
			return md.usesLocalFilePerTable() ? 1 : md.usesLocalFiles() ? 2 : 0;
		case 85: // 0 high, 1 low, 2 at the start, 4 at the end
			return md.nullsAreSortedHigh() ? 0 : md.nullsAreSortedLow() ? 1 : md.nullsAreSortedAtStart() ? 2 : 4;
		case 86: // the driver reads add column from 0x20 and drop column from 0x400
			return (md.supportsAlterTableWithAddColumn() ? 0x20 : 0) | (md.supportsAlterTableWithDropColumn() ? 0x400 : 0);
		case 87:
			return yn(md.supportsColumnAliasing());
		case 88: // 0 none, 1 the select list's columns, 2 beyond them, 3 unrelated
			return !md.supportsGroupBy() ? 0 : md.supportsGroupByUnrelated() ? 3 : md.supportsGroupByBeyondSelect() ? 2 : 1;
		case 89:
			return md.getSQLKeywords();
		case 91:
			return bits(md.supportsSchemasInDataManipulation(), md.supportsSchemasInProcedureCalls(),
					md.supportsSchemasInTableDefinitions(), md.supportsSchemasInIndexDefinitions(),
					md.supportsSchemasInPrivilegeDefinitions());
		case 92:
			return bits(md.supportsCatalogsInDataManipulation(), md.supportsCatalogsInProcedureCalls(),
					md.supportsCatalogsInTableDefinitions(), md.supportsCatalogsInIndexDefinitions(),
					md.supportsCatalogsInPrivilegeDefinitions());
		case 93:
			return md.storesUpperCaseQuotedIdentifiers() ? 1 : md.storesLowerCaseQuotedIdentifiers() ? 2
					: md.supportsMixedCaseQuotedIdentifiers() ? 3 : 4;
		case 94:
			return md.getExtraNameCharacters();
		case 95:
			return bits(md.supportsSubqueriesInComparisons(), md.supportsSubqueriesInExists(),
					md.supportsSubqueriesInIns(), md.supportsSubqueriesInQuantifieds(), md.supportsCorrelatedSubqueries());
		case 96:
			return bits(md.supportsUnion(), md.supportsUnionAll());
		case 97:
			return md.getMaxColumnsInGroupBy();
		case 98:
			return md.getMaxColumnsInIndex();
		case 99:
			return md.getMaxColumnsInOrderBy();
		case 100:
			return md.getMaxColumnsInSelect();
		case 101:
			return md.getMaxColumnsInTable();
		case 102:
			return md.getMaxIndexLength();
		case 103:
			return yn(md.doesMaxRowSizeIncludeBlobs());
		case 104:
			return md.getMaxRowSize();
		case 105:
			return md.getMaxStatementLength();
		case 106:
			return md.getMaxTablesInSelect();
		case 107:
			return md.getMaxUserNameLength();
		case 108:
			return md.getMaxCharLiteralLength();
		case 112:
			return md.getMaxBinaryLiteralLength();
		case 113:
			return yn(md.supportsLikeEscapeClause());
		case 114: // 1 at the start, 2 at the end
			return md.isCatalogAtStart() ? 1 : 2;
		case 115: // left and right 0x3, full 0x4
			return (md.supportsOuterJoins() ? 0x3 : 0) | (md.supportsFullOuterJoins() ? 0x4 : 0);
		case 121:
			return md.supportsBatchUpdates() ? 0x7 : 0;
		case 146: // forward-only cursor attributes 1: select for update 0x8000
			return md.supportsSelectForUpdate() ? 0x8000 : 0;
		case 20008: // order by unrelated columns
			return md.supportsOrderByUnrelated() ? 1 : 0;
		default:
			throw new SQLException("Information type " + infoType + " is not served", "HY096");
		}
	}
}
