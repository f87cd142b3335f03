/*
 * Runs a robot remote-control screen laid out as a 5 by 3 grid of image tiles, driven by touches
 * and by the robot callbacks onInitialized and onExecute. onTouchEvent maps a touch to a tile
 * through findTile and changes shared state: movement, eye colors, speed, walk style, music
 * clicks, horn and handle mode. onExecute reads that state to write the wheel and eye devices,
 * reads the proximity and acceleration devices, and posts a message so mHandler refreshes the
 * sensor tiles. Eye, music, walk and speed settings are loaded in onResume and saved in onPause
 * under the "RoboCon" preferences. In handle mode, wheel control passes to HandleView.
 */
package kr.norsalor.android.robocon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;
import org.welmetra.android.RobotActivity;
import org.welmetra.android.action.Action;

/**
 * <p>앨버트, 앨버트 팝 로보콘</p>
 */
public class MainActivity extends RobotActivity 
{
	/** Motion */
	private static final int MOVE_FORWARD = 2;
	/**
	 * Each tile constant is also the tile's index in mTileView and the value findTile returns, so
	 * the values must stay distinct and below 15.
	 */
	private static final int MOVE_LEFT = 6;
	private static final int MOVE_STOP = 7;
	private static final int MOVE_RIGHT = 8;
	private static final int MOVE_BACKWARD = 12;

	private static final int HANDLE = 9;

	/**
	 * Walk and speed values are cycled on touch and double as image indices for the WALK and SPEED
	 * tiles.
	 */
	static final int WALK_SNAIL = 0;
	static final int WALK_CHICKEN = 1;

	static final int SPEED_TURTLE = 0;
	static final int SPEED_COW = 1;
	static final int SPEED_HORSE = 2;

	private Device mLeftWheelDevice;
	private Device mRightWheelDevice;

	/**
	 * True while the steering overlay is active; onExecute then delegates to HandleView, and touch
	 * handling only waits for the release.
	 */
	private boolean mHandle;


	/** Proximity */
	private static final int PROXIMITY_LEFT = 0;
	private static final int PROXIMITY_RIGHT = 4;

	/** PROXIMITY */
	private Device mLeftProximityDevice;
	private Device mRightProximityDevice;
	
	/** Accelerometer */
	private Device mAccelerationDevice;
	private Action mAction;

	/** Eye */
	private static final int EYE_LEFT = 1;
	private static final int EYE_RIGHT = 3;

	private int mLeftEye;
	private Device mLeftEyeDevice;

	private View mPanel;
	
	private int mRightEye;
	private Device mRightEyeDevice;
	/** Music */
	private static final int MUSIC = 5;
	private boolean mMusic;


	/** Walk mode */
	private static final int WALK = 11;
	private int mWalk;
	
	/** Velocity */
	private static final int SPEED = 13;
	private int mSpeed;

	/** Pose */
	private static final int POSE = 10;

	private static final int HORN = 14;

	/** TileView*/
	private ImageTile[] mTileView = new ImageTile[15];
	/**
	 * Set by onExecute from the proximity readings and shown by mHandler.
	 */
	private boolean mLeftCrash;
	private boolean mRightCrash;
	/**
	 * Last classified orientation, 0 to 5, matching the first six POSE images; it keeps its old
	 * value when no rule matches.
	 */
	private int mPose;

	/** Handle View*/
	private HandleView mHandleView;
	private ImageView mHandleBackgroundView;

	private Vibrator mVibrator;
	/**
	 * Records that a crash was already signaled, so the vibration fires once per crash and not on
	 * every onExecute.
	 */
	private boolean mCrashVibration;
	

	private SensorManager mSensorManager;
	private int mMove;	

	/**
	 * Panel size used by findTile; these starting values are replaced from mPanel on every touch.
	 */
	int mWidth = 800;
	int mHeight = 442;

	/**
	 * Counts onExecute calls outside handle mode; drives the chicken walk alternation and the pose
	 * vibration rhythm.
	 */
	private int mFrame;
	private boolean mHorn;
	/**
	 * Cleared for the third robot id, which shows the horn and pose tiles as disabled.
	 */
	private boolean mHornEnable = true;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The splash activity is started before the layout is set, so it appears on top of this
		// one.
		startActivity(new Intent(this, SplashActivity.class));
		setContentView(R.layout.main);
		
		mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		mMove = MOVE_STOP;
		mHorn = false;
		mPanel = findViewById(R.id.panel);
		
