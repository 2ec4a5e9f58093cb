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
 * Marshals the IDL type AnySeq (sequence<any>), mapped to Any[].
 */
public abstract class AnySeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, Any[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static Any[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "AnySeq", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_any)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/AnySeq:1.0";
	}

	public static Any[] read(InputStream in)
	{
		int n = in.read_long();
		Any[] value = new Any[n];
		for (int i = 0; i < n; i++)
			value[i] = in.read_any();
		return value;
	}

	public static void write(OutputStream out, Any[] value)
	{
		out.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			out.write_any(value[i]);
	}
}
