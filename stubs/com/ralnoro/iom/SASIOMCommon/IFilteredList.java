/*
 * Stand-in for the server's client library, which cannot be had here.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;

/**
 * The attributes of one category of server information.
 */
public interface IFilteredList extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
	void GetAttribute(String name, String property, AnySeqHolder values);
}