		mTileView[PROXIMITY_LEFT] = findViewById(R.id.proximity_left);
		mTileView[EYE_LEFT] = findViewById(R.id.eye_left);
		mTileView[MOVE_FORWARD] = findViewById(R.id.move_forward);
		mTileView[EYE_RIGHT] = findViewById(R.id.eye_right);
		mTileView[PROXIMITY_RIGHT] = findViewById(R.id.proximity_right);
		mTileView[MUSIC] = findViewById(R.id.music);
		mTileView[MOVE_LEFT] = findViewById(R.id.move_left);
		mTileView[MOVE_STOP] = findViewById(R.id.move_stop);
		mTileView[MOVE_RIGHT] = findViewById(R.id.move_right);
		mTileView[HANDLE] = findViewById(R.id.handle);
		mTileView[POSE] = findViewById(R.id.pose);
		mTileView[WALK] = findViewById(R.id.walk);
		mTileView[MOVE_BACKWARD] = findViewById(R.id.move_backward);
		mTileView[SPEED] = findViewById(R.id.speed);
		mTileView[HORN] = findViewById(R.id.horn);
		

		mHandleBackgroundView = findViewById(R.id.background);
		mHandleView = findViewById(R.id.controller);

		// The order of each array fixes the meaning of the setImage indices used elsewhere: POSE
		// index 6 and HORN index 2 are the disabled images, and eye indices 0..3 match
		// setEyeColor.
		mTileView[PROXIMITY_LEFT].setImageResources(new int[] {R.drawable.proximity_left, R.drawable.proximity_left_crash});
		mTileView[PROXIMITY_RIGHT].setImageResources(new int[] {R.drawable.proximity_right, R.drawable.proximity_right_crash});
		mTileView[EYE_LEFT].setImageResources(new int[] {R.drawable.eye_left_off, R.drawable.eye_left_red, R.drawable.eye_left_green, R.drawable.eye_left_blue});
		mTileView[EYE_RIGHT].setImageResources(new int[] {R.drawable.eye_right_off, R.drawable.eye_right_red, R.drawable.eye_right_green, R.drawable.eye_right_blue});
		mTileView[MOVE_STOP].setImageResources(new int[] {R.drawable.motion_stop_cat, R.drawable.motion_stop_cat_on});
		mTileView[MOVE_FORWARD].setImageResources(new int[] {R.drawable.motion_go, R.drawable.motion_go_on});
		mTileView[MOVE_BACKWARD].setImageResources(new int[] {R.drawable.motion_back, R.drawable.motion_back_on});
		mTileView[MOVE_LEFT].setImageResources(new int[] {R.drawable.motion_left_crab, R.drawable.motion_left_crab_on});
		mTileView[MOVE_RIGHT].setImageResources(new int[] {R.drawable.motion_right_crab, R.drawable.motion_right_crab_on});
		mTileView[MUSIC].setImageResources(new int[] {R.drawable.music_off, R.drawable.music_on});
		mTileView[POSE].setImageResources(new int[] {R.drawable.pose_0, R.drawable.pose_1, R.drawable.pose_2, R.drawable.pose_3, R.drawable.pose_4, R.drawable.pose_5, R.drawable.pose_disabled});
		mTileView[WALK].setImageResources(new int[] {R.drawable.walk_snail, R.drawable.walk_chicken});
		mTileView[SPEED].setImageResources(new int[] {R.drawable.speed_turtle, R.drawable.speed_cow, R.drawable.speed_horse});
		mTileView[HORN].setImageResources(new int[] {R.drawable.horn, R.drawable.horn_on, R.drawable.horn_disabled});

		mTileView[MOVE_STOP].setImage(1);

		// This action backs playHorn, and onDestroy disposes it.
		mAction = Action.obtain(this, "org.welmetra.android.action.walkietalkie");
		// walkie-talkie volume
		mAction.findDeviceById(1076887552).write(50);

