package com.qualabex.fs.jdbc;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.h2.tools.Server;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts one H2 TCP server per test class (each runs in its own JVM) on a free port, and connects
 * to it through the driver the way an application does: DriverManager with a jdbc:sastkts URL.
 */
public abstract class DriverTestBase
{
	protected static final String USER = "sa";
	protected static final String PASSWORD = "secret";
	protected static int port;
	private static Server server;

	@BeforeAll
	static synchronized void startServer() throws Exception
	{
		if (server != null)
			return;
		port = freePort();
		server = Server.createTcpServer("-tcp", "-tcpPort", String.valueOf(port), "-ifNotExists").start();
		Class.forName("com.qualabex.fs.jdbc.driver.FSJDBCDriver");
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
}
