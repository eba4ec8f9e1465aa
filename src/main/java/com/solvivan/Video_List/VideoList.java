/*
 * Starts a fresh load of the video list and later opens MainActivity on it. The constructor resets
 * the static index, points VideoListStore at the given context, clears its lists and runs a
 * VideoListLoader. Display then launches MainActivity in online mode.
 */
package com.solvivan.Video_List;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.solvivan.net.VideoListConfig;

public class VideoList{

	Context context;
	static int index;
	public static String identity =""; 
	
	
	public static Boolean WasOnlineFirst = false;

	public VideoList(Context context){

		this.context=context;

		// The index is static, so every new VideoList resets it to 0, and Display builds names
		// such as video_list_ad/img0.jpg and xml0.xml from it.
		index=0;
		
		
		new VideoListStore(context);
		VideoListStore.context = context;
		VideoListStore.clearLists();

		VideoListLoader loader = new VideoListLoader(context , 1 );
		
		// From Honeycomb on, the loader runs on the shared thread pool; on older versions execute
		// is called with the default behaviour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			loader.execute();

	}


	
    public void set_identity(String id){
    
    	VideoListConfig.currentVideoList=id;
		VideoList.identity =id; 
		
	}

    
    public final void Display(){

		Intent myIntent = new Intent( context , MainActivity.class );

		myIntent.putExtra("img_name", "video_list_ad/img"+index+".jpg");
		myIntent.putExtra("xml_name", "xml"+index+".xml");
		myIntent.putExtra("identity", identity);

		myIntent.putExtra("Offline_List", false);
		// FLAG_ACTIVITY_NEW_TASK is needed because context may be an application context, as
		// LaunchClickListener passes, and Android requires this flag to start an activity from
		// outside an activity.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


		context.startActivity(myIntent);

    	
    }

}
