/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.services.connection;

/**
 * Where the server listens and how to reach it: the server class id, host and port, and the
 * encryption, SPN and security-package settings.
 */
public class BridgeServer
{
	private final String classID;
	private final String host;
	private final int port;
	private String encryptionPolicy;
	private String encryptionContent;
	private String encryptionAlgorithms;
	private String spn;
	private String securityPackage;

	public BridgeServer(String classID, String host, int port)
	{
		this.classID = classID;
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
		this.encryptionPolicy = encryptionPolicy;
	}

	public void setEncryptionContent(String encryptionContent)
	{
		this.encryptionContent = encryptionContent;
	}

	public void setEncryptionAlgorithms(String encryptionAlgorithms)
	{
		this.encryptionAlgorithms = encryptionAlgorithms;
	}

	public void setSPN(String spn)
	{
		this.spn = spn;
	}

	public void setSecurityPackage(String securityPackage)
	{
		this.securityPackage = securityPackage;
	}
}