		String id = getIntent().getStringExtra("roboid.intent.extra.ROBOT_ID");
		// Checking the intent's robot id here applies the disabled look as soon as the screen is
		// built; onInitialized repeats the check for the connected robot.
		if( "kr.robomation.physical.albert.pop".equals(id) ) {
			mHornEnable = false;
			mTileView[POSE].setImage(6);
			mTileView[HORN].setImage(2);
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		mAction.dispose();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The file name and keys must match those written in onPause; the defaults apply when
		// nothing has been saved.
		SharedPreferences pref = getSharedPreferences( "RoboCon", 0);
		mLeftEye = pref.getInt( "EYE_LEFT", 0);
		mRightEye = pref.getInt( "EYE_RIGHT", 0);
		mMusic = pref.getBoolean( "MUSIC", false);
		mWalk = pref.getInt( "WALK_MODE", WALK_SNAIL);
		mSpeed = pref.getInt( "SPEED", SPEED_TURTLE);

		mTileView[EYE_LEFT].setImage(mLeftEye);
		mTileView[EYE_RIGHT].setImage(mRightEye);
		mTileView[MUSIC].setImage(mMusic ? 1 : 0);
		mTileView[WALK].setImage(mWalk);
		mTileView[SPEED].setImage(mSpeed);

		// Resumes the horn if it was on, since onPause turns it off.
		playHorn( mHorn);
		
		Sensor accel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// HandleView receives the readings directly; onPause unregisters it.
		mSensorManager.registerListener(mHandleView, accel, SensorManager.SENSOR_DELAY_FASTEST);
	}


