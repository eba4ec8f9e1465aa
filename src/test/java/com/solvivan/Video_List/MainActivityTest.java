/*
 * Robolectric tests of MainActivity and its helpers with no list loaded: setUp clears
 * VideoListStore and parks AsyncTask work on a paused executor, so no load reaches the network and
 * the launcher screen stays on the offline message. The tests check that launch path and its font,
 * store detection through MarketDetector with one package installed in the shadow PackageManager,
 * isAppInstalled, network-type naming, how an identity set on VideoList reaches the shown
 * MainActivity and VideoListConfig, and the empty fallbacks of the chooser lookups.
 */
package com.solvivan.Video_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;

import com.solvivan.net.VideoListConfig;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * VideoListTest also uses this text to find and tap the message, and it matches whole texts
	 * only, so it must equal the activity's text character for character.
	 */
	static final String offlineMessage = "ارتباط با سرور میسر نشد. لطفا اینترنت دستگاه را بررسی نمایید";

	Application context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Background loads wait here and never reach the network.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		// The store is static and outlives each test, so rows left by an earlier test would
		// otherwise turn this screen into a list.
		VideoListStore.clearLists();
	}

	@Test
	public void launcherStartsMainActivityShowingTheOfflineMessage() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// texts gathers every TextView under the decor view, so this requires the offline message
		// to be the only text on the whole screen.
		assertEquals(List.of(offlineMessage), Start.texts(activity.getWindow().getDecorView()));
		Typeface font = VideoListTest.view(activity, offlineMessage).getTypeface();
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "Font.ttf"), font);
		assertNotEquals(Typeface.DEFAULT, font);
	}

	@Test
	public void installedStoresAreReported() {
		PackageInfo store = new PackageInfo();
		store.packageName = "ir.mservices.market";
		// Only this one package is added, so of the three names MarketDetector asks for, just this
		// one may come back.
		shadowOf(context.getPackageManager()).installPackage(store);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("[ir.mservices.market]", activity.markets.getInstalledStores(context).toString());
	}

	@Test
	public void isAppInstalledOnlyForInstalledPackages() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The app's own package is known to the PackageManager under Robolectric, which gives a
		// positive case without installing anything.
		assertTrue(activity.isAppInstalled(context.getPackageName()));
		assertFalse(activity.isAppInstalled("com.example.missing"));
	}

	@Test
	public void networkNamesListedTypesOnly() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("LTE", activity.get_network(context));
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
		// NR is a type the method does not name, so it must fall back to the empty string.
		assertEquals("", activity.get_network(context));
	}

	@Test
	public void identityReachesTheDisplayedList() {
		VideoList videoList = new VideoList(context);
		videoList.set_identity("list-7");
		// Display starts an activity rather than showing anything itself; the Intent it sends is
		// taken from the shadow application and launched to see what it carries.
		videoList.Display();

		Intent shown = shadowOf(context).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, shown).setup().get();

		assertEquals("list-7", activity.identity);
		assertEquals("list-7", VideoListConfig.currentVideoList);
		assertFalse(activity.Offline_List);
	}

	@Test
	public void missingChooserResourcesGiveEmptyStrings() {
		// With these resources absent from the app, both lookups must give an empty string instead
		// of failing.
		assertEquals("", VideoListConfig.getWebserviceChooser(context));
		assertEquals("", VideoListConfig.getTagChooser(context));
	}
}
