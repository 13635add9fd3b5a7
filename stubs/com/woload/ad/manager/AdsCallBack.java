// Stand-in for the video-ad SDK's callback.
package com.woload.ad.manager;

public interface AdsCallBack {
	void onVideoRewards();

	void open();

	void close();
}
