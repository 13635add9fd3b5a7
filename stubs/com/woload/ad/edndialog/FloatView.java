// Stand-in for the ad SDK's floating ad button: a plain view, since no ads are served here.
package com.woload.ad.edndialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FloatView extends View {
	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
