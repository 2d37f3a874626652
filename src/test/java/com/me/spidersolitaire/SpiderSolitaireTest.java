package com.me.spidersolitaire;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpiderSolitaireTest {
	private final ActivityController<SpiderSolitaire> controller = Robolectric.buildActivity(SpiderSolitaire.class).setup();
	private final SpiderSolitaire activity = controller.get();

	@Test
	public void launchShowsTheGameViewUnderOneBottomCentredBanner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
		assertEquals(1, overlay.getChildCount());
		assertTrue(overlay.getChildAt(0) instanceof AppLovinAdView);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}
}
