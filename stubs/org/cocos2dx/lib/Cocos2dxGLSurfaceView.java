// Stand-in for cocos2d-x's GL view: it keeps the renderer but starts no GL thread, and queued
// events run at once on the caller's thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxRenderer mRenderer;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	public void queueEvent(Runnable r) {
		r.run();
	}

	@Override
	public void onPause() {
		Log.i("Cocos2dxGLSurfaceView", "onPause");
	}

	@Override
	public void onResume() {
		Log.i("Cocos2dxGLSurfaceView", "onResume");
	}
}
