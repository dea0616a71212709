/*
 * Before each test, two empty mp3 files are created under external storage, and ShadowMediaPlayer
 * is given media info for each so the activity's player can use them. open() builds MyRecordings
 * and lays out its list so that rows exist as children. fileOf maps a row back to its file through
 * the tvName text. The tests cover listing, a missing folder, play, delete, deleting a missing
 * file, a row tap, and close.
 */
package com.brirovik.satish.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyRecordingsTest {

	private File folder;
	private ActivityController<MyRecordings> controller;
	private MyRecordings recordings;
	private ListView list;

	@Before
	public void writeRecordings() throws Exception {
		folder = new File(Environment.getExternalStorageDirectory(), "BHEEMPIANOO");
		folder.mkdirs();
		for (String name : new String[] { "a.mp3", "b.mp3" }) {
			File file = new File(folder, name);
			file.createNewFile();
			// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay. Without
			// registered info, ShadowMediaPlayer fails setDataSource for an unknown source.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	private void open() {
		controller = Robolectric.buildActivity(MyRecordings.class).setup();
		recordings = controller.get();
		list = recordings.findViewById(R.id.iistRecords);
		// A ListView creates child rows only during layout, so without a measure and layout at
		// 480x800, getChildAt would return null.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	private File fileOf(View row) {
		return new File(folder, ((TextView) row.findViewById(R.id.tvName)).getText().toString());
	}

	@Test
	public void showsOneRowPerFileByName() {
		open();
		assertEquals(2, list.getChildCount());
		// Compared as sets because the row order follows whatever order the listing gives.
		assertEquals(new HashSet<File>(Arrays.asList(folder.listFiles())),
				new HashSet<File>(Arrays.asList(fileOf(list.getChildAt(0)), fileOf(list.getChildAt(1)))));
	}

	@Test
	public void showsNothingWithoutTheFolder() {
		// The files go first because File.delete fails on a non-empty directory.
		for (File file : folder.listFiles())
			file.delete();
		folder.delete();
		open();
		// getCount reads the adapter, so it is zero even though no rows were laid out.
		assertEquals(0, list.getCount());
	}

	@Test
	public void playPlaysTheRowsFile() {
		open();
		// The second row is used so the check ties the player to that row's own file, not just the
		// first one.
		View row = list.getChildAt(1);
		row.findViewById(R.id.btnPlayaudio).performClick();
		assertEquals(DataSource.toDataSource(fileOf(row).getAbsolutePath()),
				shadowOf(recordings.mediaPlayer).getDataSource());
		assertTrue(recordings.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, row.findViewById(R.id.imgMusic).getVisibility());
	}

	@Test
	public void deleteRemovesRowAndFile() {
		open();
		File file = fileOf(list.getChildAt(1));
		list.getChildAt(1).findViewById(R.id.btnDeleteAudio).performClick();
		assertFalse(file.exists());
		assertEquals(Arrays.asList(fileOf(list.getChildAt(0)).getAbsolutePath()), recordings.filePaths);
		assertEquals("file deleted success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteOfMissingFileStillRemovesRow() {
		open();
		// The file is removed beforehand so the click hits the missing-file path, yet the count
		// still drops from 2 to 1.
		fileOf(list.getChildAt(0)).delete();
		list.getChildAt(0).findViewById(R.id.btnDeleteAudio).performClick();
		assertEquals(1, list.getCount());
		assertEquals("No file to delete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingRowToasts() {
		open();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("on Item click", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeReturnsToBheemPianoInNewTaskAndReleasesPlayer() {
		open();
		// Play is pressed first so the player is in use when close is pressed.
		list.getChildAt(0).findViewById(R.id.btnPlayaudio).performClick();
		recordings.findViewById(R.id.btnClose).performClick();
		Intent started = shadowOf(recordings).getNextStartedActivity();
		assertEquals(BheemPiano.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(recordings.isFinishing());
		// The END state is checked only after destroy, the last lifecycle step the test drives.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(recordings.mediaPlayer).getState());
	}
}
