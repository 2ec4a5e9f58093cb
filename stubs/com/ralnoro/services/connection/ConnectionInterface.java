/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * A signed-in connection to the server.
 */
public interface ConnectionInterface
{
	/** The server's root object. */
	org.omg.CORBA.Object getObject();

	void close();
}
