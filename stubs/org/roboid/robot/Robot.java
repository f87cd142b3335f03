package org.roboid.robot;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the robot SDK's robot, not the SDK itself: a robot of one id whose devices are
 * made when first looked up and kept, so that the same id always gives the same device.
 */
public class Robot
{
	private final String mId;
	private final Map<Integer, Device> mDevices = new HashMap<Integer, Device>();

	public Robot( String id )
	{
		mId = id;
	}

	/**
	 * @return the robot's id, for example kr.robomation.physical.albert
	 */
	public String getId()
	{
		return mId;
	}

	/**
	 * @param deviceId	the device's id
	 * @return the robot's device of that id, the same object each time
	 */
	public Device findDeviceById( int deviceId )
	{
		Device device = mDevices.get( deviceId );
		if( device == null )
		{
			device = new Device();
			mDevices.put( deviceId, device );
		}
		return device;
	}
}
