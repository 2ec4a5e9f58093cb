/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * The server object the bootstrap hands out.
 */
public interface IServer extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	ISession CreateSession(String s);
}
