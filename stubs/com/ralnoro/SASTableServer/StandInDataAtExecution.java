/*
 * Stand-in for the table server, which cannot be had here: the values that an operation awaits as
 * data at execution, which PutQuery or ParamData name and PutData delivers.
 */
package com.ralnoro.SASTableServer;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;

/**
 * An operation that answers NEED_DATA lists here, in order, the values it awaits, each with its
 * row, the number the caller reports for it, and the place it goes to. PutData stores the next
 * one; once none is left, finish runs the operation.
 */
class StandInDataAtExecution
{
	/** The operation that runs once every awaited value has arrived; it returns its rc. */
	interface Operation
	{
		int run() throws SQLException;
	}

	private static class Awaited
	{
		int row;
		int number;
		Object[] target;
		int index;
		Charset charset;
	}

	private final List<Awaited> awaited = new ArrayList<Awaited>();
	private final Operation operation;

	StandInDataAtExecution(Operation operation)
	{
		this.operation = operation;
	}

	/**
	 * Awaits the value that goes to target[index]: text decoded in charset, or bytes when charset is
	 * null. row and number are what PutQuery or ParamData report for it.
	 */
	void await(int row, int number, Object[] target, int index, Charset charset)
	{
		Awaited value = new Awaited();
		value.row = row;
		value.number = number;
		value.target = target;
		value.index = index;
		value.charset = charset;
		awaited.add(value);
	}

	boolean isEmpty()
	{
		return awaited.isEmpty();
	}

	/** The row of the next awaited value. */
	int row()
	{
		return awaited.get(0).row;
	}

	/** The number of the next awaited value. */
	int number()
	{
		return awaited.get(0).number;
	}

	/** Stores data, an OctetSeq or a string (lenOrInd -1 for NULL), as the next awaited value. */
	void put(Any data, int lenOrInd)
	{
		Awaited next = awaited.remove(0);
		Object value = null;
		if (lenOrInd != -1)
			value = data.type().kind() == TCKind.tk_string ? data.extract_string() : OctetSeqHelper.extract(data);
		if (value instanceof byte[] && next.charset != null)
			value = new String((byte[]) value, next.charset);
		next.target[next.index] = value;
	}

	int finish() throws SQLException
	{
		return operation.run();
	}
}
