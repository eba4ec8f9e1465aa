/*
 * Starts the background load of one row thumbnail as soon as it is constructed. It fills a
 * BitmapLoadTask with the context, target view and row position and runs it on a new thread pool.
 * It also supplies getFileName, which the task uses to turn a thumbnail URL into a local file
 * name.
 */
package com.solvivan.Video_List;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
		

	public ImageLoader(Context context, ImageView imageView, int position){
		BitmapLoadTask bitmapTask = new BitmapLoadTask(this);
		bitmapTask.position=position;
		bitmapTask.imageView=imageView;
		bitmapTask.context=context;

	 // The pool is created per image and shut down once its task is queued; at most 80 tasks queue before rejection.
	 int core = 60; 
     int maxi = 80; 
     int timetowait=10; 
     LinkedBlockingQueue queue = new LinkedBlockingQueue(maxi); 
     ThreadPoolExecutor executor=new ThreadPoolExecutor( core, maxi, timetowait, TimeUnit.SECONDS, queue); 

		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			 bitmapTask.executeOnExecutor(executor);
		 else
			 bitmapTask.execute();
		 executor.shutdown();

	}

	/**
	 * Returns the text after the last slash, so a/b/c.jpg gives c.jpg. With no slash, lastIndexOf
	 * gives -1, the start becomes 0 and the whole string is returned.
	 */
	static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1, path.length());
	}	


}
