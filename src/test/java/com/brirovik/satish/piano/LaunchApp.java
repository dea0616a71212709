/*
 * Each pass of launch builds and sets up the activity that the current intent names, collects the
 * visible texts from its decor view, and advances the clock five seconds. The pass then takes the
 * intent that activity started, and the loop ends when an activity starts nothing.
 */
package com.brirovik.satish.piano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app. Opens the manifest's launcher activity, lets the splash
 * run out, follows each activity it starts, and prints each screen with the texts shown on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
		// then the loop never runs.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			// asSubclass throws ClassCastException if the intent names a class that is not an
			// Activity.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			StringBuilder texts = new StringBuilder();
			collectTexts(activity.getWindow().getDecorView(), texts);
			System.out.println("Screen " + activity.getClass().getSimpleName() + ":" + texts);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// getNextStartedActivity removes and returns the oldest recorded start, or null when
			// there is none, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private void collectTexts(View view, StringBuilder texts) {
		// isShown is false for a view that is hidden itself or has a hidden ancestor, so those
		// texts are skipped.
		if (view instanceof TextView && view.isShown())
			texts.append(" [").append(((TextView) view).getText()).append(']');
		// Depth-first, pre-order walk, so texts appear in view-tree order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
