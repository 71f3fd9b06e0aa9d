/*
 * Robolectric tests of Biocos's ad setup and rotation against the ad stubs, which log under AdMob,
 * UnityAds or StartApp when an ad shows. The private static biocos field is reached by reflection
 * and nulled before each test; MainActivityTest uses the same field. The tests expect RegAds to
 * finish setup only after 2000 ms, and showAd to rotate through four steps.
 */
package com.ralnelix.ckd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BiocosTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** The one Biocos of the process. */
	public static Field instance() throws Exception {
		// getDeclaredField throws NoSuchFieldException if the field is renamed, failing every test
		// here and in MainActivityTest.
		Field biocos = Biocos.class.getDeclaredField("biocos");
		biocos.setAccessible(true);
		return biocos;
	}

	/** Each test starts with no Biocos. */
	@Before
	public void forget() throws Exception {
		instance().set(null, null);
	}

	/** What the ad stand-ins logged as shown, in order. */
	private static List<String> shown() {
		List<String> shown = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (Arrays.asList("AdMob", "UnityAds", "StartApp").contains(item.tag)) {
				shown.add(item.msg);
			}
		}
		return shown;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void regAdsSetsUpTheRestAfter2000ms() {
		Biocos biocos = Biocos.getInstance(activity);
		biocos.RegAds();
		// One millisecond short of the delay, video must still be null; the next millisecond must
		// set it.
		idle(1999);
		assertNull(biocos.video);
		idle(1);
		assertNotNull(biocos.video);
	}

	@Test
	public void showAdRotatesFourStepsAndReloadsClosedAds() {
		Biocos biocos = Biocos.getInstance(activity);
		biocos.RegAds();
		idle(2000);
		// Eight calls make two passes of the four-step cycle; since a stub ad logs only once per
		// load, the repeated log lines show each AdMob ad was loaded again after closing.
		for (int i = 0; i < 8; i++) {
			biocos.showAd();
		}
		List<String> cycle = Arrays.asList("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "show video",
				"rewarded YOUR_ADMOB_REWARDED_UNIT_ID", "showAd");
		List<String> twice = new ArrayList<>(cycle);
		twice.addAll(cycle);
		assertEquals(twice, shown());
	}

	@Test
	public void unloadedAdMobStepsFallBackToUnity() throws Exception {
		Biocos.getInstance(activity).RegAds();
		idle(2000);
		// The new instance has no AdMob ads loaded, while UnityAds' static initialized flag stays
		// true from the first setup, so only Unity shows are expected.
		forget();
		Biocos biocos = Biocos.getInstance(activity);
		for (int i = 0; i < 3; i++) {
			biocos.showAd();
		}
		assertEquals(Arrays.asList("show video", "show video", "show rewardedVideo"), shown());
	}
}
