/*
 * Connects through both driver classes directly and checks the SQLStates of a wrong password and
 * of a port with no server. It signs in through a security package with no password and checks
 * rollback and commit across two connections to one DSN. It also checks that isolation, read-only
 * and catalog settings read back, and that a statement's holdability leaves the connection's own
 * unchanged.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** Connecting through both drivers, failed sign-ins, transactions and connection attributes. */
class ConnectionTest extends DriverTestBase
{
	/**
	 * The driver is built by reflection and called directly, not looked up through DriverManager,
	 * so each named class is the one tested. The URL selects DSN conn on the given port.
	 */
	private static Connection connectThrough(String driverClass, int toPort, String password) throws Exception
	{
		Driver driver = (Driver) Class.forName(driverClass).getDeclaredConstructor().newInstance();
		Properties props = new Properties();
		props.put("user", USER);
		props.put("password", password);
		return driver.connect("jdbc:sastkts://localhost:" + toPort + "?constring=DSN=conn", props);
	}

	@Test
	void connectsThroughBothDriversAndReportsFailedSignIns() throws Exception
	{
		// Both classes must open a connection to the same server that reports open, then closed
		// after close().
		for (String name : new String[] { "com.qualabex.fs.jdbc.driver.FSJDBCDriver", "com.ralnoro.tkts.TKTSDriver" })
		{
			Connection conn = connectThrough(name, port, PASSWORD);
			assertFalse(conn.isClosed());
			conn.close();
			assertTrue(conn.isClosed());
		}
		SQLException wrongPassword = assertThrows(SQLException.class,
				() -> connectThrough("com.qualabex.fs.jdbc.driver.FSJDBCDriver", port, "wrong"));
		// 28000 is the SQL standard class for invalid authorization; the message must also carry
		// the MESSAGE:[ marker.
		assertEquals("28000", wrongPassword.getSQLState());
		assertTrue(wrongPassword.getMessage().contains("MESSAGE:["), wrongPassword.getMessage());
		SQLException closedPort = assertThrows(SQLException.class,
				() -> connectThrough("com.ralnoro.tkts.TKTSDriver", freePort(), PASSWORD));
		assertEquals("90067", closedPort.getSQLState());
	}

	@Test
	void securityPackageSignsInAsTheProcesssUser() throws Exception
	{
		Properties props = new Properties();
		// Only usesspi and spn are given, with no user or password; the session user must be the
		// JVM's user.name, compared upper-cased.
		props.put("usesspi", "kerberos");
		props.put("spn", "svc/host");
		try (Connection conn = DriverManager.getConnection(url("sspi"), props))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE T (ID INT)");
			stmt.executeUpdate("INSERT INTO T VALUES (1)");
			ResultSet rs = query(conn, "SELECT CURRENT_USER, COUNT(*) FROM T");
			assertEquals(System.getProperty("user.name").toUpperCase(), rs.getString(1));
			assertEquals(1, rs.getInt(2));
		}
	}

	@Test
	void rollbackUndoesAndCommitKeeps() throws Exception
	{
		// Both connections open DSN tx, so other sees only the rows conn has committed.
		try (Connection conn = connect("tx"); Connection other = connect("tx"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE T (ID INT)");
			conn.setAutoCommit(false);
			assertFalse(conn.getAutoCommit());
			stmt.executeUpdate("INSERT INTO T VALUES (1)");
			// The rollback discards row 1 and the commit keeps row 2, so other reads exactly one
			// row, with ID 2.
			conn.rollback();
			stmt.executeUpdate("INSERT INTO T VALUES (2)");
			conn.commit();
			ResultSet rs = other.createStatement().executeQuery("SELECT ID FROM T");
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	@Test
	void attributesSetAreReadBack() throws Exception
	{
		try (Connection conn = connect("attrs"))
		{
			conn.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
			assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
			conn.setReadOnly(true);
			assertTrue(conn.isReadOnly());
			conn.setReadOnly(false);
			String catalog = conn.getCatalog();
			// The catalog is the DSN upper-cased, attrs giving ATTRS; setting it back to the same
			// name must keep it.
			assertEquals("ATTRS", catalog);
			conn.setCatalog(catalog);
			assertEquals(catalog, conn.getCatalog());
		}
	}

	@Test
	void preparingWithAHoldabilityKeepsTheConnectionsOwn() throws Exception
	{
		try (Connection conn = connect("hold"))
		{
			int own = conn.getHoldability();
			// Picks the holdability the connection does not have, so the check works whichever
			// default the server reports.
			int other = own == ResultSet.HOLD_CURSORS_OVER_COMMIT ? ResultSet.CLOSE_CURSORS_AT_COMMIT
					: ResultSet.HOLD_CURSORS_OVER_COMMIT;
			// The holdability given to prepareStatement belongs to that statement; the
			// connection's own must be unchanged afterwards.
			conn.prepareStatement("SELECT 1", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, other).close();
			assertEquals(own, conn.getHoldability());
		}
	}
}
