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
 * Marshals the IDL type ShortSeq (sequence<short>), mapped to short[].
 */
public abstract class ShortSeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, short[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static short[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "ShortSeq", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_short)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/ShortSeq:1.0";
	}

	public static short[] read(InputStream in)
	{
		short[] value = new short[in.read_long()];
		in.read_short_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream out, short[] value)
	{
		out.write_long(value.length);
		out.write_short_array(value, 0, value.length);
	}
}
