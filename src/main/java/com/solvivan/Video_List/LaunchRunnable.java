package com.solvivan.Video_List;

/**
 * Opens the new list, then closes the old activity so only one stays on the stack.
 */
class LaunchRunnable implements Runnable {
	
	final LaunchClickListener clickListener;
	final VideoList list;
	
	LaunchRunnable(LaunchClickListener clickListener1, VideoList videoList) {
		clickListener = clickListener1;
		list = videoList;
	}

	@Override
	public void run() {
		
			list.Display();
			
			clickListener.activity.finish();

	}
	
}
