/*
 * Splash screen that plays a two-frame logo animation in landscape, then opens BheemPiano and
 * closes itself. The chosen animate method builds the AnimationDrawable, posts a Starter to run it
 * and starts a CountDownTimer that hands off to the next screen. The lifecycle callbacks share the
 * animation and timer fields; they stop both and detach drawables when the user leaves or the
 * activity ends.
 */
package com.brirovik.satish.piano;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Animation extends Activity {

	/**
	 * Set by whichever animate method onCreate reaches, so onDestroy and onUserLeaveHint can stop
	 * it without a null check.
	 */
	public AnimationDrawable animation;
	ImageView cast_view_anim;
	CountDownTimer timer_animation;
	RelativeLayout r1;
	int t = 0;
	int width;
	int height;
	DisplayMetrics displayMetrics;
	int margin_left;
	int margin_top;
	ImageView animationimage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_logo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		launchGame();
		r1 = this.findViewById(R.id.relativeLayout1);
	}

	private void launchGame() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// A display of exactly 800x444 pixels takes the large variant. Otherwise low or high
		// density takes the small one, and any other density falls back to large.
		if (displayMetrics.widthPixels == 800
				&& displayMetrics.heightPixels == 444)
			animateCastBheemLarge();

		else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW
				|| displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
			animateCastBheemSmall();

		else
			animateCastBheemLarge();

	}

	public void animateCastBheemLarge() {
		animation = new AnimationDrawable();
		// Two frames of 2000 ms each give a 4000 ms run, the same length as the timer below.
		animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1), 2000);
		animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2), 2000);

		cast_view_anim = findViewById(R.id.animation);
		cast_view_anim.setImageDrawable(animation);
		// Starting is posted to the view's queue so it runs after onCreate returns and the view is
		// attached.
		cast_view_anim.post(new Starter());
		animation.setOneShot(true);
		
		// Runs 4000 ms with 2000 ms ticks; onTick does nothing, so only onFinish acts.
		timer_animation = new CountDownTimer(4000, 2000) {
			@Override
			public void onTick(long arg0) {
			}

			@Override
			public void onFinish() {
				cast_view_anim.setVisibility(View.INVISIBLE);
				animation.stop();

				// Opens the piano screen, then detaches drawables before finishing.
				Intent intent = new Intent(Animation.this, BheemPiano.class);
				startActivity(intent);
				unbindDrawables(findViewById(R.id.relativeLayout1));
				finish();
			}
		}.start();
	}
	public void animateCastBheemSmall() {
		animation = new AnimationDrawable();
		animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1), 2000);
		animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2), 2000);

		cast_view_anim = findViewById(R.id.animation);
		cast_view_anim.setImageDrawable(animation);
		cast_view_anim.post(new Starter());
		animation.setOneShot(true);
		

		timer_animation = new CountDownTimer(4000, 2000) {
			@Override
			public void onTick(long arg0) {
			}

			@Override
			public void onFinish() {
				cast_view_anim.setVisibility(View.INVISIBLE);
				animation.stop();

				Intent intent = new Intent(Animation.this, BheemPiano.class);
				startActivity(intent);

				unbindDrawables(findViewById(R.id.relativeLayout1));
				finish();
			}
		}.start();
	}

	class Starter implements Runnable {
		public void run() {
			animation.start();
		}
	}

	@Override
	public void onUserLeaveHint() {
		// Cancelling the timer first keeps onFinish from opening BheemPiano after the user has
		// left.
		super.onUserLeaveHint();
		if (timer_animation != null)
			timer_animation.cancel();
		animation.stop();
		finish();
	}

	/**
	 * Walks the view tree depth-first, clearing each background's callback so the drawable no
	 * longer references its view. Each group is emptied after its children are handled.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		animation.stop();
		if (timer_animation != null)
			timer_animation.cancel();
		unbindDrawables(findViewById(R.id.relativeLayout1));
	}
}
