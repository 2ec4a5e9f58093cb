/*
 * Compares the driver's ResultSetMetaData, column by column, with what a direct connection from h2
 * reports for the same query on the same database name. The table is created through the driver
 * before either query runs, so both connections see it. It also checks the labels and catalog
 * names of the getSchemas result.
 */
package com.qualabex.fs.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** ResultSetMetaData of a query and of a catalog result. */
class ResultSetMetaDataTest extends DriverTestBase
{
	@Test
	void queryColumnsAreDescribedAsH2DescribesThem() throws Exception
	{
		// The select list mixes plain columns, a renamed column (PRICE) and an aliased expression
		// (NEXT_ID), so name and label handling is tested for both kinds of alias.
		String query = "SELECT C.ID, C.AMOUNT AS PRICE, C.NOTE, C.TAKEN, C.BORN, C.RATE, 1 + C.ID AS NEXT_ID FROM ITEMS C";
		try (Connection conn = connect("rsmeta");
				Connection h2 = h2("rsmeta"))
		{
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE ITEMS (ID BIGINT AUTO_INCREMENT PRIMARY KEY, AMOUNT DECIMAL(9,2) NOT NULL,"
					+ " NOTE VARCHAR(30), TAKEN TIMESTAMP, BORN DATE, RATE DOUBLE)");
			ResultSetMetaData meta = stmt.executeQuery(query).getMetaData();
			ResultSetMetaData own = h2.createStatement().executeQuery(query).getMetaData();
			assertEquals(7, meta.getColumnCount());
			for (int i = 1; i <= 7; i++)
			{
				// The h2 label is the expected value for both getColumnName and getColumnLabel of
				// the driver.
				String column = own.getColumnLabel(i);
				// the server names a column by its alias, where it has one
				assertEquals(column, meta.getColumnName(i));
				assertEquals(column, meta.getColumnLabel(i));
				assertEquals(own.getColumnType(i), meta.getColumnType(i), column);
				assertEquals(own.getColumnTypeName(i), meta.getColumnTypeName(i), column);
				assertEquals(own.getPrecision(i), meta.getPrecision(i), column);
				assertEquals(own.getScale(i), meta.getScale(i), column);
				assertEquals(own.isNullable(i), meta.isNullable(i), column);
				// the driver's display size counts two bytes for each character of the column's length
				assertEquals(2 * own.getPrecision(i), meta.getColumnDisplaySize(i), column);
				assertEquals(own.isSigned(i), meta.isSigned(i), column);
				assertEquals(own.isAutoIncrement(i), meta.isAutoIncrement(i), column);
				assertEquals(own.isCaseSensitive(i), meta.isCaseSensitive(i), column);
				assertEquals(own.getTableName(i), meta.getTableName(i), column);
				assertEquals(own.getSchemaName(i), meta.getSchemaName(i), column);
				assertEquals(own.getCatalogName(i), meta.getCatalogName(i), column);
				assertEquals(own.getColumnClassName(i), meta.getColumnClassName(i), column);
			}
			// ID is AUTO_INCREMENT, and column 3 (NOTE) comes from table ITEMS.
			assertTrue(meta.isAutoIncrement(1));
			assertEquals("ITEMS", meta.getTableName(3));
			// A binary literal reports byte[] as its column class.
			assertEquals(byte[].class.getName(), stmt.executeQuery("VALUES X'01'").getMetaData().getColumnClassName(1));
		}
	}

	@Test
	void schemasDescribeTheSchemaColumnFirst() throws Exception
	{
		// This test reuses the rsmeta DSN of the previous test.
		try (Connection conn = connect("rsmeta"))
		{
			// TABLE_SCHEM comes from the server's schema list, TABLE_CATALOG is a column it leaves NULL
			ResultSetMetaData meta = conn.getMetaData().getSchemas().getMetaData();
			assertEquals("TABLE_SCHEM", meta.getColumnLabel(1));
			// Column 1 reports the DSN in upper case as its catalog, while column 2 reports an
			// empty string.
			assertEquals("RSMETA", meta.getCatalogName(1));
			assertEquals("TABLE_CATALOG", meta.getColumnLabel(2));
			assertEquals("", meta.getCatalogName(2));
		}
	}
}
