/*
 * Creates one table with a CLOB and a BLOB column: row 1 holds 2500 bytes, row 2 NULLs and row 3
 * the short value aab. The tests read these back whole through strings, bytes, streams and Blobs.
 * They also test Blob truncation, Blob.position's matching rules and its start point, the end of a
 * Blob stream, and the null result of stream getters on SQL NULL. Every test opens its own
 * connection to the same DSN.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.sql.rowset.serial.SerialBlob;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CLOB and BLOB values, larger than one piece, read whole through the result set and its Blobs. */
class LongColumnTest extends DriverTestBase
{
	/** Row 1: 2500 bytes of "abc...z" repeated, row 2: NULLs, row 3: "aab". */
	private static final byte[] DATA = new byte[2500];

	@BeforeAll
	static void createTable() throws Exception
	{
		// Byte i is 'a' + i % 26, so the data cycles a to z; index 9 is j, and indices 23 to 25
		// hold the first x, y and z.
		for (int i = 0; i < DATA.length; i++)
			DATA[i] = (byte) ('a' + i % 26);
		String text = new String(DATA, StandardCharsets.US_ASCII);
		try (Connection conn = connect("longcolumns"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE L (ID INT PRIMARY KEY, TXT CLOB, BIN BLOB)");
			// The same text is stored as CLOB and, cast to VARBINARY, in the BLOB column, so both
			// must read back as DATA.
			conn.createStatement().executeUpdate("INSERT INTO L VALUES (1, '" + text + "', CAST('" + text
					+ "' AS VARBINARY)), (2, NULL, NULL), (3, 'aab', CAST('aab' AS VARBINARY))");
		}
	}

	private static ResultSet row(Connection conn, int id) throws Exception
	{
		ResultSet rs = conn.createStatement().executeQuery("SELECT ID, TXT, BIN FROM L WHERE ID = " + id);
		assertTrue(rs.next());
		return rs;
	}

	@Test
	void longValuesReadWhole() throws Exception
	{
		try (Connection conn = connect("longcolumns"))
		{
			ResultSet rs = row(conn, 1);
			Blob blob = rs.getBlob(3);
			assertEquals(DATA.length, blob.length());
			assertArrayEquals(DATA, blob.getBytes(1, DATA.length));
			// Blob positions are 1-based, and the first xyz fills indices 23 to 25, so it starts
			// at position 24.
			assertEquals(24, rs.getBlob(3).position(new SerialBlob("xyz".getBytes()), 1));
			assertArrayEquals(DATA, rs.getBlob(3).getBinaryStream().readAllBytes());
			// A fresh Blob, a binary stream, an ASCII stream, a character stream and the plain
			// getters must all return the full 2500 bytes from the same row.
			assertArrayEquals(DATA, rs.getBinaryStream(3).readAllBytes());
			assertArrayEquals(DATA, rs.getAsciiStream(2).readAllBytes());
			StringWriter text = new StringWriter();
			rs.getCharacterStream(2).transferTo(text);
			assertEquals(new String(DATA, StandardCharsets.US_ASCII), text.toString());
			assertArrayEquals(DATA, rs.getBytes(3));
			assertEquals(new String(DATA, StandardCharsets.US_ASCII), rs.getString(2));
		}
	}

	@Test
	void truncatedBlobGivesItsLastByte() throws Exception
	{
		try (Connection conn = connect("longcolumns"))
		{
			Blob blob = row(conn, 1).getBlob(3);
			// After truncate(10) the Blob holds DATA[0..9]; reading one byte at position 10 must
			// return its last byte, DATA[9], which is j.
			blob.truncate(10);
			assertArrayEquals(Arrays.copyOf(DATA, 10), blob.getBytes(1, 10));
			assertArrayEquals(new byte[] { DATA[9] }, blob.getBytes(10, 1));
		}
	}

	@Test
	void positionRetestsAfterAPartialMatchAndIgnoresOneCutOff() throws Exception
	{
		try (Connection conn = connect("longcolumns"))
		{
			ResultSet rs = row(conn, 3);
			// In aab, a match of ab begins at position 1 and fails on the second a, so the search
			// must retry from position 2. bc is absent; the trailing b alone is not a match, so
			// the result is -1.
			assertEquals(2, rs.getBlob(3).position("ab".getBytes(), 1));
			assertEquals(-1, rs.getBlob(3).position("bc".getBytes(), 1));
		}
	}

	@Test
	void positionSearchesTheWholeValueFromStartAndKeepsTheReadPoint() throws Exception
	{
		// Five thousand bytes: DATA followed by zeros, with QRS at index 1500 (position 1501) and
		// XYZ at index 2998 (position 2999).
		byte[] value = Arrays.copyOf(DATA, 5000);
		System.arraycopy("QRS".getBytes(), 0, value, 1500, 3);
		System.arraycopy("XYZ".getBytes(), 0, value, 2998, 3);
		try (Connection conn = connect("longcolumns"))
		{
			conn.createStatement().executeUpdate("CREATE TABLE V (BIN VARBINARY(5000))");
			PreparedStatement insert = conn.prepareStatement("INSERT INTO V VALUES (?)");
			insert.setBytes(1, value);
			insert.executeUpdate();
			ResultSet rs = conn.createStatement().executeQuery("SELECT BIN FROM V");
			assertTrue(rs.next());
			Blob blob = rs.getBlob(1);
			assertEquals(1501, blob.position("QRS".getBytes(), 1));
			assertEquals(2999, blob.position("XYZ".getBytes(), 1));
			// Position 1600 lies past the only QRS, so the search must report -1.
			assertEquals(-1, blob.position("QRS".getBytes(), 1600));
			// Reading bytes 101 to 103 between the searches must not move where a later search
			// begins; position 1501 is still found from 1.
			assertArrayEquals(Arrays.copyOfRange(value, 100, 103), blob.getBytes(101, 3));
			assertEquals(1501, blob.position("QRS".getBytes(), 1));
			assertArrayEquals("QRS".getBytes(), blob.getBytes(1501, 3));
		}
	}

	@Test
	void blobStreamEndsWithMinusOne() throws Exception
	{
		try (Connection conn = connect("longcolumns"))
		{
			ResultSet rs = row(conn, 3);
			InputStream bytes = rs.getBlob(3).getBinaryStream();
			// Single-byte reads return a, a and b as ints, then -1 at the end of the three bytes.
			assertEquals('a', bytes.read());
			assertEquals('a', bytes.read());
			assertEquals('b', bytes.read());
			assertEquals(-1, bytes.read());
			InputStream chunks = rs.getBlob(3).getBinaryStream();
			// A bulk read into a 10-byte buffer returns the 3 bytes present, and the next read
			// returns -1.
			assertEquals(3, chunks.read(new byte[10]));
			assertEquals(-1, chunks.read(new byte[10]));
		}
	}

	@Test
	void nullLongColumnsStreamAsNull() throws Exception
	{
		try (Connection conn = connect("longcolumns"))
		{
			ResultSet rs = row(conn, 2);
			// Each stream getter must return null for SQL NULL and set wasNull.
			assertNull(rs.getBinaryStream(3));
			assertTrue(rs.wasNull());
			assertNull(rs.getAsciiStream(2));
			assertTrue(rs.wasNull());
			assertNull(rs.getCharacterStream(2));
			assertTrue(rs.wasNull());
		}
	}
}
