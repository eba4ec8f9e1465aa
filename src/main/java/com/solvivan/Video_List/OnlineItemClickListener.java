/*
 * Forwards list row taps to MainActivity.start_Online_intent with the tapped position, but only
 * while the activity's Offline_List flag is false.
 */
package com.solvivan.Video_List;

import android.view.View;
import android.widget.AdapterView;

class OnlineItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	OnlineItemClickListener(MainActivity mainActivity) {
    	
    	activity = mainActivity;
	}

	@Override
public void onItemClick(AdapterView parent,  View view, int pos, long id) {

	if (!activity.Offline_List)
			activity.start_Online_intent(pos);
}

}
