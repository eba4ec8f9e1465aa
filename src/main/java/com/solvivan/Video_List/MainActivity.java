/*
 * Builds the video list screen entirely in code from the static VideoListStore lists and the
 * launching intent. onCreate reads the screen size and lays out a list with a footer text when the
 * store has titles, or a full-screen message when it has none. It attaches a VideoListAdapter only
 * when the intent's Offline_List extra is false. Tapping a row opens VideoActivity for that row,
 * the footer opens a view intent, and tapping the message starts a fresh load through
 * LaunchClickListener.
 */
package com.solvivan.Video_List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivan.net.MarketDetector;
import com.solvivan.net.VideoListConfig;

import java.util.ArrayList;

public class MainActivity extends Activity {
	String identity = ""; 
	String View_Click="View";
	
	/**
	 * Static so VideoListAdapter can turn pixel sizes into text sizes; it holds 1.0f until
	 * onCreate reads the real display density.
	 */
	static float density = 1.0f;
	
	MarketDetector markets;
	
	/**
	 * Starts as true; onCreate replaces it with the intent extra, and VideoList.Display sends
	 * false. While true, no adapter is set and row taps do nothing.
	 */
	Boolean Offline_List=true;
	
	/**
	 * onCreate fills this with one false entry for each element of VideoListStore.ids.
	 */
	ArrayList cancel = new ArrayList();

	VideoListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		density = this.getResources().getDisplayMetrics().density;
		
		this.markets = new MarketDetector();
		this.markets.getInstalledStores(getApplicationContext());
		
