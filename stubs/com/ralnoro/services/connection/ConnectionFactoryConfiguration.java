/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * What a connection factory is made from.
 */
public interface ConnectionFactoryConfiguration
{
}
