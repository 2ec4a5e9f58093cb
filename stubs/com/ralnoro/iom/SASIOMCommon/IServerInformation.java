/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMCommon;

/**
 * The server's information attributes, read by category.
 */
public interface IServerInformation extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	IFilteredList UseCategory(String category, String filter);
}
