/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Out parameter of the IDL type OctetSeq; value is set by the operation it is passed to.
 */
public final class OctetSeqHolder implements Streamable
{
	public byte[] value;

	public OctetSeqHolder()
	{
	}

	public OctetSeqHolder(byte[] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream in)
	{
		value = OctetSeqHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		OctetSeqHelper.write(out, value);
	}

	public TypeCode _type()
	{
		return OctetSeqHelper.type();
	}
}
