/*
 * Stand-in for the server's client library, which cannot be had here. A security package
 * (Kerberos, NTLM, Negotiate) is a sign-in service and is not rebuilt: sign-in with one is done as
 * the user the program runs as, with no password.
 */
package com.ralnoro.services.connection;

import com.ralnoro.SASTableServer.StandInServer;

/**
 * Makes connection factories. Here the server runs in the application's process: a connection
 * hands out a stand-in server object for the configured host and port, user and password, or the
 * process's user for a credential.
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

		/** The process's credential: the user the program runs as, with no password. */
		public ConnectionInterface getConnection(Credential credential)
		{
			return new Connection(server, System.getProperty("user.name"), "");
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
