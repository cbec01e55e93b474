// Stand-in for the Google Mobile Ads SDK (not served here). It never has an ad, so the app takes its no-ad paths.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
