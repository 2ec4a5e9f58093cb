/*
 * Creates user GUEST with password pw on the test connection. It then passes that user and
 * password only in the URL query, with empty Properties, to each of two driver classes built by
 * reflection. Each connection must report GUEST as CURRENT_USER.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** A user and password given in the URL connect as that user, through both drivers. */
class UrlUserTest extends DriverTestBase
{
	@Test
	void urlUserAndPasswordConnectAsThatUser() throws Exception
	{
		try (Connection admin = connect("urluser"))
		{
			admin.createStatement().executeUpdate("CREATE USER GUEST PASSWORD 'pw' ADMIN");
		}
		String url = "jdbc:sastkts://localhost:" + port + "?user=GUEST&password=pw&constring=DSN=urluser";
		for (String name : new String[] { "com.qualabex.fs.jdbc.driver.FSJDBCDriver", "com.ralnoro.tkts.TKTSDriver" })
		{
			// Calling connect on the instance directly, rather than through DriverManager, makes
			// each named class parse the URL itself.
			Driver driver = (Driver) Class.forName(name).getDeclaredConstructor().newInstance();
			try (Connection conn = driver.connect(url, new Properties()))
			{
				assertEquals("GUEST", query(conn, "SELECT CURRENT_USER").getString(1));
			}
		}
	}
}
