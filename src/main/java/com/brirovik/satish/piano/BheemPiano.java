package com.brirovik.satish.piano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen that the splash opens and the recordings list closes back to; its button opens
 * MyRecordings.
 */
public class BheemPiano extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first: before it there is no layout, so findViewById returns
		// null and setting the listener throws.
		setContentView(R.layout.activity_bheempiano);
		findViewById(R.id.btnRecordings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BheemPiano.this, MyRecordings.class));
			}
		});
	}
}
