/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * The credential of the current process, for sign-in through a security package.
 */
public class SecurityPackageCredential implements Credential
{
	private static final SecurityPackageCredential instance = new SecurityPackageCredential();

	public static SecurityPackageCredential getInstance()
	{
		return instance;
	}
}
