/*
 * Stand-in for the table server, which cannot be had here: finds and changes the rows of a
 * result in the base table of its SELECT, for the positioned operations.
 */
package com.ralnoro.SASTableServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The result must come from a single-table SELECT that holds the table's primary key: a row is
 * found by the key values it was read with. Only the result columns that are columns of that
 * table are written or read back; values travel as parameters.
 */
class StandInRowTable
{
	private final Connection jdbc;
	private final List<StandInResult.Column> columns;
	private final String table;
	/** Indexes of the result columns that hold the primary key. */
	private final List<Integer> keys = new ArrayList<Integer>();

	StandInRowTable(Connection jdbc, List<StandInResult.Column> columns) throws SQLException
	{
		this.jdbc = jdbc;
		this.columns = columns;
		StandInResult.Column first = null;
		boolean single = true;
		for (StandInResult.Column c : columns)
			if (!c.table.isEmpty() && first == null)
				first = c;
			else if (!c.table.isEmpty())
				single &= c.table.equals(first.table) && c.schema.equals(first.schema);
		if (first == null || !single)
			throw new SQLException("Positioned operations need a SELECT from one table", "HY000");
		table = quoted(first.schema) + "." + quoted(first.table);
		ResultSet pk = jdbc.getMetaData().getPrimaryKeys(null, first.schema, first.table);
		while (pk.next())
		{
			int key = base(pk.getString("COLUMN_NAME"));
			if (key < 0)
				throw new SQLException("The SELECT does not hold the primary key of " + table, "HY000");
			keys.add(key);
		}
		pk.close();
		if (keys.isEmpty())
			throw new SQLException(table + " has no primary key", "HY000");
	}

	/** The identifier in double quotes, any double quote in it doubled. */
	static String quoted(String identifier)
	{
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	/** The index of the result column that is the table's column name, or -1. */
	private int base(String name)
	{
		for (int i = 0; i < columns.size(); i++)
			if (isBase(i) && columns.get(i).name.equals(name))
				return i;
		return -1;
	}

	private boolean isBase(int i)
	{
		return !columns.get(i).table.isEmpty();
	}

	private String where(List<Object> parameters, Object[] row)
	{
		StringBuilder where = new StringBuilder();
		for (int k : keys)
		{
			where.append(where.length() == 0 ? " WHERE " : " AND ").append(quoted(columns.get(k).name)).append(" = ?");
			parameters.add(row[k]);
		}
		return where.toString();
	}

	private int run(String sql, List<Object> parameters) throws SQLException
	{
		PreparedStatement statement = jdbc.prepareStatement(sql);
		try
		{
			for (int i = 0; i < parameters.size(); i++)
				statement.setObject(i + 1, parameters.get(i));
			return statement.executeUpdate();
		}
		finally
		{
			statement.close();
		}
	}

	/** Whether the value of result column i is written: a column of the table with a value sent. */
	private boolean isWritten(int i, Object value)
	{
		return isBase(i) && value != StandInPackedParameters.MISSING;
	}

	/**
	 * Sets the values (one per result column) in the table row of row, and reads that row back
	 * into row. A long column sent as NULL is left alone: the client sends NULL for a long value
	 * it never read. Returns the number of rows changed.
	 */
	int update(Object[] row, Object[] values) throws SQLException
	{
		StringBuilder set = new StringBuilder();
		List<Integer> changed = new ArrayList<Integer>();
		List<Object> parameters = new ArrayList<Object>();
		for (int i = 0; i < values.length; i++)
		{
			if (!isWritten(i, values[i]) || values[i] == null && columns.get(i).isLong())
				continue;
			set.append(set.length() == 0 ? "" : ", ").append(quoted(columns.get(i).name)).append(" = ?");
			changed.add(i);
			parameters.add(values[i]);
		}
		if (changed.isEmpty())
			return 1;
		int count = run("UPDATE " + table + " SET " + set + where(parameters, row), parameters);
		for (int i = 0; count > 0 && i < changed.size(); i++)
			row[changed.get(i)] = parameters.get(i);
		if (count > 0)
			refresh(row);
		return count;
	}

	/** Inserts a row with the values (one per result column). */
	int insert(Object[] values) throws SQLException
	{
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> parameters = new ArrayList<Object>();
		for (int i = 0; i < values.length; i++)
		{
			if (!isWritten(i, values[i]))
				continue;
			names.append(names.length() == 0 ? "" : ", ").append(quoted(columns.get(i).name));
			marks.append(marks.length() == 0 ? "?" : ", ?");
			parameters.add(values[i]);
		}
		return run("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", parameters);
	}

	int delete(Object[] row) throws SQLException
	{
		List<Object> parameters = new ArrayList<Object>();
		return run("DELETE FROM " + table + where(parameters, row), parameters);
	}

	/** Reads the table row of row again into row; false when it is gone. */
	boolean refresh(Object[] row) throws SQLException
	{
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < columns.size(); i++)
			if (isBase(i))
				names.append(names.length() == 0 ? "" : ", ").append(quoted(columns.get(i).name));
		List<Object> parameters = new ArrayList<Object>();
		PreparedStatement statement = jdbc.prepareStatement("SELECT " + names + " FROM " + table + where(parameters, row));
		try
		{
			for (int i = 0; i < parameters.size(); i++)
				statement.setObject(i + 1, parameters.get(i));
			ResultSet rs = statement.executeQuery();
			if (!rs.next())
				return false;
			for (int i = 0, n = 1; i < columns.size(); i++)
				if (isBase(i))
					row[i] = StandInResult.value(rs, n++, columns.get(i).sqlType);
			return true;
		}
		finally
		{
			statement.close();
		}
	}
}
