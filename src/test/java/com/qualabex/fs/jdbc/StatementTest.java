/*
 * Runs updates, queries, scrolling, server errors and warnings through plain Statements, each test
 * on the shared stmt DSN. The tests check update counts, including execute versus getUpdateCount
 * and batch counts; typed getters by index and by label, with NULLs and wasNull; and reads that
 * span more rows than the fetch size. They also check absolute and relative positioning on a
 * scrollable result, the SQLSTATE and vendor code of server errors, and a warning chain that has
 * exactly one link.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** Updates, queries, scrolling, server errors and warnings through a plain Statement. */
class StatementTest extends DriverTestBase
{
	@Test
	void updatesReturnCountsAndBatchesOnePerStatement() throws Exception
	{
		try (Connection conn = connect("stmt"))
		{
			Statement stmt = conn.createStatement();
			// DDL reports 0; the three-row insert reports 3.
			assertEquals(0, stmt.executeUpdate("CREATE TABLE U (ID INT, NAME VARCHAR(10))"));
			assertEquals(3, stmt.executeUpdate("INSERT INTO U VALUES (1, 'a'), (2, 'b'), (3, 'c')"));
			// execute returns true for a result set and false for an update, whose count then
			// comes from getUpdateCount.
			assertTrue(stmt.execute("SELECT * FROM U"));
			assertFalse(stmt.execute("UPDATE U SET NAME = 'y'"));
			assertEquals(3, stmt.getUpdateCount());
			stmt.addBatch("INSERT INTO U VALUES (4, 'd')");
			stmt.addBatch("DELETE FROM U");
			// The insert adds one row, and the delete then removes all four, the three earlier
			// rows plus the new one.
			assertArrayEquals(new int[] { 1, 4 }, stmt.executeBatch());
		}
	}

