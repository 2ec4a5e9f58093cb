/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Narrows and marshals object references of IStatement_1_2.
 */
public abstract class IStatement_1_2Helper
{
	private static TypeCode typeCode;

	public static synchronized TypeCode type()
	{
		if (typeCode == null)
			typeCode = ORB.init().create_interface_tc(id(), "IStatement_1_2");
		return typeCode;
	}

	public static String id()
	{
		return "IDL:SASTableServer/IStatement_1_2:1.0";
	}

	public static IStatement_1_2 read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, IStatement_1_2 value)
	{
		out.write_Object(value);
	}

	/**
	 * Null when the object is not an IStatement_1_2 (or is null); no remote stub is built.
	 */
	public static IStatement_1_2 narrow(org.omg.CORBA.Object o)
	{
		// Helpers generated by the IDL-to-Java mapping check the type remotely and throw BAD_PARAM
		// on a mismatch. This stub returns null.
		if (o instanceof IStatement_1_2)
			return (IStatement_1_2) o;
		return null;
	}
}
