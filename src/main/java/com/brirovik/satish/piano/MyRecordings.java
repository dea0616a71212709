/*
 * Lists the files in the BHEEMPIANOO folder on external storage, one row each with its name, a
 * play button and a delete button. onCreate fills filePaths once through getFromSdcard, and the
 * adapter reads that list live. Delete removes the entry from the list and then the file from
 * disk. One shared MediaPlayer is reset and reused for every play and released in onDestroy. Close
 * returns to BheemPiano.
 */
package com.brirovik.satish.piano;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyRecordings extends Activity {

	ListView lvRecordings;
	String files;
	/**
	 * Single player for all rows; each play resets it, so starting one recording stops the
	 * previous one.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	private MyRecordingsAdapter myRecordingsAdapter;
	Button btnClose;
	String audioname;
	String selectedName;
	String finalname;
	File[] listFile;

	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	@SuppressWarnings("unchecked")
	ArrayList<String> filePaths = new ArrayList<String>();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordslist);

		lvRecordings = findViewById(R.id.iistRecords);
		btnClose = findViewById(R.id.btnClose);

		myRecordingsAdapter = new MyRecordingsAdapter();
		lvRecordings.setAdapter(myRecordingsAdapter);
		
		// Runs after setAdapter. The adapter reads filePaths live, so the rows appear when the
		// list lays out.
		getFromSdcard();
		
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts the piano screen in a new task and finishes this list.
				Intent i = new Intent(MyRecordings.this, BheemPiano.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}
		});

	}

	protected void onResume() {
		super.onResume();
		// Redraws from the current filePaths; the folder is not rescanned here.
		myRecordingsAdapter.notifyDataSetInvalidated();
		myRecordingsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}
@SuppressWarnings("unchecked")
public void getFromSdcard()
{
	// Lists every entry of BHEEMPIANOO on external storage; if it is missing, not a directory or
	// cannot be read, the list stays empty.
	File file= new File(Environment.getExternalStorageDirectory(),"BHEEMPIANOO");
	if (file.isDirectory())
	{
		listFile = file.listFiles();
	   for (int i = 0; listFile != null && i < listFile.length; i++)
	   {
			 
		   filePaths.add(listFile[i].getAbsolutePath());
	 
        }
	} 
}
	

	
	
    /**
     * Builds the path from finalname, so the caller must set finalname just before calling. The
     * toast reports whether the file still exists afterwards.
     */
    private void deleteRecording() {
            String path = Environment.getExternalStorageDirectory()
                            .getPath()
                            + "/BHEEMPIANOO/" + finalname;
            Log.e("path", path);

            File file = new File(path);
            if (!file.exists()) {
                    Toast.makeText(getApplicationContext(),
                                    "No file to delete", Toast.LENGTH_SHORT).show();
                    
            }
            else
            {
            file.delete();
            file.delete();
            Toast.makeText(getApplicationContext(),
                            file.exists() ? "file not deleted" : "file deleted success",
                            Toast.LENGTH_SHORT).show();
            
            }

    }

	/**
	 * getItem and getItemId both return the row position itself.
	 */
	public class MyRecordingsAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyRecordingsAdapter() {
			mInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return filePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.activity_listitems,
						parent, false);
				holder.tvName = convertView.findViewById(R.id.tvName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			// The display name is the last "/" segment; for example ".../BHEEMPIANOO/song1.mp3"
			// becomes "song1.mp3". finalname is overwritten on every bind, so it holds the most
			// recently drawn row's name.
			audioname=filePaths.get(position);
			Log.e("audiooo", audioname);
         String[] lastname= audioname.split("/");
         System.out.println(lastname[lastname.length - 1]);
         Log.e("lastname.mp3", lastname[lastname.length - 1]);
          finalname=lastname[lastname.length - 1];
          holder.tvName.setText(finalname);
          holder.tvName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("dddddddd", holder.tvName.getText().toString());	
			}
		});

          // Set again on every bind; each call replaces the previous listener.
          lvRecordings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view,
            		 int position, long id) {
            	 Toast.makeText(getApplicationContext(), "on Item click", Toast.LENGTH_LONG).show();
             }

             
		});
          
         
          // getItem returns the position, so this is the index as text, for example "3".
          selectedName = lvRecordings.getItemAtPosition(position).toString();
          Log.e("songggsss", selectedName);
			
      		// Deleting the selected Recording from the ListView 
      		holder.btnDeleteAudio = convertView
      				.findViewById(R.id.btnDeleteAudio);

      		holder.btnDeleteAudio.setOnClickListener(new View.OnClickListener() {
      			@Override
      			public void onClick(View v) {

      				// The position is looked up from the row view at click time, not taken from
      				// the bound position, because earlier deletes shift the rows.
      				final int getPosition = lvRecordings
      						.getPositionForView((View) v.getParent());
      				String removedPath = filePaths.remove(getPosition);
      				// finalname must be reset here because binding has overwritten it with
      				// whichever row was drawn last.
      				finalname = new File(removedPath).getName();
      				deleteRecording();
      				// Refreshes the list so the removed row disappears and the remaining rows
      				// rebind.
      				myRecordingsAdapter.notifyDataSetChanged();
      				lvRecordings.invalidateViews();
      			}
      		});
			
			holder.imgMusic = convertView.findViewById(R.id.imgMusic);
			holder.btnPlayaudio = convertView.findViewById(R.id.btnPlayaudio);
			holder.btnPlayaudio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.imgMusic.setVisibility(View.VISIBLE);
					// Return the player to idle so a new source can be set
					mediaPlayer.reset();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					try {
						// Uses the position captured when the row was bound.
						mediaPlayer.setDataSource(filePaths.get(position));
					} catch (IOException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					// prepare runs synchronously. If setDataSource failed, the player is still
					// idle, and prepare throws the IllegalStateException caught below, so nothing
					// plays.
					try {
						mediaPlayer.prepare();
						mediaPlayer.start();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
	}

	
	
	
	/**
	 * Stored as the row's tag. tvName is looked up once per inflated row, and the other views on
	 * every bind.
	 */
	class ViewHolder {
		TextView tvName;
        Button btnPlayaudio,btnDeleteAudio;
		ImageView imgMusic;
		
	}

}
