/*
 * Holds app-wide video list settings as public static fields: version text, dialog labels, storage
 * paths, a remote list endpoint and current-selection values. Two helpers read optional string
 * resources by name at runtime.
 */
package com.solvivan.net;

import android.content.Context;

/**
 * Every field is static and non-final, so any caller can reassign it and the change is seen
 * process-wide.
 */
public class VideoListConfig {
	public static String version		= "1.2";
	public static String releaseDate	= "95/08/16";

	//--------------------------------------Dialog-----------------------------
	public static String title					 		= "تیتر";//dialog
	public static String dialogMessage		 			= "پیام دیالوگ";//dialog
	public static String yesLabel						= "بله";
	public static String noLabel						= "خیر";

	//--------------------------------------Webservie--------------------------
	public static String videoXmlPath					= "videoList/video_xml.xml";
	public static String videoListDir					= "/videoList";
	/**
	 * The current-selection fields start empty and stay so until some caller assigns them.
	 */
	public static String currentVideoList				= "";
	public static String getAllVideosUrl				= "http://www.videopool.ir/api/v1/getAllVideos.php?pid=56";
	public static String currentVideoXml				= "";
	public static String currentVideoTag				= "";
	public static String offlineAdXmlDir				= "/videoListoffline_ad_xml";
	public static String videoListXmlFile				= "videoListxml.xml";
	public static String offlineListDir					= "/videoListOfflineList";
	public static String videoListListFile				= "videoListlist";

	//--------------------------------------XML--------------------------------
	// Reads an optional string resource by name; empty when it is missing.
	public static String getWebserviceChooser(Context context) {
		String webserviceChooser = "";
		try {
			// getIdentifier returns 0 for an unknown name, and getString(0) throws, so the catch
			// turns a missing resource into "".
			webserviceChooser 			= context.getString(context.getResources().getIdentifier("videoList_webservice_chooser", "string", context.getPackageName()));
		} catch(Exception e1) {
			webserviceChooser = "";
		}
		return webserviceChooser;
	}

	/**
	 * Same name-based lookup as getWebserviceChooser, so a missing resource gives an empty string.
	 */
	public static String getTagChooser(Context context) {
		String tagChooser = "";
		try {
			tagChooser 		    	= context.getString(context.getResources().getIdentifier("videoList_tag_chooser", "string", context.getPackageName()));
		} catch(Exception e2) {
			tagChooser = "";
		}
		return tagChooser;
	}
}
