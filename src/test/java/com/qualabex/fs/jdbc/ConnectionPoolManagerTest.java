package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;

import com.qualabex.fs.jdbc.sql.ConnectionPoolManager;

import org.h2.tools.Server;
import org.junit.jupiter.api.Test;

/**
 * ConnectionPoolManager against its fixed server: dbhost.example (this machine through the test
 * hosts file, see pom.xml), port 21032, DSN_BENCH1, with the account its system properties name.
 */
class ConnectionPoolManagerTest
{
	/** Starts H2 on the manager's port, waiting while another run of this test holds it. */
	private static Server startServer() throws Exception
	{
		for (int attempt = 1;; attempt++)
		{
			try
			{
				return DriverTestBase.startH2(21032);
			}
			catch (SQLException e)
			{
				if (attempt == 60)
					throw e;
				Thread.sleep(1000);
			}
		}
	}

	@Test
	void handsOutPooledConnectionsAndTakesThemBack() throws Exception
	{
		Server server = startServer();
		System.setProperty("CONNECTION_POOL_USER", "pooler");
		System.setProperty("CONNECTION_POOL_PASSWORD", "pooled");
		try
		{
			ConnectionPoolManager pool = ConnectionPoolManager.getInstance();
			Connection first = pool.getConnection();
			assertEquals("POOLER", DriverTestBase.query(first, "SELECT CURRENT_USER").getString(1));
			Connection second = pool.getConnection();
			assertNotSame(first, second);
			first.createStatement().executeUpdate("CREATE TABLE T (ID INT)");
			first.close();
			Connection again = pool.getConnection();
			assertSame(first, again);
			again.createStatement().executeUpdate("INSERT INTO T VALUES (1)");
			assertEquals(1, DriverTestBase.query(second, "SELECT COUNT(*) FROM T").getInt(1));
			pool.testHardCloseAllConnections();
			assertTrue(again.isClosed() && second.isClosed());
		}
		finally
		{
			server.stop();
		}
	}
}
