/*
 * Exercises the driver's PreparedStatement from end to end. Each test opens its own DSN through
 * the base class's connect, creates a table, binds values with the setters under test, executes,
 * and reads the rows back through a plain query or through the same statement. The tests cover
 * scalar setters with and without a Calendar, update counts and getMoreResults, batches, and
 * stream setters into CLOB and BLOB columns. They also cover result and parameter metadata taken
 * before any execution, setObject coercion of strings, clearBatch, and the exact messages of the
 * error paths.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Prepared statements: parameters of every type, batches, streams, metadata and the error paths. */
class PreparedStatementTest extends DriverTestBase
{
	@Test
	void parametersOfEveryTypeReadBackEqual() throws Exception
	{
		try (Connection conn = connect("ps_types"))
		{
			// Fourteen columns, one for each setter under test; O takes setObject with an Integer.
			conn.createStatement().executeUpdate("CREATE TABLE P (ID INT, S VARCHAR(20), L BIGINT, SH SMALLINT,"
					+ " B TINYINT, BO BOOLEAN, F REAL, D DOUBLE, N NUMERIC(10,2), DA DATE, TI TIME, TS TIMESTAMP(9),"
					+ " BY VARBINARY(4), O INT)");
			// The placeholders follow column order, so parameter n binds column n.
			PreparedStatement ins = conn.prepareStatement("INSERT INTO P VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// Nine fractional digits fill TIMESTAMP(9) completely, so the equality check at
			// read-back proves that no nanoseconds are dropped.
			Timestamp ts = Timestamp.valueOf("2024-03-05 06:07:08.123456789");
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			ins.setInt(1, 1);
			ins.setString(2, "abc");
			ins.setLong(3, 9000000000L);
			ins.setShort(4, (short) -7);
			ins.setByte(5, (byte) 8);
			ins.setBoolean(6, true);
			ins.setFloat(7, 1.5f);
			ins.setDouble(8, 2.25);
			ins.setBigDecimal(9, new BigDecimal("-12.34"));
			ins.setDate(10, Date.valueOf("2024-03-05"));
			ins.setTime(11, Time.valueOf("06:07:08"));
			ins.setTimestamp(12, ts);
			ins.setBytes(13, new byte[] { 1, -1 });
			ins.setObject(14, 42);
			assertEquals(1, ins.executeUpdate());
			// The second row rebinds only parameters 1, 2, 3, 10, 11 and 12. Parameters 4 to 9, 13
			// and 14 keep the values bound for the first execute, so bound values survive an
			// execution until they are set again.
			ins.setInt(1, 2);
			ins.setObject(2, "xyz", Types.VARCHAR);
			ins.setNull(3, Types.BIGINT);
			// The test expects the values set with a UTC calendar to read back, through the
			// getters without a calendar, equal to the plain valueOf results.
			ins.setDate(10, Date.valueOf("2025-01-02"), utc);
			ins.setTime(11, Time.valueOf("23:59:58"), utc);
			ins.setTimestamp(12, ts, utc);
			assertEquals(1, ins.executeUpdate());

			PreparedStatement sel = conn.prepareStatement("SELECT * FROM P WHERE ID = ?");
			sel.setInt(1, 1);
			ResultSet rs = sel.executeQuery();
			assertTrue(rs.next());
			assertEquals("abc", rs.getString(2));
			assertEquals(9000000000L, rs.getLong(3));
			assertEquals(-7, rs.getShort(4));
			assertEquals(8, rs.getByte(5));
			// The BOOLEAN column read with getInt gives 1 for true.
			assertEquals(1, rs.getInt(6));
			assertEquals(1.5f, rs.getFloat(7));
			assertEquals(2.25, rs.getDouble(8));
			assertEquals(new BigDecimal("-12.34"), rs.getBigDecimal(9));
			assertEquals(Date.valueOf("2024-03-05"), rs.getDate(10));
			assertEquals(Time.valueOf("06:07:08"), rs.getTime(11));
			assertEquals(ts, rs.getTimestamp(12));
			assertArrayEquals(new byte[] { 1, -1 }, rs.getBytes(13));
			assertEquals(42, rs.getInt(14));
			assertFalse(rs.next());
			sel.setInt(1, 2);
			rs = sel.executeQuery();
			assertTrue(rs.next());
			assertEquals("xyz", rs.getString(2));
			// setNull on the BIGINT column reads back as a null object.
			assertNull(rs.getObject(3));
			assertEquals(Date.valueOf("2025-01-02"), rs.getDate(10));
			assertEquals(Time.valueOf("23:59:58"), rs.getTime(11));
			assertEquals(ts, rs.getTimestamp(12));

			PreparedStatement upd = conn.prepareStatement("UPDATE P SET S = ? WHERE ID >= ?");
			upd.setString(1, "new");
			upd.setInt(2, 1);
			// ID >= 1 matches both rows, so the count is 2.
			assertEquals(2, upd.executeUpdate());
			PreparedStatement del = conn.prepareStatement("DELETE FROM P WHERE ID = ?");
			del.setInt(1, 2);
			assertEquals(1, del.executeUpdate());
			// After row 2 is deleted, one row remains with S = 'new'. The query helper's result is
			// read without next(), at its first row.
			assertEquals(1, query(conn, "SELECT COUNT(*) FROM P WHERE S = 'new'").getInt(1));
			// more bytes than characters; the count ends after getMoreResults and is back on the next execute
			upd.setString(1, "d\u00e9j\u00e0");
			// Only row 1 is left, so the count is 1.
			assertEquals(1, upd.executeUpdate());
			// After getMoreResults returns false, getUpdateCount is -1. A fresh execute returns
			// false, which means an update count, and that count is 1 again.
			assertFalse(upd.getMoreResults());
			assertEquals(-1, upd.getUpdateCount());
			assertFalse(upd.execute());
			assertEquals(1, upd.getUpdateCount());
			// The accented characters survive the round trip through the VARCHAR column.
			assertEquals("d\u00e9j\u00e0", query(conn, "SELECT S FROM P").getString(1));
		}
	}

	@Test
	void batchStoresEverySetWithOneCountEach() throws Exception
	{
		try (Connection conn = connect("ps_batch"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE B (ID INT, S VARCHAR(10))");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO B VALUES (?, ?)");
			for (int i = 1; i <= 3; i++)
			{
				ps.setInt(1, i);
				ps.setString(2, "s" + i);
				ps.addBatch();
			}
			// executeBatch gives one entry for each addBatch. Because every entry is
			// SUCCESS_NO_INFO rather than a row count, the rows are checked by aggregate: 3 rows,
			// 1 + 2 + 3 = 6, and a maximum of "s3".
			int[] counts = ps.executeBatch();
			assertEquals(3, counts.length);
			for (int count : counts)
				assertEquals(Statement.SUCCESS_NO_INFO, count);
			ResultSet rs = query(conn, "SELECT COUNT(*), SUM(ID), MAX(S) FROM B");
			assertEquals(3, rs.getInt(1));
			assertEquals(6, rs.getInt(2));
			assertEquals("s3", rs.getString(3));
		}
	}

	@Test
	void streamsGoToLongColumnsAsDataAtExecution() throws Exception
	{
		try (Connection conn = connect("ps_streams"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE L (ID INT, A CLOB, C CLOB, B BLOB)");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO L VALUES (?, ?, ?, ?)");
			ps.setInt(1, 1);
			// Each length matches its data exactly: "ascii text" is 10 bytes, "character text" is
			// 14 characters, and the byte array has 4 bytes.
			ps.setAsciiStream(2, new ByteArrayInputStream("ascii text".getBytes()), 10);
			ps.setCharacterStream(3, new StringReader("character text"), 14);
			ps.setBinaryStream(4, new ByteArrayInputStream(new byte[] { 0, 1, 2, -1 }), 4);
			assertEquals(1, ps.executeUpdate());
			// Batch rows 2 and 3 rebind only parameters 1 and 3; "row 2" and "row 3" are 5
			// characters each. Parameters 2 and 4 are not set again, and the final assertion
			// expects row 3 to hold the same four bytes in B as row 1.
			for (int i = 2; i <= 3; i++)
			{
				ps.setInt(1, i);
				ps.setCharacterStream(3, new StringReader("row " + i), 5);
				ps.addBatch();
			}
			assertEquals(2, ps.executeBatch().length);
			// The CLOB and BLOB columns are cast to plain types so that getString and getBytes
			// read them directly.
			ResultSet rs = conn.createStatement().executeQuery("SELECT CAST(A AS VARCHAR(20)), CAST(C AS VARCHAR(20)),"
					+ " CAST(B AS VARBINARY(4)) FROM L ORDER BY ID");
			assertTrue(rs.next());
			assertEquals("ascii text", rs.getString(1));
			assertEquals("character text", rs.getString(2));
			assertArrayEquals(new byte[] { 0, 1, 2, -1 }, rs.getBytes(3));
			assertTrue(rs.next());
			assertEquals("row 2", rs.getString(2));
			assertTrue(rs.next());
			assertEquals("row 3", rs.getString(2));
			assertArrayEquals(new byte[] { 0, 1, 2, -1 }, rs.getBytes(3));
		}
	}

	@Test
	void metadataDescribesColumnsAndParametersBeforeExecution() throws Exception
	{
		try (Connection conn = connect("ps_meta"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE M (ID INT NOT NULL, S VARCHAR(20), N NUMERIC(10,2))");
			PreparedStatement ps = conn.prepareStatement("SELECT S, N FROM M WHERE ID = ? AND S = ? AND N > ?");
			// The metadata is read from a statement that has been prepared but not executed and
			// has no parameter bound.
			ResultSetMetaData columns = ps.getMetaData();
			assertEquals(2, columns.getColumnCount());
			assertEquals("S", columns.getColumnName(1));
			assertEquals(Types.VARCHAR, columns.getColumnType(1));
			// The type name is the SQL standard spelling, not the VARCHAR keyword used in the DDL.
			assertEquals("CHARACTER VARYING", columns.getColumnTypeName(1));
			assertEquals(20, columns.getPrecision(1));
			assertEquals(Types.NUMERIC, columns.getColumnType(2));
			assertEquals(10, columns.getPrecision(2));
			assertEquals(2, columns.getScale(2));
			// N has no NOT NULL, so it is reported as nullable.
			assertEquals(ResultSetMetaData.columnNullable, columns.isNullable(2));

			// Each parameter's type follows the column it is compared with: ID as INTEGER, S as
			// VARCHAR(20), and N as NUMERIC(10,2).
			ParameterMetaData params = ps.getParameterMetaData();
			assertEquals(3, params.getParameterCount());
			assertEquals(Types.INTEGER, params.getParameterType(1));
			assertEquals("INTEGER", params.getParameterTypeName(1));
			assertEquals(Types.VARCHAR, params.getParameterType(2));
			assertEquals("CHARACTER VARYING", params.getParameterTypeName(2));
			assertEquals(20, params.getPrecision(2));
			assertEquals(Types.NUMERIC, params.getParameterType(3));
			assertEquals("NUMERIC", params.getParameterTypeName(3));
			assertEquals(10, params.getPrecision(3));
			assertEquals(2, params.getScale(3));
			assertTrue(params.isSigned(3));
			// The nullability of a parameter is reported as unknown even though its column's type
			// is known.
			assertEquals(ParameterMetaData.parameterNullableUnknown, params.isNullable(3));
			assertEquals(ParameterMetaData.parameterModeIn, params.getParameterMode(1));
		}
	}

	@Test
	void unsetParameterAndBadIndexEndInLocalizedErrors() throws Exception
	{
		try (Connection conn = connect("ps_errors"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE E (ID INT NOT NULL, S VARCHAR(5))");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO E VALUES (?, ?)");
			// Parameter 1 is never set, and ID is NOT NULL.
			ps.setString(2, "x");
			// The failure carries the server's SQLSTATE, and its message must start with the name
			// of the operation that failed.
			SQLException unset = assertThrows(SQLException.class, ps::executeUpdate);
			assertEquals("23502", unset.getSQLState());
			assertTrue(unset.getMessage().startsWith("Server error in invokeExecute2."), unset.getMessage());
			// For two placeholders the valid indices are 1 and 2, so 0 and 3 lie just outside that
			// range. The same message is expected from a scalar setter and from the byte-array
			// setter.
			for (int index : new int[] { 0, 3 })
			{
				assertEquals("Invalid index: " + index, assertThrows(SQLException.class, () -> ps.setInt(index, 1)).getMessage());
				assertEquals("Invalid index: " + index,
						assertThrows(SQLException.class, () -> ps.setBytes(index, new byte[1])).getMessage());
			}
		}
	}

	@Test
	void setObjectCoercesStringsForDateAndTime() throws Exception
	{
		try (Connection conn = connect("ps_setobject"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE O (DA DATE, TI TIME)");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO O VALUES (?, ?)");
			// Strings are passed with no target type, and the test expects them to be stored as
			// the DATE and TIME of their columns.
			ps.setObject(1, "2024-01-02");
			ps.setObject(2, "03:04:05");
			assertEquals(1, ps.executeUpdate());
			ResultSet rs = query(conn, "SELECT DA, TI FROM O");
			assertEquals(Date.valueOf("2024-01-02"), rs.getDate(1));
			assertEquals(Time.valueOf("03:04:05"), rs.getTime(2));
		}
	}

	@Test
	void clearBatchKeepsTheCurrentValues() throws Exception
	{
		try (Connection conn = connect("ps_clearbatch"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE C (ID INT, S VARCHAR(5))");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO C VALUES (?, ?)");
			ps.setInt(1, 7);
			ps.setString(2, "kept");
			ps.addBatch();
			// clearBatch drops the queued entry but keeps the bound values, so executeUpdate
			// inserts 7 and "kept" once. rs.next() returning false confirms there is no second
			// row.
			ps.clearBatch();
			assertEquals(1, ps.executeUpdate());
			ResultSet rs = query(conn, "SELECT ID, S FROM C");
			assertEquals(7, rs.getInt(1));
			assertEquals("kept", rs.getString(2));
			assertFalse(rs.next());
		}
	}
}
