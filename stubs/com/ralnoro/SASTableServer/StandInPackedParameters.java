/*
 * Stand-in for the table server, which cannot be had here: reads the parameter values that
 * Execute2 receives packed into one buffer.
 */
package com.ralnoro.SASTableServer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.qualabex.fs.jdbc.util.CharSetUtil;

/**
 * The buffer is little-endian: its total size, then for each parameter set the entries of its
 * parameters in ordinal order, so that an ordinal not greater than the one before starts the next
 * set. An entry is an int32 ordinal, an indicator (one signed byte, or -8, -6 or -9 followed by a
 * 2, 4 or 8-byte value) and the data, read by the C type the parameter is bound with. Indicator -1
 * is NULL, -2 data at execution (the value follows through PutData); text and binary data is a
 * 4-byte length and the bytes, an empty value indicator 0 without data.
 */
class StandInPackedParameters
{
	/** The value of a parameter without an entry: the driver packs none for a value of another class. */
	static final Object MISSING = new Object();
	/** The value of a parameter whose data follows through PutData. */
	static final Object AT_EXECUTION = new Object();

	/**
	 * The values of count parameter sets of n parameters each; bindings holds per parameter number
	 * its C type and character encoding id. Numbers arrive as Byte, Short, Integer, Long, Float,
	 * Double or BigDecimal, dates and times as LocalDate, LocalTime or LocalDateTime.
	 */
	static List<Object[]> sets(byte[] buffer, int count, int n, Map<Integer, int[]> bindings)
	{
		List<Object[]> sets = new ArrayList<Object[]>();
		for (int s = 0; s < count; s++)
		{
			Object[] set = new Object[n];
			Arrays.fill(set, MISSING);
			sets.add(set);
		}
		ByteBuffer in = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
		int size = buffer.length < 4 ? 0 : in.getInt();
		int set = 0;
		int previous = 0;
		while (in.position() < size)
		{
			int ordinal = in.getInt();
			if (ordinal <= previous)
				set++;
			previous = ordinal;
			long indicator = in.get();
			if (indicator == -8)
				indicator = in.getShort();
			else if (indicator == -6)
				indicator = in.getInt();
			else if (indicator == -9)
				indicator = in.getLong();
			sets.get(set)[ordinal - 1] = indicator == -1 ? null
					: indicator == -2 ? AT_EXECUTION : value(in, indicator, bindings.get(ordinal));
		}
		return sets;
	}

	private static Object value(ByteBuffer in, long indicator, int[] binding)
	{
		switch (binding[0])
		{
		case 1: // CHAR
		case 2: // BINARY
		{
			byte[] bytes = new byte[indicator == 0 ? 0 : in.getInt()];
			in.get(bytes);
			return binding[0] == 2 ? bytes : new String(bytes, Charset.forName(CharSetUtil.getJavaCharacterSet(binding[1])));
		}
		case 5: // NUMERIC: length, then precision, scale, sign (0 negative), magnitude least significant byte first
			if (indicator == 19)
			{
				byte[] numeric = new byte[in.get()];
				in.get(numeric);
				if (numeric.length < 3)
					return BigDecimal.ZERO;
				byte[] magnitude = new byte[numeric.length - 3];
				for (int i = 0; i < magnitude.length; i++)
					magnitude[i] = numeric[numeric.length - 1 - i];
				return new BigDecimal(new BigInteger(numeric[2] == 0 ? -1 : 1, magnitude), numeric[1]);
			}
			// else a Float or Double cell in a NUMERIC column of a SetPos packed row
		case 4: // FLOAT
		case 6: // DOUBLE
			return indicator == 4 ? (Object) Float.intBitsToFloat(in.getInt()) : (Object) Double.longBitsToDouble(in.getLong());
		case 17: // DATE: year, month, day
			return LocalDate.of(in.getShort(), in.get(), in.get());
		case 18: // TIME: hour, minute, second
			return LocalTime.of(in.get(), in.get(), in.get());
		case 19: // TIMESTAMP: year, month, day, hour, minute, second, nanoseconds
			return LocalDateTime.of(in.getShort(), in.get(), in.get(), in.get(), in.get(), in.get(), in.getInt());
		default: // the integer C types, as many bytes as the indicator says
			switch ((int) indicator)
			{
			case 1:
				return in.get();
			case 2:
				return in.getShort();
			case 4:
				return in.getInt();
			default:
				return in.getLong();
			}
		}
	}
}
