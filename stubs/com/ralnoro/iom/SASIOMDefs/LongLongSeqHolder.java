/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type LongLongSeq; value is set by the operation it is passed to.
 */
public final class LongLongSeqHolder implements Streamable
{
	public long[] value;

	public LongLongSeqHolder()
	{
	}

	public LongLongSeqHolder(long[] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = LongLongSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		LongLongSeqHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return LongLongSeqHelper.type();
	}
}
