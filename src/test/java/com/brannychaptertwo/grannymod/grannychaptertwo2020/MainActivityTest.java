/*
 * Robolectric tests of MainActivity: the Next button pages through the texts and wraps, and ads
 * run only while the product is not bought. The ad singleton is nulled before each test and the
 * bought set emptied after each, so no test sees another's static state.
 */
package com.brannychaptertwo.grannymod.grannychaptertwo2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.Bought;
import com.ralnelix.ckd.BiocosTest;
import com.ralnelix.ckd.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void noAdsYet() throws Exception {
		// Nulls Biocos's private static biocos field through reflection, so no instance from an
		// earlier test carries over.
		BiocosTest.instance().set(null, null);
	}

	@After
	public void unpay() {
		Bought.clear();
	}

	/**
	 * Collects the messages logged under SDK_TEST, in order; the unpaid test expects one per Next
	 * click.
	 */
	private static List<String> adSteps() {
		List<String> steps = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK_TEST")) {
			steps.add(item.msg);
		}
		return steps;
	}

	@Test
	public void nextWalksThePagesAndWraps() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Eight ids for seven pages: the seventh click wraps back to s1, since (6 + 1) % 7 is 0.
		int[] pages = {R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5, R.string.s6, R.string.s7, R.string.s1};
		for (int page : pages) {
			assertEquals(main.getString(page), main.txtPage.getText().toString());
			main.btnNext.performClick();
		}
	}

	@Test
	public void unpaidNextDrivesTheAdRotation() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the main looper two seconds, the delay after which BiocosTest expects RegAds to
		// finish its setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (int i = 0; i < 4; i++) {
			main.btnNext.performClick();
		}
		assertEquals(Arrays.asList("popup", "unity", "video", "adcolony"), adSteps());
		assertTrue(ShadowLog.getLogsForTag("AdMob").size() > 0);
	}

	@Test
	public void boughtShowsNoAds() throws Exception {
		Bought.set("iap.branny.19.99");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.btnNext.performClick();
		// When bought, MainActivity never calls Biocos.getInstance, so the field nulled in
		// noAdsYet is expected to stay null.
		assertNull(BiocosTest.instance().get(null));
		assertTrue(adSteps().isEmpty());
	}
}
