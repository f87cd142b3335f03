/*
 * Launches MainActivity with no robot id, so the host connects no robot, and starts SplashActivity
 * from the intent it sent. It then checks the splash image and that the splash finishes by itself
 * on the looper clock.
 */
package kr.norsalor.android.robocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	/** Started as MainActivity starts it, it shows the splash image and finishes by itself. */
	@Test
	public void splashShowsImageThenFinishes()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(main).getNextStartedActivity();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();

		ViewGroup content = splash.findViewById(android.R.id.content);
		// The content view's first child must be an ImageView, or the cast fails.
		ImageView view = (ImageView) content.getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(view.getDrawable()).getCreatedFromResId());

		// 1900 ms is short of the 2000 ms DELAY; 200 ms more makes 2100, past it, so finish has
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
	}
}
