/*
 * Runs a Cocos2d-x game inside an Android activity and adds ad networks, score sharing and an exit
 * prompt around it. onCreate stores the instance in a static reference and builds a static
 * Handler. The static helpers for the back key, pop-up ad, sharing and banner height depend on
 * these, so they must not run before onCreate. Back presses, whether from the framework or from
 * onKeyBackClicked, become a message that the handler turns into an exit dialog. Chartboost is
 * started in onCreate and receives each lifecycle callback, while AppLovin supplies a bottom
 * banner and an interstitial on every resume.
 */
package com.me.spidersolitaire;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.galmemex.spidersolitairefreehauntedvampire.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SpiderSolitaire extends Cocos2dxActivity {
	
	/**
	 * Set in onCreate and read by the static methods; it is null until then.
	 */
	private static SpiderSolitaire selfRef = null;
	/**
	 * Created in onCreate on the UI thread, so its messages are handled there whichever thread
	 * sends them.
	 */
	private static Handler _handler = null;
	private static final int HANDLER_KEY_BACK = 4;
	
	
	static {
	 System.loadLibrary("cocos2dcpp");
	}
	
   @Override
   protected void onCreate(Bundle arg){
	   super.onCreate(arg);
	   selfRef = this;
	   setVolumeControlStream(AudioManager.STREAM_MUSIC); 
	   // Only HANDLER_KEY_BACK is acted on; any other what value is ignored.
	   _handler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
				case HANDLER_KEY_BACK:
					showExitGameConfirmDialog();
					break;
				default:
					break;
				}
			}
		};
		
		// Configure Chartboost
        Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
        Chartboost.setDelegate(_chartboostDelegate);
 	    Chartboost.onCreate(this);    
 	    
        // Show Ad Banner
        AppLovinSdk.initializeSdk(this.getContext());
		showAdBanner();
   }
   
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
    @Override
    protected void onResume() {
        // Every resume, including the first one after onCreate, tries to show an AppLovin
        // interstitial through showPopUpAd.
        super.onResume();

        Chartboost.onResume(this);

        // Show the AppLovin interstitial
        this.showPopUpAd();
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        Chartboost.onPause(this);
    }

    @Override
    public void onBackPressed() {
    	// The press goes to the handler instead of the default back behaviour, so the activity
    	// only finishes if the user confirms in the dialog.
    	Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }
    
    /**
     * Has the same effect as onBackPressed for callers without the instance; it throws
     * NullPointerException if called before onCreate has created the handler.
     */
    public static void onKeyBackClicked()
	{
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
    
    public static void showPopUpAd(){
    	// Posted to the UI thread so that it can be called from any thread.
    	selfRef.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinInterstitialAd.show(selfRef);
			}
		});
    }
    
    public static void showMoreApp(){
    	
    }
    
    private static final String kSHARE_FORMAT = "I've got Spider Solitaire with %d movements in %d suit%s.\n Try to beat me.\n %s";
    private static final String kSHARE_FORMAT2 = "Check out this fun free Spider Solitaire game!\n %s";
    
    // score encodes moves * 10 + suit count; a negative score shares a plain invitation
    public static void shareScore(int score, int time){
    	Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
    	
    	String appLink = "https://play.google.com/store/apps/details?id=" + selfRef.getPackageName();
    	String msgText;
    	if (score >= 0) {
			// For score 1234 this gives 123 movements in 4 suits, with the plural "s". For 11 it
			// gives 1 movement in 1 suit, with no "s".
			int gameLevel = score%10;
    		msgText = String.format(kSHARE_FORMAT, score/10, gameLevel, gameLevel==1 ? "":"s", appLink);
    	}else {
    		msgText = String.format(kSHARE_FORMAT2, appLink);
		}
		
		i.putExtra(Intent.EXTRA_TEXT, msgText);
		
		// If no app can take the share intent, the exception is swallowed and nothing is shown.
		try {
			selfRef.startActivity(Intent.createChooser(i, "Share..."));
		} catch (ActivityNotFoundException ex) {
		}
    	
    	
    }
    
    private void showExitGameConfirmDialog() {
		 // The "No" listener is empty because the dialog closes by itself; "Yes" finishes the
		 // activity.
		 AlertDialog.Builder dialog = new AlertDialog.Builder(selfRef)
		    .setIcon(R.drawable.icon)
		    .setTitle("Exit the Game")
		    .setMessage("Are you sure?")
		    .setNegativeButton("No", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        }
		    })
		    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		            SpiderSolitaire.this.finish();
		        }
		    });
		 
		AlertDialog dia = dialog.create();
			dia.show();
	  }
    
	private RelativeLayout _bottomAdLayout = null;

	private void showAdBanner() {
		// The first call builds a transparent full-screen overlay, anchored bottom-centre, that
		// holds one banner. Later calls only make that overlay visible again.
		RelativeLayout adlayout = _bottomAdLayout;
		if (adlayout == null) {
			adlayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			this.addContentView(adlayout, lp2);

			adlayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			adlayout.setBackgroundColor(Color.TRANSPARENT);

			_bottomAdLayout = adlayout;
			// Keeps the overlay above the game view so that the banner is drawn on top of it.
			_bottomAdLayout.bringToFront();

			AppLovinAdView bottomAdBanner = new AppLovinAdView(
					AppLovinSdk.getInstance(this), AppLovinAdSize.BANNER, this);
			bottomAdBanner.setBackgroundColor(Color.TRANSPARENT);
			bottomAdBanner.loadNextAd();
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			bottomAdBanner.setLayoutParams(param);
			_bottomAdLayout.addView(bottomAdBanner);

		} else {
			adlayout.setVisibility(View.VISIBLE);
		}
	}

	public static int bannerHeight() {
		final float scale = selfRef.getBaseContext().getResources()
				.getDisplayMetrics().density;
		// Converts a 50 dp banner to pixels, with the added 0.5 rounding before the int cast: at
		// density 1.5 this is 75.5, which truncates to 75.
		int bannerHeight = (int) (50.0f * scale + 0.5f);
		return bannerHeight;
	}

	/// ------------------------------------------------------------
	/// Chartboost ads for game
	/// ------------------------------------------------------------
	
	private static final String kCB_APP_ID   = "YOUR_CHARTBOOST_APP_ID";
	private static final String kCB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	/**
	 * When an interstitial or rewarded video is dismissed, new content is cached for the same
	 * location so that the next show has something ready.
	 */
	private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {
		
        /*
         * Chartboost delegate methods
         */
		
        @Override
        public void didDismissInterstitial(String location) {
            // Cache the next interstitial because one was just dismissed
        	Chartboost.cacheInterstitial(location);
        }
        @Override
        public void didDismissMoreApps(String location) {
        	Chartboost.showMoreApps(location);
        }
        
        @Override
        public void didDismissRewardedVideo(String location) {
              Chartboost.cacheRewardedVideo(location);
        }


    };
    
    /**
     * Uses the "Default" location, which didDismissInterstitial caches again once the user closes
     * the ad.
     */
    public void showCBInterstitial(){
        Chartboost.showInterstitial("Default");
    }
}
