/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals the IDL type StringSeq (sequence<string>), mapped to String[].
 */
public abstract class StringSeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, String[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static String[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "StringSeq", orb.create_sequence_tc(0, orb.create_string_tc(0)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/StringSeq:1.0";
	}

	public static String[] read(InputStream in)
	{
		int n = in.read_long();
		String[] value = new String[n];
		for (int i = 0; i < n; i++)
			value[i] = in.read_string();
		return value;
	}

	public static void write(OutputStream out, String[] value)
	{
		out.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			out.write_string(value[i]);
	}
}
