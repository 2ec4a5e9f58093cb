/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals the IDL type LongLongSeq (sequence<long long>), mapped to long[].
 */
public abstract class LongLongSeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, long[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static long[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "LongLongSeq", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_longlong)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/LongLongSeq:1.0";
	}

	public static long[] read(InputStream in)
	{
		long[] value = new long[in.read_long()];
		in.read_longlong_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream out, long[] value)
	{
		out.write_long(value.length);
		out.write_longlong_array(value, 0, value.length);
	}
}
