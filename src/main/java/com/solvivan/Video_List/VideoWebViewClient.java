/*
 * Keeps the VideoActivity spinner in step with WebView loading: it is shown when a page starts or
 * a link is followed, and hidden when a page finishes.
 */
package com.solvivan.Video_List;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class VideoWebViewClient extends WebViewClient{

	final VideoActivity activity;
	final ProgressBar progressBar;
	
	VideoWebViewClient(VideoActivity videoActivity, ProgressBar progressBar){
		super();
		this.activity=videoActivity;
		this.progressBar=progressBar;
	}
	
    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.INVISIBLE);
    }
  
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	progressBar.setVisibility(View.VISIBLE);
        // Returning false lets the link load in this WebView; onPageFinished then hides the spinner.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	// Covers the first loadUrl as well as later pages, since not every load passes through
    	// shouldOverrideUrlLoading.
    	progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
	
}
