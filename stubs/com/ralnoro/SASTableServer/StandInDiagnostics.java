/*
 * Stand-in for the table server, which cannot be had here: the diagnostic records of one handle.
 */
package com.ralnoro.SASTableServer;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

/**
 * Keeps the records of the last failing or warning call until the handle's next call clears them;
 * reading them does not change them.
 */
public class StandInDiagnostics
{
	private final List<SQLException> records = new ArrayList<SQLException>();

	public void clear()
	{
		records.clear();
	}

	public void add(SQLException e)
	{
		for (; e != null; e = e.getNextException())
			records.add(e);
	}

	public void addWarnings(SQLWarning w)
	{
		for (; w != null; w = w.getNextWarning())
			records.add(w);
	}

	public TKTS_ERROR error(SQLException e)
	{
		clear();
		add(e);
		return new TKTS_ERROR(e.getMessage());
	}

	public void GetDiagRecs(int[] recNumbers, StringSeqHolder sqlStates, LongSeqHolder nativeErrors,
			StringSeqHolder messageTexts, LongSeqHolder rc)
	{
		int n = records.size();
		sqlStates.value = new String[n];
		nativeErrors.value = new int[n];
		messageTexts.value = new String[n];
		rc.value = new int[n];
		for (int i = 0; i < n; i++)
		{
			SQLException e = records.get(i);
			sqlStates.value[i] = e.getSQLState() == null ? "HY000" : e.getSQLState();
			nativeErrors.value[i] = e.getErrorCode();
			messageTexts.value[i] = e.getMessage();
		}
	}
}
