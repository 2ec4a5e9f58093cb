/*
 * Loads both driver classes and checks that each registers with DriverManager. Each must accept
 * jdbc:sastkts URLs, decline others, and describe its connection properties. A URL without a port,
 * or with a port that is not a number, must fail with a message that starts with the matching
 * localized text from the Resources bundle.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Loading, URL acceptance, property discovery and malformed URLs, for both driver classes. */
class DriverTest
{
	private static final String[] DRIVERS = { "com.qualabex.fs.jdbc.driver.FSJDBCDriver", "com.ralnoro.tkts.TKTSDriver" };

	/**
	 * Looks up key in the Resources bundle and formats it with MessageFormat, so placeholders take
	 * args in order.
	 */
	static String text(String key, Object... args)
	{
		return MessageFormat.format(ResourceBundle.getBundle("com.qualabex.fs.jdbc.sql.Resources").getString(key), args);
	}

	@Test
	void bothDriversRegisterAcceptTheirUrlAndDescribeTheirProperties() throws Exception
	{
		// Loading each class is enough to register it; the list built next holds the class names
		// of every registered driver.
		for (String name : DRIVERS)
			Class.forName(name);
		List<String> registered = Collections.list(DriverManager.getDrivers()).stream()
				.map(d -> d.getClass().getName()).collect(Collectors.toList());
		for (String name : DRIVERS)
		{
			assertTrue(registered.contains(name), name);
			Driver driver = (Driver) Class.forName(name).getDeclaredConstructor().newInstance();
			assertTrue(driver.acceptsURL("jdbc:sastkts://host:1234"));
			assertFalse(driver.acceptsURL("jdbc:h2:mem:x"));
			// A driver must return null, not throw, for a URL it does not accept, which lets
			// DriverManager try the next driver.
			assertNull(driver.connect("jdbc:h2:tcp://localhost:1/x", new Properties()));
			DriverPropertyInfo[] info = driver.getPropertyInfo("jdbc:sastkts://host:1234", null);
			// At least 16 properties, each with a real description. A description ending in .txt
			// would be a resource key that was returned without being looked up.
			assertTrue(info.length >= 16);
			for (DriverPropertyInfo p : info)
				assertFalse(p.description == null || p.description.isEmpty() || p.description.endsWith(".txt"), p.name);
		}
	}

	@Test
	void malformedUrlsEndInTheLocalizedError() throws Exception
	{
		Class.forName(DRIVERS[0]);
		SQLException noPort = assertThrows(SQLException.class,
				() -> DriverManager.getConnection("jdbc:sastkts://localhost", "u", "p"));
		// The message must begin with the URL error text. The bad-port message takes the rejected
		// text, abc, as its argument.
		assertTrue(noPort.getMessage().startsWith(text("TKTSConnection.urlError.txt")), noPort.getMessage());
		SQLException badPort = assertThrows(SQLException.class,
				() -> DriverManager.getConnection("jdbc:sastkts://localhost:abc", "u", "p"));
		assertTrue(badPort.getMessage().startsWith(text("TKTSConnection.invalidPortError.txt", "abc")),
				badPort.getMessage());
	}
}
