/*
 * Shows a full-screen splash, reports the app name once per install, then tries to show an AdMob
 * interstitial before moving on to SplashActivity2. The Ad_Show flag is shared by three paths that
 * can open the next screen: the ad loading, a 5-second fallback timer, and a 5-second retry after
 * a load failure. Whichever path runs first clears the flag, so the others do nothing when they
 * fire. onDestroy also clears it, so timers still pending after the activity is gone leave the
 * screens alone.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.TokanData.SendAppToken;

public class SplashScreen extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * True only between LoadAd and the first path that moves on; each delayed runnable checks it
     * before acting.
     */
    boolean Ad_Show = false;
    /**
     * Only ever 0 in this class, so the first-run check in setStoreToken depends on gm alone.
     */
    int initCount = 0;
    private SharedPreferences sp;
    private String gm;
    static SharedPreferences.Editor editor;

    /**
     * Used by the timer paths, where no ad is on screen, so this activity closes at once.
     */
    private void HomeScreen() {
        Ad_Show = false;
        Intent i = new Intent(SplashScreen.this, SplashActivity2.class);
        startActivity(i);
        finish();
    }

    /**
     * Keeps this activity alive under the ad; onAdClosed finishes it once the ad is dismissed.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        Intent i = new Intent(SplashScreen.this, SplashActivity2.class);
        startActivity(i);
    }

    private void LoadAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Set after loadAd but long before the 5-second fallback in setView can read it.
        Ad_Show = true;

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Example: the ad fails at 1s, so this runnable fires at 6s. The fallback from
                // setView already fired at 5s and cleared the flag, so this one does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, 5000);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded() && Ad_Show) {
                    HomeScreenWithoutFinish();
                    // Cleared before show() so the fallback timer cannot start SplashActivity2 a
                    // second time while the ad is open.
                    Ad_Show = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });

    }


    private void setView() {


        setContentView(R.layout.activity_splash_screen);

        // The app name is the value sent to SendAppToken.
        setStoreToken(getString(R.string.app_name));

        // Fallback: move on if no ad has been shown after the delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ad_Show) {
                    HomeScreen();
                }
            }
        }, 5000);
        LoadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ad_Show = false;
    }

    /**
     * gm moves from "" (never set) to "0" (pending) to "1" (sent). While offline it stays "0", so
     * a later launch with a connection sends the name.
     */
    private void setStoreToken(String token) {
        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gm = sp.getString("gm", "");
        if (initCount == 0 && gm.equals("")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("gm", "0").commit();
            gm = sp.getString("gm", "");
        }
        if (isOnline()) {
            try {
                // Token is sent only once; "gm" marks it as sent
                if (gm.equals("0")) {
                    SendAppToken sendAppToken = new SendAppToken(getApplicationContext());
                    sendAppToken.execute(new String[]{token});
                    editor = sp.edit();
                    // Written as soon as execute returns, without waiting for the send to finish.
                    editor.putString("gm", "1").commit();
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true when an active network exists and is connected or connecting. No active network
     * gives null here and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
