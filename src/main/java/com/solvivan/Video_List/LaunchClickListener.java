/*
 * Click handler that rebuilds the video list. It creates a VideoList, which clears the store and
 * starts loading, then posts a LaunchRunnable that shows the list one second later.
 */
package com.solvivan.Video_List;

import android.os.Handler;
import android.view.View;

class LaunchClickListener implements  View.OnClickListener {
	
	final MainActivity activity;
	
	LaunchClickListener(MainActivity mainActivity) {
    	
    	activity = mainActivity;
	}


	@Override
	public void onClick(View v) {
		
		final VideoList videoListEntry = new VideoList( activity.getApplicationContext() );
		
		new Handler().postDelayed( new LaunchRunnable(this,videoListEntry) ,1000);          
		
	}
}
