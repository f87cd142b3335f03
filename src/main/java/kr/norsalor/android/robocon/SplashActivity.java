/*
 * Shows the splash layout and, through a delayed post on a Handler, finishes itself DELAY ms later
 * with a fade animation. onDestroy removes the pending post, so a splash destroyed before the
 * delay never runs the close.
 */
package kr.norsalor.android.robocon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Splash screen. Shows the splash image full screen and, after a short moment, finishes itself
 * with a fade, which leaves the user on the panel.
 */
public class SplashActivity extends Activity
{
	/** How long the splash image stays, in milliseconds */
	static final int DELAY = 2000;

	private Handler mHandler = new Handler();

	private Runnable mClose = new Runnable()
	{
		@Override
		public void run()
		{
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		mHandler.postDelayed(mClose, DELAY);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		mHandler.removeCallbacks(mClose);
	}
}
