/*
 * Stand-in for the table server, which cannot be had here: its "Information" attribute list.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMCommon.IFilteredList;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;

import org.omg.CORBA.Any;

/**
 * Answers the server information the driver reads at connect. A version of 3.1.0 or later makes
 * the driver use Execute2 and FetchScroll2.
 */
public class StandInFilteredList extends StandInObject implements IFilteredList
{
	public String[] _ids()
	{
		return new String[] { "IDL:SASIOMCommon/IFilteredList:1.0" };
	}

	public void GetAttribute(String name, String property, AnySeqHolder values)
	{
		String value = "";
		if (name.equals("IOM.ServerState"))
			value = "Running";
		else if (name.equals("App.Server.Version"))
			value = "3.1.0";
		else if (name.equals("App.Server.ProductName"))
			value = "Table Server stand-in (H2)";
		Any any = orb().create_any();
		any.insert_string(value);
		values.value = new Any[] { any };
	}
}
