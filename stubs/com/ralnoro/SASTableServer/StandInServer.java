/*
 * Stand-in for the table server, which cannot be had here: the root object that the bootstrap
 * hands the driver.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMCommon.IFilteredList;
import com.ralnoro.iom.SASIOMCommon.IServerInformation;
import com.ralnoro.iom.SASIOMCommon.IServerInformationHelper;

/**
 * Holds where the SQL work is done (the H2 server at the URL's host and port) and as whom; the
 * connections opened from it use both.
 */
public class StandInServer extends StandInObject implements IServer, IServerInformation
{
	final String host;
	final int port;
	final String user;
	final String password;

	public StandInServer(String host, int port, String user, String password)
	{
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public String[] _ids()
	{
		return new String[] { IServerHelper.id(), IServerInformationHelper.id() };
	}

	public ISession CreateSession(String s)
	{
		return new StandInSession(this);
	}

	public IFilteredList UseCategory(String category, String filter)
	{
		return new StandInFilteredList();
	}
}
