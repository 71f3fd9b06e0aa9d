package com.brannychaptertwo.grannymod.grannychaptertwo2020;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnelix.ckd.Biocos;
import com.ralnelix.ckd.R;

/**
 * Main screen built in code: one page text at a time and a Next button that walks s1..s7 and wraps.
 * Ads run through Biocos only while the product is not bought.
 */
public class MainActivity extends BaseActivity {
	int[] pages = {R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5, R.string.s6, R.string.s7};
	int page = 0;
	boolean showAds;
	TextView txtPage;
	Button btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showAds = !checkPayIAP("iap.branny.19.99");
		if (showAds) {
			Biocos.getInstance(this).RegAds();
		}

		LinearLayout screenMain = new LinearLayout(this);
		screenMain.setOrientation(LinearLayout.VERTICAL);

		txtPage = new TextView(this);
		txtPage.setText(pages[page]);
		screenMain.addView(txtPage);

		btnNext = new Button(this);
		btnNext.setText("Next");
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				page = (page + 1) % pages.length;
				txtPage.setText(pages[page]);
				if (showAds) {
					Biocos.getInstance(MainActivity.this).showAd();
				}
			}
		});
		screenMain.addView(btnNext);

		setContentView(screenMain);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showAds) {
			Biocos.getInstance(this).onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (showAds) {
			Biocos.getInstance(this).onPause();
		}
	}
}
