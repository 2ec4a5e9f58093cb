/*
 * Stand-in for the table server, which cannot be had here: the current result of a statement,
 * read whole from H2 or built by code, with the rowset its cursor stands on.
 */
package com.ralnoro.SASTableServer;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Column descriptions and rows. A row holds one value per column, by the column's reported SQL
 * type: Byte, Short, Integer, Long, Float, Double, BigDecimal, String (character types),
 * byte[] (binary types), LocalDate, LocalTime or LocalDateTime; null for SQL NULL.
 * The rowset is remembered as its first row number and its row count, so that operations can
 * address a row by its 1-based position in it.
 */
public class StandInResult
{
	/** What ColAttributes and DescribeCols report about one column. */
	public static class Column
	{
		String label;
		/** The base column's name (H2's column name), for positioned operations. */
		String name = "";
		int sqlType;
		int precision;
		int scale;
		int nullable;
		String typeName = "";
		String catalog = "";
		String schema = "";
		String table = "";
		int autoIncrement;
		int caseSensitive;
		int currency;
		int updatable;
		int searchable;
		int unsigned;

		/** sqlType must be one the driver decodes (see reported); nullable 0 no, 1 yes, 2 unknown. */
		public Column(String label, int sqlType, int precision, int scale, int nullable)
		{
			this.label = label;
			this.sqlType = sqlType;
			this.precision = precision;
			this.scale = scale;
			this.nullable = nullable;
		}

		boolean isLong()
		{
			return sqlType == Types.LONGVARCHAR || sqlType == Types.LONGVARBINARY;
		}

		/** A string field of ColAttributes. */
		String text(int fieldId)
		{
			switch (fieldId)
			{
			case 14:
				return typeName;
			case 15:
				return table;
			case 16:
				return schema;
			case 17:
				return catalog;
			default: // 18 label, 1011 name
				return label;
			}
		}

		/** An integer field of ColAttributes; cei is the statement's character encoding id. */
		int number(int fieldId, int cei)
		{
			switch (fieldId)
			{
			case 1002:
				return sqlType;
			case 1003: // length; the driver doubles it into the display size
			case 1005:
				return precision;
			case 1006:
				return scale;
			case 1008:
				return nullable;
			case 10001:
				return cei;
			case 10002: // native C type: the compact layouts, never 1 or 6, never 19 for DATE/TIME
				return sqlType == Types.DATE ? 17 : sqlType == Types.TIME ? 18 : sqlType == Types.TIMESTAMP ? 19
						: sqlType == Types.NUMERIC || sqlType == Types.DECIMAL ? 5 : 0;
			case 11:
				return autoIncrement;
			case 12:
				return caseSensitive;
			case 9:
				return currency;
			case 10:
				return updatable;
			case 13:
				return searchable;
			case 8:
				return unsigned;
			default:
				return 0;
			}
		}
	}

	/** Column 0, which a request for all columns includes. */
	static final Column BOOKMARK = new Column("", Types.INTEGER, 10, 0, 0);

	private final List<Column> columns;
	private final List<Object[]> rows;
	/** First row number of the current rowset: 0 before the first row, rows + 1 after the last. */
	private int rowsetTop;
	private int rowsetCount;

	public StandInResult(List<Column> columns, List<Object[]> rows)
	{
		this.columns = columns;
		this.rows = rows;
	}

	/** Reads every row of rs (at most maxRows if that is positive), cutting text and binary values to maxFieldSize if positive. */
	public StandInResult(ResultSet rs, int maxRows, int maxFieldSize) throws SQLException
	{
		this(columns(rs.getMetaData()), new ArrayList<Object[]>());
		while ((maxRows <= 0 || rows.size() < maxRows) && rs.next())
		{
			Object[] row = new Object[columns.size()];
			for (int i = 0; i < row.length; i++)
			{
				row[i] = value(rs, i + 1, columns.get(i).sqlType);
				if (maxFieldSize > 0 && row[i] instanceof String && ((String) row[i]).length() > maxFieldSize)
					row[i] = ((String) row[i]).substring(0, maxFieldSize);
				else if (maxFieldSize > 0 && row[i] instanceof byte[] && ((byte[]) row[i]).length > maxFieldSize)
					row[i] = Arrays.copyOf((byte[]) row[i], maxFieldSize);
			}
			rows.add(row);
		}
	}

