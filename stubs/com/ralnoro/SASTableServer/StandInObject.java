/*
 * Stand-in for the table server, which cannot be had here: the base of its in-process objects.
 */
package com.ralnoro.SASTableServer;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * An object of the stand-in server. It lives in the application's process, so no delegate is
 * ever set: the ORB is the singleton, and release has nothing to free.
 */
public abstract class StandInObject extends ObjectImpl
{
	static
	{
		try
		{
			// On Java 17 the ORB's first stream creation fails once inside gmbal; later ones work.
			ORB.init().create_output_stream();
		}
		catch (UnsupportedOperationException firstCreationOnly)
		{
		}
	}

	public static ORB orb()
	{
		return ORB.init();
	}

	public ORB _orb()
	{
		return orb();
	}

	/**
	 * Empty, unlike ObjectImpl, which releases through a delegate.
	 */
	public void _release()
	{
	}
}
