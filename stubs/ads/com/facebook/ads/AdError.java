// Stand-in for the Facebook Audience Network SDK (it cannot run here). It never has an ad, so the app takes its no-ad paths.
package com.facebook.ads;

public class AdError {
}
