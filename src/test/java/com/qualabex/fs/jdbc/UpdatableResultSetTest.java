/*
 * Tests rows changed through a forward-only CONCUR_UPDATABLE result set by reading the table back
 * with a separate plain query. The updatable helper creates a three-row table and opens the
 * updatable cursor over it in ID order. The rows helper flattens ID, NAME and AMOUNT into "id name
 * amount;" text, so a whole table can be compared as one string. Every test connects with
 * connect("updatable"), and each uses its own table name, T1 to T4.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

/** Rows changed through a CONCUR_UPDATABLE result set, checked by reading the table afterwards. */
class UpdatableResultSetTest extends DriverTestBase
{
	/**
	 * The table must not exist yet, or CREATE TABLE fails. NOTE is a CLOB, which gives the cursor
	 * a long column in last place.
	 */
	private static ResultSet updatable(Connection conn, String table) throws Exception
	{
		Statement stmt = conn.createStatement();
		stmt.executeUpdate("CREATE TABLE " + table + " (ID INT PRIMARY KEY, NAME VARCHAR(20), AMOUNT DECIMAL(10,2), NOTE CLOB)");
		stmt.executeUpdate("INSERT INTO " + table + " VALUES (1, 'one', 1.50, 'n1'), (2, 'two', 2.50, 'n2'), (3, 'three', 3.50, 'n3')");
		return conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)
				.executeQuery("SELECT ID, NAME, AMOUNT, NOTE FROM " + table + " ORDER BY ID");
	}

	/**
	 * NOTE is left out. getBigDecimal keeps the column's scale of 2, so a stored 1.50 appears as
	 * "1.50".
	 */
	private static String rows(Connection conn, String table) throws Exception
	{
		StringBuilder rows = new StringBuilder();
		ResultSet rs = conn.createStatement().executeQuery("SELECT ID, NAME, AMOUNT FROM " + table + " ORDER BY ID");
		while (rs.next())
			rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getBigDecimal(3)).append(';');
		return rows.toString();
	}

	@Test
	void updateDeleteAndInsertChangeTheTable() throws Exception
	{
		try (Connection conn = connect("updatable"))
		{
			ResultSet rs = updatable(conn, "T1");
			assertTrue(rs.next());
			rs.updateString(2, "uno");
			rs.updateBigDecimal(3, new BigDecimal("-7.25"));
			rs.updateRow();
			assertEquals("1 uno -7.25;2 two 2.50;3 three 3.50;", rows(conn, "T1"));
			assertTrue(rs.next());
			// The second next left the cursor on row 2, so row 2 is the one deleted.
			rs.deleteRow();
			assertEquals("1 uno -7.25;3 three 3.50;", rows(conn, "T1"));
			assertTrue(rs.next());
			rs.updateInt(1, 4);
			rs.updateString(2, "four");
			// No moveToInsertRow precedes this. The expected "4 four 3.50" shows that AMOUNT,
			// which was not set, comes from row 3, where the cursor stood.
			rs.insertRow();
			assertEquals("1 uno -7.25;3 three 3.50;4 four 3.50;", rows(conn, "T1"));
		}
	}

	@Test
	void refreshRowReloadsTheCurrentRowNotTheFirst() throws Exception
	{
		try (Connection conn = connect("updatable"))
		{
			ResultSet rs = updatable(conn, "T2");
			assertTrue(rs.next());
			assertTrue(rs.next());
			// The change goes through another statement, after the cursor has passed row 1.
			// refreshRow must then reread row 2, which the assertions on ID and NAME tell apart
			// from the first row.
			conn.createStatement().executeUpdate("UPDATE T2 SET NAME = 'zwei' WHERE ID = 2");
			rs.refreshRow();
			assertEquals(2, rs.getInt(1));
			assertEquals("zwei", rs.getString(2));
		}
	}

	@Test
	void updateRowSendsTheLastLongColumnsOwnValue() throws Exception
	{
		try (Connection conn = connect("updatable"))
		{
			ResultSet rs = updatable(conn, "T3");
			assertTrue(rs.next());
			// A 3000-character NOTE must read back from the cursor before updateRow and reach the
			// table afterwards. Row 2 still reading "n2" shows that only the current row changed.
			String note = "x".repeat(3000);
			rs.updateString(4, note);
			assertEquals(note, rs.getString(4));
			rs.updateRow();
			ResultSet check = conn.createStatement().executeQuery("SELECT NOTE FROM T3 ORDER BY ID");
			assertTrue(check.next());
			assertEquals(note, check.getString(1));
			assertTrue(check.next());
			assertEquals("n2", check.getString(1));
		}
	}

	@Test
	void updateRowAndInsertRowSendDatesAndOtherNumbersInTheColumnsType() throws Exception
	{
		try (Connection conn = connect("updatable"); Connection other = connect("updatable"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE T4 (ID INT PRIMARY KEY, D DATE, TS TIMESTAMP, TM TIME, AMT DECIMAL(10,2), X DOUBLE)");
			stmt.executeUpdate("INSERT INTO T4 VALUES (1, DATE '2000-01-01', TIMESTAMP '2000-01-01 00:00:00', TIME '00:00:00', 1, 1)");
			ResultSet rs = conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)
					.executeQuery("SELECT ID, D, TS, TM, AMT, X FROM T4");
			assertTrue(rs.next());
			rs.updateDate("D", Date.valueOf("2022-05-06"));
			rs.updateTimestamp("TS", Timestamp.valueOf("2022-05-06 07:08:09"));
			rs.updateTime("TM", Time.valueOf("07:08:09"));
			// AMT and X receive ints. The expected rows show them stored in the columns' own
			// types: 5.00 for DECIMAL(10,2) and 6.0 for DOUBLE.
			rs.updateInt("AMT", 5);
			rs.updateInt("X", 6);
			rs.updateRow();
			// With no moveToInsertRow, the expected second row repeats row 1's new TS, TM and AMT.
			// Only ID, D and X differ.
			rs.updateInt("ID", 2);
			rs.updateDate("D", Date.valueOf("2022-05-07"));
			rs.updateInt("X", 7);
			rs.insertRow();
			StringBuilder rows = new StringBuilder();
			// The rows are read on the second connection, so the changes must be visible outside
			// the cursor's connection.
			ResultSet check = other.createStatement().executeQuery("SELECT D, TS, TM, AMT, X FROM T4 ORDER BY ID");
			while (check.next())
				rows.append(check.getString(1)).append(' ').append(check.getString(2)).append(' ').append(check.getString(3))
						.append(' ').append(check.getString(4)).append(' ').append(check.getString(5)).append(';');
			assertEquals("2022-05-06 2022-05-06 07:08:09.0 07:08:09 5.00 6.0;2022-05-07 2022-05-06 07:08:09.0 07:08:09 5.00 7.0;",
					rows.toString());
		}
	}
}
