/*
 * Builds FSConnectionPoolDataSource instances whose pooled connections also pool statements, and
 * records the events each one sends. It checks that a closed handle is dead and that a new handle
 * rebuilds the statement pool and its timer task. Closing the pooled connection must end its
 * server session, and a handle must come back in auto-commit mode. When the server is gone,
 * getConnection must fail and notify listeners.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import com.qualabex.fs.jdbc.sql.FSConnectionPoolDataSource;
import com.qualabex.fs.jdbc.sql.StatementPoolManager;
import com.qualabex.fs.jdbc.sql.StatementPoolTimer;

import org.h2.tools.Server;
import org.junit.jupiter.api.Test;

/** FSConnectionPoolDataSource: a pooled connection handed out again, its events, a failed reconnect. */
class PooledConnectionTest extends DriverTestBase
{
	/** A data source whose pooled connections pool statements, as IS_POOLED_STATEMENT_ENABLED says. */
	private static FSConnectionPoolDataSource dataSource(int toPort, String dsn)
	{
		// The anonymous subclass adds IS_POOLED_STATEMENT_ENABLED to the properties built from the
		// credentials, so pooled connections from this source pool their statements.
		FSConnectionPoolDataSource ds = new FSConnectionPoolDataSource()
		{
			protected Properties populateProperties(String user, String password)
			{
				Properties props = super.populateProperties(user, password);
				props.setProperty("IS_POOLED_STATEMENT_ENABLED", "true");
				return props;
			}
		};
		ds.setServerName("localhost");
		ds.setPortNumber(toPort);
		ds.setUser(USER);
		ds.setPassword(PASSWORD);
		ds.setConnectionString("DSN=" + dsn);
		return ds;
	}

	/** Records "closed", or "error" with the SQLState, for each event of pc. */
	private static List<String> listen(PooledConnection pc)
	{
		List<String> heard = new ArrayList<String>();
		pc.addConnectionEventListener(new ConnectionEventListener()
		{
			public void connectionClosed(ConnectionEvent event)
			{
				// An event from any source other than pc is recorded differently, so the tests can
				// tell events from pc apart from any others.
				heard.add(event.getSource() == pc ? "closed" : "closed elsewhere");
			}

			public void connectionErrorOccurred(ConnectionEvent event)
			{
				heard.add("error " + event.getSQLException().getSQLState());
			}
		});
		return heard;
	}

	@Test
	void handedOutAgainAfterCloseWithItsStatementPool() throws Exception
	{
		// The active timer task count before the test. Closing the handle must not change it, and
		// the next handle must add exactly one task.
		int tasks = StatementPoolTimer.getActiveTasks();
		PooledConnection pc = dataSource(port, "pooled").getPooledConnection();
		List<String> heard = listen(pc);
		Connection conn = pc.getConnection();
		conn.createStatement().executeUpdate("CREATE TABLE T (ID INT)");
		conn.close();
		assertEquals(List.of("closed"), heard);
		assertTrue(conn.isClosed());
		// The closed handle must reject further use, even though the pooled connection behind it
		// stays open.
		assertThrows(SQLException.class, conn::createStatement);
		assertEquals(tasks, StatementPoolTimer.getActiveTasks());

		conn = pc.getConnection();
		assertFalse(conn.isClosed());
		// the statement pool is built again, with its maintenance task
		assertEquals(tasks + 1, StatementPoolTimer.getActiveTasks());
		for (int id = 1; id <= 2; id++)
		{
			PreparedStatement ps = conn.prepareStatement("INSERT INTO T VALUES (?)");
			ps.setInt(1, id);
			assertEquals(1, ps.executeUpdate());
			ps.close();
		}
		// Both loop passes prepare the same SQL, so the second must come from the statement pool,
		// giving one hit.
		assertEquals(1, StatementPoolManager.getPoolHits(conn));
		assertEquals(2, query(conn, "SELECT COUNT(*) FROM T").getInt(1));

		// closing the pooled connection closes its physical connection
		try (Connection other = connect("pooled"))
		{
			String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
			// Two sessions: pc's physical connection and other. After pc.close only other's
			// session must remain.
			assertEquals(2, query(other, sessions).getInt(1));
			pc.close();
			assertTrue(conn.isClosed());
			assertEquals(1, query(other, sessions).getInt(1));
		}
	}

	@Test
	void handedOutAgainInAutoCommitModeAfterItsHolderTurnedItOff() throws Exception
	{
		PooledConnection pc = dataSource(port, "manual").getPooledConnection();
		Connection conn = pc.getConnection();
		conn.createStatement().executeUpdate("CREATE TABLE T (ID INT)");
		conn.setAutoCommit(false);
		conn.createStatement().executeUpdate("INSERT INTO T VALUES (1)");
		conn.commit();
		conn.close();
		conn = pc.getConnection();
		// The new handle must be back in auto-commit mode after the last holder turned it off, and
		// the committed row must still be there.
		assertTrue(conn.getAutoCommit());
		assertEquals(1, query(conn, "SELECT COUNT(*) FROM T").getInt(1));
		pc.close();
	}

	@Test
	void listenersHearOfAFailedReconnect() throws Exception
	{
		int ownPort = freePort();
		// A separate server, so stopping it leaves the class's shared server running.
		Server own = startH2(ownPort);
		PooledConnection pc = dataSource(ownPort, "lost").getPooledConnection();
		List<String> heard = listen(pc);
		pc.getConnection().close();
		own.stop();
		// With the server stopped, getConnection must fail with 90067. Listeners hear the first
		// handle's close, then the error.
		assertEquals("90067", assertThrows(SQLException.class, pc::getConnection).getSQLState());
		assertEquals(List.of("closed", "error 90067"), heard);
	}
}
