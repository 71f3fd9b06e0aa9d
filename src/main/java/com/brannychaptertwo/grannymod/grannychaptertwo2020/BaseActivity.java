package com.brannychaptertwo.grannymod.grannychaptertwo2020;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import billing.BillingStore;

/**
 * Purchase check and purchase flow shared by the screens, through the app store's billing.
 */
public class BaseActivity extends Activity {
	public boolean checkPayIAP(String productId) {
		return BillingStore.isBought(productId);
	}

	/**
	 * Buys the subscription. When bought, this screen finishes and MainActivity opens without
	 * animation; otherwise the user stays here.
	 */
	public void iAPFreeClick() {
		if (BillingStore.purchase("iap.branny.19.99")) {
			finish();
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		} else {
			Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_SHORT).show();
		}
	}
}
