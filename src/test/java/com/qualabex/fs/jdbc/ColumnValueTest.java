/*
 * Reading one row's DATE, TIME and TIMESTAMP columns with a Calendar must give the same millis
 * each time and must leave the plain getters showing the literals. getDouble and getFloat must
 * throw rather than return a value that overflowed. Each test runs one SELECT of literals through
 * a driver connection to the H2 server that DriverTestBase starts.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Reading one cached value several ways must leave it unchanged, and must not overflow silently. */
class ColumnValueTest extends DriverTestBase
{
	@Test
	void calendarGettersLeaveTheCachedValueAlone() throws Exception
	{
		// The calendar's zone always differs from the default zone's raw offset. It is GMT+05:00
		// when the default offset is zero and GMT otherwise, so a zone conversion leaking into the
		// cached value would change the later toString results.
		Calendar other = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getRawOffset() == 0 ? "GMT+05:00" : "GMT"));
		try (Connection conn = connect("columns"))
		{
			ResultSet rs = conn.createStatement().executeQuery(
					"SELECT DATE '2021-03-04', TIME '05:06:07', TIMESTAMP '2021-03-04 05:06:07'");
			assertTrue(rs.next());
			// The first calendar read is kept so the second read with the same calendar can be
			// compared with it. The plain getDate after them must still print the literal.
			long date = rs.getDate(1, other).getTime();
			assertEquals(date, rs.getDate(1, other).getTime());
			assertEquals("2021-03-04", rs.getDate(1).toString());
			long time = rs.getTime(2, other).getTime();
			assertEquals(time, rs.getTime(2, other).getTime());
			assertEquals("05:06:07", rs.getTime(2).toString());
			long timestamp = rs.getTimestamp(3, other).getTime();
			assertEquals(timestamp, rs.getTimestamp(3, other).getTime());
			assertEquals("2021-03-04 05:06:07.0", rs.getTimestamp(3).toString());
		}
	}

	@Test
	void getDoubleAndGetFloatRejectValuesOutOfRange() throws Exception
	{
		try (Connection conn = connect("columns"))
		{
			ResultSet rs = conn.createStatement().executeQuery(
					"SELECT CAST('1E309' AS DECFLOAT), CAST('1E39' AS DECIMAL(40, 0))");
			assertTrue(rs.next());
			assertThrows(SQLException.class, () -> rs.getDouble(1));
			assertThrows(SQLException.class, () -> rs.getFloat(2));
		}
	}
}
