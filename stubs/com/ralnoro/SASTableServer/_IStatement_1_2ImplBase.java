/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * Base of the in-process IStatement_1_2 servant (the tie). Nothing calls it remotely, so it has no
 * request dispatch; as a StandInObject it gives the ORB singleton and releases nothing.
 */
public abstract class _IStatement_1_2ImplBase extends StandInObject implements IStatement_1_2
{
	private static final String[] ids = {
		IStatement_1_2Helper.id(), IStatement_1_1Helper.id(), "IDL:SASTableServer/IStatement:1.0"
	};

	public String[] _ids()
	{
		return ids;
	}
}
