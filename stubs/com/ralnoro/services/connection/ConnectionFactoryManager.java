/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

import com.ralnoro.SASTableServer.StandInServer;

/**
 * Makes connection factories. Here the server runs in the application's process: a connection
 * hands out a stand-in server object for the configured host and port, user and password.
 */
public class ConnectionFactoryManager
{
	public static ConnectionFactoryInterface getConnectionFactory(ConnectionFactoryConfiguration config)
	{
		return new Factory(((ManualConnectionFactoryConfiguration) config).server);
	}

	private static final class Factory implements ConnectionFactoryInterface
	{
		private final BridgeServer server;

		Factory(BridgeServer server)
		{
			this.server = server;
		}

		public ConnectionInterface getConnection(String userName, String password)
		{
			return new Connection(server, userName, password);
		}

		public ConnectionInterface getConnection(Credential credential)
		{
			throw new org.omg.CORBA.NO_IMPLEMENT("The stand-in server supports only sign-in with user name and password, not a security package.");
		}
	}

	private static final class Connection implements ConnectionInterface
	{
		private final BridgeServer server;
		private final String userName;
		private final String password;

		Connection(BridgeServer server, String userName, String password)
		{
			this.server = server;
			this.userName = userName;
			this.password = password;
		}

		public org.omg.CORBA.Object getObject()
		{
			return new StandInServer(server.getHost(), server.getPort(), userName, password);
		}

		public void close()
		{
		}
	}
}
