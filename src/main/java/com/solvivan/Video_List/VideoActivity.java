/*
 * Plays one list entry in a full-screen WebView locked to landscape. onCreate reads the row index
 * from the intent and stacks a centered ProgressBar over the WebView. It enables JavaScript, DOM
 * storage and plugins, loads the entry's URL from VideoListStore.fullUrls, and hands page events
 * to VideoWebViewClient, which shows and hides the spinner.
 */
package com.solvivan.Video_List;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class VideoActivity  extends Activity{
	
	int index=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    	// Defaults to 0 when the extra is absent. The value indexes VideoListStore.fullUrls, so it
    	// must be below that list's size, or get throws.
    	index = getIntent().getIntExtra("index", 0);
    	
		RelativeLayout llMain = new RelativeLayout(this);
			llMain.setBackgroundColor(Color.parseColor("#e5e5e5"));
			llMain.setGravity(Gravity.CENTER);
			
			ColorDrawable whiteBackground = new ColorDrawable(Color.parseColor("#e5e5e5"));
				llMain.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
	                    RelativeLayout.LayoutParams.MATCH_PARENT));

			WebView webView = new WebView(this);
					webView.setLayoutParams(new RelativeLayout.LayoutParams(
		                    RelativeLayout.LayoutParams.MATCH_PARENT,
		                    RelativeLayout.LayoutParams.MATCH_PARENT));	
			ProgressBar progress = new ProgressBar(getApplicationContext());
			
	               RelativeLayout.LayoutParams LProgress = new RelativeLayout.LayoutParams(
	               RelativeLayout.LayoutParams.WRAP_CONTENT,
	               RelativeLayout.LayoutParams.WRAP_CONTENT);
	               LProgress.addRule(RelativeLayout.CENTER_IN_PARENT); // for horizontal and vertical center

			progress.setLayoutParams(LProgress);
			
		llMain.addView(webView);
		// The ProgressBar is added after the WebView, so it draws on top of it, centered by
		// LProgress.
		llMain.addView(progress);		
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Built-in zoom is switched on, but the next lines hide the on-screen zoom buttons and
		// turn zoom support off.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		// The page area is black while the surrounding layout stays light grey.
		webView.setBackgroundColor(Color.parseColor("#000000"));

		
		setContentView(llMain);
		
		
		webView.loadUrl(VideoListStore.fullUrls.get(index));
		
		// Links load in this same WebView, with the spinner shown until each page finishes.
		webView.setWebViewClient(new VideoWebViewClient(this, progress));

	}
}
