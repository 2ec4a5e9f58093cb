/*
 * Stand-in for the table server, which cannot be had here: reads the packed row that
 * SetPosAdd2 and SetPosUpdate2 receive.
 */
package com.ralnoro.SASTableServer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The buffer is little-endian: its total size, then per column its number, an indicator (one
 * byte; -8, -6 or -9 announce a 2, 4 or 8-byte one) and the data. The indicator is -1 for NULL,
 * -2 for a long value sent later through PutData, 0 for an empty string or binary, else the
 * value's size. The data follows the Java class of the client's cell: text and binary as a 4-byte
 * length and the bytes, numbers by their size (4 and 8 bytes read as floating point in REAL,
 * FLOAT, DOUBLE, NUMERIC and DECIMAL columns), a BigDecimal with indicator 19 as length,
 * precision, scale, sign (0 negative) and magnitude least significant byte first. Date and time
 * cells carry no entry.
 */
class StandInPackedRow
{
	/** The value of a column whose data comes through ParamData and PutData. */
	static final Object DATA_AT_EXECUTION = new Object();

	private final byte[] buffer;
	private int at;

	private StandInPackedRow(byte[] buffer)
	{
		this.buffer = buffer;
	}

	/** The values by 1-based column number, in buffer order; text is decoded in charset. */
	static Map<Integer, Object> values(byte[] buffer, List<StandInResult.Column> columns, Charset charset)
	{
		StandInPackedRow in = new StandInPackedRow(buffer);
		Map<Integer, Object> values = new LinkedHashMap<Integer, Object>();
		int size = (int) in.number(4);
		while (in.at < size)
		{
			int ordinal = (int) in.number(4);
			long indicator = in.number(1);
			if (indicator == -8 || indicator == -6 || indicator == -9)
				indicator = in.number(indicator == -8 ? 2 : indicator == -6 ? 4 : 8);
			int sqlType = columns.get(ordinal - 1).sqlType;
			Object value;
			if (indicator == -1)
				value = null;
			else if (indicator == -2)
				value = DATA_AT_EXECUTION;
			else if (indicator == 0)
				value = sqlType == Types.CHAR || sqlType == Types.VARCHAR ? "" : new byte[0];
			else
				value = in.value(sqlType, (int) indicator, charset);
			values.put(ordinal, value);
		}
		return values;
	}

	private Object value(int sqlType, int indicator, Charset charset)
	{
		switch (sqlType)
		{
		case Types.CHAR:
		case Types.VARCHAR:
			return new String(bytes((int) number(4)), charset);
		case Types.BINARY:
		case Types.VARBINARY:
			return bytes((int) number(4));
		case Types.NUMERIC:
		case Types.DECIMAL:
			if (indicator == 19)
			{
				int length = (int) number(1);
				if (length == 0)
					return BigDecimal.ZERO;
				number(1); // precision
				int scale = (int) number(1);
				boolean negative = number(1) == 0;
				byte[] magnitude = bytes(length - 3);
				byte[] bigEndian = new byte[magnitude.length];
				for (int i = 0; i < magnitude.length; i++)
					bigEndian[i] = magnitude[magnitude.length - 1 - i];
				BigInteger unscaled = new BigInteger(1, bigEndian);
				return new BigDecimal(negative ? unscaled.negate() : unscaled, scale);
			}
			return number(indicator, true);
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
			return number(indicator, true);
		default:
			return number(indicator, false);
		}
	}

	private Number number(int size, boolean floating)
	{
		long bits = number(size);
		switch (size)
		{
		case 1:
			return (byte) bits;
		case 2:
			return (short) bits;
		case 4:
			return floating ? (Number) Float.intBitsToFloat((int) bits) : (Number) (int) bits;
		default:
			return floating ? (Number) Double.longBitsToDouble(bits) : (Number) bits;
		}
	}

	/** A signed little-endian number of size bytes. */
	private long number(int size)
	{
		long value = 0;
		for (int i = 0; i < size; i++)
			value |= (buffer[at + i] & 0xFFL) << (8 * i);
		at += size;
		return size < 8 ? value << (64 - 8 * size) >> (64 - 8 * size) : value;
	}

	private byte[] bytes(int length)
	{
		byte[] bytes = new byte[length];
		System.arraycopy(buffer, at, bytes, 0, length);
		at += length;
		return bytes;
	}
}
