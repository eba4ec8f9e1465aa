package com.solvivan.Video_List;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;

import com.solvivan.net.VideoListConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the list at VideoListConfig.getAllVideosUrl into VideoListStore, then saves each thumbnail
 * as video_list_ad/<file name of its URL> in the app's files dir, where BitmapLoadTask waits for it.
 * The list is XML: an optional <site link="...">label</site>, then one <video> per row holding
 * <id>, <title>, <description>, <thumbnail> and <url>.
 */
class VideoListLoader extends AsyncTask<Void, Void, Void> {

	final Context context;
	final int listType;

	VideoListLoader(Context context, int listType) {
		this.context = context;
		this.listType = listType;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ArrayList<String> ids = new ArrayList<String>();
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> descriptions = new ArrayList<String>();
		ArrayList<String> thumbnailUrls = new ArrayList<String>();
		ArrayList<String> fullUrls = new ArrayList<String>();
		String siteText = null;
		String siteLink = null;

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(VideoListConfig.getAllVideosUrl).openConnection();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(connection.getInputStream(), "UTF-8");
			// Tags are collected wherever they stand. Row i lines up across the lists only while
			// every <video> holds all five children.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				String name = parser.getName();
				if (name.equals("site")) {
					// The attribute must be read before nextText, which moves the parser past the
					// start tag.
					siteLink = parser.getAttributeValue(null, "link");
					siteText = parser.nextText();
				} else if (name.equals("id"))
					ids.add(parser.nextText());
				else if (name.equals("title"))
					titles.add(parser.nextText());
				else if (name.equals("description"))
					descriptions.add(parser.nextText());
				else if (name.equals("thumbnail"))
					thumbnailUrls.add(parser.nextText());
				else if (name.equals("url"))
					fullUrls.add(parser.nextText());
			}
		} catch (Exception e) {
			// An unreachable service or an unreadable answer leaves the store empty, so the
			// next screen shows the offline message.
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}

		// Titles go in last: MainActivity and the adapter count rows by titles.
		VideoListStore.ids.addAll(ids);
		VideoListStore.descriptions.addAll(descriptions);
		VideoListStore.thumbnailUrls.addAll(thumbnailUrls);
		VideoListStore.fullUrls.addAll(fullUrls);
		VideoListStore.titles.addAll(titles);
		if (siteLink != null) {
			// Only a site with a link attribute replaces these values. A list without one leaves
			// them as the last list set them.
			VideoListConfig.currentVideoXml = siteText;
			VideoListConfig.currentVideoTag = siteLink;
			VideoListStore.hasLogo = true;
		}

		File dir = new File(context.getFilesDir(), "video_list_ad");
		dir.mkdirs();
		// Thumbnails load one after another, after the store is filled, so rows can appear before
		// their files exist.
		for (String thumbnailUrl : thumbnailUrls)
			saveThumbnail(thumbnailUrl, new File(dir, ImageLoader.getFileName(thumbnailUrl)));
		return null;
	}

	/**
	 * Downloads to a part file first and renames it, so a row never reads a half-written file.
	 */
	void saveThumbnail(String thumbnailUrl, File file) {
		// For example, 101.png downloads to 101.png.part.
		File part = new File(file.getPath() + ".part");
		try {
			InputStream in = new URL(thumbnailUrl).openStream();
			FileOutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int count = in.read(buffer); count != -1; count = in.read(buffer))
				out.write(buffer, 0, count);
			out.close();
			in.close();
			part.renameTo(file);
		} catch (Exception e) {
			// A failed download never creates the file itself, though a part file may stay.
			e.printStackTrace();
		}
	}
}
