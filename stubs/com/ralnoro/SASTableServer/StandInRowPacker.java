/*
 * Stand-in for the table server, which cannot be had here: packs result rows the way the
 * server's fetch operations deliver them.
 */
package com.ralnoro.SASTableServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import com.ralnoro.iom.SASIOMDefs.AnySeqHelper;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper;
import com.ralnoro.iom.SASIOMDefs.FloatSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongLongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper;

import org.omg.CORBA.Any;

/**
 * FetchScroll2 gets one little-endian buffer: its total size, then per row and per non-LONG
 * column the column number, an indicator (-1 NULL, otherwise the count of data bytes that follow)
 * and the data. FetchScroll gets one Any per column holding a sequence with one element per row.
 */
class StandInRowPacker
{
	/** The FetchScroll2 buffer of the rows; text is encoded in charset. */
	static byte[] packed(List<StandInResult.Column> columns, List<Object[]> rows, Charset charset)
	{
		Buffer out = new Buffer();
		out.number(0, 4);
		for (Object[] row : rows)
			for (int c = 0; c < columns.size(); c++)
			{
				StandInResult.Column column = columns.get(c);
				if (column.isLong())
					continue;
				out.number(c + 1, 4);
				if (row[c] == null)
				{
					out.write(-1);
					continue;
				}
				byte[] data = data(column.sqlType, row[c], charset);
				if (data.length <= 127)
					out.write(data.length);
				else
				{
					out.write(-6);
					out.number(data.length, 4);
				}
				out.write(data, 0, data.length);
			}
		byte[] packed = out.toByteArray();
		Buffer size = new Buffer();
		size.number(packed.length, 4);
		System.arraycopy(size.toByteArray(), 0, packed, 0, 4);
		return packed;
	}

	private static byte[] data(int sqlType, Object value, Charset charset)
	{
		Buffer out = new Buffer();
		switch (sqlType)
		{
		case Types.TINYINT:
			out.number(((Number) value).byteValue(), 1);
			break;
		case Types.SMALLINT:
			out.number(((Number) value).shortValue(), 2);
			break;
		case Types.INTEGER:
			out.number(((Number) value).intValue(), 4);
			break;
		case Types.BIGINT:
			out.number(((Number) value).longValue(), 8);
			break;
		case Types.REAL:
			out.number(Float.floatToIntBits(((Number) value).floatValue()), 4);
			break;
		case Types.DOUBLE:
			out.number(Double.doubleToLongBits(((Number) value).doubleValue()), 8);
			break;
		case Types.NUMERIC:
		case Types.DECIMAL:
		{
			// length, precision, scale, sign (1 positive, 0 negative), magnitude least significant byte first
			BigDecimal number = (BigDecimal) value;
			if (number.scale() < -128 || number.scale() > 127)
				number = number.setScale(Math.max(-128, Math.min(127, number.scale())), RoundingMode.HALF_UP);
			byte[] magnitude = magnitude(number);
			out.write(magnitude.length + 3);
			out.write(number.precision());
			out.write(number.scale());
			out.write(number.signum() < 0 ? 0 : 1);
			out.write(magnitude, 0, magnitude.length);
			break;
		}
		case Types.DATE:
		{
			LocalDate date = (LocalDate) value;
			out.number(date.getYear(), 2);
			out.write(date.getMonthValue());
			out.write(date.getDayOfMonth());
			break;
		}
		case Types.TIME:
		{
			LocalTime time = (LocalTime) value;
			out.write(time.getHour());
			out.write(time.getMinute());
			out.write(time.getSecond());
			break;
		}
		case Types.TIMESTAMP:
		{
			LocalDateTime timestamp = (LocalDateTime) value;
			out.number(timestamp.getYear(), 2);
			out.write(timestamp.getMonthValue());
			out.write(timestamp.getDayOfMonth());
			out.write(timestamp.getHour());
			out.write(timestamp.getMinute());
			out.write(timestamp.getSecond());
			out.number(timestamp.getNano(), 4);
			break;
		}
		default: // CHAR, VARCHAR, BINARY, VARBINARY: length, then the bytes
		{
			byte[] bytes = value instanceof byte[] ? (byte[]) value : value.toString().getBytes(charset);
			out.number(bytes.length, 4);
			out.write(bytes, 0, bytes.length);
		}
		}
		return out.toByteArray();
	}

	/** The unscaled absolute value, least significant byte first, without leading zero bytes. */
	private static byte[] magnitude(BigDecimal number)
	{
		byte[] bigEndian = number.unscaledValue().abs().toByteArray();
		int skip = 0;
		while (skip < bigEndian.length && bigEndian[skip] == 0)
			skip++;
		byte[] magnitude = new byte[bigEndian.length - skip];
		for (int i = 0; i < magnitude.length; i++)
			magnitude[i] = bigEndian[bigEndian.length - 1 - i];
		return magnitude;
	}

