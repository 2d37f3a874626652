/*
 * Asserts nothing, so it passes whenever launch doesn't throw. ShadowLog.stream is set before the
 * activity is built so that launch-time log calls also reach standard output.
 */
package com.me.spidersolitaire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: Robolectric hosts the app as Android would, starting the launcher activity (create,
// start, resume, visible) with the log on the console, and then prints the views on the screen.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(SpiderSolitaire.class).setup().get().getWindow().getDecorView().debug();
	}
}
