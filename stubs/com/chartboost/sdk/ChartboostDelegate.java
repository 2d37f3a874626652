// Stand-in for the Chartboost ad SDK's delegate: what it tells the app.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didDismissInterstitial(String location);

	void didDismissMoreApps(String location);

	void didDismissRewardedVideo(String location);
}
