/*
 * Checks that clicking btnRecordings on BheemPiano starts MyRecordings, reading the intent that
 * Robolectric's shadow activity records instead of opening a real screen.
 */
package com.brirovik.satish.piano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BheemPianoTest {

	@Test
	public void recordingsButtonStartsMyRecordings() {
		BheemPiano piano = Robolectric.buildActivity(BheemPiano.class).setup().get();
		piano.findViewById(R.id.btnRecordings).performClick();
		assertEquals(MyRecordings.class.getName(),
				shadowOf(piano).getNextStartedActivity().getComponent().getClassName());
	}
}
