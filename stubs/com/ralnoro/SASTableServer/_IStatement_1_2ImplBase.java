/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.ORB;

/**
 * Base of the in-process IStatement_1_2 servant (the tie). Nothing calls it remotely, so it has no
 * request dispatch and no delegate is ever set: the ORB is the singleton and release is a no-op.
 */
public abstract class _IStatement_1_2ImplBase extends org.omg.CORBA.portable.ObjectImpl implements IStatement_1_2
{
	private static final String[] ids = {
		IStatement_1_2Helper.id(), IStatement_1_1Helper.id(), "IDL:SASTableServer/IStatement:1.0"
	};

	public String[] _ids()
	{
		return ids;
	}

	public ORB _orb()
	{
		return ORB.init();
	}

	public void _release()
	{
	}
}
