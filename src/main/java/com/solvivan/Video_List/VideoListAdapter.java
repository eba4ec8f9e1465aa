/*
 * Supplies the rows of the video list, one per entry in VideoListStore.titles. Each getView call
 * builds a fresh row with a title and description column on the left and, on the right, a
 * thumbnail with a play icon on top. It sizes every part from the screen and starts an ImageLoader
 * that later fills the thumbnail. Each size is derived from the smaller screen side less 20 px, so
 * rows keep their proportions when the device turns.
 */
package com.solvivan.Video_List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VideoListAdapter extends ArrayAdapter{

	Context context;
	final MainActivity activity;

	public VideoListAdapter(MainActivity mainActivity, Context context ) {
		// The store's ids list is handed to ArrayAdapter, but getCount uses titles. Titles,
		// descriptions and thumbnailUrls are each read at the row position, so each must be at
		// least as long as titles.
		super(context, android.R.layout.simple_list_item_1, VideoListStore.ids);
		activity = mainActivity;
		this.context = context;


	}

	public int getCount() {
		return VideoListStore.titles.size();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Worked example on a 1080 by 1920 screen: fixedWidth 1060 and heightPixels 1900, clamped
		// to 1060, so width is 1060 and each row is 1060/3 = 353 px high.
		int fixedWidth = this.activity.getResources().getDisplayMetrics().widthPixels-20;
		int heightPixels= this.activity.getResources().getDisplayMetrics().heightPixels-20;
		
		if (fixedWidth<heightPixels)
			heightPixels=fixedWidth;

		int width = fixedWidth;
		int height = heightPixels/3;
		
		
	    LinearLayout linearLayout_row = new LinearLayout(context);
		linearLayout_row.setOrientation(LinearLayout.HORIZONTAL); 
		linearLayout_row.setHorizontalGravity(Gravity.CENTER);
		linearLayout_row.setVerticalGravity(Gravity.CENTER_VERTICAL);
	    linearLayout_row.setLayoutParams(new AbsListView.LayoutParams(
	    		RelativeLayout.LayoutParams.MATCH_PARENT, height));
		linearLayout_row.setBackgroundColor(Color.parseColor("#ffffff"));
	    
		View threeDPoint = new View(activity.getApplicationContext());
	    RelativeLayout.LayoutParams text_params = new RelativeLayout.LayoutParams(
	       10,
	       10);
	       text_params.addRule(RelativeLayout.CENTER_HORIZONTAL); // for horizontal  i.e gravity center horizontally
	       text_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
           threeDPoint.setLayoutParams(text_params);
	    
	    
		// List item layout for Text
	    LinearLayout liTitleDesc = new LinearLayout(context);
	    liTitleDesc.setOrientation(LinearLayout.VERTICAL); 
	    liTitleDesc.setVerticalGravity(Gravity.TOP);
	    liTitleDesc.setHorizontalGravity(Gravity.RIGHT);
	    
		// The text column is width minus the row height minus 2 percent of it: 1060 - 353 - 7 =
		// 700 px wide, and a full row high.
		RelativeLayout.LayoutParams relativeParams_text_Detail = new RelativeLayout.LayoutParams(
				width-height-(height*2/100),height);
				liTitleDesc.setPadding(0, height*1/100, 0, 0);
				liTitleDesc.setLayoutParams(relativeParams_text_Detail);
				relativeParams_text_Detail.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
		liTitleDesc.setBackgroundColor(Color.parseColor("#ffffff"));

		// Title and description lines are narrower than the column: 1060 - 353 - 52 = 655 px with
		// the numbers above.
		RelativeLayout.LayoutParams text_params_text = new RelativeLayout.LayoutParams(
				width-height-(height*15/100), RelativeLayout.LayoutParams.WRAP_CONTENT);

		// List item title
		TextView txt_title = new TextView(activity.getApplicationContext());
			txt_title.setGravity(Gravity.RIGHT);
			// With heightPixels 1060 the title uses 53 px and the description 42 px, each divided
			// by MainActivity.density to give an sp size.
			txt_title.setTextSize(((heightPixels*5)/100)/MainActivity.density);
			txt_title.setTextColor(Color.parseColor("#333333"));
			txt_title.setLayoutParams(text_params_text);
				txt_title.setSingleLine(false);
			
				RelativeLayout.LayoutParams text_params_desc = new RelativeLayout.LayoutParams(
						width-height-(height*15/100), RelativeLayout.LayoutParams.WRAP_CONTENT);
						
								// List item description
		TextView txt_desc = new TextView(activity.getApplicationContext());
			txt_desc.setGravity(Gravity.RIGHT);
			txt_desc.setTextSize(((heightPixels*4)/100)/MainActivity.density);
			txt_desc.setSingleLine(false);
			txt_desc.setLayoutParams(text_params_desc);
			txt_desc.setTextColor(Color.parseColor("#8c8c8c"));			

			// If the font asset fails to load, both texts keep the default typeface.
			try {
			  Typeface font = Typeface.createFromAsset(activity.getAssets(), "Font.ttf");
			  txt_title.setTypeface(font);
			  txt_desc.setTypeface(font);
			} catch (Exception ignore) {}
			

		RelativeLayout descLayout = new RelativeLayout(context);
		// The description box is 1060 - 353 - 10 = 697 px wide with the numbers above, with
		// padding of 17, 10, 7 and 10 px.
		descLayout.setLayoutParams(new RelativeLayout.LayoutParams(width-height-(height*3/100), height));
		descLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		descLayout.setPadding(height*5/100, height*3/100, height*2/100, height*3/100);

		txt_title.setText(VideoListStore.titles.get(position));
		txt_desc.setText(VideoListStore.descriptions.get(position));
		
		
		liTitleDesc.addView( txt_title );
		liTitleDesc.addView( txt_desc );

		descLayout.addView(liTitleDesc);
		

		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height*8/9-(height*4/100), (height*8/27)-(height*4/100));

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE  );
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE  );
		layoutParams.setMargins((heightPixels*2)/100,0,0,0);

		ImageView mAppView = new ImageView(context);
		mAppView.setLayoutParams(layoutParams);
		

		linearLayout_row.addView(descLayout);

		// The play area is a square of row height less 2 percent of heightPixels: 353 - 21 = 332
		// px. The same params object is shared by mPlay, mPlayIn and playLayout.
		RelativeLayout.LayoutParams playbutton = new RelativeLayout.LayoutParams(
				(height)-((heightPixels*2)/100), (height)-((heightPixels*2)/100));
		playbutton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE  );
		playbutton.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE  );
		
		ImageView mPlay = new ImageView(activity.getApplicationContext());
		mPlay.setPadding((heightPixels*2)/100,(heightPixels*2)/100, (heightPixels*5)/100, (heightPixels*2)/100);
		mPlay.setLayoutParams(playbutton);

		// A placeholder drawable shows until BitmapLoadTask replaces it with the decoded
		// thumbnail.
		mPlay.setImageResource(android.R.drawable.progress_indeterminate_horizontal);
	
		

		// Constructing the loader starts the load at once; the object is not kept, and each
		// getView call for a row starts a new load.
		ImageLoader loader = new ImageLoader(context, mPlay, position);
		
		
		
	    ImageView mPlayIn = new ImageView(activity.getApplicationContext());
	    mPlayIn.setPadding((heightPixels*9)/100,(heightPixels*8)/100, (heightPixels*12)/100, (heightPixels*8)/100);
	    mPlayIn.setLayoutParams(playbutton);
	    
	    // The play icon is added after the thumbnail in playLayout, so it draws over it, and its
	    // larger padding shrinks it inside the same square.
	    mPlayIn.setImageResource(android.R.drawable.ic_media_play);

	    RelativeLayout playLayout = new RelativeLayout(activity.getApplicationContext());
	    playLayout.setLayoutParams(playbutton);
	    playLayout.addView(mPlay);
	    playLayout.addView(mPlayIn);
		linearLayout_row.addView(playLayout);


		// convertView is never reused, so every call returns a newly built row.
		return linearLayout_row;
	}

}
