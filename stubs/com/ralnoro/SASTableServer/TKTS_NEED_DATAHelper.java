/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals the exception TKTS_NEED_DATA, which has no members: only its repository id travels.
 */
public abstract class TKTS_NEED_DATAHelper
{
	private static TypeCode typeCode;

	public static void insert(Any a, TKTS_NEED_DATA value)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, value);
		a.read_value(out.create_input_stream(), type());
	}

	public static TKTS_NEED_DATA extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
			typeCode = ORB.init().create_exception_tc(id(), "TKTS_NEED_DATA", new StructMember[0]);
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASTableServer/TKTS_NEED_DATA:1.0";
	}

	public static TKTS_NEED_DATA read(InputStream in)
	{
		in.read_string();
		return new TKTS_NEED_DATA();
	}

	public static void write(OutputStream out, TKTS_NEED_DATA value)
	{
		out.write_string(id());
	}
}
