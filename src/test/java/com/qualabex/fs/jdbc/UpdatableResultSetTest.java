package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** Rows changed through a CONCUR_UPDATABLE result set, checked by reading the table afterwards. */
class UpdatableResultSetTest extends DriverTestBase
{
	private static ResultSet updatable(Connection conn, String table) throws Exception
	{
		Statement stmt = conn.createStatement();
		stmt.executeUpdate("CREATE TABLE " + table + " (ID INT PRIMARY KEY, NAME VARCHAR(20), AMOUNT DECIMAL(10,2), NOTE CLOB)");
		stmt.executeUpdate("INSERT INTO " + table + " VALUES (1, 'one', 1.50, 'n1'), (2, 'two', 2.50, 'n2'), (3, 'three', 3.50, 'n3')");
		return conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)
				.executeQuery("SELECT ID, NAME, AMOUNT, NOTE FROM " + table + " ORDER BY ID");
	}

	private static String rows(Connection conn, String table) throws Exception
	{
		StringBuilder rows = new StringBuilder();
		ResultSet rs = conn.createStatement().executeQuery("SELECT ID, NAME, AMOUNT FROM " + table + " ORDER BY ID");
		while (rs.next())
			rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getBigDecimal(3)).append(';');
		return rows.toString();
	}

	@Test
	void updateDeleteInsertAndRefreshChangeTheTable() throws Exception
	{
		try (Connection conn = connect("updatable"))
		{
			ResultSet rs = updatable(conn, "T1");
			assertTrue(rs.next());
			conn.createStatement().executeUpdate("UPDATE T1 SET NAME = 'eins' WHERE ID = 1");
			rs.refreshRow();
			assertEquals("eins", rs.getString(2));
			rs.updateString(2, "uno");
			rs.updateBigDecimal(3, new BigDecimal("-7.25"));
			rs.updateRow();
			assertEquals("1 uno -7.25;2 two 2.50;3 three 3.50;", rows(conn, "T1"));
			assertTrue(rs.next());
			rs.deleteRow();
			assertEquals("1 uno -7.25;3 three 3.50;", rows(conn, "T1"));
			assertTrue(rs.next());
			rs.updateInt(1, 4);
			rs.updateString(2, "four");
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
			String note = "x".repeat(3000);
			rs.updateString(4, note);
			rs.updateRow();
			ResultSet check = conn.createStatement().executeQuery("SELECT NOTE FROM T3 ORDER BY ID");
			assertTrue(check.next());
			assertEquals(note, check.getString(1));
			assertTrue(check.next());
			assertEquals("n2", check.getString(1));
		}
	}
}
