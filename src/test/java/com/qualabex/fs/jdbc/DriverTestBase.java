package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.Server;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts one H2 TCP server per test class (each runs in its own JVM) on a free port, and connects
 * to it through the driver the way an application does: DriverManager with a jdbc:sastkts URL.
 */
public abstract class DriverTestBase
{
	/**
	 * Used for every connection. H2 makes this user the owner of a database the first time it is
	 * opened.
	 */
	protected static final String USER = "sa";
	protected static final String PASSWORD = "secret";
	/**
	 * Set once per class by startServer. Each class runs in its own JVM, so classes never share
	 * it.
	 */
	protected static int port;

	@BeforeAll
	static void startServer() throws Exception
	{
		port = freePort();
		startH2(port);
		Class.forName("com.qualabex.fs.jdbc.driver.FSJDBCDriver");
	}

	protected static Server startH2(int port) throws SQLException
	{
		// -ifNotExists lets a client open a database that does not exist yet, and each test's DSN
		// relies on that.
		return Server.createTcpServer("-tcp", "-tcpPort", String.valueOf(port), "-ifNotExists").start();
	}

	protected static int freePort() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	protected static String url(String dsn)
	{
		return "jdbc:sastkts://localhost:" + port + "?constring=DSN=" + dsn;
	}

	protected static Connection connect(String dsn) throws SQLException
	{
		return DriverManager.getConnection(url(dsn), USER, PASSWORD);
	}

	/** The same database straight through H2's own driver. */
	protected static Connection h2(String dsn) throws SQLException
	{
		// Opens H2's in-memory database named dsn on the same server, bypassing this driver, to
		// give reference results.
		return DriverManager.getConnection("jdbc:h2:tcp://localhost:" + port + "/mem:" + dsn, USER, PASSWORD);
	}

	/** The result of sql, on its first row. */
	protected static ResultSet query(Connection conn, String sql) throws SQLException
	{
		ResultSet rs = conn.createStatement().executeQuery(sql);
		// Fails the test when sql returns no rows, so callers can read column values straight
		// away.
		assertTrue(rs.next());
		return rs;
	}
}