	@Override
	protected void onPause()
	{
		super.onPause();
		mSensorManager.unregisterListener(mHandleView);

		SharedPreferences pref = this.getSharedPreferences("RoboCon", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("EYE_LEFT", mLeftEye);
		editor.putInt("EYE_RIGHT", mRightEye);
		editor.putBoolean("MUSIC", mMusic);
		editor.putInt("WALK_MODE", mWalk);
		editor.putInt("SPEED", mSpeed);
		// commit writes the preferences to storage before returning.
		editor.commit();

		playHorn( false );
	}

	
	/**
	 * Robotion 환경 설정 <br/>
	 * 원래 함수는 Roboid API에서 자동으로 호출된다
	 */
	@Override
	public void onInitialized(Robot robot) 
	{
		super.onInitialized(robot);

		/** Robot Device 가져오기*/
		String id = robot.getId();

		// Each recognized robot id selects its own device ids. The third id sets no acceleration
		// device, so mAccelerationDevice keeps its earlier value, null if never set, and the pose
		// tile then shows disabled.
		if( "kr.robomation.physical.alpha".equals(id) ) {
			mLeftWheelDevice	= robot.findDeviceById( 1048579 );
			mRightWheelDevice	= robot.findDeviceById( 1048580 );

			mLeftEyeDevice	= robot.findDeviceById( 1048581 );
			mRightEyeDevice	= robot.findDeviceById( 1048582 );

			mLeftProximityDevice = robot.findDeviceById(1048585);
			mRightProximityDevice = robot.findDeviceById(1048586);

			mAccelerationDevice	= robot.findDeviceById( 1048587 );
		} 
		else if( "kr.robomation.physical.albert".equals(id) ) {
			mLeftWheelDevice	= robot.findDeviceById( 2097155 );
			mRightWheelDevice	= robot.findDeviceById( 2097156 );

			mLeftEyeDevice	= robot.findDeviceById( 2097157 );
			mRightEyeDevice	= robot.findDeviceById( 2097158 );

			mLeftProximityDevice = robot.findDeviceById(2097161);
			mRightProximityDevice = robot.findDeviceById(2097162);

			mAccelerationDevice	= robot.findDeviceById( 2097163 );
		}
		else if( "kr.robomation.physical.albert.pop".equals(id) ) {
			mLeftWheelDevice	= robot.findDeviceById( 3145731 );
			mRightWheelDevice	= robot.findDeviceById( 3145732 );

			mLeftEyeDevice	= robot.findDeviceById( 3145733 );
			mRightEyeDevice	= robot.findDeviceById( 3145734 );

			mLeftProximityDevice = robot.findDeviceById( 3145737 );
			mRightProximityDevice = robot.findDeviceById( 3145738 );
		}

		// HandleView picks its own wheel devices from the same robot.
		mHandleView.setRobot(robot);

		// For the third id the horn is forced off and disabled; otherwise the tiles are restored
		// from the current mPose and mHorn.
		if( "kr.robomation.physical.albert.pop".equals(id) ) {
			mHornEnable = false;
			mTileView[POSE].setImage(6);
			mTileView[HORN].setImage(2);
			mHorn = false;
			playHorn( false );
		}
		else {
			mHornEnable = true;
			mTileView[POSE].setImage( mPose );
			mTileView[HORN].setImage( !mHorn ? 0 : 1 );
		}
	}


	@Override
	public void onExecute() 
	{
		// In handle mode only the overlay's wheel values are sent; eyes, proximity and pose are
		// not updated.
		if (mHandle) {
			mHandleView.onExecute();
		}
		else {
			mFrame++;

			// Maps the speed setting to a wheel value: turtle 25, cow 50, horse 100.
			int speed = 25;
			if (mSpeed == SPEED_COW) {
				speed = 50;
			}
			else if (mSpeed == SPEED_HORSE) {
				speed = 100;
			}

			// Both wheels are zeroed first, so MOVE_STOP, which has no case below, leaves the
			// robot stopped.
			mLeftWheelDevice.write(0);
			mRightWheelDevice.write(0);

			switch(mMove)
			{
			case MOVE_FORWARD :
				if (mWalk == WALK_CHICKEN) {
					// Chicken walk alternates wheels every 25 frames: frames 0 to 24 drive only
					// the right wheel, frames 25 to 49 only the left, and so on.
					if ((mFrame / 25) % 2 == 0) {
						mLeftWheelDevice.write(0);
						mRightWheelDevice.write(speed);
					}
					else {
						mLeftWheelDevice.write(speed);
						mRightWheelDevice.write(0);
					}
				} else {
					mLeftWheelDevice.write(speed);
					mRightWheelDevice.write(speed);
				}
				break;
			case MOVE_BACKWARD :
				if (mWalk == WALK_CHICKEN) {
					if ((mFrame / 25) % 2 == 0) {
						mLeftWheelDevice.write(0);
						mRightWheelDevice.write(-speed);
					} else {
						mLeftWheelDevice.write(-speed);
						mRightWheelDevice.write(0);
					}
				} else {
					mLeftWheelDevice.write(-speed);
					mRightWheelDevice.write(-speed);
				}
				break;
			// Turning drives one wheel only, at the selected speed.
			case MOVE_LEFT :
				mLeftWheelDevice.write(0);
				mRightWheelDevice.write(speed);
				break;
			case MOVE_RIGHT :
				mLeftWheelDevice.write(speed);
				mRightWheelDevice.write(0);
				break;
			}


			/** Color LED */
			setEyeColor(mLeftEyeDevice, mLeftEye);
			setEyeColor(mRightEyeDevice, mRightEye);
			
			/** Proximity */
			int leftValue = mLeftProximityDevice.read();
			// A reading above 50 counts as an obstacle on that side.
			if( leftValue > 50 )
			{
				mLeftCrash = true;
			}
			else
			{
				mLeftCrash = false;
			}

			int rightValue = mRightProximityDevice.read();
			if( rightValue > 50 )
			{
				mRightCrash = true;
			}
			else
			{
				mRightCrash = false;
			}

			// On either obstacle both wheels are overwritten with -25, which overrides the chosen
			// movement for this call.
			if (mLeftCrash || mRightCrash) {
				if (!mCrashVibration) {
					mVibrator.vibrate(50);
				}
				mCrashVibration = true;
				mLeftWheelDevice.write(-25);
				mRightWheelDevice.write(-25);
			} else {
				mCrashVibration = false;
			}
		
			if (mAccelerationDevice != null) {
				// Integer division by 2048 reduces each axis to a small whole number, so readings
				// from -2047 to 2047 become 0; the pose rules compare these against zero.
				int ax = mAccelerationDevice.read(0) / 2048;	// x축
				int ay = mAccelerationDevice.read(1) / 2048;	// y축
				int az = mAccelerationDevice.read(2) / 2048;	// z축

				// The first four rules need exactly one nonzero axis; the last two check only ax
				// and ay, so az may be anything there.
				if (ax == 0 && ay == 0 && az < 0) {
					mPose = 0;
				}
				else if (ax == 0 && ay < 0 && az == 0) {
					mPose = 1;
				}
				else if (ax == 0 && ay > 0 && az == 0) {
					mPose = 2;
				}
				else if (ax == 0 && ay == 0 && az > 0) {
					mPose = 3;
				}
				else if (ax > 0 && ay == 0) {
					mPose = 4;
				}
				else if (ax < 0 && ay == 0) {
					mPose = 5;
				}
					
				// Any pose other than 0 gives a short vibration on every 15th frame.
				if (mPose != 0) {
					if (mFrame % 15 == 0) {
						mVibrator.vibrate(50);
					}
				}
			}
			
			// The tile images are changed in mHandler rather than here, on the looper the Handler
			// was bound to when the activity was constructed.
			mHandler.sendEmptyMessage( 0 );
		}
	}	
	
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{
			mTileView[PROXIMITY_LEFT].setImage( mLeftCrash ? 1 : 0 );
			mTileView[PROXIMITY_RIGHT].setImage( mRightCrash ? 1 : 0 );
			// Index 6 is the disabled pose image, used when there is no acceleration device.
			mTileView[POSE].setImage( mAccelerationDevice != null ? mPose : 6 );
		}
	};


