/*
 * Opens one connection with statement pooling capped at one statement and no allocation over that
 * limit. Maintenance and idle timeout are both set to 1, and statistics are written to a temporary
 * directory. A closed prepared statement must be handed out again for identical SQL, which counts
 * as a pool hit, while different SQL must fail as long as the pooled statement is open. Once
 * closed, the idle statement must be purged, and after the connection closes a single log file
 * must report the hit and the purge.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.qualabex.fs.jdbc.sql.StatementPoolManager;

/** Statement pooling: reuse with new results, the pool-full error, idle maintenance and the statistics file. */
class StatementPoolingTest extends DriverTestBase
{
	/**
	 * Binds the single parameter and requires exactly one row.
	 */
	private static String readName(PreparedStatement ps, int id) throws SQLException
	{
		ps.setInt(1, id);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		String name = rs.getString(1);
		assertFalse(rs.next());
		return name;
	}

	@Test
	void pooledStatementsAreReusedPurgedAndCounted() throws Exception
	{
		File dir = Files.createTempDirectory("stmtpool").toFile();
		Properties props = new Properties();
		props.put("user", USER);
		props.put("password", PASSWORD);
		props.put("IS_POOLED_STATEMENT_ENABLED", "true");
		props.put("MAX_STATEMENT_POOL_SIZE", "1");
		props.put("IS_ALLOCATE_OVER_THE_LIMIT", "false");
		props.put("POOL_MAINTENANCE_INTERVAL", "1");
		props.put("IDLE_TIMEOUT", "1");
		props.put("IS_RECORD_STATISTICS", "true");
		props.put("STATISTICS_OUTPUT_DIRECTORY", dir.getPath());
		try (Connection conn = DriverManager.getConnection(url("pool"), props))
		{
			conn.createStatement().executeUpdate("CREATE TABLE P (ID INT, NAME VARCHAR(10))");
			conn.createStatement().executeUpdate("INSERT INTO P VALUES (1, 'one'), (2, 'two')");
			String sql = "SELECT NAME FROM P WHERE ID = ?";
			PreparedStatement ps = conn.prepareStatement(sql);
			assertEquals("one", readName(ps, 1));
			ps.close();
			// The first statement was closed, so preparing the same SQL text is served from the
			// pool and counts as a hit.
			PreparedStatement again = conn.prepareStatement(sql);
			assertEquals(1, StatementPoolManager.getPoolHits(conn));
			assertEquals("two", readName(again, 2));
			// The only slot is held by the open statement, and allocation over the limit is off,
			// so different SQL is refused.
			SQLException full = assertThrows(SQLException.class, () -> conn.prepareStatement("SELECT ID FROM P"));
			assertTrue(full.getMessage().contains("The statement pool is full (1 statements)."), full.getMessage());
			again.close();
			// Polls for up to 50 × 100 ms = 5 s until the maintenance task has purged the idle
			// statement.
			for (int wait = 0; wait < 50 && StatementPoolManager.getPoolPurges(conn) == 0; wait++)
				Thread.sleep(100);
			assertEquals(1, StatementPoolManager.getPoolPurges(conn));
		}
		// The log is checked only after the try block has closed the connection.
		File[] logs = dir.listFiles((d, name) -> name.startsWith("stmtPooling_") && name.endsWith(".log"));
		assertEquals(1, logs.length);
		String stats = Files.readString(logs[0].toPath());
		assertTrue(stats.contains("Number of pool hits [1]") && stats.contains("purged by the maintenance task [1]"), stats);
	}
}
