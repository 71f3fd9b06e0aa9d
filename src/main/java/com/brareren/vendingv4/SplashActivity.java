/*
 * Shows a full-screen splash image, then after 2000 ms routes onward. If checkPayIAP returns true
 * for the product id, it opens MainActivity; otherwise it opens the paywall in Main. Back presses
 * are ignored while the splash waits.
 */
package com.brareren.vendingv4;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brannychaptertwo.grannymod.grannychaptertwo2020.BaseActivity;
import com.brannychaptertwo.grannymod.grannychaptertwo2020.MainActivity;

public class SplashActivity extends BaseActivity {
	LinearLayout screenMain;
	ImageView  bgSplash;
	
	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(this);
		
		// This Handler is created in onCreate on the main thread, so the runnable runs there after
		// the delay. It is posted even when initView failed, because initView catches its own
		// errors.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();
				nextActivity();
			}
		}, 2000);
	}

	private void initView(Context context) {
		try {
			screenMain = new LinearLayout(context);
			ViewGroup.LayoutParams paramsRoot = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			screenMain.setLayoutParams(paramsRoot);

			bgSplash = new ImageView(context);
			LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			bgSplash.setLayoutParams(paramsbgSplash);
			// If splash6.png is missing, the exception skips setContentView, and the screen stays
			// blank for the delay.
			Drawable drawbgSplash = Drawable.createFromStream(getAssets().open("splash6.png"), null);
			bgSplash.setBackground(drawbgSplash);
			screenMain.addView(bgSplash);

			setContentView(screenMain);
		} catch (Exception e) {

		}
	}

	private void nextActivity() {
		try {

			// The product-id string is the only input to the routing decision. Both branches
			// finish this activity first, so it does not stay in the back stack.
			if (checkPayIAP("iap.branny.19.99")) {
				finish();
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				SplashActivity.this.startActivity(intent);
			} else {
				finish();
				Intent intent = new Intent(SplashActivity.this, Main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				SplashActivity.this.startActivity(intent);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Empty body without super, so back cannot cut the splash short.
	 */
	@Override
	public void onBackPressed() {
	}
}
