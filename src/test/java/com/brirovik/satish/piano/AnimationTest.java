/*
 * Robolectric tests of the Animation splash that advance the main looper's clock after setup. They
 * check that nothing is started at 3900 ms but BheemPiano is started and the splash is finishing
 * by 4100 ms, under both default and hdpi qualifiers. They also check that leaving early finishes
 * the splash without starting BheemPiano.
 */
package com.brirovik.satish.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

	@Test
	public void startsBheemPianoAfterFourSeconds() {
		assertHandsOffAfterFourSeconds();
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void smallScreenBranchStartsBheemPianoToo() {
		assertHandsOffAfterFourSeconds();
	}

	@Test
	public void leavingEarlyFinishesWithoutStartingBheemPiano() {
		ActivityController<Animation> controller = Robolectric.buildActivity(Animation.class).setup();
		// userLeaving drives the user-leave callback before the four-second hand-off is due.
		controller.userLeaving();
		// 5000 ms is past the four-second mark, so a hand-off still pending would have fired by
		// now.
		idle(5000);
		assertTrue(controller.get().isFinishing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.pause().stop().destroy();
	}

	private void assertHandsOffAfterFourSeconds() {
		Animation splash = Robolectric.buildActivity(Animation.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// 3900 ms and then 200 more brackets the 4000 ms mark: 3900 shows no start yet, 4100 shows
		// the start.
		idle(3900);
		assertNull(shadow.getNextStartedActivity());
		idle(200);
		assertEquals(BheemPiano.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private void idle(long millis) {
		// idleFor runs every task posted to the main looper that falls due within the given span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
