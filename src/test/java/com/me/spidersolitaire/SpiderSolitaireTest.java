/*
 * Drives the SpiderSolitaire activity under Robolectric and checks what it builds and does. The
 * checks cover the screen layout it builds, the exit dialog, the share intent, the banner height
 * and the ad calls. Each test gets a resumed activity from the controller field. Tests read the
 * activity's effects back through Robolectric shadows: started intents, the latest dialog and the
 * log lines that the ad stubs write under the tags "AppLovin" and "Chartboost".
 */
package com.me.spidersolitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.galmemex.spidersolitairefreehauntedvampire.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpiderSolitaireTest {
	private static final String LINK = "https://play.google.com/store/apps/details?id=com.galmemex.spidersolitairefreehauntedvampire";

	/**
	 * JUnit makes a new instance for each test, so every test starts from its own freshly built
	 * activity that setup() has taken through create, start, resume and visible.
	 */
	private final ActivityController<SpiderSolitaire> controller = Robolectric.buildActivity(SpiderSolitaire.class).setup();
	private final SpiderSolitaire activity = controller.get();

	@Test
	public void launchShowsTheGameViewUnderOneBottomCentredBanner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The order counts: the engine's GL view is the first child and the ad overlay is laid
		// over it second.
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
		assertEquals(1, overlay.getChildCount());
		assertTrue(overlay.getChildAt(0) instanceof AppLovinAdView);
		// Volume keys therefore change the music stream while the game is in front.
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}

	/**
	 * Starts a back path and idles the main looper so that anything it posted runs before the
	 * latest dialog is read. It then checks the dialog's text and icon, clicks the given button
	 * and idles again so that the click's handler has run before the caller asserts.
	 */
	private void answerExitDialogAfter(Runnable back, int button) {
		back.run();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit the Game", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bothBackKeysAskBeforeExitAndOnlyYesFinishes() {
		answerExitDialogAfter(activity::onBackPressed, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// The static back path must reach the same dialog as the activity's own back key; only the
		// positive button finishes the activity.
		answerExitDialogAfter(SpiderSolitaire::onKeyBackClicked, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Shares a score and returns the text that was offered. The chooser intent wraps the
	 * ACTION_SEND intent, which is why the text is read from its EXTRA_INTENT.
	 */
	private String sharedText(int score) {
		SpiderSolitaire.shareScore(score, 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void shareScoreSharesMovesAndSuitsOrAnInvitation() {
		// The expected texts split the score into its last digit and the rest. For example, 1234
		// gives 123 moves in 4 suits, 501 gives 50 moves and the singular "1 suit", and a negative
		// score gives the invitation instead.
		assertEquals("I've got Spider Solitaire with 123 movements in 4 suits.\n Try to beat me.\n " + LINK, sharedText(1234));
		assertEquals("I've got Spider Solitaire with 50 movements in 1 suit.\n Try to beat me.\n " + LINK, sharedText(501));
		assertEquals("Check out this fun free Spider Solitaire game!\n " + LINK, sharedText(-1));
	}

	@Test
	public void shareWithNoAppToTakeItStartsNothing() {
		// With activity checking on, startActivity only succeeds when some installed activity
		// resolves the intent. None does here, so nothing is recorded.
		shadowOf(activity.getApplication()).checkActivities(true);
		SpiderSolitaire.shareScore(1234, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "tvdpi")
	public void bannerHeightIsFiftyDpRoundedToPixels() {
		// tvdpi has a density of 213/160 = 1.33125, and 50 × 1.33125 = 66.5625, which rounds to
		// 67. A plain cast would give 66.
		assertEquals(67, SpiderSolitaire.bannerHeight());
	}

	private List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
	}

	@Test
	public void popUpAdIsAskedForOnEveryResumeAndOnTheUiThreadWhenTheGameCalls() throws InterruptedException {
		String shown = "interstitial ad shown in " + activity;
		// Launch already resumed the activity once, so a further pause and resume makes two
		// requests.
		controller.pause().resume();
		assertEquals(2, Collections.frequency(logs("AppLovin"), shown));
		// Called from a thread other than the UI thread, the request is queued and not run. The
		// count stays at 2 until the main looper idles, then becomes 3.
		Thread game = new Thread(SpiderSolitaire::showPopUpAd);
		game.start();
		game.join();
		assertEquals(2, Collections.frequency(logs("AppLovin"), shown));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, Collections.frequency(logs("AppLovin"), shown));
	}

	@Test
	public void dismissedChartboostInterstitialIsCachedAgainForItsLocation() {
		// The Chartboost stub reports the dismissal inside showInterstitial, so the activity's
		// re-caching for "Default" is logged right after the show.
		activity.showCBInterstitial();
		assertEquals(List.of("interstitial shown: Default", "interstitial cached: Default"), logs("Chartboost"));
	}
}
