/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * A statement handle of a connection.
 */
public interface IStatement extends IStatementOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