	/** The columns an H2 result has, with their types mapped to those the driver decodes. */
	public static List<Column> columns(ResultSetMetaData meta) throws SQLException
	{
		List<Column> columns = new ArrayList<Column>();
		for (int i = 1; i <= meta.getColumnCount(); i++)
		{
			Column c = new Column(meta.getColumnLabel(i), reported(meta.getColumnType(i)), meta.getPrecision(i),
					meta.getScale(i), meta.isNullable(i));
			c.name = meta.getColumnName(i);
			c.typeName = meta.getColumnTypeName(i);
			c.catalog = meta.getCatalogName(i);
			c.schema = meta.getSchemaName(i);
			c.table = meta.getTableName(i);
			c.autoIncrement = meta.isAutoIncrement(i) ? 1 : 0;
			c.caseSensitive = meta.isCaseSensitive(i) ? 1 : 0;
			c.currency = meta.isCurrency(i) ? 1 : 0;
			// an auto-increment column counts as read-only, as the driver reads it
			c.updatable = meta.isWritable(i) && c.autoIncrement == 0 ? 1 : 0;
			c.searchable = meta.isSearchable(i) ? 3 : 0;
			c.unsigned = meta.isSigned(i) ? 0 : 1;
			columns.add(c);
		}
		return columns;
	}

	/**
	 * The SQL type reported for an H2 column type: booleans as TINYINT (the driver has no NULL BIT),
	 * FLOAT as DOUBLE (the driver reads FLOAT as 4 bytes), large objects as the LONG types,
	 * national and zoned types as their plain ones, anything else as VARCHAR.
	 */
	static int reported(int h2Type)
	{
		switch (h2Type)
		{
		case Types.BIT:
		case Types.BOOLEAN:
			return Types.TINYINT;
		case Types.FLOAT:
			return Types.DOUBLE;
		case Types.NCHAR:
			return Types.CHAR;
		case Types.NVARCHAR:
			return Types.VARCHAR;
		case Types.LONGNVARCHAR:
		case Types.CLOB:
		case Types.NCLOB:
			return Types.LONGVARCHAR;
		case Types.BLOB:
			return Types.LONGVARBINARY;
		case Types.TIME_WITH_TIMEZONE:
			return Types.TIME;
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return Types.TIMESTAMP;
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return h2Type;
		default:
			return Types.VARCHAR;
		}
	}

	static Object value(ResultSet rs, int i, int sqlType) throws SQLException
	{
		Object value;
		switch (sqlType)
		{
		case Types.TINYINT:
			value = rs.getByte(i);
			break;
		case Types.SMALLINT:
			value = rs.getShort(i);
			break;
		case Types.INTEGER:
			value = rs.getInt(i);
			break;
		case Types.BIGINT:
			value = rs.getLong(i);
			break;
		case Types.REAL:
			value = rs.getFloat(i);
			break;
		case Types.DOUBLE:
			value = rs.getDouble(i);
			break;
		case Types.NUMERIC:
		case Types.DECIMAL:
			value = rs.getBigDecimal(i);
			break;
		case Types.DATE:
			value = rs.getObject(i, LocalDate.class);
			break;
		case Types.TIME:
			value = rs.getObject(i, LocalTime.class);
			break;
		case Types.TIMESTAMP:
			value = rs.getObject(i, LocalDateTime.class);
			break;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			value = rs.getBytes(i);
			break;
		default:
			value = rs.getString(i);
		}
		return rs.wasNull() ? null : value;
	}

	public List<Column> columns()
	{
		return columns;
	}

	List<Object[]> rows()
	{
		return rows;
	}

	int rowsetTop()
	{
		return rowsetTop;
	}

	/** The row at the 1-based position in the current rowset. */
	Object[] row(int position) throws SQLException
	{
		if (position < 1 || position > rowsetCount)
			throw new SQLException("Row " + position + " is not in the rowset", "HY107");
		return rows.get(rowsetTop - 2 + position);
	}

	/**
	 * Moves to the rowset that the fetch orientation names (1 NEXT, 2 FIRST, 3 LAST, 4 PRIOR,
	 * 5 ABSOLUTE offset) with size rows at most, and returns its rows: none past either end.
	 */
	List<Object[]> fetch(int orientation, long offset, int size) throws SQLException
	{
		int n = rows.size();
		long top;
		switch (orientation)
		{
		case 1:
			top = rowsetTop == 0 ? 1 : rowsetTop + rowsetCount;
			break;
		case 2:
			top = 1;
			break;
		case 3:
			top = Math.max(1, n - size + 1);
			break;
		case 4:
			top = rowsetTop > n ? Math.max(1, n - size + 1) : rowsetTop <= 1 ? 0 : Math.max(1, rowsetTop - size);
			break;
		case 5:
			top = offset;
			break;
		default:
			throw new SQLException("Fetch orientation " + orientation + " is not served", "HY106");
		}
		if (top < 1 || top > n)
		{
			rowsetTop = top < 1 ? 0 : n + 1;
			rowsetCount = 0;
		}
		else
		{
			rowsetTop = (int) top;
			rowsetCount = Math.min(size, n - rowsetTop + 1);
		}
		int from = Math.max(rowsetTop - 1, 0);
		return rows.subList(from, from + rowsetCount);
	}
}
