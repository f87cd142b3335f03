package org.welmetra.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.roboid.robot.Robot;

/**
 * Stand-in for the SDK's host activity, not the SDK itself. Started with the extra
 * roboid.intent.extra.ROBOT_ID it connects a robot of that id, calls onInitialized once the
 * subclass's onCreate has finished, then calls onExecute every 20 ms on the main looper while the
 * activity is resumed. Started without a robot id it connects nothing and calls neither.
 */
public abstract class RobotActivity extends Activity
{
	/** The beat of onExecute, in milliseconds */
	private static final int PERIOD = 20;

	private Robot mRobot;
	private final Handler mBeat = new Handler( Looper.getMainLooper() );

	private final Runnable mExecute = new Runnable()
	{
		@Override
		public void run()
		{
			onExecute();
			mBeat.postDelayed( this, PERIOD );
		}
	};

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		String id = getIntent().getStringExtra( "roboid.intent.extra.ROBOT_ID" );
		if( id != null )
		{
			mRobot = new Robot( id );
		}
	}

	@Override
	protected void onPostCreate( Bundle savedInstanceState )
	{
		super.onPostCreate( savedInstanceState );

		if( mRobot != null )
		{
			onInitialized( mRobot );
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if( mRobot != null )
		{
			mBeat.postDelayed( mExecute, PERIOD );
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		mBeat.removeCallbacks( mExecute );
	}

	/**
	 * @return the connected robot, null when none was named
	 */
	public Robot getRobot()
	{
		return mRobot;
	}

	/**
	 * Called once with the connected robot.
	 * @param robot	the connected robot
	 */
	public void onInitialized( Robot robot )
	{
	}

	/** Called on every beat while the activity is resumed. */
	public abstract void onExecute();
}
