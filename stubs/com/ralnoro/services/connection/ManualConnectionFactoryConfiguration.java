/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * A configuration naming one server directly.
 */
public class ManualConnectionFactoryConfiguration implements ConnectionFactoryConfiguration
{
	final BridgeServer server;

	public ManualConnectionFactoryConfiguration(BridgeServer server)
	{
		this.server = server;
	}
}