	@Test
	void queriesReadBackEveryTypeAndAllRows() throws Exception
	{
		try (Connection conn = connect("stmt"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE V (VC VARCHAR(10), CH CHAR(3), SI SMALLINT, I INT, BI BIGINT, R REAL,"
					+ " D DOUBLE, DE DECIMAL(9,2), DA DATE, TI TIME, TS TIMESTAMP(9), VB VARBINARY(4))");
			// The DECIMAL value -1234.50 keeps scale 2. BigDecimal.equals compares scale as well,
			// so the read-back value must be exactly "-1234.50".
			stmt.executeUpdate("INSERT INTO V VALUES ('h\u00e9', 'abc', -7, 70000, 9000000000, 1.5, 2.25, -1234.50,"
					+ " DATE '2021-03-04', TIME '05:06:07', TIMESTAMP '2021-03-04 05:06:07.123456789', X'01FF')");
			// Only VC is named, so every other column of this row is NULL; NULLS LAST makes it the
			// second row read.
			stmt.executeUpdate("INSERT INTO V (VC) VALUES (NULL)");
			ResultSet rs = stmt.executeQuery("SELECT * FROM V ORDER BY VC NULLS LAST");
			assertTrue(rs.next());
			assertEquals("h\u00e9", rs.getString(1));
			assertEquals("abc", rs.getString("CH"));
			assertEquals(-7, rs.getInt("SI"));
			assertEquals(70000, rs.getInt(4));
			assertEquals(9000000000L, rs.getLong("BI"));
			// The REAL value is read with getDouble; 1.5 is exact in binary, so no rounding is
			// involved.
			assertEquals(1.5, rs.getDouble(6));
			assertEquals(2.25, rs.getDouble("D"));
			assertEquals(new BigDecimal("-1234.50"), rs.getBigDecimal(8));
			assertEquals(Date.valueOf("2021-03-04"), rs.getDate("DA"));
			assertEquals(Time.valueOf("05:06:07"), rs.getTime(10));
			Timestamp ts = Timestamp.valueOf("2021-03-04 05:06:07.123456789");
			assertEquals(ts, rs.getTimestamp("TS"));
			assertEquals(ts, rs.getTimestamp(11, Calendar.getInstance()));
			assertEquals(ts, rs.getObject(11));
			assertArrayEquals(new byte[] { 1, -1 }, rs.getBytes("VB"));
			assertTrue(rs.next());
			// Every one of the twelve columns of the NULL row gives null, and wasNull is true
			// after each read.
			for (int i = 1; i <= 12; i++)
			{
				assertNull(rs.getObject(i));
				assertTrue(rs.wasNull());
			}
			assertFalse(rs.next());

			// 100 is not a multiple of 7 (14 × 7 = 98), so reading every row crosses a partial
			// last block of the fetch size.
			stmt.setFetchSize(7);
			rs = stmt.executeQuery("SELECT X FROM SYSTEM_RANGE(1, 100)");
			for (int i = 1; i <= 100; i++)
			{
				assertTrue(rs.next());
				assertEquals(i, rs.getInt(1));
			}
			assertFalse(rs.next());
		}
	}

	@Test
	void scrollableResultLandsOnTheRightRows() throws Exception
	{
		try (Connection conn = connect("stmt"))
		{
			Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// 23 rows with a fetch size of 5 also end on a partial block of 3.
			stmt.setFetchSize(5);
			ResultSet rs = stmt.executeQuery("SELECT X FROM SYSTEM_RANGE(1, 23)");
			assertTrue(rs.last());
			assertEquals(23, rs.getInt(1));
			assertEquals(23, rs.getRow());
			assertTrue(rs.previous());
			assertEquals(22, rs.getInt(1));
			assertTrue(rs.first());
			assertEquals(1, rs.getInt(1));
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertTrue(rs.absolute(12));
			assertEquals(12, rs.getInt(1));
			// relative(5) from row 12 gives row 17, and relative(-9) from 17 gives row 8.
			assertTrue(rs.relative(5));
			assertEquals(17, rs.getRow());
			assertTrue(rs.relative(-9));
			assertEquals(8, rs.getInt(1));
			// absolute(-2) is the row before the last
			assertTrue(rs.absolute(-2));
			assertEquals(22, rs.getInt(1));
			// A negative position counts from the end: 23 - 20 + 1 = 4.
			assertTrue(rs.absolute(-20));
			assertEquals(4, rs.getRow());
			// From row 4, previous reaches rows 3, 2 and 1.
			for (int row = 3; row >= 1; row--)
			{
				assertTrue(rs.previous());
				assertEquals(row, rs.getInt(1));
			}
			rs.afterLast();
			assertTrue(rs.isAfterLast());
			assertTrue(rs.previous());
			assertEquals(23, rs.getInt(1));
			rs.beforeFirst();
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			// fewer rows than the fetch size
			rs = stmt.executeQuery("SELECT X FROM SYSTEM_RANGE(1, 3)");
			assertTrue(rs.last());
			assertTrue(rs.isLast());
		}
	}

	@Test
	void serverErrorsCarryStateAndMessage() throws Exception
	{
		try (Connection conn = connect("stmt"))
		{
			Statement stmt = conn.createStatement();
			SQLException noTable = assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM NO_SUCH"));
			assertEquals("42S02", noTable.getSQLState());
			// Both the SQLSTATE and the vendor error code of the server reach the SQLException.
			assertEquals(42102, noTable.getErrorCode());
			assertTrue(noTable.getMessage().contains("Table \"NO_SUCH\" not found"), noTable.getMessage());
			SQLException syntax = assertThrows(SQLException.class, () -> stmt.executeUpdate("SELEC 1"));
			assertEquals("42001", syntax.getSQLState());
			assertTrue(syntax.getMessage().contains("Syntax error in SQL statement"), syntax.getMessage());
		}
	}

	@Test
	void serverWarningReachesGetWarningsWithoutACycle() throws Exception
	{
		try (Connection conn = connect("stmt"))
		{
			Statement stmt = conn.createStatement();
			// The fractional second is stored in a TIME(3) column, and the select is expected to
			// carry warning 01S07.
			stmt.executeUpdate("CREATE TABLE W (T TIME(3))");
			stmt.executeUpdate("INSERT INTO W VALUES (TIME '01:02:03.5')");
			ResultSet rs = stmt.executeQuery("SELECT T FROM W");
			// The first call is made before the result is read, and the second must still return a
			// chain of exactly one warning.
			rs.getWarnings();
			SQLWarning warning = rs.getWarnings();
			assertEquals("01S07", warning.getSQLState());
			int chain = 0;
			// The limit of 10 makes a chain that links back on itself end the loop with a count
			// above 1, instead of running forever.
			for (SQLWarning w = warning; w != null && chain < 10; w = w.getNextWarning())
				chain++;
			assertEquals(1, chain);
		}
	}
}
