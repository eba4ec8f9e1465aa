/*
 * Runs after a delay to open the list screen through VideoList.Display, then finishes the activity
 * whose view was clicked.
 */
package com.solvivan.Video_List;

class LaunchRunnable implements Runnable {
	
	final LaunchClickListener clickListener;
	final VideoList list;
	
	LaunchRunnable(LaunchClickListener clickListener, VideoList videoList) {
		this.clickListener = clickListener;
		list = videoList;
	}

	@Override
	public void run() {
		
			list.Display();
			
			clickListener.activity.finish();

	}
	
}