        // getStringExtra returns null when the extra is absent, so identity can become null here.
        this.identity = getIntent().getStringExtra("identity");
        this.Offline_List = getIntent().getBooleanExtra("Offline_List", true);
        
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Height is clamped to the smaller screen side so sizes match in portrait and landscape;
		// on a 1080 by 1920 screen height becomes 1080.
		final int mDeviceWidth = this.getResources().getDisplayMetrics().widthPixels;
		int height= this.getResources().getDisplayMetrics().heightPixels;
		if (height>mDeviceWidth)
			height=mDeviceWidth;
		

		
		RelativeLayout.LayoutParams llp_match_parent = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);	
		
		RelativeLayout.LayoutParams rlp_visitsaz_marginLeft = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				30);
			rlp_visitsaz_marginLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlp_visitsaz_marginLeft.setMargins(20,0,0,0);

			
		TextView visitsaz = new TextView(this.getApplicationContext());
			visitsaz.setLayoutParams(rlp_visitsaz_marginLeft);
			visitsaz.setText(VideoListConfig.currentVideoXml);
			visitsaz.setTextColor(Color.parseColor("#b2cb3b"));
		
			
		final RelativeLayout mainLayout = new RelativeLayout(this);
		final LinearLayout SubMainLayout = new LinearLayout(this);
		
		final ListView list = new ListView(this);
			list.setLayoutParams(llp_match_parent);
		
		SubMainLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
		SubMainLayout.setGravity(Gravity.CENTER);
		
		mainLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
		mainLayout.setGravity(Gravity.CENTER);
		
		list.setBackgroundColor(Color.parseColor("#e5e5e5"));
		list.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
		// With height 1080 the divider is 1080*4/100 = 43 px after integer division, and the same
		// value sets the side padding below.
		list.setDividerHeight(height*4/100);
		
		 RelativeLayout.LayoutParams rlp_match_parent = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			 RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);	
			SubMainLayout.setGravity(Gravity.CENTER);
			
			SubMainLayout.setPadding(height*4/100,10,height*4/100,30);
			
			SubMainLayout.setOrientation(LinearLayout.VERTICAL);
				
			layout_params.addRule(RelativeLayout.CENTER_HORIZONTAL); // for horizontal  i.e gravity center horizontally
			layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			SubMainLayout.setLayoutParams(layout_params);
		
		
		 // Reads the theme's default list selector from listViewStyle; the TypedArray is recycled
		 // once the drawable has been taken.
		 TypedArray my_typed_array = obtainStyledAttributes(null, new int[]{
		         android.R.attr.listSelector }, 
		         android.R.attr.listViewStyle, 0);
    	 
    	 
		 Drawable backgroundDrawable = my_typed_array.getDrawable(0);
		 my_typed_array.recycle();

				list.setSelector(backgroundDrawable);  

			
			Drawable drawableDevider= getResources().getDrawable(android.R.drawable.divider_horizontal_dark);
			
			TextView emptyText = new TextView(getApplicationContext());
			RelativeLayout.LayoutParams rlp_emptyText = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);	
			emptyText.setGravity(Gravity.CENTER);
			rlp_emptyText.addRule(RelativeLayout.CENTER_IN_PARENT); 
			emptyText.setTextColor(Color.parseColor("#333333"));
			// The integer part is computed first: with height 1080, 6*1080/100 = 64 px, then
			// dividing by a density of 3.0 gives about 21.3, which setTextSize reads as sp.
			emptyText.setTextSize((6*height/100)/density);		

			String dataOffline = "ارتباط با سرور میسر نشد. لطفا اینترنت دستگاه را بررسی نمایید";
			
			emptyText.setText(dataOffline);
			
			// If the font asset cannot be loaded, the exception is ignored and the default
			// typeface stays.
			try {
			  Typeface font = Typeface.createFromAsset(getAssets(), "Font.ttf");
			  emptyText.setTypeface(font);
			} catch (Exception ignore) {}
	
			
			emptyText.setLayoutParams(rlp_emptyText);
			
			
			ImageView imgAlarm = new ImageView(getApplicationContext());
			RelativeLayout.LayoutParams ImgAlarmParams = new RelativeLayout.LayoutParams(
					50, 50);
					ImgAlarmParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgAlarm.setImageResource(android.R.drawable.spinner_background);
			imgAlarm.setLayoutParams(ImgAlarmParams);
			
		
			// The footer text opens the tag URL through goToVisitsaz, and the message text shown
			// for an empty store reloads the list through LaunchClickListener.
			visitsaz.setOnClickListener(new VisitsazClickListener(this));
			

			// when connect to server stops...
			emptyText.setOnClickListener(new LaunchClickListener(this));

		
			
			for (int i=0;i<VideoListStore.ids.size();i++)
				cancel.add(false);
			
			// The list and footer are added only when the store has titles; otherwise the message
			// text alone fills the layout.
			if(VideoListStore.titles.size() !=0){		
				SubMainLayout.addView(list,  RelativeLayout.LayoutParams.MATCH_PARENT,
						 RelativeLayout.LayoutParams.MATCH_PARENT);
				mainLayout.addView(SubMainLayout);
				mainLayout.addView(visitsaz);
			}
			else{
				
				mainLayout.addView(emptyText, RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				
			}
			
			// The list is built either way, but without an adapter it shows no rows.
			if (!this.Offline_List){
		
			adapter = new VideoListAdapter(this , this);
				list.setAdapter(adapter);
			}			
			
			list.setOnItemClickListener(new OnlineItemClickListener(this));

		setContentView(mainLayout);
		
		
	}
	
	
	/**
	 * Returns true when the package manager knows the package name; a NameNotFoundException means
	 * it is not installed and gives false.
	 */
	public boolean isAppInstalled(String packageName) {
	    try {
	        getPackageManager().getApplicationInfo(packageName, 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}


  	final void start_Online_intent(int index){
  		loadnewLayout(index);
  	}
	

	/**
	 * The row index travels as the index extra, which VideoActivity uses to pick the URL from
	 * VideoListStore.fullUrls.
	 */
	void loadnewLayout(int index) {

		Intent myIntent = new Intent(MainActivity.this , VideoActivity.class);
		myIntent.putExtra("index", index);
		MainActivity.this.startActivity(myIntent);		
		
	}
	
	/**
	 * Opens VideoListConfig.currentVideoTag with ACTION_VIEW, but only in online mode and only
	 * when VideoListStore.hasLogo is set; otherwise the click does nothing.
	 */
	final void goToVisitsaz(){
		if (!this.Offline_List){
		Intent intent =new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(VideoListConfig.currentVideoTag));
		if (VideoListStore.hasLogo)
			startActivity(intent);
		

		}
	}

	
	
	private void sendOnlineclickmessage(int index){
		
		
	}

	private void sendOnlinedisplayallmessage(){

		
	}

	
	/**
	 * Maps the telephony network type constant to a short label; types with no case, such as newer
	 * ones, fall to default and return an empty string.
	 */
	public String get_network(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = tm.getNetworkType();
		String SubtypeName = "";
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			SubtypeName = "1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			SubtypeName = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			SubtypeName = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			SubtypeName = "EVDO rev. 0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			SubtypeName = "EVDO rev. A";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			SubtypeName = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			SubtypeName = "HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			SubtypeName = "HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			SubtypeName = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			SubtypeName = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			SubtypeName = "eHRPD";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			SubtypeName = "EVDO rev. B";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			SubtypeName = "HSPA+";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			SubtypeName = "iDen";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			SubtypeName = "LTE";
			break;
		// Unknown
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			SubtypeName = "Unknown";
			break;
		default:
			break;
		}
		return SubtypeName;
	}

	/**
	 * Checks whether this process, or the process calling into it, holds the external storage
	 * write permission.
	 */
	private boolean checkWriteExternalPermission()
	{
	String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
	int res = this.getApplicationContext().checkCallingOrSelfPermission(permission);
	return (res == PackageManager.PERMISSION_GRANTED);
	}


	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
	}

}
