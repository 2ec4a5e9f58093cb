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
 * Marshals the IDL type DoubleSeq (sequence<double>), mapped to double[].
 */
public abstract class DoubleSeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, double[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static double[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "DoubleSeq", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_double)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/DoubleSeq:1.0";
	}

	public static double[] read(InputStream in)
	{
		double[] value = new double[in.read_long()];
		in.read_double_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream out, double[] value)
	{
		out.write_long(value.length);
		out.write_double_array(value, 0, value.length);
	}
}
