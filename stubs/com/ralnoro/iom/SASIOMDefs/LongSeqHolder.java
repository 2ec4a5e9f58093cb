/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type LongSeq; value is set by the operation it is passed to.
 */
public final class LongSeqHolder implements Streamable
{
	public int[] value;

	public LongSeqHolder()
	{
	}

	public LongSeqHolder(int[] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = LongSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		LongSeqHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return LongSeqHelper.type();
	}
}
