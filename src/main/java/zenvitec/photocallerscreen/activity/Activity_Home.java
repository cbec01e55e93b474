/*
 * Home screen with three buttons that open the contacts, themes and settings screens. It runs
 * three ad units. An AdMob banner loads once. An AdMob interstitial is shown after each button
 * press if it is ready, and reloads each time it is closed. A Facebook interstitial is rebuilt on
 * every resume and shown after a 4-second delay, until the first time it is dismissed. The delayed
 * show is cancelled on pause, and the flag stops it being scheduled again.
 */
package zenvitec.photocallerscreen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.activities.SplashActivity2;

@SuppressLint("NewApi")
public class Activity_Home extends AppCompatActivity implements View.OnClickListener {
	Handler handler = new Handler();
	ImageView contact_btn, settings, themes;
	/**
	 * Set once the Facebook interstitial has been dismissed, and never reset in this class; after
	 * that, onResume only reloads the ad.
	 */
	private boolean flag = false;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
	private AdView mAdView;
	private InterstitialAd interstitialAdFB;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		bind();

		// Must run before loadAdmobAd, which loads into mInterstitialAdMob without a null check.
		mInterstitialAdMob = showAdmobFullAd();
		loadAdmobAd();




		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
	}

	private void loadFBInterstitialAd() {
		// Destroys the previous instance before replacing it, because onResume calls this each
		// time the screen returns.
		if (interstitialAdFB != null) interstitialAdFB.destroy();
		interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
		interstitialAdFB.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				interstitialAdFB.loadAd();
				// Cancels any show still pending, so the ad is not displayed again right after it
				// was dismissed.
				handler.removeCallbacks(runnable);
				flag = true;
			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		interstitialAdFB.loadAd();
	}
	Runnable runnable = new Runnable() {

		@Override
		public void run() {


			showFBInterstitial();
		}
	};
	/**
	 * Does nothing when the ad has not loaded within the 4 seconds, and the show is not retried
	 * later.
	 */
	private void showFBInterstitial() {
		if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
			interstitialAdFB.show();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		loadFBInterstitialAd();

		// Show the Facebook interstitial after a delay until one has been dismissed
		if(!flag) {

			handler.postDelayed(runnable, 4000);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the delayed show from firing while the screen is in the background.
		handler.removeCallbacks(runnable);
	}
	private void bind() {
		contact_btn = (ImageView) findViewById(R.id.contact_btn);
		themes = (ImageView) findViewById(R.id.themes);
		settings = (ImageView) findViewById(R.id.settings);
		contact_btn.setOnClickListener(this);
		themes.setOnClickListener(this);
		settings.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.contact_btn:
				startActivity(new Intent(Activity_Home.this, Contacts_Act.class));
				// The next screen is started first, so the interstitial, if loaded, opens over it.
				showAdmobInterstitial();

				break;
			case R.id.themes:
				startActivity(new Intent(Activity_Home.this, Themes_Act.class));
				showAdmobInterstitial();
				break;
			case R.id.settings:
				startActivity(new Intent(Activity_Home.this, Settings_Act.class));
				showAdmobInterstitial();
				break;
		}

	}

	/**
	 * Only builds and configures the ad; loading happens in loadAdmobAd. Reloading in onAdClosed
	 * keeps an ad ready for the next button press.
	 */
	private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
		com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Activity_Home.this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {
				loadAdmobAd();
			}
		});
		return mInterstitialAd;
	}

	private void loadAdmobAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAdMob.loadAd(adRequest);
	}

	private void showAdmobInterstitial() {
		if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
			mInterstitialAdMob.show();
		}
	}
	@Override
	public void onBackPressed() {
		// Opens SplashActivity2, and super.onBackPressed then closes this screen.
		startActivity(new Intent(Activity_Home.this, SplashActivity2.class));
		super.onBackPressed();
	}
}
