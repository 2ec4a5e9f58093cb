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
 * Marshals the IDL type VariableArray2dOfOctet (sequence<OctetSeq>), mapped to byte[][].
 */
public abstract class VariableArray2dOfOctetHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, byte[][] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static byte[][] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "VariableArray2dOfOctet", orb.create_sequence_tc(0, OctetSeqHelper.type()));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/VariableArray2dOfOctet:1.0";
	}

	public static byte[][] read(InputStream in)
	{
		int n = in.read_long();
		byte[][] value = new byte[n][];
		for (int i = 0; i < n; i++)
			value[i] = OctetSeqHelper.read(in);
		return value;
	}

	public static void write(OutputStream out, byte[][] value)
	{
		out.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			OctetSeqHelper.write(out, value[i]);
	}
}
