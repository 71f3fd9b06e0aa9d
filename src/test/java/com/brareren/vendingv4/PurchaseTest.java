/*
 * Robolectric tests of the purchase path: SplashActivity routes to Main while unbought and to
 * MainActivity once bought, plus Main's texts, its Continue and Close buttons, back presses and
 * dp-to-pixel conversion. Bought.set makes the billing report the product bought, and the
 * after-hook empties that set so each test starts unbought.
 */
package com.brareren.vendingv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;

import billing.Bought;
import com.brannychaptertwo.grannymod.grannychaptertwo2020.MainActivity;
import com.ralnelix.ckd.Start;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@After
	public void unpay() {
		Bought.clear();
	}

	/**
	 * Runs two seconds of main-looper work so delayed starts happen, then gives the class name of
	 * the next activity started; if none was started, getComponent is called on null and throws
	 * NullPointerException.
	 */
	private static String started(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashRoutesByPurchase() {
		// Unbought, the splash is expected to open Main.
		assertEquals(Main.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
		Bought.set("iap.branny.19.99");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void purchaseScreenShowsAllTextsWithItsAssets() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(Start.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList(main.des, "Granny Ice Scream",
				"Unlock full map.", "Update free Pro version.", "Remove all Ads.", "Free trial for 3 days")));
	}

	@Test
	public void continueBuysOnlyWhenTheStoreSaysBought() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Unbought, Continue must start nothing, keep Main open and show the failure toast.
		main.btnContinue.performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
		// Once bought, the same click must start MainActivity and finish Main.
		Bought.set("iap.branny.19.99");
		main.btnContinue.performClick();
		assertEquals(MainActivity.class.getName(), started(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void closeOpensMainActivity() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.btnClose.performClick();
		assertEquals(MainActivity.class.getName(), started(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backIsIgnored() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		// Back presses are expected to leave both screens open.
		splash.onBackPressed();
		main.onBackPressed();
		assertFalse(splash.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void dpToPixelTruncatesDensityOver160() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		DisplayMetrics metrics = main.getResources().getDisplayMetrics();
		metrics.densityDpi = 480;
		// At 480 dpi the scale is 480 / 160 = 3, so 56 dp gives 168 px.
		assertEquals(168, main.convertDpToPixel(main, 56));
		metrics.densityDpi = 420;
		// At 420 dpi the scale is 2.625, so 5 dp is 13.125 px, expected as 13.
		assertEquals(13, main.convertDpToPixel(main, 5));
	}
}