	/**
	 * Touch 이벤트 처리
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean handled = true;

		int action = event.getAction();
		int num = -1;

		// The panel size is read on each event, so findTile follows the current layout.
		mWidth = mPanel.getWidth();
		mHeight = mPanel.getHeight();

		if (mHandle) {
			// In handle mode every event except a finger lift is consumed here; the lift leaves
			// handle mode, hides the overlay and restores the horn.
			if(action == MotionEvent.ACTION_UP) {
				mHandle = false;
				mHandleView.setTouch(false);
				mHandleView.setVisibility(View.GONE);
				mHandleBackgroundView.setVisibility(View.GONE);
				playHorn( mHorn );
			}
		}
		else {
			if( action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ) 
			{
				int x = (int) event.getX();
				int y = (int) event.getY();
				num = findTile( x, y );
			}

			if( action == MotionEvent.ACTION_DOWN )
			{
				// A down touch acts on the tile once, toggling, cycling or selecting a movement;
				// the proximity and pose tiles only display state.
				switch( num ) 
				{
				case PROXIMITY_LEFT :
					break;
				case PROXIMITY_RIGHT :
					break;
				case POSE :
					break;

				case MUSIC :
					mMusic = !mMusic;
					mTileView[MUSIC].setImage(mMusic ? 1 : 0);
					break;
				
				case WALK :
					// Cycles 0, 1, 0. Speed and the eyes wrap the same way: speed 2 becomes 3,
					// which exceeds SPEED_HORSE and wraps to 0.
					mWalk++;
					if (mWalk > WALK_CHICKEN) {
						mWalk = WALK_SNAIL;
					}
					mTileView[WALK].setImage( mWalk );
					break;
				case HORN :
					if (mHornEnable) {
						mHorn = !mHorn;
						mTileView[HORN].setImage( mHorn ? 1 : 0);
						playHorn( mHorn);
					}
					break;
				case SPEED :
					mSpeed++;
					if (mSpeed > SPEED_HORSE) {
						mSpeed = SPEED_TURTLE;
					}
					mTileView[SPEED].setImage( mSpeed );
					break;
				
				case EYE_LEFT :
					mLeftEye++;
					if( mLeftEye > 3 )
					{
						mLeftEye = 0;
					}
					mTileView[EYE_LEFT].setImage( mLeftEye );
					break;
				case EYE_RIGHT :
					mRightEye++;
					if( mRightEye > 3 )
					{
						mRightEye = 0;
					}
					mTileView[EYE_RIGHT].setImage( mRightEye );
					break;

				case MOVE_FORWARD :
				case MOVE_BACKWARD :
				case MOVE_LEFT :
				case MOVE_STOP :
				case MOVE_RIGHT:
					// Movement tiles act as a radio group: the chosen tile shows image 1 and the
					// others image 0.
					mMove = num;
					mTileView[MOVE_STOP].setImage(num == MOVE_STOP ? 1 : 0);
					mTileView[MOVE_FORWARD].setImage(num == MOVE_FORWARD ? 1 : 0);
					mTileView[MOVE_BACKWARD].setImage(num == MOVE_BACKWARD ? 1 : 0);
					mTileView[MOVE_LEFT].setImage(num == MOVE_LEFT ? 1 : 0);
					mTileView[MOVE_RIGHT].setImage(num == MOVE_RIGHT ? 1 : 0);
					break;
				case HANDLE :
					// Entering handle mode stops the horn and resets movement to stop, so leaving
					// it does not resume the previous direction.
					playHorn(false);
					mMove = MOVE_STOP;
					mTileView[MOVE_STOP].setImage(1);
					mTileView[MOVE_FORWARD].setImage(0);
					mTileView[MOVE_BACKWARD].setImage(0);
					mTileView[MOVE_LEFT].setImage(0);
					mTileView[MOVE_RIGHT].setImage(0);
					mHandle = true;
					mHandleView.setTouch(true);
					mHandleView.setVisibility(View.VISIBLE);
					mHandleBackgroundView.setVisibility(View.VISIBLE);
					break;
				}

				// Plays a click on the touched tile when music is on, except for the display-only
				// tiles.
				if( mMusic && num != PROXIMITY_LEFT && num != PROXIMITY_RIGHT && num != POSE)
				{
					mTileView[num].playSoundEffect(SoundEffectConstants.CLICK);
				}
			}

			// Dragging across movement tiles switches movement without lifting the finger, then
			// returns early without passing the event on.
			if( action == MotionEvent.ACTION_MOVE )
			{
				switch( num ) 
				{
				case MOVE_FORWARD :
				case MOVE_BACKWARD :
				case MOVE_LEFT :
				case MOVE_STOP :
				case MOVE_RIGHT:
					mMove = num;
					mTileView[MOVE_STOP].setImage(num == MOVE_STOP ? 1 : 0);
					mTileView[MOVE_FORWARD].setImage(num == MOVE_FORWARD ? 1 : 0);
					mTileView[MOVE_BACKWARD].setImage(num == MOVE_BACKWARD ? 1 : 0);
					mTileView[MOVE_LEFT].setImage(num == MOVE_LEFT ? 1 : 0);
					mTileView[MOVE_RIGHT].setImage(num == MOVE_RIGHT ? 1 : 0);
					return handled;
				}
			}

			// Other events go to the default activity handling, and its result is returned.
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * <p>LED Color</p>
	 * <p>LED colorNumber</p>
	 * @param device
	 * @param color
	 */
	private void setEyeColor( Device device, int color)
	{
		// Colors 1, 2 and 3 set channel 0, 1 or 2 to 255 and the other two to 0, following the
		// off, red, green, blue order of the eye images; 0 turns all three off, and other values
		// write nothing.
		switch(color) 
		{
		case 0:
			device.write( 0, 0 );
			device.write( 1, 0 );
			device.write( 2, 0 );
			break;
		case 1:
			device.write( 0, 255 );
			device.write( 1, 0 );
			device.write( 2, 0 );
			break;
		case 2:
			device.write( 0, 0 );
			device.write( 1, 255 );
			device.write( 2, 0 );
			break;
		case 3:
			device.write( 0, 0 );
			device.write( 1, 0 );
			device.write( 2, 255 );
			break;
		}
	}

