/*
 * Turns phone tilt into a two-wheel drive command and draws it as a steering crosshair. The owning
 * activity registers this view as an accelerometer listener, so onSensorChanged keeps the latest
 * reading in mAccelerometer. Each onDraw pass runs calculateXY, which maps that reading to clamped
 * steer and speed values, then to left and right wheel values, and draws them. onExecute writes
 * the wheel values to the devices picked by setRobot, and setTouch gates them: while not touched
 * both stay zero.
 */
package kr.norsalor.android.robocon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.roboid.robot.Device;
import org.roboid.robot.Robot;

public class HandleView extends ImageView implements SensorEventListener
{
	/** Wheel devices */
	private Device mLeftWheelDevice;	/**Left Wheel */
	private Device mRightWheelDevice;	/**Right Wheel */

	/** motion */
	private int mLeftWheel = 0;
	private int mRightWheel = 0;

	/** x, y value */
	private int mX;
	/**
	 * Steer (mX) and speed offset (mY) from the last calculateXY, each clamped to -100..100 and
	 * also used as pixel offsets in onDraw.
	 */
	private int mY;
	private int mWidth;
	private int mHeight;
	/**
	 * Half-length of the crosshair bars, 15% of the view width; zero until the first
	 * onSizeChanged, e.g. 480 wide gives 72.
	 */
	private int mBar;
	/**
	 * Screen density, used to scale the label text size.
	 */
	private float mScale;

	private float[] mAccelerometer = new float[3];
	private Paint mPaint = new Paint();
	private boolean mTouchDown = false;


	/**
	 * <p> 생성자 </p>
	 * @param context	콘텍스트 호출한 액티비티에서 넘어옴
	 * @param attrs		XML 전개자 만든 객체 => XML 사용 Object 생성시 필요함
	 */
	public HandleView(Context context,  AttributeSet attrs) 
	{
		super(context, attrs);

		mPaint.setAntiAlias(true);

		mScale = context.getResources().getDisplayMetrics().density;
	}


	/**
	 * Robot 선택
	 * @param robot
	 */
	void setRobot( Robot robot )
	{
		/** Robot Device 가져오기*/
		String id = robot.getId();

		if( "kr.robomation.physical.alpha".equals(id) ) {
			mLeftWheelDevice	= robot.findDeviceById( 1048579 );
			mRightWheelDevice	= robot.findDeviceById( 1048580 );
		} 
		else if( "kr.robomation.physical.albert".equals(id) ) {
			mLeftWheelDevice	= robot.findDeviceById( 2097155 );
			mRightWheelDevice	= robot.findDeviceById( 2097156 );
		}
		else {
			// Any robot id other than the two compared above uses this third pair of ids.
			mLeftWheelDevice	= robot.findDeviceById( 3145731 );
			mRightWheelDevice	= robot.findDeviceById( 3145732 );
		}
	}

	/**
	 * [Event] LifeCycle 
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		mWidth = w;
		mHeight = h;

		mBar = (int)(mWidth * 0.15);
	}

	public void setTouch(boolean touched) 
	{
		mTouchDown = touched;
		// Zeroing here keeps the next onExecute from sending the last tilt command after release.
		if (!mTouchDown) {
			mLeftWheel = 0;
			mRightWheel = 0;
		}
	}


	/**
	 * [Draw] LifeCycle 
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		calculateXY();

		int x = mWidth / 2;
		int y = mHeight / 2;

		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(70);
		canvas.drawRect(x - 1, y - mBar, x, y + mBar, mPaint);
		canvas.drawRect(x - mBar, y - 1, x +mBar, y, mPaint);

		mPaint.setColor(Color.RED);
		mPaint.setAlpha(128);
		mPaint.setTextSize(16);
		canvas.drawRect(x - 3 + mX, y - mBar, x + 1 + mX, y + mBar, mPaint);

		mPaint.setColor(Color.GREEN);
		mPaint.setAlpha(128);
		canvas.drawRect(x - mBar, y - 2 + mY, x + mBar, y + 2 + mY, mPaint);

		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(200);
		mPaint.setTextSize(13 * mScale);

		canvas.drawText("steer = " + mX,  x + 10 + mX, y -90, mPaint);
		canvas.drawText("speed = " + mY * -1, x - mBar + 10, y - 10 + mY, mPaint);

		// Requesting another draw from inside onDraw keeps the view redrawing, and that keeps
		// calculateXY, and so the wheel values, current.
		invalidate();
	}


	/**
	 * execute 주행
	 */ 
	void onExecute()
	{
		// Writes nothing unless setRobot found both wheel devices.
		if( (mLeftWheelDevice != null) && (mRightWheelDevice != null) )
		{
			mLeftWheelDevice.write( mLeftWheel );
			mRightWheelDevice.write( mRightWheel );
		}
	}



	private void calculateXY() 
	{
		int scale = 24;
		// With scale 24, a reading of about 4.2 on axis 1 already reaches the 100 clamp; e.g. 2.0
		// gives 48.
		mX = (int)(mAccelerometer[1] * scale);
		if (mX > 100) {
			mX = 100;
		} 
		else if (mX < -100) {
			mX = -100;
		}

		// The 127 offset moves the neutral point, so mY is 0 near a reading of 5.3 on axis 0; e.g.
		// 5.0 gives 120 - 127 = -7.
		mY = (int)(mAccelerometer[0] * scale) - 127;
		if (mY> 100) {
			mY = 100;
		} 
		else if (mY < -100) {
			mY = -100;
		}

		if (!mTouchDown) {
			mLeftWheel = 0;
			mRightWheel = 0;
		}
		else {
			// Negative mY gives positive wheel values; with mY = -7 and mX = 48, left = 3 + 24 =
			// 27 and right = 3 - 24 = -21, because integer division truncates.
			int leftWheel = (-mY / 2) + mX / 2;
			int rightWheel = (-mY / 2) - mX / 2;
			if (leftWheel > 100) {
				leftWheel = 100;
			}
			else if (leftWheel < -100) {
				leftWheel = -100;
			}

			if (rightWheel > 100) {
				rightWheel = 100;
			}
			else if (rightWheel < -100) {
				rightWheel = -100;
			}
			
			// When mY is zero or positive, the left and right results are swapped.
			if (mY < 0) {
				mLeftWheel = leftWheel;
				mRightWheel = rightWheel;
			}
			else {
				mLeftWheel = rightWheel;
				mRightWheel = leftWheel;
			}
		}
	}


	/**
	 * [Event] onSensorChanged 
	 */
	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		int sensorType = event.sensor.getType();
		switch( sensorType )
		{
		/** Accelerometer */
		case Sensor.TYPE_ACCELEROMETER :
			// Only accelerometer events are stored; other sensor types are ignored.
			mAccelerometer[0] = event.values[0];
			mAccelerometer[1] = event.values[1];
			mAccelerometer[2] = event.values[2];
			break;
		}
	}

	/**
	 * [Event] onAccuracyChanged 
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
