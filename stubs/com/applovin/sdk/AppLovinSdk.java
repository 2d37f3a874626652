// Stand-in for the AppLovin ad SDK's entry point: no ad service is reached.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static final AppLovinSdk INSTANCE = new AppLovinSdk();

	/**
	 * Empty here; AppLovin's call begins setting up the SDK.
	 */
	public static void initializeSdk(Context context) {
	}

	public static AppLovinSdk getInstance(Context context) {
		return INSTANCE;
	}
}
