/*
 * Checks calls through the driver against an H2 function that returns one row, whose four columns
 * become the call's output values. connectWithF opens a connection and registers the function as
 * alias F. executeAndCheck binds both inputs, executes, and verifies the typed reads and wasNull.
 * The tests cover repeated executes on one statement, reuse of a pooled statement after close, and
 * index errors.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.h2.tools.SimpleResultSet;
import org.junit.jupiter.api.Test;

import com.qualabex.fs.jdbc.sql.StatementPoolManager;

/** Calls of an H2 function whose returned row gives the output values, pooled or not. */
public class CallableStatementTest extends DriverTestBase
{
	private static final String CALL = "{call F(?, ?)}";

	/** The function called: one row of an INTEGER, a VARCHAR, a DOUBLE and a NULL. */
	public static ResultSet f(Integer n, String s)
	{
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("I", Types.INTEGER, 10, 0);
		rs.addColumn("S", Types.VARCHAR, 20, 0);
		rs.addColumn("D", Types.DOUBLE, 17, 0);
		rs.addColumn("N", Types.VARCHAR, 20, 0);
		// With n = 21 and s = "hi" the row is 42, "hi!", 5.25 and NULL; a null n yields the
		// columns with no row.
		if (n != null)
			rs.addRow(n * 2, s + "!", n / 4.0, null);
		return rs;
	}

	private static Connection connectWithF(String dsn, Properties props) throws SQLException
	{
		props.put("user", USER);
		props.put("password", PASSWORD);
		Connection conn = DriverManager.getConnection(url(dsn), props);
		// IF NOT EXISTS keeps the create from failing when F already exists in that database.
		conn.createStatement().executeUpdate(
				"CREATE ALIAS IF NOT EXISTS F FOR \"com.qualabex.fs.jdbc.CallableStatementTest.f\"");
		return conn;
	}

	private static void executeAndCheck(CallableStatement call, int n, String s) throws SQLException
	{
		call.setInt(1, n);
		call.setString(2, s);
		call.execute();
		assertEquals(n * 2, call.getInt(1));
		assertFalse(call.wasNull());
		assertEquals(s + "!", call.getString(2));
		// Exact equality holds because n / 4.0 is exact in binary for the inputs used here, such
		// as 21 giving 5.25.
		assertEquals(n / 4.0, call.getDouble(3));
		assertEquals(Integer.valueOf(n * 2), call.getObject(1));
		assertNull(call.getString(4));
		// Checked right after getString(4), since wasNull reflects only the latest read.
		assertTrue(call.wasNull());
	}

	@Test
	void callReturnsItsRowAsOutputValuesOnEveryExecute() throws Exception
	{
		try (Connection conn = connectWithF("call", new Properties()))
		{
			CallableStatement call = conn.prepareCall(CALL);
			call.registerOutParameter(1, Types.INTEGER);
			executeAndCheck(call, 21, "hi");
			// A second execute with other inputs must replace the first execute's values.
			executeAndCheck(call, 5, "again");
		}
	}

	@Test
	void pooledCallIsReusedAfterClose() throws Exception
	{
		Properties props = new Properties();
		props.put("IS_POOLED_STATEMENT_ENABLED", "true");
		try (Connection conn = connectWithF("callpool", props))
		{
			CallableStatement call = conn.prepareCall(CALL);
			executeAndCheck(call, 21, "hi");
			call.close();
			CallableStatement again = conn.prepareCall(CALL);
			// Closing put the statement back in the pool, so the second prepare counts one hit.
			assertEquals(1, StatementPoolManager.getPoolHits(conn));
			assertSame(call, again);
			executeAndCheck(again, 8, "pooled");
		}
	}

	@Test
	void outputIndexThatDoesNotExistIsAnError() throws Exception
	{
		try (Connection conn = connectWithF("callerr", new Properties()))
		{
			CallableStatement call = conn.prepareCall(CALL);
			assertEquals("Invalid index: 5",
					assertThrows(SQLException.class, () -> call.registerOutParameter(5, Types.INTEGER)).getMessage());
			executeAndCheck(call, 1, "a");
			// After an execute, index 5 is past the four values and 0 is below 1; both give the
			// same message format.
			assertEquals("Invalid index: 5", assertThrows(SQLException.class, () -> call.getInt(5)).getMessage());
			assertEquals("Invalid index: 0", assertThrows(SQLException.class, () -> call.getObject(0)).getMessage());
		}
	}
}
