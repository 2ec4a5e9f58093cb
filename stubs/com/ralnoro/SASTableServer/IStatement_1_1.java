/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.SASTableServer;

/**
 * Version 1_1 of the statement handle.
 */
public interface IStatement_1_1 extends IStatement_1_1Operations, IStatement, org.omg.CORBA.portable.IDLEntity
{
}
