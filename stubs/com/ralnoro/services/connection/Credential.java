/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * Something to sign in with other than user name and password.
 */
public interface Credential
{
}
