/*
 * Drives XA branches on one XAConnection from FSDataSource, while an ordinary second connection
 * checks the table and the in-doubt list. Branches 1 to 4 are: prepare and commit; prepare and
 * roll back; one-phase commit; and plain rollback. Only rows 1 and 3 may remain. A fifth branch
 * passes a fresh but equal Xid to every call. Closing the XAConnection must also close a handle
 * taken from it.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import com.qualabex.fs.jdbc.sql.FSDataSource;

import org.junit.jupiter.api.Test;

/** XA through FSDataSource.getXAConnection: branches committed in one or two phases, or rolled back. */
class XATest extends DriverTestBase
{
	/**
	 * Each call builds a new anonymous Xid with format 1, a one-byte global id n and branch
	 * qualifier 1. Two calls with the same n give different objects with the same content.
	 */
	private static Xid xid(int n)
	{
		return new Xid()
		{
			public int getFormatId()
			{
				return 1;
			}

			public byte[] getGlobalTransactionId()
			{
				return new byte[] { (byte) n };
			}

			public byte[] getBranchQualifier()
			{
				return new byte[] { 1 };
			}
		};
	}

	@Test
	void branchesKeepOrUndoTheirWork() throws Exception
	{
		FSDataSource ds = new FSDataSource();
		ds.setServerName("localhost");
		ds.setPortNumber(port);
		ds.setUser(USER);
		ds.setPassword(PASSWORD);
		ds.setConnectionString("DSN=xa");
		XAConnection xa = ds.getXAConnection();
		XAResource resource = xa.getXAResource();
		Statement stmt = xa.getConnection().createStatement();
		stmt.executeUpdate("CREATE TABLE T (ID INT)");
		try (Connection other = connect("xa"))
		{
			Statement otherStmt = other.createStatement();
			// 1 prepared and committed, 2 prepared and rolled back, 3 committed in one phase, 4 rolled back
			for (int id = 1; id <= 4; id++)
			{
				Xid xid = xid(id);
				resource.start(xid, XAResource.TMNOFLAGS);
				stmt.executeUpdate("INSERT INTO T VALUES (" + id + ")");
				resource.end(xid, XAResource.TMSUCCESS);
				if (id <= 2)
				{
					assertEquals(XAResource.XA_OK, resource.prepare(xid));
					// Exactly one in-doubt row is expected, because every earlier branch was
					// already committed or rolled back before this prepare.
					assertEquals(1, query(other, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.IN_DOUBT").getInt(1));
				}
				// Odd ids commit and even ids roll back. The onePhase flag is true only for 3,
				// since branch 1 was already prepared.
				if (id % 2 == 1)
					resource.commit(xid, id == 3);
				else
					resource.rollback(xid);
			}
			List<Integer> ids = new ArrayList<Integer>();
			ResultSet rs = otherStmt.executeQuery("SELECT ID FROM T ORDER BY ID");
			while (rs.next())
				ids.add(rs.getInt(1));
			assertEquals(List.of(1, 3), ids);
			// a transaction manager may hand back an equal Xid of its own
			resource.start(xid(5), XAResource.TMNOFLAGS);
			stmt.executeUpdate("INSERT INTO T VALUES (5)");
			resource.end(xid(5), XAResource.TMSUCCESS);
			resource.commit(xid(5), true);
			// Rows 1, 3 and 5 make the count of 3.
			assertEquals(3, query(other, "SELECT COUNT(*) FROM T").getInt(1));
		}
		// The handle is taken before close, so the test can check that closing the XAConnection
		// also closes this handle.
		Connection handle = xa.getConnection();
		xa.close();
		assertTrue(handle.isClosed());
	}
}
