package org.welmetra.android.action;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

/**
 * Stand-in for the SDK's action (such as the walkie-talkie), not the SDK itself: an action of one
 * name with its own devices, switched on and off by the app.
 */
public class Action
{
	private static final Map<String, Action> sActions = new HashMap<String, Action>();

	private final String mName;
	private final Robot mDevices;
	private boolean mActive;

	private Action( String name )
	{
		mName = name;
		mDevices = new Robot( name );
	}

	/**
	 * @param context	the caller's context
	 * @param name		the action's name
	 * @return the action of that name, the same one until it is disposed
	 */
	public static Action obtain( Context context, String name )
	{
		Action action = sActions.get( name );
		if( action == null )
		{
			action = new Action( name );
			sActions.put( name, action );
		}
		return action;
	}

	/**
	 * @param deviceId	the device's id
	 * @return the action's device of that id, the same object each time
	 */
	public Device findDeviceById( int deviceId )
	{
		return mDevices.findDeviceById( deviceId );
	}

	/** Switches the action on. */
	public void activate()
	{
		mActive = true;
	}

	/** Switches the action off. */
	public void deactivate()
	{
		mActive = false;
	}

	/**
	 * @return true while the action is switched on
	 */
	public boolean isActive()
	{
		return mActive;
	}

	/** Switches the action off and releases it; obtain then gives a new one. */
	public void dispose()
	{
		mActive = false;
		sActions.remove( mName, this );
	}
}
