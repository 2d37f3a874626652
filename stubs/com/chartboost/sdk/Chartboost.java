// Stand-in for the Chartboost ad SDK: no ad service is reached. Caching and showing are logged;
// an interstitial, having no screen here, is dismissed at once and the delegate told so.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
		Log.i(TAG, "interstitial cached: " + location);
	}

	public static void showInterstitial(String location) {
		Log.i(TAG, "interstitial shown: " + location);
		// AppLovin's SDK calls the delegate later, once the user closes the ad. Here the call is
		// made synchronously inside showInterstitial. With no delegate set, this line throws
		// instead of doing nothing.
		delegate.didDismissInterstitial(location);
	}

	public static void showMoreApps(String location) {
		Log.i(TAG, "more apps shown: " + location);
	}

	public static void cacheRewardedVideo(String location) {
		Log.i(TAG, "rewarded video cached: " + location);
	}
}
