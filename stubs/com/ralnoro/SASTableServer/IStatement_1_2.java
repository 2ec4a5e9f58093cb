/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * Version 1_2 of the statement handle, which adds the "2" operations.
 */
public interface IStatement_1_2 extends IStatement_1_2Operations, IStatement_1_1, org.omg.CORBA.portable.IDLEntity
{
}
