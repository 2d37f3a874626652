// Stand-in for the AppLovin interstitial: no ad is shown; each request is logged.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Context context) {
		Log.i("AppLovin", "interstitial ad shown in " + context);
	}
}
