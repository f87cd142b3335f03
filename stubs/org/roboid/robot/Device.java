package org.roboid.robot;

/**
 * Stand-in for the robot SDK's device, not the SDK itself: it only holds the values that the app
 * and a run write and read. A run plays the robot by writing a sensor's values and reading what
 * the app wrote to an effector.
 */
public class Device
{
	private int[] mValues = new int[1];

	/**
	 * Sets the first value.
	 * @param value	the value
	 */
	public void write( int value )
	{
		write( 0, value );
	}

	/**
	 * Sets the value at index, growing the device's values as needed.
	 * @param index	the value's index
	 * @param value	the value
	 */
	public void write( int index, int value )
	{
		if( index >= mValues.length )
		{
			int[] values = new int[index + 1];
			System.arraycopy( mValues, 0, values, 0, mValues.length );
			mValues = values;
		}
		mValues[index] = value;
	}

	/**
	 * @return the first value
	 */
	public int read()
	{
		return read( 0 );
	}

	/**
	 * @param index	the value's index
	 * @return the value at index, 0 where none was written
	 */
	public int read( int index )
	{
		return index < mValues.length ? mValues[index] : 0;
	}
}
