/*
 * Stand-in for the table server, which cannot be had here: a session.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.IntHolder;

public class StandInSession extends StandInObject implements ISession
{
	private static long lastId;
	private final long id;
	final StandInServer server;

	StandInSession(StandInServer server)
	{
		this.server = server;
		synchronized (StandInSession.class)
		{
			id = ++lastId;
		}
	}

	public String[] _ids()
	{
		return new String[] { "IDL:SASTableServer/ISession:1.0" };
	}

	public IEnvironment CreateEnvironment(IntHolder status)
	{
		status.value = 0;
		return new StandInEnvironment(this);
	}

	public long Id()
	{
		return id;
	}

	public void Close()
	{
	}
}
