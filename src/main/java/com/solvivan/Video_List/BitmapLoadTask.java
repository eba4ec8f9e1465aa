/*
 * Loads one list thumbnail from app storage on a background thread and shows it in an ImageView.
 * doInBackground hands off to loadBitmap, which builds a file path from the thumbnail URL at the
 * task's position and retries while that file is missing. onPostExecute then passes the result,
 * which may be null, to displayBitmap on the UI thread.
 */
package com.solvivan.Video_List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Context, imageView and position must all be set before the task runs, as ImageLoader does:
     * loadBitmap reads context and position, and displayBitmap reads imageView.
     */
    public Context context;
    public ImageView imageView;
    public int position;

	final ImageLoader loader;
    
BitmapLoadTask(ImageLoader imageLoader) {
		super();
		loader = imageLoader;
	}

protected Bitmap loadBitmap(Void... params) {
        FileInputStream inputStream=null;
		Bitmap bitmap = null;
    	File ImageName = null;
    	
    	int miliseconds = 1000;
    	Boolean goToEnd = false;
    	
            File dir = context.getFilesDir();
            // Only the last path segment of the URL is kept, so a URL ending in /thumbs/a1.jpg
            // maps to video_list_ad/a1.jpg inside the app's internal files directory.
            ImageName = new File(dir, "video_list_ad/"+loader.getFileName(VideoListStore.thumbnailUrls.get(this.position)));

            // retry until the thumbnail file exists, waiting a second longer each time, for up to 15 s
            while (goToEnd != true && miliseconds <= 5000){
            try {
            	
            	 inputStream = new FileInputStream(ImageName);
				BitmapFactory.Options options;
				options = new BitmapFactory.Options();
				// A sample size of 2 decodes at half the width and half the height, so a quarter
				// of the pixels.
				options.inSampleSize = 2;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(inputStream,null, options);
				goToEnd = true;
				inputStream.close();
        		 
            } catch (FileNotFoundException e) {
                try {
                	// Waits 1 s, then 2 s, 3 s, 4 s and 5 s; with no file by then the task ends
                	// with a null bitmap.
                	Thread.sleep(miliseconds); 
                	miliseconds+=1000;
                } catch(InterruptedException ex) {
                    ex.printStackTrace();
                }

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            }//end while []
			
      return bitmap;
        
    }

/**
 * Runs on the UI thread through onPostExecute, which is why the ImageView can be touched here.
 */
protected void displayBitmap (Bitmap result) {
			imageView.setImageBitmap(result);
			super.onPostExecute(result);
			}

	@Override
	protected void onPostExecute(Bitmap result){
		  displayBitmap(result);	
	  }
  
	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(params);
	}
  
}//end bitmap task
