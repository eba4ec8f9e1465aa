package com.solvivan.Video_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvivan.net.VideoListConfig;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import videoservice.VideoService;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

	Application context;
	VideoService service;
	/**
	 * Holds AsyncTask work until runAll, so loads and thumbnail tasks run only at the points load
	 * and the tests choose.
	 */
	PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Each test gets its own service on a free port, stopped again in tearDown.
		service = new VideoService();
	}

	@After
	public void tearDown() {
		service.stop();
	}

	/**
	 * Starts the app afresh, taps its offline message with the service's list for pid, and
	 * returns the list screen that opens, its thumbnails loaded.
	 */
	MainActivity load(String pid) {
		// Thumbnail tasks of earlier screens, which a phone runs at once.
		background.runAll();
		// VideoListLoader appends with addAll, so without this a second load in one test would add
		// its rows after the first list's.
		VideoListStore.clearLists();
		VideoListConfig.getAllVideosUrl = service.url(VideoService.listPath + "?pid=" + pid);
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		// The tap starts a VideoListLoader whose work waits in the paused executor until the
		// runAll below.
		view(first.get(), MainActivityTest.offlineMessage).performClick();
		background.runAll();
		// One second covers the delay before the list screen is started; a shorter idle would find
		// no started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(first.get().isFinishing());

		Intent next = shadowOf(context).getNextStartedActivity();
		MainActivity shown = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Idle, run, idle: the first idle lets the new screen lay out its rows, runAll runs their
		// thumbnail tasks, and the last idle hands the results back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The rows' thumbnail tasks.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	/**
	 * Matches the whole text only and gives null when no TextView has it, so a caller that taps
	 * the result fails with a NullPointerException.
	 */
	static TextView view(Activity activity, String text) {
		for (View each : Start.views(activity.findViewById(android.R.id.content)))
			if (each instanceof TextView && ((TextView) each).getText().toString().equals(text))
				return (TextView) each;
		return null;
	}

	static <T extends View> T first(Activity activity, Class<T> type) {
		for (View each : Start.views(activity.findViewById(android.R.id.content)))
			if (type.isInstance(each))
				return type.cast(each);
		return null;
	}

	@Test
	public void tappingTheOfflineMessageShowsTheRequestedList() {
		MainActivity shown = load("57");

		List<String> texts = Start.texts(shown.getWindow().getDecorView());
		// containsAll lets other texts such as labels be on the screen; the message prints
		// everything found if the check fails.
		assertTrue(texts.toString(), texts.containsAll(List.of("آموزش آشپزی", "یک غذای ساده در ده دقیقه", "سفر به شمال", "جنگل و دریا")));
		assertTrue(texts.toString(), !texts.contains("ویدیوی اول"));
	}

	@Test
	public void unreachableServiceShowsTheOfflineMessageAgain() {
		// Stopping the service first makes the connection fail, so VideoListLoader leaves the
		// store empty and the next MainActivity shows the offline message again.
		service.stop();
		MainActivity shown = load("56");

		assertEquals(List.of(MainActivityTest.offlineMessage), Start.texts(shown.getWindow().getDecorView()));
	}

	@Test
	public void thumbnailsAreSavedAndShownInTheirRows() {
		MainActivity shown = load("56");

		ListView list = first(shown, ListView.class);
		for (int i = 0; i < 3; i++) {
			String url = VideoListStore.thumbnailUrls.get(i);
			// The text after the URL's last slash is the file name, so this is where
			// VideoListLoader must have saved the row's thumbnail.
			assertTrue(new File(context.getFilesDir(), "video_list_ad/" + url.substring(url.lastIndexOf('/') + 1)).isFile());
			// Each row's second child holds the thumbnail ImageView as its first child; a change
			// to the row layout breaks these casts.
			ViewGroup playLayout = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1);
			BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) playLayout.getChildAt(0)).getDrawable();
			// The service draws its thumbnails 160 pixels wide, so 80 shows the row holds a
			// half-width bitmap.
			assertEquals(80, thumbnail.getBitmap().getWidth());
		}
	}

	@Test
	public void thumbnailTasksEndWithTheirThreadsEvenWhenTheFileNeverComes() throws Exception {
		load("56");
		// Row 1's file is gone, so its ImageLoader waits for a file that never comes, while row
		// 0's file is still there.
		new File(context.getFilesDir(), "video_list_ad/" + ImageLoader.getFileName(VideoListStore.thumbnailUrls.get(1))).delete();
		// Each row's own pool, as on a phone.
		ShadowPausedAsyncTask.overrideExecutor(null);

		ImageView saved = new ImageView(context);
		// Threads alive before the two loaders are built are left out, so only the pools the
		// loaders start are joined below.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		new ImageLoader(context, saved, 0);
		new ImageLoader(context, new ImageView(context), 1);
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
				// Each new pool thread gets 30 seconds to end; one still alive fails the test
				// under its own name.
				thread.join(30000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 still gets its bitmap once the main looper runs, despite row 1's wait.
		assertEquals(80, ((BitmapDrawable) saved.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tappingARowPlaysItsVideo() {
		MainActivity shown = load("56");
		ListView list = first(shown, ListView.class);
		// Row 1 is the second video of pid 56's list, whose page the service serves at
		// /videos/102.html.
		list.performItemClick(list.getChildAt(1), 1, 1);

		Intent play = shadowOf(shown).getNextStartedActivity();
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
		WebView webView = first(video, WebView.class);
		ProgressBar spinner = first(video, ProgressBar.class);
		assertEquals(service.url("/videos/102.html"), shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Finishing the page hides the spinner; a link followed inside the page returns false, so
		// the WebView loads it itself, and shows the spinner again.
		client.onPageFinished(webView, service.url("/videos/102.html"));
		assertEquals(View.INVISIBLE, spinner.getVisibility());
		assertEquals(false, client.shouldOverrideUrlLoading(webView, service.url("/videos/103.html")));
		assertEquals(View.VISIBLE, spinner.getVisibility());
	}

	@Test
	public void siteLabelOpensTheLinkOnlyForAnOnlineListWithASite() {
		MainActivity withSite = load("56");
		// The label sends ACTION_VIEW with the link from the list's site element, which the
		// service builds from its own address.
		view(withSite, "مشاهده سایت").performClick();
		Intent opened = shadowOf(withSite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(service.url("/site/56"), opened.getDataString());

		// Started without the list screen's intent, this activity is not an online list, so
		// tapping the same label must start nothing.
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		view(offline, "مشاهده سایت").performClick();
		assertNull(shadowOf(offline).getNextStartedActivity());

		MainActivity withoutSite = load("57");
		// Pid 57's list has no site, so VideoListLoader leaves currentVideoXml as it was and sets
		// no logo; the label shows that text but must open nothing.
		view(withoutSite, VideoListConfig.currentVideoXml).performClick();
		assertNull(shadowOf(withoutSite).getNextStartedActivity());
	}
}
