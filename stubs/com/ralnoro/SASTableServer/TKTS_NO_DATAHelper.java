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
 * Reads the exception TKTS_NO_DATA, which has no members: only its repository id travels.
 */
public abstract class TKTS_NO_DATAHelper
{
	private static TypeCode typeCode;

	public static TKTS_NO_DATA extract(Any a)
	{
		return read(a.create_input_stream());
	}

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
			typeCode = ORB.init().create_exception_tc(id(), "TKTS_NO_DATA", new StructMember[0]);
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASTableServer/TKTS_NO_DATA:1.0";
	}

	public static TKTS_NO_DATA read(InputStream in)
	{
		in.read_string();
		return new TKTS_NO_DATA();
	}
}
