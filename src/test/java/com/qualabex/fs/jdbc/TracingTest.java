/*
 * Checks the driver's tracing output. The static block writes a log4j configuration that sends
 * DEBUG output, formatted by the driver's JDBCPatternLayout, to a file in a temp directory, and
 * sets the system properties that point log4j at that file and turn tracing on. The test then
 * reads the log after two connections: one without isTraceEnabled and one with it.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Tracing: -DdfsJDBCTraceEnabled, log4j configured by a log4j.properties, the isTraceEnabled property. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS) // the static block runs before the driver loads
class TracingTest extends DriverTestBase
{
	private static final File LOG;

	static
	{
		try
		{
			File dir = Files.createTempDirectory("tracing").toFile();
			LOG = new File(dir, "driver.log");
			File config = new File(dir, "log4j.properties");
			// Backslashes become forward slashes because a properties file reads a backslash as an
			// escape.
			Files.writeString(config.toPath(), "log4j.rootLogger=DEBUG, F\n"
					+ "log4j.appender.F=org.apache.log4j.FileAppender\n"
					+ "log4j.appender.F.File=" + LOG.getAbsolutePath().replace('\\', '/') + "\n"
					+ "log4j.appender.F.layout=com.qualabex.fs.jdbc.logging.JDBCPatternLayout\n"
					+ "log4j.appender.F.layout.ConversionPattern=[%l] %u %m%n\n");
			// log4j reads this property as a URL, hence toURI rather than a plain path.
			System.setProperty("log4j.configuration", config.toURI().toString());
			System.setProperty("dfsJDBCTraceEnabled", "true");
		}
		catch (Exception e)
		{
			// A static initializer cannot throw a checked exception, so it is wrapped here; the
			// class then fails to initialise and none of its tests run.
			throw new ExceptionInInitializerError(e);
		}
	}

	@Test
	void isTraceEnabledTurnsOnTraceEntryAndExitLines() throws Exception
	{
		// This connection leaves out isTraceEnabled, so the next assertion expects no "-->" entry
		// line in the log yet.
		connect("trace").close();
		assertFalse(Files.readString(LOG.toPath()).contains("-->"));
		try (Connection conn = DriverManager.getConnection(url("trace") + "&isTraceEnabled=true", USER, PASSWORD))
		{
			conn.createStatement().executeQuery("VALUES 1").next();
			// a long column after the bound ones
			assertEquals("x", query(conn, "SELECT 1, CAST('x' AS CLOB)").getString(2));
		}
		String log = Files.readString(LOG.toPath());
		// Matches, for example, "[D] 12345678 name -->": a bracketed D, eight digits, a token,
		// whitespace, then the entry arrow; (?s) lets .* run across newlines.
		assertTrue(log.matches("(?s).*\\[D\\] \\d{8} \\S+\\s+-->.*"), log);
		assertTrue(log.contains("<--"));
	}
}
