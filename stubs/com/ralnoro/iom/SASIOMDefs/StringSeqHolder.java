/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type StringSeq; value is set by the operation it is passed to.
 */
public final class StringSeqHolder implements Streamable
{
	public String[] value;

	public StringSeqHolder()
	{
	}

	public StringSeqHolder(String[] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = StringSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		StringSeqHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return StringSeqHelper.type();
	}
}
