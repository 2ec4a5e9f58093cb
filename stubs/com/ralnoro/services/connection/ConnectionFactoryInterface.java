/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * Signs in to the configured server.
 */
public interface ConnectionFactoryInterface
{
	ConnectionInterface getConnection(String userName, String password);

	ConnectionInterface getConnection(Credential credential);
}
