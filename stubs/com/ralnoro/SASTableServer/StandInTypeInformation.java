/*
 * Stand-in for the table server, which cannot be had here: the type information that
 * GetTypeInformation opens, taken from H2.
 */
package com.ralnoro.SASTableServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * H2's type information in the 19 columns of the standard type-information layout. Each H2 type
 * is given under the SQL type the driver is told for it (see StandInResult.reported), with one row
 * per such type, as the driver keeps only the last row of a type: a type that H2 has under that
 * very code is preferred, otherwise the first. Rows are ordered by data type.
 */
class StandInTypeInformation
{
	private static final String[] NAMES = { "TYPE_NAME", "DATA_TYPE", "COLUMN_SIZE", "LITERAL_PREFIX",
			"LITERAL_SUFFIX", "CREATE_PARAMS", "NULLABLE", "CASE_SENSITIVE", "SEARCHABLE", "UNSIGNED_ATTRIBUTE",
			"FIXED_PREC_SCALE", "AUTO_UNIQUE_VALUE", "LOCAL_TYPE_NAME", "MINIMUM_SCALE", "MAXIMUM_SCALE",
			"SQL_DATA_TYPE", "SQL_DATETIME_SUB", "NUM_PREC_RADIX", "INTERVAL_PRECISION" };
	private static final int[] TYPES = { Types.VARCHAR, Types.SMALLINT, Types.INTEGER, Types.VARCHAR,
			Types.VARCHAR, Types.VARCHAR, Types.SMALLINT, Types.SMALLINT, Types.SMALLINT, Types.SMALLINT,
			Types.SMALLINT, Types.SMALLINT, Types.VARCHAR, Types.SMALLINT, Types.SMALLINT, Types.SMALLINT,
			Types.SMALLINT, Types.INTEGER, Types.SMALLINT };

	static StandInResult result(Connection h2) throws SQLException
	{
		List<StandInResult.Column> columns = new ArrayList<StandInResult.Column>();
		for (int c = 0; c < NAMES.length; c++)
			columns.add(new StandInResult.Column(NAMES[c], TYPES[c], TYPES[c] == Types.VARCHAR ? 128 : 10, 0,
					c == 0 || c == 1 ? 0 : 1));
		Map<Integer, Object[]> rows = new TreeMap<Integer, Object[]>();
		Set<Integer> exact = new HashSet<Integer>();
		ResultSet rs = h2.getMetaData().getTypeInfo();
		while (rs.next())
		{
			Object[] row = new Object[NAMES.length];
			for (int c = 0; c < 18; c++)
				row[c] = StandInResult.value(rs, c + 1, TYPES[c]);
			int h2Type = rs.getInt(2);
			int type = StandInResult.reported(h2Type);
			row[1] = (short) type;
			if (h2Type == type ? exact.add(type) : !rows.containsKey(type))
				rows.put(type, row);
		}
		rs.close();
		return new StandInResult(columns, new ArrayList<Object[]>(rows.values()));
	}
}
