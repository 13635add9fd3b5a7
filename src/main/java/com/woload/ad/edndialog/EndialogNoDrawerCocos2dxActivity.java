package com.woload.ad.edndialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.google.example.games.basegameutils.GameHelper;
import com.woload.ad.manager.AdManager;
import com.woload.ad.util.RuiyouPre;

/**
 * Base of the game's activity: ads and their removal, the gold balance, Play Games and the exit
 * dialog. Subclasses set the public fields before calling onCreate.
 */
public abstract class EndialogNoDrawerCocos2dxActivity extends Activity {
	public String appid;
	public String key;
	public String ppeid;
	public String packagename;
	public String leaderboard_score;
	/** The gold price of removing the ads. */
	public int removeadsgold;
	/** -1 keeps the banner out. */
	public int hasRuiyouBanner;
	public boolean shouldbeloginGoogle;
	/** 1 once the ads are removed, kept in RuiyouPre under "isHideAd". */
	public int isHideAd;
	public IabHelper mHelper;
	public GameHelper gameHelper;
	private BannerView bannerView;

	public abstract void setView();

	public abstract View getParentView();

	public abstract BannerView getbannerView();

	public abstract FloatView getFloatView();

	public abstract void dismissFull();

	public abstract void exitFull();

	/** Gets the gold total after every addGold and useGold. */
	public abstract void refreshGameGold(int pointTotal);

	/** Gets the gold that removing the ads spent. */
	public abstract void removeSubGold(int gold);

	public abstract void rightyooSdkInit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isHideAd = RuiyouPre.getInstance(this).getInt("isHideAd", 0);
		gameHelper = new GameHelper(this);
		setView();
		bannerView = getbannerView();
		if (bannerView != null && hasRuiyouBanner != -1) {
			((ViewGroup) getParentView()).addView(bannerView);
		}
		if (isHideAd == 1) {
			hideAds();
		}
		if (shouldbeloginGoogle) {
			gameHelper.signIn();
		}
		rightyooSdkInit();
	}

	private void hideAds() {
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
		FloatView floatView = getFloatView();
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}

	public void setPackageName(String packagename) {
		this.packagename = packagename;
	}

	public void showVideoAd() {
		AdManager.getInstance().rightyooVedioShow();
	}

	public void addGold(int gold) {
		changeGold(gold);
	}

	public void useGold(int gold) {
		changeGold(-gold);
	}

	private void changeGold(int change) {
		RuiyouPre pre = RuiyouPre.getInstance(this);
		int total = pre.getInt("gold", 0) + change;
		pre.saveInt("gold", total);
		refreshGameGold(total);
	}

	/** Asks to remove the ads for removeadsgold; luaGold is the player's gold in the game. */
	public void removeads(final int luaGold) {
		new AlertDialog.Builder(this).setMessage("Remove the ads for " + removeadsgold + " gold?")
				.setPositiveButton("Remove ads", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (luaGold < removeadsgold) {
							Toast.makeText(EndialogNoDrawerCocos2dxActivity.this, "Not enough gold: removing the ads costs "
									+ removeadsgold + " gold.", Toast.LENGTH_LONG).show();
							return;
						}
						isHideAd = 1;
						RuiyouPre.getInstance(EndialogNoDrawerCocos2dxActivity.this).saveInt("isHideAd", 1);
						hideAds();
						removeSubGold(removeadsgold);
					}
				}).setNegativeButton("Cancel", null).show();
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitFull();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissFull();
					}
				}).show();
	}

	public void unlockAchievementGPGS(String achievementId) {
		gameHelper.unlock(achievementId);
	}

	/** Sets the achievement's steps to total, the running count. */
	public void unlockAchievementGPGSIncrement(String achievementId, int total) {
		gameHelper.setSteps(achievementId, total);
	}

	public void showAchievements() {
		gameHelper.showAchievements();
	}

	/** Submits to the leaderboard leaderboard_score, and shows it when show is true. */
	public void submitScore(int score, boolean show) {
		gameHelper.submitScore(leaderboard_score, score);
		if (show) {
			startLBScore();
		}
	}

	public void startLBScore() {
		gameHelper.showLeaderboard(leaderboard_score);
	}
}
