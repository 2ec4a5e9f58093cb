/*
 * Turns on the global statistics board before any connection opens, then runs a create, an insert
 * and a full select through the driver. It checks that the GetAttr, Execute2 and FetchScroll2
 * items each have a positive counter and a positive total. A GenericMonitor over those names
 * prints to a captured System.out, and its output must show each item's saved counter as the delta
 * for one client.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import com.qualabex.fs.jdbc.stats.GenericMonitor;
import com.qualabex.fs.jdbc.stats.StatisticItem;
import com.qualabex.fs.jdbc.stats.StatisticsBoard;

/** The statistics board records each server operation; a GenericMonitor prints each item's figures. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS) // the static block runs before the driver loads
class StatisticsBoardTest extends DriverTestBase
{
	static
	{
		// Set once in class initialization, so every operation of this test is recorded.
		StatisticsBoard.isStatisticsEnabled = true;
	}

	@Test
	void operationsAreRecordedAndTheMonitorPrintsEachItemsOwnDelta() throws Exception
	{
		try (Connection conn = connect("stats"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE S (ID INT)");
			stmt.executeUpdate("INSERT INTO S VALUES (1), (2), (3)");
			ResultSet rs = stmt.executeQuery("SELECT ID FROM S");
			while (rs.next())
				rs.getInt(1);
		}
		String[] names = { "GetAttr", "Execute2", "FetchScroll2" };
		// The counters are saved before the monitor starts, and the monitor's first delta line for
		// each item must equal them.
		long[] counts = new long[names.length];
		for (int i = 0; i < names.length; i++)
		{
			StatisticItem item = StatisticsBoard.getInstance().getStatisticItem(names[i]);
			counts[i] = item.getCounter();
			assertTrue(counts[i] > 0 && item.getSummattive() > 0, names[i]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		GenericMonitor monitor = new GenericMonitor(names);
		monitor.setInterval(50);
		monitor.incrementNumberOfClients();
		try
		{
			// Polls for up to 100 × 50 ms until the line for FetchScroll2 appears in the captured
			// output.
			for (int wait = 0; wait < 100 && !out.toString().contains("DELTA: StatItem [" + names[2]); wait++)
				Thread.sleep(50);
		}
		finally
		{
			// The finally block removes the client, adds it again and removes it once more, then
			// restores System.out whether or not the wait succeeded.
			monitor.decrementNumberOfClients();
			// a client that comes back
			monitor.incrementNumberOfClients();
			monitor.decrementNumberOfClients();
			System.setOut(stdout);
		}
		for (int i = 0; i < names.length; i++)
			assertTrue(out.toString().contains("DELTA: StatItem [" + names[i] + "] Cli [1] Ins [" + counts[i] + "]"), out.toString());
	}
}