	private void playHorn( boolean play) 
	{
		if (play) {
			mAction.activate();
		}	
		else {
			mAction.deactivate();
		}
	}

	/** TileView Number*/
	private int findTile(int x, int y)
	{
		// Splits the panel into 5 columns and 3 rows. With 800 by 442, tiles are 160 by 147, so a
		// touch at (500, 200) falls in column 4, row 2, which is MOVE_RIGHT. The last column and
		// row also take any leftover pixels.
		int itemWidth = mWidth / 5;
		int itemHeight = mHeight / 3;
		int tileNum = -1;

		if (x < itemWidth) {
			if (y < itemHeight) {
				tileNum = PROXIMITY_LEFT;
			} else if (y < itemHeight * 2) {
				tileNum = MUSIC;
			} else {
				tileNum = POSE;
			}
		}
		else if (x < itemWidth * 2) {
			if (y < itemHeight) {
				tileNum = EYE_LEFT;
			} else if (y < itemHeight * 2) {
				tileNum = MOVE_LEFT;
			} else {
				tileNum = WALK;
			}
		}
		else if (x < itemWidth * 3) {
			if (y < itemHeight) {
				tileNum = MOVE_FORWARD;
			} else if (y < itemHeight * 2) {
				tileNum = MOVE_STOP;
			} else {
				tileNum = MOVE_BACKWARD;
			}
		}
		else if (x < itemWidth * 4) {
			if (y < itemHeight) {
				tileNum = EYE_RIGHT;
			} else if (y < itemHeight * 2) {
				tileNum = MOVE_RIGHT;
			} else {
				tileNum = SPEED;
			}
		}
		else {
			if (y < itemHeight) {
				tileNum = PROXIMITY_RIGHT;
			} else if (y < itemHeight * 2) {
				tileNum = HANDLE;
			} else {
				tileNum = HORN;
			}
		}

		return tileNum;
	}

}
