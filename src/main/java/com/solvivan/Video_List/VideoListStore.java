package com.solvivan.Video_List;

import android.content.Context;

import java.util.ArrayList;

/**
 * The loaded video list, shared by every screen: item i of each list belongs to the video in row i.
 */
public class VideoListStore {

	/**
	 * All five lists must keep the same length. They are static and only appended to by the
	 * loader, so clearLists must run before a new load.
	 */
	public static ArrayList<String> ids = new ArrayList<String>();
	public static ArrayList<String> titles = new ArrayList<String>();
	public static ArrayList<String> descriptions = new ArrayList<String>();
	public static ArrayList<String> thumbnailUrls = new ArrayList<String>();
	public static ArrayList<String> fullUrls = new ArrayList<String>();

	// Set when the loaded list names a site for the bottom label.
	public static boolean hasLogo = false;

	public static Context context;

	public VideoListStore(Context context) {
		VideoListStore.context = context;
	}

	/**
	 * Empties the lists in place, so adapters built over them see the change.
	 */
	public static void clearLists() {
		ids.clear();
		titles.clear();
		descriptions.clear();
		thumbnailUrls.clear();
		fullUrls.clear();
		hasLogo = false;
	}
}
