/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;

/**
 * Reads the exception TKTS_STILL_EXECUTING, which has no members: only its repository id travels.
 */
public abstract class TKTS_STILL_EXECUTINGHelper
{
	private static TypeCode typeCode;

	public static TKTS_STILL_EXECUTING extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
			typeCode = ORB.init().create_exception_tc(id(), "TKTS_STILL_EXECUTING", new StructMember[0]);
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASTableServer/TKTS_STILL_EXECUTING:1.0";
	}

	public static TKTS_STILL_EXECUTING read(InputStream in)
	{
		in.read_string();
		return new TKTS_STILL_EXECUTING();
	}
}
