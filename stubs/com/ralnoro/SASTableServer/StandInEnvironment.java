/*
 * Stand-in for the table server, which cannot be had here: an environment.
 */
package com.ralnoro.SASTableServer;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import org.omg.CORBA.IntHolder;

public class StandInEnvironment extends StandInObject implements IEnvironment
{
	final StandInSession session;
	private final StandInDiagnostics diagnostics = new StandInDiagnostics();

	StandInEnvironment(StandInSession session)
	{
		this.session = session;
	}

	public String[] _ids()
	{
		return new String[] { "IDL:SASTableServer/IEnvironment:1.0" };
	}

	public IConnection CreateConnection(IntHolder status)
	{
		diagnostics.clear();
		status.value = 0;
		return new StandInConnection(this);
	}

	public void Close()
	{
	}

	public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeErrors,
			StringSeqHolder messageTexts, LongSeqHolder status)
	{
		diagnostics.GetDiagRecs(recNumbers, sqlStates, nativeErrors, messageTexts, status);
	}
}
