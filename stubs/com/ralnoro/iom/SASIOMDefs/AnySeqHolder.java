/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type AnySeq; value is set by the operation it is passed to.
 */
public final class AnySeqHolder implements Streamable
{
	public Any[] value;

	public AnySeqHolder()
	{
	}

	public AnySeqHolder(Any[] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = AnySeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		AnySeqHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return AnySeqHelper.type();
	}
}
