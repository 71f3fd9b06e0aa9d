/*
 * Builds a full-screen paywall entirely in code on a RelativeLayout root. From the bottom up it
 * stacks a white button strip (id 30), a strip holding the single selected option (id 31) and a
 * text block (id 32). A banner image fills the space above the text block, and a close icon sits
 * at the top right. Images and the bold font are read from the assets folder. Tapping continue
 * calls the inherited iAPFreeClick through buy, and tapping close finishes this activity and
 * starts MainActivity. Back presses are swallowed, so the back key cannot dismiss the screen.
 */
package com.brareren.vendingv4;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brannychaptertwo.grannymod.grannychaptertwo2020.BaseActivity;
import com.brannychaptertwo.grannymod.grannychaptertwo2020.MainActivity;

public class Main extends BaseActivity {
	RelativeLayout rootView;
	LinearLayout lnFree3DayTrue, ln_banner;
	/**
	 * Prefix for three of the asset names (award_continue.png, banner.png, award_close.png); the
	 * other asset reads ignore it, so only those three move if it changes.
	 */
	String path = "";
	RelativeLayout rl_bottom;
	LinearLayout rl_des, rl_select_button;
	ImageView btnContinue, btnClose;
	/**
	 * Shown in small grey text under the continue button; the embedded \n forces the second line
	 * break.
	 */
	String des = "3 days free, then $19.99/year,you may \nunsubscribe at anytime.";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(this);
	}

	/**
	 * Thin alias kept so every size in initView goes through one conversion.
	 */
	public int dpToPx(Context context, int dp) {
		return convertDpToPixel(context, dp);
	}

	/**
	 * Scales dp by densityDpi / 160 in integer math, multiplying first so the division truncates
	 * only once. For example, at 480 dpi, 138 dp gives 480 * 138 / 160 = 414 px, and at 420 dpi,
	 * 246 dp gives 103320 / 160 = 645 px (truncated from 645.75). If reading the metrics fails, dp
	 * is returned unchanged, so one dp becomes one pixel.
	 */
	public int convertDpToPixel(Context context, int dp) {
		try {
			Resources resources = context.getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			return displayMetrics.densityDpi * dp / DisplayMetrics.DENSITY_DEFAULT;
		} catch (Exception e) {
			e.printStackTrace();
			return dp;
		}
	}

	/**
	 * RelativeLayout resolves the ABOVE rules by id at layout time, so children may be added
	 * before the views they point at. Add order still sets drawing order, and btnClose is added
	 * last so it draws over the banner. A failure loading any asset jumps to the catch before
	 * setContentView, leaving the activity without this layout.
	 */
	private void initView(Context context) {
		try {
			// Shared by the game title and the trial label; a missing font asset aborts the whole
			// layout.
			Typeface typebold = Typeface.createFromAsset(getAssets(), "rubik_bold.ttf");

			rootView = new RelativeLayout(context);
			RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rootView.setLayoutParams(paramsRoot);

			rl_bottom = new RelativeLayout(context);
			// A fixed 138 dp strip anchored to the bottom; with the 100 dp option strip and 145 dp
			// text block above it, the bottom 383 dp are reserved and the banner gets the rest.
			LayoutParams param_rl_bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 138));
			param_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			rl_bottom.setLayoutParams(param_rl_bottom);
			rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
			// Id 30 is the anchor for rl_select_button's ABOVE rule and must stay in step with it.
			rl_bottom.setId(30);
			rootView.addView(rl_bottom);

			btnContinue = new ImageView(context);
			LayoutParams param_btnContinue = new RelativeLayout.LayoutParams(dpToPx(context, 246), dpToPx(context, 56));
			param_btnContinue.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			param_btnContinue.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// Bottom margin 60 dp plus height 56 dp puts the button's top 22 dp below the strip's
			// top (138 - 60 - 56).
			param_btnContinue.setMargins(0, 0, 0, dpToPx(context, 60));
			Drawable bg_btnContinue = Drawable.createFromStream(getAssets().open(path + "award_continue.png"), null);
			btnContinue.setBackground(bg_btnContinue);
			btnContinue.setLayoutParams(param_btnContinue);
			btnContinue.setId(301);
			btnContinue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					buy();
				}
			});
			rl_bottom.addView(btnContinue);

			TextView txtdes = new TextView(context);
			LayoutParams param_txtdes = new RelativeLayout.LayoutParams(dpToPx(context, 274), dpToPx(context, 28));
			param_txtdes.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			param_txtdes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// The text box spans 30 to 58 dp from the strip's bottom, leaving a 2 dp gap under the
			// button, which starts at 60 dp.
			param_txtdes.setMargins(0, 0, 0, dpToPx(context, 30));
			txtdes.setLayoutParams(param_txtdes);
			txtdes.setGravity(Gravity.CENTER);
			txtdes.setText(des);
			txtdes.setTextColor(Color.parseColor("#ff929292"));
			txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			rl_bottom.addView(txtdes);

			rl_des = new LinearLayout(context);
			RelativeLayout.LayoutParams param_rl_des = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 145));
			// Anchored above id 31, the option strip, not directly above the bottom strip, so the
			// three strips chain 30 then 31 then 32.
			param_rl_des.addRule(RelativeLayout.ABOVE, 31);
			rl_des.setLayoutParams(param_rl_des);
			rl_des.setBackgroundColor(Color.parseColor("#ffffffff"));
			// Id 32 is what the banner's ABOVE rule points at.
			rl_des.setId(32);
			// Vertical orientation stacks the title and the three feature lines top to bottom in
			// add order.
			rl_des.setOrientation(LinearLayout.VERTICAL);
			rootView.addView(rl_des);

			TextView txttitleGame = new TextView(context);
			LayoutParams param_txttitleGame = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param_txttitleGame.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
			txttitleGame.setLayoutParams(param_txttitleGame);
			txttitleGame.setGravity(Gravity.CENTER);
			txttitleGame.setText("Granny Ice Scream");
			txttitleGame.setTypeface(typebold);
			txttitleGame.setTextColor(Color.parseColor("#ff15ff00"));
			txttitleGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			rl_des.addView(txttitleGame);

			TextView txtfulldes = new TextView(context);
			LayoutParams param_txtfulldes = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param_txtfulldes.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
			txtfulldes.setLayoutParams(param_txtfulldes);
			txtfulldes.setGravity(Gravity.CENTER);
			txtfulldes.setText("Unlock full map.");
			txtfulldes.setTextColor(Color.parseColor("#ff000000"));
			txtfulldes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			rl_des.addView(txtfulldes);

			TextView txtfulldes1 = new TextView(context);
			LayoutParams param_txtfulldes1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param_txtfulldes1.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
			txtfulldes1.setLayoutParams(param_txtfulldes1);
			txtfulldes1.setGravity(Gravity.CENTER);
			txtfulldes1.setText("Update free Pro version.");
			txtfulldes1.setTextColor(Color.parseColor("#ff000000"));
			txtfulldes1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			rl_des.addView(txtfulldes1);

			TextView txtfulldes2 = new TextView(context);
			LayoutParams param_txtfulldes2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param_txtfulldes2.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
			txtfulldes2.setLayoutParams(param_txtfulldes2);
			txtfulldes2.setGravity(Gravity.CENTER);
			txtfulldes2.setText("Remove all Ads.");
			txtfulldes2.setTextColor(Color.parseColor("#ff000000"));
			txtfulldes2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			rl_des.addView(txtfulldes2);

			rl_select_button = new LinearLayout(context);
			LayoutParams param_rl_select_button = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 100));
			// Sits directly above the bottom strip (id 30), and is itself the anchor (id 31) for
			// the text block.
			param_rl_select_button.addRule(RelativeLayout.ABOVE, 30);
			rl_select_button.setLayoutParams(param_rl_select_button);
			rl_select_button.setBackgroundColor(Color.parseColor("#ffffffff"));
			rl_select_button.setId(31);
			rootView.addView(rl_select_button);

			lnFree3DayTrue = new LinearLayout(context);
			RelativeLayout.LayoutParams paramrl_lnFree3DayTrue = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
			// The 20 dp side insets and 10/40 dp vertical margins size the option background
			// inside the 100 dp strip.
			paramrl_lnFree3DayTrue.setMargins(dpToPx(context, 20), dpToPx(context, 10), dpToPx(context, 20), dpToPx(context, 40));
			paramrl_lnFree3DayTrue.addRule(RelativeLayout.CENTER_IN_PARENT);
			lnFree3DayTrue.setLayoutParams(paramrl_lnFree3DayTrue);
			lnFree3DayTrue.setOrientation(LinearLayout.HORIZONTAL);
			Drawable drawbanner_lnFree3DayTrue = Drawable.createFromStream(getAssets().open("ct_btn_preminum_3.png"), null);
			lnFree3DayTrue.setBackground(drawbanner_lnFree3DayTrue);
			rl_select_button.addView(lnFree3DayTrue);

			// Fixed "on" image with no click handler: only one option exists, so nothing toggles
			// it.
			ImageView ic_radio_on = new ImageView(context);
			LinearLayout.LayoutParams paramic_radio_on = new LinearLayout.LayoutParams(dpToPx(context, 18), dpToPx(context, 18));
			paramic_radio_on.setMargins(dpToPx(context, 20), dpToPx(context, 5), dpToPx(context, 20), dpToPx(context, 5));
			paramic_radio_on.gravity = Gravity.CENTER_VERTICAL;
			ic_radio_on.setLayoutParams(paramic_radio_on);
			Drawable draw_ic_radio_on = Drawable.createFromStream(getAssets().open("radiobutton_pink_on.png"), null);
			ic_radio_on.setBackground(draw_ic_radio_on);
			lnFree3DayTrue.addView(ic_radio_on);

			LinearLayout freetrialfor3dayon = new LinearLayout(context);
			LinearLayout.LayoutParams paramfreetrialfor3day = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			freetrialfor3dayon.setLayoutParams(paramfreetrialfor3day);
			freetrialfor3dayon.setOrientation(LinearLayout.VERTICAL);
			lnFree3DayTrue.addView(freetrialfor3dayon);

			TextView txtfreetrialfor3dayon = new TextView(context);
			LinearLayout.LayoutParams paramtxtfreetrialfor3dayon = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			txtfreetrialfor3dayon.setLayoutParams(paramtxtfreetrialfor3dayon);
			txtfreetrialfor3dayon.setText("Free trial for 3 days");
			txtfreetrialfor3dayon.setGravity(Gravity.CENTER_VERTICAL);
			txtfreetrialfor3dayon.setTypeface(typebold);
			txtfreetrialfor3dayon.setTextColor(Color.parseColor("#ff4d73"));
			// DIP units ignore the user's font-scale setting, unlike the SP sizes used for the
			// other labels.
			txtfreetrialfor3dayon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			freetrialfor3dayon.addView(txtfreetrialfor3dayon);

			ln_banner = new LinearLayout(context);
			// MATCH_PARENT height combined with ABOVE 32 makes the banner run from the top of the
			// root down to the text block's top edge.
			RelativeLayout.LayoutParams params_ln_banner = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params_ln_banner.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params_ln_banner.addRule(RelativeLayout.ABOVE, 32);
			ln_banner.setLayoutParams(params_ln_banner);
			ln_banner.setId(1);
			Drawable bg_ln_banner = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
			ln_banner.setBackground(bg_ln_banner);
			rootView.addView(ln_banner);

			btnClose = new ImageView(context);
			LayoutParams param_btnClose = new RelativeLayout.LayoutParams(dpToPx(context, 30), dpToPx(context, 30));
			// A 30 dp square, inset 10 dp from the top and right edges.
			param_btnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			param_btnClose.setMargins(0, dpToPx(context, 10), dpToPx(context, 10), 0);
			btnClose.setLayoutParams(param_btnClose);
			Drawable drawbtnCancel = Drawable.createFromStream(getAssets().open(path + "award_close.png"), null);
			btnClose.setBackground(drawbtnCancel);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					exitPay();
				}
			});
			rootView.addView(btnClose);

			// Reached only if every asset above loaded without throwing.
			setContentView(rootView);
		} catch (Exception e) {

		}
	}

	/**
	 * finish only marks this activity for finishing, so startActivity from it still works.
	 * FLAG_ACTIVITY_NO_ANIMATION suppresses the transition.
	 */
	protected void exitPay() {
		finish();
		Intent intent = new Intent(Main.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		Main.this.startActivity(intent);
	}

	/**
	 * Delegates to iAPFreeClick inherited from BaseActivity; nothing else happens here on tap.
	 */
	protected void buy() {
		iAPFreeClick();
	}

	/**
	 * Leaves out super.onBackPressed, so the back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() {

	}

}