	/**
	 * The FetchScroll data of the rows for the given 1-based columns (non-LONG ones), one Any
	 * each; lenOrInd gets a [column][row] array with -1 for NULL.
	 */
	static Any[] anys(List<StandInResult.Column> columns, List<Integer> ordinals, List<Object[]> rows,
			int[][] lenOrInd)
	{
		Any[] data = new Any[ordinals.size()];
		for (int c = 0; c < data.length; c++)
		{
			int col = ordinals.get(c) - 1;
			int n = rows.size();
			lenOrInd[c] = new int[n];
			for (int r = 0; r < n; r++)
				lenOrInd[c][r] = rows.get(r)[col] == null ? -1 : 0;
			data[c] = StandInObject.orb().create_any();
			switch (columns.get(col).sqlType)
			{
			case Types.TINYINT:
			{
				byte[] values = new byte[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).byteValue();
				OctetSeqHelper.insert(data[c], values);
				break;
			}
			case Types.SMALLINT:
			{
				short[] values = new short[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).shortValue();
				ShortSeqHelper.insert(data[c], values);
				break;
			}
			case Types.INTEGER:
			{
				int[] values = new int[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).intValue();
				LongSeqHelper.insert(data[c], values);
				break;
			}
			case Types.BIGINT:
			{
				long[] values = new long[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).longValue();
				LongLongSeqHelper.insert(data[c], values);
				break;
			}
			case Types.REAL:
			{
				float[] values = new float[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).floatValue();
				FloatSeqHelper.insert(data[c], values);
				break;
			}
			case Types.DOUBLE:
			{
				double[] values = new double[n];
				for (int r = 0; r < n; r++)
					values[r] = number(rows.get(r)[col]).doubleValue();
				DoubleSeqHelper.insert(data[c], values);
				break;
			}
			case Types.NUMERIC:
			case Types.DECIMAL:
			{
				// precision, scale, sign (0 negative), 16-byte magnitude least significant byte first
				byte[][] parts = new byte[3][n];
				byte[][] values = new byte[n][16];
				for (int r = 0; r < n; r++)
				{
					BigDecimal number = rows.get(r)[col] == null ? BigDecimal.ZERO : (BigDecimal) rows.get(r)[col];
					parts[0][r] = (byte) number.precision();
					parts[1][r] = (byte) number.scale();
					parts[2][r] = (byte) (number.signum() < 0 ? 0 : 1);
					byte[] magnitude = magnitude(number);
					System.arraycopy(magnitude, 0, values[r], 0, Math.min(16, magnitude.length));
				}
				Any[] numeric = new Any[4];
				for (int i = 0; i < 4; i++)
				{
					numeric[i] = StandInObject.orb().create_any();
					if (i < 3)
						OctetSeqHelper.insert(numeric[i], parts[i]);
					else
						VariableArray2dOfOctetHelper.insert(numeric[i], values);
				}
				AnySeqHelper.insert(data[c], numeric);
				break;
			}
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				AnySeqHelper.insert(data[c], dateTime(columns.get(col).sqlType, col, rows));
				break;
			case Types.BINARY:
			case Types.VARBINARY:
			{
				Any[] values = new Any[n];
				for (int r = 0; r < n; r++)
				{
					values[r] = StandInObject.orb().create_any();
					OctetSeqHelper.insert(values[r], rows.get(r)[col] == null ? new byte[0] : (byte[]) rows.get(r)[col]);
				}
				AnySeqHelper.insert(data[c], values);
				break;
			}
			default: // CHAR, VARCHAR; a NULL travels as ""
			{
				String[] values = new String[n];
				for (int r = 0; r < n; r++)
					values[r] = rows.get(r)[col] == null ? "" : rows.get(r)[col].toString();
				StringSeqHelper.insert(data[c], values);
			}
			}
		}
		return data;
	}

	private static Number number(Object value)
	{
		return value == null ? Integer.valueOf(0) : (Number) value;
	}

	/** DATE: year, month, day; TIME: hour, minute, second; TIMESTAMP: those six and the nanoseconds. */
	private static Any[] dateTime(int sqlType, int col, List<Object[]> rows)
	{
		int n = rows.size();
		short[][] fields = new short[sqlType == Types.TIMESTAMP ? 6 : 3][n];
		int[] nanos = new int[n];
		for (int r = 0; r < n; r++)
		{
			Object value = rows.get(r)[col];
			if (value instanceof LocalDate)
				value = ((LocalDate) value).atStartOfDay();
			else if (value instanceof LocalTime)
				value = ((LocalTime) value).atDate(LocalDate.of(1970, 1, 1));
			if (value == null)
				continue;
			LocalDateTime t = (LocalDateTime) value;
			int[] all = { t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond() };
			int first = sqlType == Types.TIME ? 3 : 0;
			for (int f = 0; f < fields.length; f++)
				fields[f][r] = (short) all[first + f];
			nanos[r] = t.getNano();
		}
		Any[] anys = new Any[fields.length + (sqlType == Types.TIMESTAMP ? 1 : 0)];
		for (int f = 0; f < anys.length; f++)
		{
			anys[f] = StandInObject.orb().create_any();
			if (f < fields.length)
				ShortSeqHelper.insert(anys[f], fields[f]);
			else
				LongSeqHelper.insert(anys[f], nanos);
		}
		return anys;
	}

	/** Bytes written little-endian. */
	private static class Buffer extends ByteArrayOutputStream
	{
		void number(long value, int size)
		{
			for (int i = 0; i < size; i++)
				write((int) (value >>> (8 * i)));
		}
	}
}
