/*
 * Reads the same table with isTheadedUnpacking off and on and requires identical row strings, with
 * a fetch size of 3 so that several buffers are needed. readAll records how many threads were
 * started while a query is read, and the threaded read must start at least one per buffer. The
 * tests also read through FSRowSet and read rows of a single CLOB column with threading on, each
 * under a timeout so that a hang fails the test.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.qualabex.fs.jdbc.sql.FSRowSet;

import org.junit.jupiter.api.Test;

/** isTheadedUnpacking=true unpacks each FetchScroll2 buffer on UPackThread; the rows read are the same. */
class ThreadedUnpackingTest extends DriverTestBase
{
	/**
	 * Written by readAll and read by the test after the threaded call.
	 */
	private static long threadsStarted;

	private static List<String> readAll(String props) throws Exception
	{
		// The options are appended with '&', so url("unpack") already carries a query string.
		try (Connection conn = DriverManager.getConnection(url("unpack") + "&defaultFetchSize=3" + props, USER, PASSWORD))
		{
			// The started-thread count is taken only around the query and the read loop.
			long started = ManagementFactory.getThreadMXBean().getTotalStartedThreadCount();
			ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM T ORDER BY ID");
			List<String> rows = new ArrayList<String>();
			while (rs.next())
				rows.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getDouble(3) + "|" + rs.getDate(4));
			threadsStarted = ManagementFactory.getThreadMXBean().getTotalStartedThreadCount() - started;
			return rows;
		}
	}

	@Test
	void threadedRowsAreTheSameAsUnthreaded() throws Exception
	{
		try (Connection conn = connect("unpack"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE T (ID INT, NAME VARCHAR(20), X DOUBLE, D DATE)");
			// Rows 4 and 8 get a NULL name, so null strings are compared too; X is i × 1.5, and D
			// runs from 2020-01-11 to 2020-01-20.
			for (int i = 1; i <= 10; i++)
				stmt.executeUpdate("INSERT INTO T VALUES (" + i + ", " + (i % 4 == 0 ? "NULL" : "'name " + i + "'")
						+ ", " + i * 1.5 + ", DATE '2020-01-" + (10 + i) + "')");
		}
		List<String> unthreaded = readAll("");
		assertEquals(10, unthreaded.size());
		assertEquals(unthreaded, readAll("&isTheadedUnpacking=true"));
		// one UPackThread run per FetchScroll2 buffer of 3 rows
		assertTrue(threadsStarted >= 4, "threads started: " + threadsStarted);
		// a row set appends each buffer's rows to the ones before
		FSRowSet rowSet = new FSRowSet();
		rowSet.setUrl(url("unpack") + "&defaultFetchSize=3&isTheadedUnpacking=true");
		rowSet.setUsername(USER);
		rowSet.setPassword(PASSWORD);
		rowSet.setCommand("SELECT * FROM T ORDER BY ID");
		List<String> rows = new ArrayList<String>();
		// The preemptive timeout turns a hang in the threaded row-set path into a failure after 30
		// seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			rowSet.execute();
			while (rowSet.next())
				rows.add(rowSet.getInt(1) + "|" + rowSet.getString(2) + "|" + rowSet.getDouble(3) + "|" + rowSet.getDate(4));
		});
		assertEquals(unthreaded, rows);
	}

	@Test
	void rowsOfOnlyLongColumnsAreReadThreaded() throws Exception
	{
		try (Connection conn = connect("unpacklong"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE LO (ID INT, C CLOB)");
			for (int i = 1; i <= 7; i++)
				stmt.executeUpdate("INSERT INTO LO VALUES (" + i + ", 'text " + i + "')");
		}
		List<String> rows = new ArrayList<String>();
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			// Only the CLOB column is selected, and its 7 rows come in buffers of 3, 3 and 1.
			try (Connection conn = DriverManager.getConnection(url("unpacklong") + "&defaultFetchSize=3&isTheadedUnpacking=true", USER, PASSWORD))
			{
				ResultSet rs = conn.createStatement().executeQuery("SELECT C FROM LO ORDER BY ID");
				while (rs.next())
					rows.add(rs.getString(1));
			}
		});
		assertEquals(List.of("text 1", "text 2", "text 3", "text 4", "text 5", "text 6", "text 7"), rows);
	}
}
