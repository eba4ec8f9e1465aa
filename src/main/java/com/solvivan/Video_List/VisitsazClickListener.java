/*
 * Forwards clicks on the footer text to MainActivity.goToVisitsaz, which opens a link only in
 * online mode.
 */
package com.solvivan.Video_List;

import android.view.View;

class VisitsazClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
    VisitsazClickListener(MainActivity mainActivity) {
    	
    	activity = mainActivity;
	}


	@Override
    public void onClick(View v) {
			activity.goToVisitsaz();
    }
    			
}
