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
 * Marshals the IDL type VariableArray2dOfLong (sequence<LongSeq>), mapped to int[][].
 */
public abstract class VariableArray2dOfLongHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, int[][] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static int[][] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "VariableArray2dOfLong", orb.create_sequence_tc(0, LongSeqHelper.type()));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/VariableArray2dOfLong:1.0";
	}

	public static int[][] read(InputStream in)
	{
		int n = in.read_long();
		int[][] value = new int[n][];
		for (int i = 0; i < n; i++)
			value[i] = LongSeqHelper.read(in);
		return value;
	}

	public static void write(OutputStream out, int[][] value)
	{
		out.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			LongSeqHelper.write(out, value[i]);
	}
}
