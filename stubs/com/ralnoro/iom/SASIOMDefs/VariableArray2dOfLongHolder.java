/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type VariableArray2dOfLong; value is set by the operation it is passed to.
 */
public final class VariableArray2dOfLongHolder implements Streamable
{
	public int[][] value;

	public VariableArray2dOfLongHolder()
	{
	}

	public VariableArray2dOfLongHolder(int[][] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = VariableArray2dOfLongHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		VariableArray2dOfLongHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return VariableArray2dOfLongHelper.type();
	}
}
