/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * Where the server listens: its host and port. The stand-in neither encrypts nor signs in through
 * a security package, so it keeps none of the other settings (class id, encryption, SPN, package).
 */
public class BridgeServer
{
	private final String host;
	private final int port;

	public BridgeServer(String classID, String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public void setEncryptionPolicy(String encryptionPolicy)
	{
	}

	public void setEncryptionContent(String encryptionContent)
	{
	}

	public void setEncryptionAlgorithms(String encryptionAlgorithms)
	{
	}

	public void setSPN(String spn)
	{
	}

	public void setSecurityPackage(String securityPackage)
	{
	}
}
