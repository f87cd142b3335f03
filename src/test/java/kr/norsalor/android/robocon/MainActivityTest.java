/*
 * Robolectric tests of MainActivity. Each test launches the activity with a robot id extra and
 * dispatches MotionEvents at the centres of panel tiles. It then advances the main looper in 20 ms
 * steps, so the host's onExecute runs a known number of times. Results are read from the robot's
 * and the walkie-talkie's devices, the resource ids of tile drawables, the vibrator's shadow and
 * Action state. Every launched controller is kept for tearDown, and ClickRecorder swaps
 * ViewRootImpl's sound playing for a static count.
 */
package kr.norsalor.android.robocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.roboid.robot.Device;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.welmetra.android.action.Action;

/**
 * Jobs of MainActivity, launched as the robot SDK's host launches it and driven as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ClickRecorder.class)
public class MainActivityTest
{
	/**
	 * Robot ids sent as the ROBOT_ID extra. The id alone decides which device ids the app uses: a
	 * left wheel of 1048579, 2097155 or 3145731 in robotIdPicksDevicesAndPopDisablesPoseAndHorn.
	 */
	static final String ALPHA = "kr.robomation.physical.alpha";
	static final String ALBERT = "kr.robomation.physical.albert";
	static final String POP = "kr.robomation.physical.albert.pop";

	/** Albert's devices */
	static final int LEFT_WHEEL = 2097155;
	/**
	 * Each right wheel id is its left wheel id plus one, which
	 * robotIdPicksDevicesAndPopDisablesPoseAndHorn relies on for all three robots.
	 */
	static final int RIGHT_WHEEL = 2097156;
	static final int LEFT_EYE = 2097157;
	static final int LEFT_PROXIMITY = 2097161;
	static final int ACCELERATION = 2097163;

	/** Tiles, numbered as findTile numbers them */
	static final int EYE_LEFT = 1, FORWARD = 2, PROXIMITY_RIGHT = 4, MUSIC = 5, LEFT = 6, STOP = 7, RIGHT = 8,
			HANDLE = 9, POSE = 10, WALK = 11, BACKWARD = 12, SPEED = 13, HORN = 14;

	/**
	 * Every launch's controller, in launch order, so tearDown can end them and tests can pick one
	 * by index.
	 */
	private final List<ActivityController<MainActivity>> mControllers = new ArrayList<>();

	/** Counts the clicks that views play, which Robolectric's ViewRootImpl drops. */
	@Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
	public static class ClickRecorder extends ShadowViewRootImpl
	{
		/**
		 * Static, so the count is shared by every view root and carried from test to test; read it
		 * only after setting it to 0.
		 */
		static int sClicks;

		@Implementation
		@Override
		public void playSoundEffect(int effectId)
		{
			// Only clicks are counted, and nothing is played, since super is never called.
			if (effectId == SoundEffectConstants.CLICK) {
				sClicks++;
			}
		}
	}

	@After
	public void tearDown()
	{
		for (ActivityController<MainActivity> controller : mControllers) {
			controller.pause().stop().destroy();
		}
	}

	private MainActivity launch(String robotId)
	{
		// The key is the one RobotActivity.onCreate reads. setup runs create, start, postCreate,
		// resume and visible, so onInitialized has run and the first onExecute is posted 20 ms
		// ahead.
		Intent intent = new Intent().putExtra("roboid.intent.extra.ROBOT_ID", robotId);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		mControllers.add(controller);
		return controller.get();
	}

	/** Sends a touch at the centre of a tile of the 5x3 panel. */
	private static void touch(MainActivity activity, int action, int tile)
	{
		View panel = activity.findViewById(R.id.panel);
		// The tile index is row times five plus column. For example, SPEED, 13, gives column 3 and
		// row 2, so x is 3.5/5 of the width and y is 2.5/3 of the height. The panel must already
		// be laid out, or both come out 0.
		float x = (tile % 5 + 0.5f) * panel.getWidth() / 5;
		float y = (tile / 5 + 0.5f) * panel.getHeight() / 3;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Each tile gets a down and an up with no looper time between, so whatever onExecute does
	 * shows only after a beat.
	 */
	private static void tap(MainActivity activity, int... tiles)
	{
		for (int tile : tiles) {
			touch(activity, MotionEvent.ACTION_DOWN, tile);
			touch(activity, MotionEvent.ACTION_UP, tile);
		}
	}

	/** Lets the host call onExecute frames times. */
	private static void beat(int frames)
	{
		// The host posts onExecute 20 ms after resume and again 20 ms after each run. Idling 20 ms
		// per frame therefore runs it exactly frames times if no other time passed, so beat(30)
		// and then thirty beat(1) count frames 1 to 60.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * frames));
	}

	private static int image(MainActivity activity, int viewId)
	{
		ImageTile tile = activity.findViewById(viewId);
		// Compares tiles by the resource their current drawable was loaded from, not by pixels.
		return shadowOf(tile.getDrawable()).getCreatedFromResId();
	}

	private static Device device(MainActivity activity, int id)
	{
		// The robot makes a device on first lookup and keeps it, so this is the object the app
		// uses, and an unwritten device reads 0.
		return activity.getRobot().findDeviceById(id);
	}

	private static void assertWheels(MainActivity activity, int left, int right)
	{
		assertEquals("left wheel", left, device(activity, LEFT_WHEEL).read());
		assertEquals("right wheel", right, device(activity, RIGHT_WHEEL).read());
	}

	private static Vibrator vibrator(MainActivity activity)
	{
		return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/** Job 1: the panel with its fifteen tiles, the splash screen, walkie-talkie volume 50 */
	@Test
	public void startShowsPanelStartsSplashAndSetsVolume()
	{
		MainActivity activity = launch(ALBERT);

		View panel = activity.findViewById(R.id.panel);
		assertTrue(panel.isShown() && panel.getWidth() > 0 && panel.getHeight() > 0);
		// Listed row by row in panel order, so each id's index is its tile number: R.id.speed sits
		// at 13, SPEED.
		int[] tiles = {R.id.proximity_left, R.id.eye_left, R.id.move_forward, R.id.eye_right, R.id.proximity_right,
				R.id.music, R.id.move_left, R.id.move_stop, R.id.move_right, R.id.handle,
				R.id.pose, R.id.walk, R.id.move_backward, R.id.speed, R.id.horn};
		for (int id : tiles) {
			assertTrue(activity.findViewById(id) instanceof ImageTile);
		}
		assertEquals(R.drawable.motion_stop_cat_on, image(activity, R.id.move_stop));
		// getNextStartedActivity takes the first intent not yet taken, so the splash must be the
		// first activity MainActivity starts.
		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		// Obtaining by the same name gives the app's object, so its device shows what the app
		// wrote.
		Action walkieTalkie = Action.obtain(activity, "org.welmetra.android.action.walkietalkie");
		assertEquals(50, walkieTalkie.findDeviceById(1076887552).read());
	}

	/** Job 3: devices picked by robot id; the pop robot's pose and horn tiles stay disabled */
	@Test
	public void robotIdPicksDevicesAndPopDisablesPoseAndHorn()
	{
		String[] ids = {ALPHA, ALBERT, POP};
		int[] leftWheels = {1048579, 2097155, 3145731};
		for (int i = 0; i < ids.length; i++) {
			MainActivity activity = launch(ids[i]);
			tap(activity, FORWARD);
			beat(1);
			// One frame after FORWARD at the starting turtle speed gives 25 on both wheels for
			// every robot.
			assertEquals(ids[i], 25, device(activity, leftWheels[i]).read());
			assertEquals(ids[i], 25, device(activity, leftWheels[i] + 1).read());
		}

		// Index 2 is the third launch, POP, since the loop launches in ids order and nothing is
		// torn down before the test ends.
		MainActivity pop = mControllers.get(2).get();
		assertEquals(R.drawable.pose_disabled, image(pop, R.id.pose));
		assertEquals(R.drawable.horn_disabled, image(pop, R.id.horn));
	}

	/** Job 4: tapping and sliding over the move tiles drives the wheels and lights the tile */
	@Test
	public void moveTilesDriveWheels()
	{
		MainActivity activity = launch(ALBERT);

		tap(activity, FORWARD);
		beat(1);
		assertWheels(activity, 25, 25);
		assertEquals(R.drawable.motion_go_on, image(activity, R.id.move_forward));
		assertEquals(R.drawable.motion_stop_cat, image(activity, R.id.move_stop));

		// Down on BACKWARD, then two ACTION_MOVE events with no up between, so sliding switches
		// tiles: -25,-25, then 0,25 on LEFT, then 25,0 on RIGHT.
		touch(activity, MotionEvent.ACTION_DOWN, BACKWARD);
		beat(1);
		assertWheels(activity, -25, -25);
		touch(activity, MotionEvent.ACTION_MOVE, LEFT);
		beat(1);
		assertWheels(activity, 0, 25);
		assertEquals(R.drawable.motion_left_crab_on, image(activity, R.id.move_left));
		assertEquals(R.drawable.motion_back, image(activity, R.id.move_backward));
		touch(activity, MotionEvent.ACTION_MOVE, RIGHT);
		beat(1);
		assertWheels(activity, 25, 0);
		// The lift on RIGHT gets no frame; the STOP tap's frame brings both wheels to 0.
		touch(activity, MotionEvent.ACTION_UP, RIGHT);

		tap(activity, STOP);
		beat(1);
		assertWheels(activity, 0, 0);
		assertEquals(R.drawable.motion_stop_cat_on, image(activity, R.id.move_stop));
	}

	/** Job 5: speed cycles turtle, cow, horse; walk cycles snail, chicken */
	@Test
	public void speedAndWalkTilesCycle()
	{
		MainActivity activity = launch(ALBERT);
		tap(activity, FORWARD);
		// FORWARD stays on, so the wheels show each speed. From turtle 25, the first SPEED tap
		// gives cow 50, the second horse 100, and the third wraps back to turtle 25.
		int[] speeds = {50, 100, 25};
		int[] images = {R.drawable.speed_cow, R.drawable.speed_horse, R.drawable.speed_turtle};
		for (int i = 0; i < speeds.length; i++) {
			tap(activity, SPEED);
			beat(1);
			assertWheels(activity, speeds[i], speeds[i]);
			assertEquals(images[i], image(activity, R.id.speed));
		}

		// Only the walk drawable is checked, so no frame is needed.
		tap(activity, WALK);
		assertEquals(R.drawable.walk_chicken, image(activity, R.id.walk));
		tap(activity, WALK);
		assertEquals(R.drawable.walk_snail, image(activity, R.id.walk));
	}

	/** Job 6: the eye tile cycles off, red, green, blue and each frame writes the colour */
	@Test
	public void eyeTileSetsLedColour()
	{
		MainActivity activity = launch(ALBERT);
		Device eye = device(activity, LEFT_EYE);
		int[] images = {R.drawable.eye_left_red, R.drawable.eye_left_green, R.drawable.eye_left_blue, R.drawable.eye_left_off};
		// After colour taps the tile is red, green, blue, then off, and channel colour - 1 reads
		// 255. At colour 4 that index is 3, outside channels 0 to 2, so all read 0.
		for (int colour = 1; colour <= 4; colour++) {
			tap(activity, EYE_LEFT);
			beat(1);
			assertEquals(images[colour - 1], image(activity, R.id.eye_left));
			for (int channel = 0; channel < 3; channel++) {
				assertEquals("colour " + colour + " channel " + channel, channel == colour - 1 ? 255 : 0, eye.read(channel));
			}
		}
	}

	/** Job 7: a near obstacle shows the crash tile, vibrates once and backs both wheels off */
	@Test
	public void crashGuardBacksOff()
	{
		MainActivity activity = launch(ALBERT);
		tap(activity, FORWARD);
		// 51 counts as an obstacle and the 50 written below does not.
		device(activity, LEFT_PROXIMITY).write(51);
		beat(1);
		assertWheels(activity, -25, -25);
		assertEquals(R.drawable.proximity_left_crash, image(activity, R.id.proximity_left));
		assertTrue(shadowOf(vibrator(activity)).isVibrating());
		// Five more frames, 100 ms, with the obstacle still at 51: the vibration has ended and not
		// restarted.
		beat(5);
		assertFalse("one vibration a crash", shadowOf(vibrator(activity)).isVibrating());

		device(activity, LEFT_PROXIMITY).write(50);
		beat(1);
		assertWheels(activity, 25, 25);
		assertEquals(R.drawable.proximity_left, image(activity, R.id.proximity_left));
	}

	/** Job 8: the acceleration picks the pose tile; off pose 0 it vibrates every 15 frames */
	@Test
	public void poseFollowsAccelerationAndVibrates()
	{
		MainActivity activity = launch(ALBERT);
		Device acceleration = device(activity, ACCELERATION);
		// Axis 2 alone at -3000 picks pose 0, and thirty frames in pose 0 bring no vibration.
		acceleration.write(2, -3000);
		beat(30);
		assertEquals(R.drawable.pose_0, image(activity, R.id.pose));
		assertFalse(shadowOf(vibrator(activity)).isVibrating());

		acceleration.write(1, -3000);
		acceleration.write(2, 0);
		List<Integer> vibrations = new ArrayList<>();
		boolean vibrating = false;
		// Frames continue from the beat(30). A frame is recorded only when vibrating turns from
		// false to true, so each vibration must end before the next to be counted.
		for (int frame = 31; frame <= 60; frame++) {
			beat(1);
			boolean now = shadowOf(vibrator(activity)).isVibrating();
			if (now && !vibrating) {
				vibrations.add(frame);
			}
			vibrating = now;
		}
		assertEquals(R.drawable.pose_1, image(activity, R.id.pose));
		// Pose 1 is seen from frame 31, yet the vibrations come at 45 and 60, both multiples of 15
		// frames since launch.
		assertEquals(Arrays.asList(45, 60), vibrations);
	}

	/** The pose table: each axis sign picks a pose, readings within +-2047 count as 0, others keep the pose */
	@Test
	public void poseTable()
	{
		MainActivity activity = launch(ALBERT);
		Device acceleration = device(activity, ACCELERATION);
		// Axes 0, 1, 2, one frame per row. 2047 on axis 1 still counts as 0, so row 1 stays pose
		// 3. 3000 on axes 0 and 1 fits no pose, so the pose 5 of the row before stays. -2048 on
		// axis 2 is outside the band and gives pose 0.
		int[][] readings = {{0, 0, 3000}, {0, 2047, 3000}, {0, 3000, 0}, {3000, 0, 0}, {-3000, 0, 3000},
				{3000, 3000, 0}, {0, 0, -2048}};
		int[] poses = {R.drawable.pose_3, R.drawable.pose_3, R.drawable.pose_2, R.drawable.pose_4, R.drawable.pose_5,
				R.drawable.pose_5, R.drawable.pose_0};
		for (int i = 0; i < readings.length; i++) {
			for (int axis = 0; axis < 3; axis++) {
				acceleration.write(axis, readings[i][axis]);
			}
			beat(1);
			assertEquals("reading " + i, poses[i], image(activity, R.id.pose));
		}
	}

	/** Job 9: the horn tile toggles the walkie-talkie; pausing switches it off; not on pop */
	@Test
	public void hornTogglesWalkieTalkie()
	{
		MainActivity activity = launch(ALBERT);
		ActivityController<MainActivity> controller = mControllers.get(0);
		Action walkieTalkie = Action.obtain(activity, "org.welmetra.android.action.walkietalkie");

		tap(activity, HORN);
		assertTrue(walkieTalkie.isActive());
		assertEquals(R.drawable.horn_on, image(activity, R.id.horn));
		// Pausing switches the walkie-talkie off while the horn tile stays on, so resuming
		// switches it back on.
		controller.pause();
		assertFalse(walkieTalkie.isActive());
		controller.resume();
		assertTrue(walkieTalkie.isActive());
		tap(activity, HORN);
		assertFalse(walkieTalkie.isActive());
		assertEquals(R.drawable.horn, image(activity, R.id.horn));

		// A second launch in the same test, with the pop robot.
		MainActivity pop = launch(POP);
		tap(pop, HORN);
		assertFalse(Action.obtain(pop, "org.welmetra.android.action.walkietalkie").isActive());
		assertEquals(R.drawable.horn_disabled, image(pop, R.id.horn));
	}

	/** Job 10: with music on, tapped tiles click, but not proximity and pose */
	@Test
	public void musicTileMakesTapsClick()
	{
		MainActivity activity = launch(ALBERT);
		// The counter is static and may hold clicks from earlier tests or from the launch.
		ClickRecorder.sClicks = 0;
		tap(activity, EYE_LEFT);
		assertEquals(0, ClickRecorder.sClicks);

		tap(activity, MUSIC);
		assertEquals(R.drawable.music_on, image(activity, R.id.music));
		tap(activity, EYE_LEFT, PROXIMITY_RIGHT, POSE);
		// No reset after the MUSIC tap, so the 2 includes any click that tap made.
		assertEquals(2, ClickRecorder.sClicks);
	}

	/** Sends an accelerometer reading to the registered listeners and lets the handle draw it. */
	private static void tilt(MainActivity activity, float speedAxis, float steerAxis)
	{
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		// Values go speed, steer, 0. getDefaultSensor finds an accelerometer only after
		// addAccelerometer has run before launch.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {speedAxis, steerAxis, 0})
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		HandleView handle = activity.findViewById(R.id.controller);
		// Draws the handle into an off-screen 100x100 bitmap, then runs one frame, so each tilt
		// ends with a draw and one onExecute.
		handle.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		beat(1);
	}

	/** Gives the phone an accelerometer, before the activity looks it up. */
	private static void addAccelerometer()
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** Job 11: the handle tile shows the handle; tilt steers while touched; lifting leaves */
	@Test
	public void handleModeSteersByTilt()
	{
		addAccelerometer();
		MainActivity activity = launch(ALBERT);
		tap(activity, FORWARD);
		// Down with no up: handle mode lasts only while HANDLE is held.
		touch(activity, MotionEvent.ACTION_DOWN, HANDLE);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.controller).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.background).getVisibility());
		// Entering handle mode lights the stop tile although FORWARD was tapped.
		assertEquals(R.drawable.motion_stop_cat_on, image(activity, R.id.move_stop));

		tilt(activity, 0f, 2f);
		assertWheels(activity, 74, 26);

		touch(activity, MotionEvent.ACTION_UP, HANDLE);
		// Lifting hides the handle at once; the wheels stop on the next frame.
		assertEquals(View.GONE, activity.findViewById(R.id.controller).getVisibility());
		beat(1);
		assertWheels(activity, 0, 0);
	}

	/** Handle mixing: steer and speed are clamped to 100, and backing up swaps the sides */
	@Test
	public void handleClampsAndSwapsWhenBackingUp()
	{
		addAccelerometer();
		MainActivity activity = launch(ALBERT);
		touch(activity, MotionEvent.ACTION_DOWN, HANDLE);

		// Nothing was tapped, so only tilt moves the wheels. 5.3 on the speed axis alone leaves
		// them at 0, and 9 on the steer axis gives 100 and 0.
		tilt(activity, 5.3f, 0f);
		assertWheels(activity, 0, 0);
		tilt(activity, 0f, 9f);
		assertWheels(activity, 100, 0);
		// Steer -2, the same size as the +2 that gave 74 and 26 before, with the speed axis at 10
		// gives -26 and -74.
		tilt(activity, 10f, -2f);
		assertWheels(activity, -26, -74);
	}

	/** Chicken walk: frames 1-24 drive the right wheel alone, frames 25-49 the left, also backing up */
	@Test
	public void chickenWalkAlternatesWheels()
	{
		MainActivity activity = launch(ALBERT);
		tap(activity, WALK, FORWARD);
		beat(1);
		assertWheels(activity, 0, 25);
		// Frames 2 to 24 keep the right wheel alone and frame 25 switches to the left. Frame 50 is
		// back on the right, a cycle of 49 frames.
		beat(23);
		assertWheels(activity, 0, 25);
		beat(1);
		assertWheels(activity, 25, 0);
		beat(25);
		assertWheels(activity, 0, 25);

		// Backing up keeps the alternation: the next frame drives only the right wheel, at -25,
		// and 25 frames later only the left.
		tap(activity, BACKWARD);
		beat(1);
		assertWheels(activity, 0, -25);
		beat(25);
		assertWheels(activity, -25, 0);
	}

	/** Job 12: eyes, music, walk and speed survive a pause, in the preferences "RoboCon" */
	@Test
	public void settingsSurvivePause()
	{
		MainActivity activity = launch(ALBERT);
		// Two eye taps give green, one walk tap gives chicken, and two speed taps go turtle, cow,
		// horse, so SPEED is stored as 2.
		tap(activity, EYE_LEFT, EYE_LEFT, MUSIC, WALK, SPEED, SPEED);
		// Removed so that tearDown does not end it twice.
		mControllers.remove(0).pause().stop().destroy();

		MainActivity again = launch(ALBERT);
		assertEquals(R.drawable.eye_left_green, image(again, R.id.eye_left));
		assertEquals(R.drawable.eye_right_off, image(again, R.id.eye_right));
		assertEquals(R.drawable.music_on, image(again, R.id.music));
		assertEquals(R.drawable.walk_chicken, image(again, R.id.walk));
		assertEquals(R.drawable.speed_horse, image(again, R.id.speed));
		// Mode 0 is MODE_PRIVATE; the default -1 tells a missing key from a stored 0.
		assertEquals(2, again.getSharedPreferences("RoboCon", 0).getInt("SPEED", -1));
	}
}
