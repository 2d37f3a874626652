// Stand-in for the cocos2d-x engine's activity: no renderer and no native calls. It keeps the
// activity for getContext() and shows the view that onCreateView() makes, as the engine does.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine's onCreate also sets up its helpers and GL renderer; here nothing more runs.
		sContext = this;
		setContentView(onCreateView());
	}
}
