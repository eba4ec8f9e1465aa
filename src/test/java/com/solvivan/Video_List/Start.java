package com.solvivan.Video_List;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivan.net.VideoListConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import videoservice.VideoService;

/**
 * The app's start (see README): runs the stand-in video service from stubs/ on 127.0.0.1, points
 * VideoListConfig.getAllVideosUrl at its list for -Dpid (56 when not given), launches the app as
 * Android's launcher does, under Robolectric, and prints the numbered views of the screen. Each
 * number of -Dtaps=N,M,... then taps that view of the screen printed last, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	final PausedExecutorService background = new PausedExecutorService();

	@Test
	public void start() throws Exception {
		VideoService service = new VideoService();
		VideoListConfig.getAllVideosUrl = service.url(VideoService.listPath + "?pid=" + System.getProperty("pid", "56"));
		// Background tasks wait on this executor and run only at runAll, so each step finishes
		// before its views are printed.
		ShadowPausedAsyncTask.overrideExecutor(background);

		Application application = RuntimeEnvironment.getApplication();
		Activity screen = show(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
		// Without -Dtaps the split gives one empty item, which the blank check skips. For example,
		// "3, ,5" taps 3, then 5.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isBlank())
				continue;
			// Numbers index the views of the screen shown last, in the same tree order as printed.
			View view = views(screen.findViewById(android.R.id.content)).get(Integer.parseInt(tap.trim()));
			System.out.println("tap " + tap.trim());
			// A row reacts only through performItemClick. performClick on it would not reach the
			// list's item listener.
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				list.performItemClick(view, list.getPositionForView(view), 0);
			} else
				view.performClick();
			// The load in the background, then the one-second delay before the list shows.
			background.runAll();
			// Moves the paused main looper's clock ahead, running anything posted with a delay of
			// up to a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent next = shadowOf(application).getNextStartedActivity();
			// An intent with a component is one of the app's screens and gets built. Others, such
			// as viewing a link, are only printed.
			if (next != null && next.getComponent() != null)
				screen = show(next);
			else if (next != null)
				System.out.println("opens " + next.getAction() + " " + next.getDataString());
		}
		service.stop();
	}

	Activity show(Intent intent) throws Exception {
		// Class.forName throws if the component names no class on the classpath, and asSubclass
		// throws if it is not an Activity.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(activity, intent).setup().get();
		// Two rounds are needed: main-thread work starts background tasks, whose results post back
		// to the main thread.
		for (int i = 0; i < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Thumbnail tasks of the rows.
			background.runAll();
		}
		System.out.println("== " + activity.getSimpleName());
		List<View> views = views(screen.findViewById(android.R.id.content));
		for (int i = 0; i < views.size(); i++)
			System.out.println(i + " " + describe(views.get(i)));
		return screen;
	}

	static String describe(View view) {
		String text = view.getClass().getSimpleName();
		// Hidden views are still listed, so the numbers match the tree.
		if (view.getVisibility() != View.VISIBLE)
			text += " (hidden)";
		if (view instanceof TextView)
			text += ": " + ((TextView) view).getText();
		if (view instanceof WebView)
			text += ": " + shadowOf((WebView) view).getLastLoadedUrl();
		Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		// Gives, for example, "ImageView: 80x60 image".
		if (drawable instanceof BitmapDrawable)
			text += ": " + ((BitmapDrawable) drawable).getBitmap().getWidth() + "x" + ((BitmapDrawable) drawable).getBitmap().getHeight() + " image";
		return text;
	}

	/**
	 * view and the views under it, in tree order.
	 */
	static List<View> views(View view) {
		List<View> views = new ArrayList<View>();
		views.add(view);
		// Parents come before their children. A group with children a and b gives [group, a, b].
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views.addAll(views(((ViewGroup) view).getChildAt(i)));
		return views;
	}

	/**
	 * The texts of the TextViews under view, in tree order.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Subclasses such as Button and EditText count as TextViews too.
		for (View each : views(view))
			if (each instanceof TextView)
				texts.add(((TextView) each).getText().toString());
		return texts;
	}
}
