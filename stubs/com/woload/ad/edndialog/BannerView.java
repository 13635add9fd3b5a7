// Stand-in for the ad SDK's banner: a plain view, since no ads are served here.
package com.woload.ad.edndialog;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
	public BannerView(Context context) {
		super(context);
	}
}
