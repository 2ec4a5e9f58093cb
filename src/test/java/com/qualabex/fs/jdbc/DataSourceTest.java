/*
 * Configures an FSDataSource with server, port, credentials, connection string, cursor type and
 * fetch size. It checks that its no-argument getConnection applies those settings and that
 * getConnection(user, password) reaches the same DSN's data. A wrong password must fail with
 * 28000. A second source set up with only usesspi must connect with no user or password.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import com.qualabex.fs.jdbc.sql.FSDataSource;

import org.junit.jupiter.api.Test;

/** FSDataSource: connections from its settings, or with the credentials given. */
class DataSourceTest extends DriverTestBase
{
	@Test
	void connectsWithItsSettingsOrTheCredentialsGiven() throws Exception
	{
		FSDataSource ds = new FSDataSource();
		ds.setServerName("localhost");
		ds.setPortNumber(port);
		ds.setUser(USER);
		ds.setPassword(PASSWORD);
		ds.setConnectionString("DSN=ds");
		ds.setCursorType("TKTS_CUR_USE_DRIVER");
		// Seven is an arbitrary value; each statement from the source's connections must start
		// with it as its fetch size.
		ds.setDefaultFetchSize(7);
		try (Connection conn = ds.getConnection())
		{
			Statement stmt = conn.createStatement();
			assertEquals(7, stmt.getFetchSize());
			stmt.executeUpdate("CREATE TABLE T (ID INT)");
			stmt.executeUpdate("INSERT INTO T VALUES (1)");
		}
		try (Connection conn = ds.getConnection(USER, PASSWORD))
		{
			// Both connections name DSN ds, so the second must read the row the first inserted.
			assertEquals(1, query(conn, "SELECT ID FROM T").getInt(1));
		}
		assertEquals("28000", assertThrows(SQLException.class, () -> ds.getConnection(USER, "wrong")).getSQLState());
		// a security package needs no password
		FSDataSource sspi = new FSDataSource();
		sspi.setServerName("localhost");
		sspi.setPortNumber(port);
		sspi.setUsesspi("kerberos");
		sspi.setConnectionString("DSN=ds_sspi");
		try (Connection conn = sspi.getConnection())
		{
			// VALUES 1 needs no table, so this only proves the password-less sign-in succeeds.
			assertEquals(1, query(conn, "VALUES 1").getInt(1));
		}
	}
}
