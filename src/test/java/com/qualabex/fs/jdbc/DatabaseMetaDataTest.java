/*
 * Creates related tables, an index, a view, an alias and a grant once, then checks the driver's
 * DatabaseMetaData against H2's own. Each test opens one driver connection and, where it compares,
 * an H2 connection to the same in-memory DSN. The rows helper flattens a result set's leading
 * columns into strings, so many checks are plain list comparisons of whole, ordered results. A
 * system property set by one test is cleared in its finally block so it cannot change the others.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DatabaseMetaData: the catalog calls and the capabilities the server answers, against H2's own. */
class DatabaseMetaDataTest extends DriverTestBase
{
	/**
	 * Every connection uses this DSN, and its upper-case form, DBMETA, is the catalog name the
	 * tests expect.
	 */
	private static final String DSN = "dbmeta";

	/**
	 * Runs once before any test in the class. The foreign key, index, view, alias and SELECT grant
	 * give the key, index, procedure and privilege calls rows to return.
	 */
	@BeforeAll
	static void createObjects() throws Exception
	{
		try (Connection conn = connect(DSN))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE PARENT (ID INT PRIMARY KEY, NAME VARCHAR(20) NOT NULL)");
			stmt.executeUpdate("CREATE TABLE CHILD (CID BIGINT AUTO_INCREMENT PRIMARY KEY, PID INT REFERENCES PARENT(ID),"
					+ " AMOUNT DECIMAL(9,2))");
			stmt.executeUpdate("CREATE INDEX CHILD_AMOUNT ON CHILD(AMOUNT)");
			stmt.executeUpdate("CREATE VIEW PARENT_VIEW AS SELECT * FROM PARENT");
			stmt.executeUpdate("CREATE ALIAS ABSOLUTE FOR 'java.lang.Math.abs(int)'");
			stmt.executeUpdate("CREATE USER READER PASSWORD 'r'");
			stmt.executeUpdate("GRANT SELECT ON PARENT TO READER");
		}
	}

	/** Columns 1 to n of every row, read with getString. */
	private static List<String> rows(ResultSet rs, int n) throws SQLException
	{
		// Each row becomes its first n values joined by '|' with a trailing '|'; for example, n =
		// 2 over PUBLIC and DBMETA gives "PUBLIC|DBMETA|". A SQL NULL appends the text null. Rows
		// keep the server's order, so comparing two lists also compares order.
		List<String> rows = new ArrayList<String>();
		while (rs.next())
		{
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= n; i++)
				row.append(rs.getString(i)).append('|');
			rows.add(row.toString());
		}
		return rows;
	}

	@Test
	void tablesCatalogsSchemasAndTableTypes() throws Exception
	{
		try (Connection conn = connect(DSN); Connection h2 = h2(DSN))
		{
			DatabaseMetaData md = conn.getMetaData(), own = h2.getMetaData();
			// The first five getTables columns are catalog, schema, name, type and remarks; every
			// row must match H2's, in the same order.
			assertEquals(rows(own.getTables(null, "PUBLIC", "%", null), 5), rows(md.getTables(null, "PUBLIC", "%", null), 5));
			// PUB% and CH_LD are LIKE patterns, where % matches any run and _ one character, so
			// only CHILD matches. Its type reads BASE TABLE, even though the filter asked for
			// TABLE.
			ResultSet rs = md.getTables(null, "PUB%", "CH_LD", new String[] { "TABLE" });
			assertTrue(rs.next());
			assertEquals("CHILD", rs.getObject("TABLE_NAME"));
			assertEquals("BASE TABLE", rs.getString(4));
			assertFalse(rs.next());
			// A null schema pattern matches every schema, and the VIEW filter keeps PARENT itself
			// out, leaving only PARENT_VIEW.
			rs = md.getTables(null, null, "PARENT%", new String[] { "VIEW" });
			assertTrue(rs.next());
			assertEquals("PARENT_VIEW", rs.getString("TABLE_NAME"));
			assertFalse(rs.next());
			String catalog = DSN.toUpperCase();
			assertEquals(Arrays.asList(catalog + "|"), rows(md.getCatalogs(), 1));
			// Each getSchemas row is schema then catalog, and both schemas belong to the single
			// catalog.
			assertEquals(Arrays.asList("INFORMATION_SCHEMA|" + catalog + "|", "PUBLIC|" + catalog + "|"), rows(md.getSchemas(), 2));
			assertEquals(rows(own.getTableTypes(), 1), rows(md.getTableTypes(), 1));
		}
	}

	@Test
	void columnsKeysAndIndexes() throws Exception
	{
		try (Connection conn = connect(DSN); Connection h2 = h2(DSN))
		{
			DatabaseMetaData md = conn.getMetaData(), own = h2.getMetaData();
			// All 18 getColumns columns for every CHILD column must match H2's.
			assertEquals(rows(own.getColumns(null, "PUBLIC", "CHILD", "%"), 18), rows(md.getColumns(null, "PUBLIC", "CHILD", "%"), 18));
			ResultSet rs = md.getColumns(null, null, "PARENT", "NAME");
			assertTrue(rs.next());
			assertEquals(Types.VARCHAR, rs.getInt("DATA_TYPE"));
			assertEquals(20, rs.getInt("COLUMN_SIZE"));
			assertEquals(DatabaseMetaData.columnNoNulls, rs.getShort("NULLABLE"));
			// Read as a Number, so any integer class from getObject passes; NAME is PARENT's
			// second column.
			assertEquals(2, ((Number) rs.getObject("ORDINAL_POSITION")).intValue());
			assertFalse(rs.next());
			assertEquals(rows(own.getPrimaryKeys(null, null, "CHILD"), 6), rows(md.getPrimaryKeys(null, null, "CHILD"), 6));
			assertEquals(rows(own.getImportedKeys(null, null, "CHILD"), 14), rows(md.getImportedKeys(null, null, "CHILD"), 14));
			assertEquals(rows(own.getExportedKeys(null, null, "PARENT"), 14), rows(md.getExportedKeys(null, null, "PARENT"), 14));
			// The PARENT to CHILD cross reference has one single-column key, ID to PID, at
			// sequence 1.
			rs = md.getCrossReference(null, null, "PARENT", null, null, "CHILD");
			assertTrue(rs.next());
			assertEquals("ID", rs.getString("PKCOLUMN_NAME"));
			assertEquals("PID", rs.getString("FKCOLUMN_NAME"));
			assertEquals(1, rs.getShort("KEY_SEQ"));
			assertEquals(DatabaseMetaData.importedKeyNotDeferrable, rs.getInt("DEFERRABILITY"));
			assertFalse(rs.next());
			// unique=false lists every index, not only unique ones, and approximate=true allows
			// estimated statistics. Three rows are expected, with the CHILD_AMOUNT row among them
			// as non-unique.
			rs = md.getIndexInfo(null, null, "CHILD", false, true);
			List<String> indexes = new ArrayList<String>();
			while (rs.next())
				indexes.add(rs.getString("INDEX_NAME") + " " + rs.getString("COLUMN_NAME") + " " + rs.getBoolean("NON_UNIQUE"));
			assertTrue(indexes.contains("CHILD_AMOUNT AMOUNT true"), indexes.toString());
			assertEquals(3, indexes.size());
			assertEquals(rows(own.getBestRowIdentifier(null, null, "CHILD", DatabaseMetaData.bestRowSession, true), 8),
					rows(md.getBestRowIdentifier(null, null, "CHILD", DatabaseMetaData.bestRowSession, true), 8));
			assertEquals(rows(own.getVersionColumns(null, null, "CHILD"), 8), rows(md.getVersionColumns(null, null, "CHILD"), 8));
		}
	}

	@Test
	void proceduresAndPrivileges() throws Exception
	{
		try (Connection conn = connect(DSN); Connection h2 = h2(DSN))
		{
			DatabaseMetaData md = conn.getMetaData(), own = h2.getMetaData();
			// ABS% matches the alias ABSOLUTE, which is reported as a procedure returning a
			// result.
			ResultSet rs = md.getProcedures(null, "PUBLIC", "ABS%");
			assertTrue(rs.next());
			assertEquals("ABSOLUTE", rs.getString("PROCEDURE_NAME"));
			assertEquals(DatabaseMetaData.procedureReturnsResult, rs.getShort("PROCEDURE_TYPE"));
			assertFalse(rs.next());
			assertEquals(rows(own.getProcedureColumns(null, null, "ABSOLUTE", null), 20),
					rows(md.getProcedureColumns(null, null, "ABSOLUTE", null), 20));
			assertEquals(rows(own.getTablePrivileges(null, null, "PARENT"), 7), rows(md.getTablePrivileges(null, null, "PARENT"), 7));
			// The SELECT grant on PARENT appears once per column, ID then NAME, each with READER
			// as grantee.
			rs = md.getColumnPrivileges(null, null, "PARENT", "%");
			assertTrue(rs.next());
			assertEquals("ID", rs.getString("COLUMN_NAME"));
			assertEquals("READER", rs.getObject("GRANTEE"));
			assertEquals("SELECT", rs.getString("PRIVILEGE"));
			assertTrue(rs.next());
			assertEquals("NAME", rs.getString(4));
			assertFalse(rs.next());
		}
	}

	@Test
	void typeInfo() throws Exception
	{
		try (Connection conn = connect(DSN))
		{
			ResultSet rs = conn.getMetaData().getTypeInfo();
			// Rows must come in ascending DATA_TYPE order. last starts at Integer.MIN_VALUE so the
			// first row always passes.
			int last = Integer.MIN_VALUE;
			boolean integer = false;
			while (rs.next())
			{
				assertTrue(rs.getInt("DATA_TYPE") >= last);
				last = rs.getInt("DATA_TYPE");
				// Only the INTEGER row is checked in detail, and the integer flag proves at least
				// one such row was seen.
				if (last != Types.INTEGER)
					continue;
				integer = true;
				assertEquals("INTEGER", rs.getObject("TYPE_NAME"));
				// A precision of 32 with a radix of 2 describes INTEGER in bits rather than
				// decimal digits.
				assertEquals(32, rs.getInt("PRECISION"));
				assertEquals(DatabaseMetaData.typeNullable, rs.getShort("NULLABLE"));
				assertTrue(rs.getBoolean("AUTO_INCREMENT"));
				assertFalse(rs.getBoolean("UNSIGNED_ATTRIBUTE"));
				assertEquals(2, rs.getInt("NUM_PREC_RADIX"));
			}
			assertTrue(integer);
		}
	}

	@Test
	void capabilitiesAndLimitsAreH2s() throws Exception
	{
		try (Connection conn = connect(DSN); Connection h2 = h2(DSN))
		{
			DatabaseMetaData md = conn.getMetaData(), own = h2.getMetaData();
			// Each named method takes no arguments and is called by reflection on both objects,
			// and their results must be equal. The method name is the failure message.
			for (String name : new String[] { "getDatabaseProductName", "getDatabaseProductVersion", "getDatabaseMajorVersion",
					"getDatabaseMinorVersion", "getIdentifierQuoteString", "getSQLKeywords", "getSearchStringEscape",
					"getExtraNameCharacters", "getSchemaTerm", "getCatalogTerm", "getProcedureTerm", "getCatalogSeparator",
					"isCatalogAtStart", "isReadOnly", "allTablesAreSelectable", "nullsAreSortedLow", "nullPlusNonNullIsNull",
					"storesUpperCaseIdentifiers", "supportsMixedCaseQuotedIdentifiers", "supportsAlterTableWithAddColumn",
					"supportsColumnAliasing", "supportsConvert", "supportsTableCorrelationNames", "supportsOrderByUnrelated",
					"supportsGroupBy", "supportsLikeEscapeClause", "supportsMultipleResultSets", "supportsOuterJoins",
					"supportsFullOuterJoins", "supportsSchemasInDataManipulation", "supportsCatalogsInTableDefinitions",
					"supportsPositionedUpdate", "supportsSelectForUpdate", "supportsStoredProcedures",
					"supportsCorrelatedSubqueries", "supportsUnionAll", "supportsOpenStatementsAcrossRollback",
					"supportsTransactions", "dataDefinitionCausesTransactionCommit", "getDefaultTransactionIsolation",
					"getMaxColumnNameLength", "getMaxColumnsInIndex", "getMaxIndexLength", "getMaxRowSize",
					"getMaxStatementLength", "getMaxTablesInSelect", "getMaxConnections", "getMaxStatements" })
				assertEquals(DatabaseMetaData.class.getMethod(name).invoke(own), DatabaseMetaData.class.getMethod(name).invoke(md), name);
			// The driver's string functions, split on comma and space, need only be a subset of
			// H2's list.
			for (String function : md.getStringFunctions().split(", "))
				assertTrue(own.getStringFunctions().contains(function), function);
			assertTrue(md.getNumericFunctions().startsWith("ABS, ACOS"));
			assertEquals(own.supportsConvert(Types.INTEGER, Types.VARCHAR), md.supportsConvert(Types.INTEGER, Types.VARCHAR));
			assertEquals(own.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE),
					md.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE));
			for (int type : new int[] { ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE })
				assertEquals(own.supportsResultSetType(type), md.supportsResultSetType(type), "type " + type);
			assertEquals(own.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE),
					md.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE));
			// The result set holdability the metadata reports must equal the H2 connection's
			// holdability and count as supported.
			assertEquals(h2.getHoldability(), md.getResultSetHoldability());
			assertTrue(md.supportsResultSetHoldability(h2.getHoldability()));
		}
	}

	@Test
	void tablesRowsHoldNullsInTypeColumns() throws Exception
	{
		try (Connection conn = connect(DSN))
		{
			ResultSet rs = conn.getMetaData().getTables(null, "PUBLIC", "PARENT", null);
			assertTrue(rs.next());
			// Columns 6 to 8 of getTables are TYPE_CAT, TYPE_SCHEM and TYPE_NAME. Each must read
			// as null, as 0 through getInt, and set wasNull.
			for (int i = 6; i <= 8; i++)
			{
				assertNull(rs.getObject(i));
				assertEquals(0, rs.getInt(i));
				assertTrue(rs.wasNull());
			}
		}
	}

	@Test
	void schemasMatchAPattern() throws Exception
	{
		try (Connection conn = connect(DSN))
		{
			DatabaseMetaData md = conn.getMetaData();
			String catalog = DSN.toUpperCase();
			// % matches both schemas and PU_L% only PUBLIC. The backslash escapes the underscore,
			// so the last pattern matches INFORMATION_SCHEMA literally.
			assertEquals(2, rows(md.getSchemas(catalog, "%"), 1).size());
			assertEquals(Arrays.asList("PUBLIC|" + catalog + "|"), rows(md.getSchemas(catalog, "PU_L%"), 2));
			assertEquals(Arrays.asList("INFORMATION_SCHEMA|"), rows(md.getSchemas(catalog, "INFORMATION\\_SCHEMA"), 1));
		}
	}

	@Test
	void holdabilityOfAServerThatClosesAtCommit() throws Exception
	{
		// With this property set to "1" the metadata must report only CLOSE_CURSORS_AT_COMMIT as
		// supported.
		System.setProperty("standin.cursorCommitBehavior", "1");
		try (Connection conn = connect(DSN))
		{
			DatabaseMetaData md = conn.getMetaData();
			assertEquals(ResultSet.CLOSE_CURSORS_AT_COMMIT, md.getResultSetHoldability());
			assertTrue(md.supportsResultSetHoldability(ResultSet.CLOSE_CURSORS_AT_COMMIT));
			assertFalse(md.supportsResultSetHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT));
		}
		finally
		{
			// Cleared even when an assertion fails, so tests run later in this JVM see the default
			// holdability.
			System.clearProperty("standin.cursorCommitBehavior");
		}
	}
}
