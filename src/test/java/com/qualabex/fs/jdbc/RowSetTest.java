/*
 * Drives FSRowSet through the javax.sql RowSet calls. The rowSet helper seeds table T through a
 * driver connection, closes that connection, and returns a row set set up with a URL, user,
 * password and scroll-insensitive type; each test then sets a command and calls execute. The tests
 * check parameter binding, cursor moves and listener events, absolute(0), credentials carried in
 * the URL, the session count after a failed execute, and an isolation level set before connecting.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;

import com.qualabex.fs.jdbc.sql.FSRowSet;

import org.junit.jupiter.api.Test;

/** FSRowSet: filled by execute with parameters, read and moved on in memory, its listeners told. */
class RowSetTest extends DriverTestBase
{
	/** A scrollable row set over table T of DSN dsn, with IDs 1 to 4, their names and long notes. */
	private static FSRowSet rowSet(String dsn) throws Exception
	{
		try (Connection conn = connect(dsn))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE T (ID INT, NAME VARCHAR(10), NOTE CLOB)");
			for (int id = 1; id <= 4; id++)
				stmt.executeUpdate("INSERT INTO T VALUES (" + id + ", 'n" + id + "', REPEAT('note " + id + " ', 500))");
		}
		FSRowSet rs = new FSRowSet();
		rs.setUrl(url(dsn));
		rs.setUsername(USER);
		rs.setPassword(PASSWORD);
		// The scroll-insensitive type lets last, previous, first and absolute work on the result.
		rs.setType(ResultSet.TYPE_SCROLL_INSENSITIVE);
		return rs;
	}

	@Test
	void executeFillsItAndTheCursorMovesInIt() throws Exception
	{
		FSRowSet rs = rowSet("rowset");
		List<String> heard = new ArrayList<String>();
		rs.addRowSetListener(new RowSetListener()
		{
			public void rowSetChanged(RowSetEvent event)
			{
				heard.add("changed");
			}

			public void rowChanged(RowSetEvent event)
			{
				heard.add("row");
			}

			public void cursorMoved(RowSetEvent event)
			{
				heard.add("moved");
			}
		});
		rs.setFetchSize(2);
		// ID > 1 with the parameter set to 1 leaves rows 2, 3 and 4.
		rs.setCommand("SELECT ID, NAME, NOTE FROM T WHERE ID > ? ORDER BY ID");
		rs.setInt(1, 1);
		rs.execute();
		// execute fires rowSetChanged once and no cursor event.
		assertEquals(List.of("changed"), heard);
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
		assertTrue(rs.last());
		assertEquals("n4", rs.getString(2));
		assertEquals("note 4 ".repeat(500), rs.getString(3));
		assertTrue(rs.previous());
		assertEquals(3, rs.getInt("ID"));
		assertTrue(rs.first());
		// first is ID 2, because ID 1 was filtered out.
		assertEquals("note 2 ".repeat(500), rs.getString(3));
		// The third of rows 2, 3 and 4 is ID 4.
		assertTrue(rs.absolute(3));
		assertEquals(4, rs.getInt(1));
		// next, last, previous, first and absolute each fire cursorMoved, which gives five "moved"
		// entries after "changed".
		assertEquals(List.of("changed", "moved", "moved", "moved", "moved", "moved"), heard);
	}

	@Test
	void absoluteZeroGoesBeforeTheFirstRow() throws Exception
	{
		FSRowSet rs = rowSet("rowset_zero");
		rs.setCommand("SELECT ID FROM T");
		rs.execute();
		assertTrue(rs.absolute(2));
		// absolute(0) returns false and leaves the cursor before the first row.
		assertFalse(rs.absolute(0));
		assertTrue(rs.isBeforeFirst());
	}

	@Test
	void userAndPasswordMayComeInTheUrl() throws Exception
	{
		// The helper is called only to create and fill the table; its row set is not used.
		rowSet("rowset_url");
		FSRowSet rs = new FSRowSet();
		// Neither setUsername nor setPassword is called, so user, password and DSN reach the
		// connection only through the URL's query parameters.
		rs.setUrl("jdbc:sastkts://localhost:" + port + "?user=" + USER + "&password=" + PASSWORD + "&constring=DSN=rowset_url");
		rs.setCommand("SELECT ID FROM T");
		rs.execute();
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
	}

	@Test
	void aFailedExecuteClosesItsConnection() throws Exception
	{
		FSRowSet rs = rowSet("rowset_bad");
		rs.setCommand("SELECT NOPE FROM T");
		try (Connection h2 = h2("rowset_bad"))
		{
			assertThrows(SQLException.class, rs::execute);
			// The unknown column makes execute fail. A session count of 1 means that only this
			// test's own h2 session remains open.
			assertEquals(1, query(h2, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS").getInt(1));
		}
	}

	@Test
	void isolationSetBeforeConnectingIsKeptAndApplied() throws Exception
	{
		FSRowSet rs = rowSet("rowset_isolation");
		// The isolation level is set before any connection exists, and getConnection must apply
		// it.
		rs.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
		assertEquals(Connection.TRANSACTION_SERIALIZABLE, rs.getTransactionIsolation());
		try (Connection conn = rs.getConnection())
		{
			assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
		}
	}
}
