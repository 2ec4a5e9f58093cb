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
 * Marshals the IDL type OctetSeq (sequence<octet>), mapped to byte[].
 */
public abstract class OctetSeqHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, byte[] value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static byte[] extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			ORB orb = ORB.init();
			typeCode = orb.create_alias_tc(id(), "OctetSeq", orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet)));
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASIOMDefs/OctetSeq:1.0";
	}

	public static byte[] read(InputStream in)
	{
		byte[] value = new byte[in.read_long()];
		in.read_octet_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream out, byte[] value)
	{
		out.write_long(value.length);
		out.write_octet_array(value, 0, value.length);
	}
}
