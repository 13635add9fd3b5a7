/*
 * Hosts a Cocos2d-x Lua game in an Android activity and connects the Lua side to in-app billing,
 * gold payment dialogs, ads and Google Play Games achievements. Lua calls the static entry points,
 * which store Lua function handles in static fields and then show a purchase dialog on the UI
 * thread. The billing callbacks dealWithPurchaseSuccess and dealWithPurchaseFailure match the SKU,
 * call the stored handle on the GL thread and release it. Each static method dereferences main,
 * which setView assigns, so setView must run before Lua calls in. Achievement counters persist in
 * RuiyouPre under fixed keys.
 */
package com.brisazo.bubbleshoot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.ui.BillingUitl;
import com.android.vending.billing.util.Purchase;
import com.google.example.games.basegameutils.CustomDialog;
import com.google.example.games.basegameutils.PPEManage;
import com.ruiyou.loginreward.Config;
import com.ruiyou.loginreward.RuiyouReward;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.woload.ad.edndialog.BannerView;
import com.woload.ad.edndialog.EndialogNoDrawerCocos2dxActivity;
import com.woload.ad.edndialog.FloatView;
import com.woload.ad.manager.AdManager;
import com.woload.ad.manager.AdsCallBack;
import com.woload.ad.util.LogUtil;
import com.woload.ad.util.ManagetUtil;
import com.woload.ad.util.RuiyouPre;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Receives billing results through BillingUitl.PurchaseSuccess and ad events through AdsCallBack;
 * both kinds of callback report back to Lua through the shared static handles.
 */
public class LuaMain extends EndialogNoDrawerCocos2dxActivity implements BillingUitl.PurchaseSuccess,AdsCallBack
{
	/**
	 * Created in setView; onPause, onResume and runOnGLThread all dereference it, so they need
	 * setView to have run first.
	 */
	private Cocos2dxGLSurfaceView mGLView;
	/**
	 * The single instance that every static Lua entry point works through; setView assigns it and
	 * nothing here clears it.
	 */
	public static LuaMain main;
	BillingUitl billingUitl;
	/**
	 * Each dialog is kept in a static field so that a repeated Lua call made while that dialog is
	 * showing does not open a second copy.
	 */
	public static CustomDialog hpDialog;
	public static CustomDialog gangqiuDialog;
	public static CustomDialog shuiqiangDialog;
	public static CustomDialog fuhuoDialog;
	public static CustomDialog libaoDialog;
	public static CustomDialog levelDialog;
	/**
	 * Holds the last gold total that Lua passed to buyLiBao, buyLevel or buyGold; the gold-payment
	 * dialogs compare it against the prices 800 and 1600.
	 */
	private static int gamegold;
	
	/**
	 * Lua success handles, one per item; dealWithPurchaseSuccess calls the matching one with "0"
	 * and then releases it.
	 */
	private static int buyHpSuc;
	private static int buyLevel40Suc;
	private static int buyLevelAllSuc;
	private static int buyLiBaoSuc;
	private static int buyFuHuoSuc;
	private static int buyGangqiuSuc;
	private static int buyShuiqiangSuc;
	/**
	 * Lua failure handles; the No buttons call them with "" and dealWithPurchaseFailure calls them
	 * with "0" and then releases them.
	 */
	static int  buyHpFail;
	private static int  buyLevel40Fail;
	private static int  buyLevelAllFail;
	private static int  buyLiBaoFail;
	static int  buyFuHuoFail;
	static int buyGangqiuFail;
	static int  buyShuiqiangFail;
	/**
	 * Set by setLuaCallBackFunctionId; refreshGameGold uses it only after isConnLua has become
	 * true.
	 */
	private static int luacallBackUpdateGold;
	/**
	 * Set by removeadsDialog, then called and released in removeSubGold.
	 */
	private static int luacallBackRemoveads;
	/** Lua 金币回调是否已注册*/
	private static boolean isConnLua=false;
	/**
	 * Stops buyGold from launching PayGoldActivity a second time while one is open;
	 * onActivityResult clears it.
	 */
	private static boolean buyStatus=false;
	/** 为 true 时成就检查不累加计数*/
	private static boolean notSave;
	private String admobid = "YOUR_ADMOB_BANNER_ID";
	private String admocid = "YOUR_ADMOB_VIDEO_ID";
	String APP_ID = "YOUR_APP_ID";
	String ZONE_ID = "YOUR_ZONE_ID";
	String game_id = "YOUR_GAME_ID";
	/**
	 * Setting isConnLua here is what makes refreshGameGold start forwarding gold totals to Lua.
	 */
	public static void setLuaCallBackFunctionId(int luafunc) {
		LogUtil.i("init lua function luafunctionid = "+luafunc);
		isConnLua=true;
		luacallBackUpdateGold = luafunc;
	}
	

	/**
	 * Assigned in onCreate before super.onCreate runs.
	 */
	public static RuiyouPre preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature to come before setContentView, and setView makes
		// that call, so this line has to precede it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// These inherited fields are assigned before super.onCreate so their values are already in
		// place during creation.
		appid = "YOUR_PPE_APP_ID";
		key = "YOUR_PPE_KEY";
		ppeid = "YOUR_PPE_ID";
		packagename = getPackageName();
		leaderboard_score = getString(R.string.leaderboard_bubble_sniper_atlantis);
		removeadsgold = 2000;
		hasRuiyouBanner = -1;
		preferences=RuiyouPre.getInstance(this);
		shouldbeloginGoogle = false;
		super.onCreate(savedInstanceState);
		// The billing helper is built after super.onCreate. The activity is passed both as the
		// context and as the PurchaseSuccess listener.
		billingUitl = new BillingUitl(this,this,"YOUR_BASE64_PUBLIC_KEY");	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the GL view together with the activity so that rendering stops while the activity
		// is in the background.
		mGLView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}
		
	@Override
	protected void onDestroy() {
		// Static int fields default to 0, so a positive value means Lua registered that handle.
		// Success handles are released after each purchase result instead of here.
		if(luacallBackUpdateGold>0){
			releaseLuaFunction(luacallBackUpdateGold);
		}
		if(luacallBackRemoveads>0){
			releaseLuaFunction(luacallBackRemoveads);
		}
		if(buyHpFail>0){
			releaseLuaFunction(buyHpFail);
		}
		if(buyGangqiuFail>0){
			releaseLuaFunction(buyGangqiuFail);
		}
		if(buyShuiqiangFail>0){
			releaseLuaFunction(buyShuiqiangFail);
		}
		if(buyFuHuoFail>0){
			releaseLuaFunction(buyFuHuoFail);
		}
		if(buyLiBaoFail>0){
			releaseLuaFunction(buyLiBaoFail);
		}
		if(buyLevel40Fail>0){
			releaseLuaFunction(buyLevel40Fail);
		}
		if(buyLevelAllFail>0){
			releaseLuaFunction(buyLevelAllFail);
		}
		// Reaches billing through main; this is the same instance once setView has run.
		if(main!=null&&main.billingUitl!=null){
		   main.billingUitl.billingHelperDestroy();
		}
		super.onDestroy();
	}
	
	static{
		// Loads the native game library when the class is loaded, before any instance exists.
		System.loadLibrary("bubble");
	}
	/**
	 * rank and moreGame only write a log line when their message codes arrive.
	 */
	public void rank() {
		LogUtil.i("JNI---rank");
	}
	public void moreGame() {
		LogUtil.i("JNI---moreGame");
	}
	/**
	 * Forwards to the inherited showVideoAd.
	 */
	public void showSpotAd() {
		LogUtil.i("JNI---showSpotAd");
		showVideoAd();
	}
	
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, which is the
	 * main thread. The static callbacks post codes here so that the work runs on the UI thread.
	 * Codes 273 and 546 are accepted but do nothing.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Code 1 is sent by setView. It forces portrait orientation for the reward config
				// before RuiyouReward is constructed.
				Config.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				new RuiyouReward(LuaMain.main);
				LogUtil.i(" login reward: "+Config.receive_gold);
			}else if (msg.what == 273) {
			} else if (msg.what == 546) {
			} else if (msg.what == 819) {
				LuaMain.this.onBackPressed();
			}else if (msg.what == 1092) {
				rank();
			}else if (msg.what == 1365) {
				moreGame();
			}else if (msg.what == 1638) {
				showSpotAd();
			}else if (msg.what == 1911) { 
				// Code 1911 carries the score in arg1 and the pass value in arg2.
				submitppe(msg.arg1, msg.arg2);
			}else if (msg.what == 2457) { 
				// Code 2457 forwards only the score to the inherited submitScore(int, boolean) and
				// ignores arg2.
				submitScore(msg.arg1, false);
			}
		}

	};
	/**
	 * Calls the Lua global buyGoldNumSuccess on the GL thread with the amount as text; for
	 * example, 500 becomes "500".
	 */
	private void buyGoldSuccess(final int addgold){
		main.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("buyGoldNumSuccess", addgold+"");
			}
		});
	}
	
	/**
	 * 购买生命
	 * @param buyhpsuc
	 * @param buyhpfail
	 */
	public static void buyHp(int buyhpsuc, final int buyhpfail) {
		buyHpSuc = buyhpsuc;
		buyHpFail = buyhpfail;
		main.runOnUiThread(new Runnable() {
			public void run() {
				// Creates a new dialog only when none exists or the previous one is no longer
				// showing.
				if (hpDialog == null || !hpDialog.isShowing()) {
					 CustomDialog.Builder builder = new CustomDialog.Builder(main);
					 builder.setLayoutRes(R.layout.payprop); 
					 builder.setImage(R.drawable.buyhp);
					 builder.setRemove_gold(0, false);
					 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							dialog.dismiss();
							callLuaFunctionWithString(buyHpFail,"");
						}
					});
					builder.setPositiveButton(R.drawable.sp_pay,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.billingUitl.purchaseItem("strength_5");
							LogUtil.i("prepare purchase:strength_5");
						}
					});
					// Showing a dialog on a finishing activity can throw, so creation is skipped
					// in that case.
					if (!main.isFinishing()) {
						hpDialog = builder.create();
						hpDialog.setCancelable(false);
						hpDialog.show();
					}
				}
			}
		});
	}
	
	/**
	 * 购买钢球
	 * @param buygangqiufail
	 * @param buygangqiusuc
	 */
	public static void buyGangqiu(int buygangqiufail, int buygangqiusuc ) {
		buyGangqiuSuc = buygangqiusuc;
		buyGangqiuFail = buygangqiufail;
		main.runOnUiThread(new Runnable() {
			public void run() {
				if (gangqiuDialog == null || !gangqiuDialog.isShowing()) {
					 CustomDialog.Builder builder = new CustomDialog.Builder(main);
					 builder.setLayoutRes(R.layout.payprop); 
					 builder.setImage(R.drawable.buygangqiu);
					 builder.setRemove_gold(0, false);
					 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							dialog.dismiss();
							callLuaFunctionWithString(buyGangqiuFail,"");
						}
					});
					builder.setPositiveButton(R.drawable.sp_pay,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.billingUitl.purchaseItem("balls_4");
							LogUtil.i("prepare purchase:balls_4");
						}
					});
					if (!main.isFinishing()) {
						gangqiuDialog = builder.create();
						gangqiuDialog.setCancelable(false);
						gangqiuDialog.show();
					}
				}
			}
		});
		
	}
	
	/**
	 * 购买水枪
	 * @param buyshuiqiangfail
	 * @param buyshuiqiangsuc
	 */
	public static void buyShuiqiang(int buyshuiqiangfail, int buyshuiqiangsuc ) {
		buyShuiqiangSuc = buyshuiqiangsuc;
		buyShuiqiangFail = buyshuiqiangfail;
		main.runOnUiThread(new Runnable() {
			public void run() {
				if (shuiqiangDialog == null || !shuiqiangDialog.isShowing()) {
					 CustomDialog.Builder builder = new CustomDialog.Builder(main);
					 builder.setLayoutRes(R.layout.payprop); 
					 builder.setImage(R.drawable.buyshuiqiang);
					 builder.setRemove_gold(0, false);
					 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							dialog.dismiss();
							callLuaFunctionWithString(buyShuiqiangFail,"");
						}
					});
					builder.setPositiveButton(R.drawable.sp_pay,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.billingUitl.purchaseItem("waves_6");
							LogUtil.i("prepare purchase:waves_6");
						}
					});
					if (!main.isFinishing()) {
						shuiqiangDialog = builder.create();
						shuiqiangDialog.setCancelable(false);
						shuiqiangDialog.show();
					}
				}
			}
		});
	}
	
	/**
	 * 购买复活
	 * @param buyfuhuofail
	 * @param buyfuhuosuc
	 */
	public static void buyFuhuo(int buyfuhuofail, int buyfuhuosuc) {
		buyFuHuoSuc = buyfuhuosuc;
		buyFuHuoFail = buyfuhuofail;
		main.runOnUiThread(new Runnable() {
			public void run() {
				if (fuhuoDialog == null || !fuhuoDialog.isShowing()) {
					 CustomDialog.Builder builder = new CustomDialog.Builder(main);
					 builder.setLayoutRes(R.layout.payprop); 
					 builder.setImage(R.drawable.buyfuhuo);
					 builder.setRemove_gold(0, false);
					 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							callLuaFunctionWithString(buyFuHuoFail,"");
						}
					});
					builder.setPositiveButton(R.drawable.sp_pay,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.billingUitl.purchaseItem("resurrection");
							LogUtil.i("prepare purchase:resurrection");
						}
					});
					if (!main.isFinishing()) {
						fuhuoDialog = builder.create();
						fuhuoDialog.setCancelable(false);
						fuhuoDialog.show();
					}
				}
			}
		});
		
	}
	
	/**
	 * 购买礼包
	 * @param buylibaosuc
	 * @param gold
	 */
	public static void buyLiBao(int buylibaosuc,int gold) {
		buyLiBaoSuc = buylibaosuc;
		gamegold = gold;
		main.runOnUiThread(new Runnable() {
			public void run() {
				if (libaoDialog == null || !libaoDialog.isShowing()) {
					 CustomDialog.Builder builder = new CustomDialog.Builder(main);
					 builder.setLayoutRes(R.layout.payprop); 
					 builder.setImage(R.drawable.buylibao);
					 builder.setRemove_gold(0, false);
					 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.buyLiBaoByGold();
				          
						}
					});
					builder.setPositiveButton(R.drawable.sp_pay,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							main.billingUitl.purchaseItem("libao");
							LogUtil.i("prepare purchase:libao");
						}
					});
					if (!main.isFinishing()) {
						libaoDialog = builder.create();
						libaoDialog.setCancelable(false);
						libaoDialog.show();
					}
				}
			}
		});
	}
	
	/**
	 * Gold alternative for the gift pack, priced at 800. With gamegold 900, Lua receives "-800"
	 * and the success handle is released. With gamegold 500, PayGoldActivity opens with request
	 * code 1. This dialog is local, so it has no duplicate guard.
	 */
	final void buyLiBaoByGold(){
		 CustomDialog.Builder builder = new CustomDialog.Builder(main);
		 builder.setLayoutRes(R.layout.payprop); 
		 builder.setImage(R.drawable.buylibaog);
		 builder.setRemove_gold(0, false);
		 builder.setNegativeButton(R.drawable.no,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.drawable.ok,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (gamegold >= 800) {// 金币足够，直接扣除
						callLuaFunctionWithString(buyLiBaoSuc,"-800");
						releaseLuaFunction(buyLiBaoSuc);
				} else {// 金币不足去买金币
					Intent intent = new Intent(main,PayGoldActivity.class);
					main.startActivityForResult(intent, 1);
				}
				}
		});
		CustomDialog libaoDialog = builder.create();
		libaoDialog.setCancelable(false);
		libaoDialog.show();
	}

	/**
	 * 购买关卡
	 * @param buylevel40suc
	 * @param buylevelallsuc
	 * @param gold
	 */
	public static void buyLevel(int buylevel40suc,int buylevelallsuc,int gold) {
		buyLevel40Suc = buylevel40suc;
		buyLevelAllSuc = buylevelallsuc;
		gamegold = gold;
		main.runOnUiThread(new Runnable() {
			public void run() {
				if (levelDialog == null || !levelDialog.isShowing()) {
					 // The content view is attached twice, first with explicit layout params and
					 // then through setContentView.
					 final CustomDialog levelDialog = new CustomDialog(main, R.style.FullScreenDialog);
					 View layout = LayoutInflater.from(main).inflate(R.layout.paylevel, null);
					 levelDialog.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					 levelDialog.setContentView(layout);
					 layout.findViewById(R.id.level40).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							levelDialog.dismiss();
							main.billingUitl.purchaseItem("jihuo_40");
							LogUtil.i("prepare purchase:jihuo_40");
						}
					});
					layout.findViewById(R.id.levelall).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							levelDialog.dismiss();
							main.billingUitl.purchaseItem("jihuo_88");
							LogUtil.i("prepare purchase:jihuo_88");
						}
					});
					layout.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							levelDialog.dismiss();
							main.buyLevelByGold();
						}
					});
					if (!main.isFinishing()) {
						levelDialog.setCancelable(false);
						levelDialog.show();
					}
				}
			}
		});
	}
	
	/**
	 * Reuses the paylevel layout with the image swapped for the gold version. The prices are 800
	 * and 1600. With gamegold 1000, level40 sends "-800" to Lua, while levelall opens
	 * PayGoldActivity.
	 */
	final void buyLevelByGold(){
		 final CustomDialog levelDialog = new CustomDialog(main, R.style.FullScreenDialog);
		 View layout = LayoutInflater.from(main).inflate(R.layout.paylevel, null);
		 levelDialog.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		 levelDialog.setContentView(layout);
		 layout.findViewById(R.id.image).setBackgroundResource(R.drawable.buylevelg);
		 layout.findViewById(R.id.level40).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				levelDialog.dismiss();
				if (gamegold >= 800) {// 金币足够，直接扣除
						callLuaFunctionWithString(buyLevel40Suc,"-800");
						releaseLuaFunction(buyLevel40Suc);
				} else {// 金币不足去买金币
					Intent intent = new Intent(main,PayGoldActivity.class);
					main.startActivityForResult(intent, 1);
				}
				}
		});
		layout.findViewById(R.id.levelall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				levelDialog.dismiss();
				if (gamegold >= 1600) {// 金币足够，直接扣除
						callLuaFunctionWithString(buyLevelAllSuc,"-1600");
						releaseLuaFunction(buyLevelAllSuc);
				} else {// 金币不足去买金币
					Intent intent = new Intent(main,PayGoldActivity.class);
					main.startActivityForResult(intent, 1);
				}
				}
		});
		layout.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				levelDialog.dismiss();
			}
		});
		levelDialog.setCancelable(false);
		levelDialog.show();
	}
	
	/**
	 * Stores the current gold total and opens the gold store for result. The chosen pack comes
	 * back as a resultCode in onActivityResult.
	 */
	public static void buyGold(int gameGold) {
		LogUtil.i("buygold...");			
		gamegold = gameGold;  
		main.runOnUiThread(new Runnable() {
			public void run() {
				if(!buyStatus){
					buyStatus = true;
					Intent intent = new Intent(main,PayGoldActivity.class);
					main.startActivityForResult(intent, 1);
				}
			}
		});
	}
	
	/**
	 * Sets notSave so each unlock method re-reports the stored counts without adding to them. This
	 * code already runs on the UI thread, so each nested runOnUiThread executes at once, and the
	 * flag is still true while the counts are read. Passing zeros to the gold and level methods
	 * leaves their stored maximums unchanged.
	 */
	public static void gotoAchieve() {
		notSave = true;
		main.runOnUiThread(new Runnable() {
			public void run() {
				unlockAchievementByBuyProp();
				unlockAchievementByUseProp();
				unlockAchievementByPlayCount();
				unlockAchievementByGold(0);
				unlockAchievementByLevel(0, 0);
				unlockAchievementByScore(0);
				notSave = false;
				main.showAchievements();
			}
		});
	}
	
	public static void setGameing(boolean isGameing) {
	}
	// ************************************************************************************	
	// callback	
	public static void onShowAd() {
		main.handler.sendEmptyMessage(273);
	}
	
	public static void onHideAd() {
		main.handler.sendEmptyMessage(546);
	}
	
	public static void onBack() {
		LogUtil.i("onBack....");	
		main.handler.sendEmptyMessage(819);
	}
	
	public static void onRank() {
		main.handler.sendEmptyMessage(1092);
	}
	
	public static void onMoreGame() {
		main.handler.sendEmptyMessage(1365);
	}

	public static void onShowSpotAd() {
		main.handler.sendEmptyMessage(1638);
	}
	/**
	 * The static two-int form packs both values into a 2457 message; the handler then calls the
	 * inherited overload on the UI thread.
	 */
	public static void submitScore(int score, int pass) {
		Log.i("","hel:submitScore:"+score+"--"+pass);	
		Message msg = new Message();
		msg.what = 2457;
		msg.arg1 = score;
		msg.arg2 = pass;
		main.handler.sendMessage(msg);
	}
	
	/**
	 * Adds one play to the counter before posting the PPE submission as code 1911.
	 */
	public static void submitPPE(int score, int pass) {
		unlockAchievementByPlayCount();
		Message msg = new Message();
		msg.what = 1911;
		msg.arg1 = score;
		msg.arg2 = pass;
		main.handler.sendMessage(msg);
	}
	public static void submitppe(int score, int pass) {
		LogUtil.i("ppe:"+score+"--pass"+pass);	
		PPEManage.ppe(score, pass, main);
	}

	/**
	 * gotoGooleRank and share both open the same leaderboard screen.
	 */
	public static void gotoGooleRank() {
		main.runOnUiThread(new Runnable() {
			public void run() {
				main.startLBScore();
			}
		}); 
	}

	public static void share() {
		main.runOnUiThread(new Runnable() {
			public void run() {
				main.startLBScore();
			}
		});
	}
	
	public static void unlockAchievementByScore(int score) {
	}

	/**
	 * Reads the play counter, increments and saves it unless notSave is set, and passes the
	 * running total to the increment API for three achievements. A stored value of 4 is saved as
	 * 5, and 5 is reported.
	 */
	public static void unlockAchievementByPlayCount() {
		main.runOnUiThread(new Runnable() {
			public void run() {  
				int count = RuiyouPre.getInstance(main).getInt("unlockAchievementByPlayCount", 0);
				if (!notSave) {
					RuiyouPre.getInstance(main).saveInt("unlockAchievementByPlayCount", ++count);
				}
				LogUtil.i("unlockAchievementByPlayCount..." + count);
				if (count > 0) {
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_fans),count);
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_upper_man),count);
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_crusader),count);
				}
			}
		});
	}
	
	/**
	 * Keeps the highest smallLevel seen; largeLevel is not read. The thresholds are 2, 5 and 10.
	 * With a stored 3 and smallLevel 6, the stored value becomes 6 and the first two achievements
	 * unlock.
	 */
	public static void unlockAchievementByLevel(int largeLevel, final int smallLevel) {
		main.runOnUiThread(new Runnable() {
			public void run() {
				RuiyouPre pre = RuiyouPre.getInstance(main);
				int count = pre.getInt("unlockAchievementByLevel", 0);
				if (smallLevel > count) {
					count = smallLevel;
					pre.saveInt("unlockAchievementByLevel", count);
				}
				LogUtil.i("unlockAchievementByLevel..." + count);
				if (count >= 2) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_beginner1));
				}
				if (count >= 5) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_beginner2));
				}
				if (count >= 10) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_beginner3));
				}
			}
		});
	}

	/**
	 * Counts purchases in the same way as the play counter; the total is reported to two
	 * incremental achievements.
	 */
	public static void unlockAchievementByBuyProp() {
		main.runOnUiThread(new Runnable() {
			public void run() {
				int count = RuiyouPre.getInstance(main).getInt("unlockAchievementByBuyProp", 0);
				if (!notSave) {
					RuiyouPre.getInstance(main).saveInt("unlockAchievementByBuyProp", ++count);
				}
				LogUtil.i("unlockAchievementByBuyProp..." + count);
				if (count > 0) {
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_rich_man),count);
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_you_are_loaded),count);
				}
			}
		});
	}
	
	/**
	 * The preference key "unlockAchievementUseBuyProp" does not follow the method name, but it
	 * must stay as written for existing counts to be read back.
	 */
	public static void unlockAchievementByUseProp() {
		main.runOnUiThread(new Runnable() {
			public void run() {
				int count = RuiyouPre.getInstance(main).getInt("unlockAchievementUseBuyProp", 0);
				if (!notSave) {
					RuiyouPre.getInstance(main).saveInt("unlockAchievementUseBuyProp", ++count);
				}
				LogUtil.i("unlockAchievementByUseProp..." + count);
				if (count > 0) {
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_smart),count);
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_bmw),count);
					main.unlockAchievementGPGSIncrement(main.getString(R.string.achievement_super_god),count);
				}
			}
		});
	}

	/**
	 * Keeps the largest gold total seen and compares it with strict greater-than thresholds. With
	 * 3000, kid and fresh_man unlock; with exactly 1500, none do.
	 */
	public static void unlockAchievementByGold(final int totalgold) {
		main.runOnUiThread(new Runnable() {
			public void run() {
				RuiyouPre pre = RuiyouPre.getInstance(main);
				int count = pre.getInt("unlockAchievementByGold", 0);
				if (totalgold > count) {
					count = totalgold;
					pre.saveInt("unlockAchievementByGold", count);
				}
				LogUtil.i("unlockAchievementByGold..." + count);
				if (count > 1500) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_kid));
				}
				if (count > 2500) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_fresh_man));
				}
				if (count > 5000) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_genius));
				}
				if (count > 10000) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_professor));
				}
				if (count > 15000) {
					main.unlockAchievementGPGS(main.getString(R.string.achievement_super_man));
				}
			}
		});
	}
	
	/**
	 * Returns the login reward gold that the reward config holds.
	 */
	public static int intiFinished() {
		return Config.receive_gold;
	}

	/**
	 * Returns 1 when checkNetWorkInfo reports 0; otherwise it returns the inherited isHideAd flag.
	 */
	public static int getIsHideAd() {
		
		if(ManagetUtil.checkNetWorkInfo(main)==0){
			return 1;
		}else{
			return main.isHideAd;
		}
	}
	
	/**
	 * Stores the Lua handle that removeSubGold later calls with the gold spent.
	 */
	public static void removeadsDialog(final int luaGold,int luafuc) {
		luacallBackRemoveads = luafuc;
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				main.removeads(luaGold);
			}
		});
	}

	
	/**
	 * main must be assigned first because the handler message and the static methods depend on it.
	 * Android requires the GLES version to be set before the renderer is attached. Message 1 then
	 * starts the login reward.
	 */
	@Override
	public void setView() {
		main = this;
		super.setPackageName(getApplication().getPackageName());
		mGLView = new LuaGLSurfaceView(this);
		setContentView(R.layout.main);
		FrameLayout framelayout = findViewById(R.id.gameviewLay);
		framelayout.addView(mGLView);
		mGLView.setEGLContextClientVersion(2);
		mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
		main.handler.sendEmptyMessage(1); // 数据初始化
	}

	@Override
	public View getParentView() {
		return findViewById(R.id.rightyooAdLayout);
	}

	@Override
	public void dismissFull() {
		
	}

	/**
	 * Finishes the activity and also kills its process.
	 */
	@Override
	public void exitFull() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns a plain Cocos2dxGLSurfaceView; setView builds a LuaGLSurfaceView instead.
	 */
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
	
	/**
	 * queueEvent runs the task on the GL render thread, where every Lua bridge call in this class
	 * is sent.
	 */
	public void runOnGLThread(Runnable pRunnable) {
		mGLView.queueEvent(pRunnable);
	}
	
	/**
	 * Makes the Back key while the game view has focus also go through the activity's
	 * onBackPressed.
	 */
	class LuaGLSurfaceView extends Cocos2dxGLSurfaceView{
		public LuaGLSurfaceView(Context context) {
			super(context);
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(keyCode==KeyEvent.KEYCODE_BACK){
				LuaMain.this.onBackPressed();
			}
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Moves the call onto the GL thread, so any thread can use it to answer a Lua handle.
	 */
	public static void callLuaFunctionWithString(final int luaFunction,final String result){
		main.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, result);
			}
		});
		
	}
	
	/**
	 * Releasing is queued on the GL thread after any earlier call on the same handle, so a call
	 * followed by a release runs in that order.
	 */
	public static void releaseLuaFunction(final int luaFunction){
		main.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunction);
			}
		});
	}
	
	public static void startShowAds() {
	}
	
	/** 初始化*/
	public static void initsynTapjoyGold(final int changeGold){
		main.addGold(changeGold);
	}
	/** 玩游戏获取或者消耗游戏币*/
	public static void synTapjoyGold(final int changeGold){
		main.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (changeGold > 0) {// 获取游戏币
					main.addGold(changeGold);
				} else if (changeGold < 0) {// 消耗游戏币
					main.useGold(-changeGold);
				}
			}
		});
	}
	
	public static void setLuaInitGold(final int luaInitGold) {
	}
	
	@Override
	public BannerView getbannerView() {
		return null;
	}

	// 获取游戏币
	@Override
	public void refreshGameGold(int pointTotal) {
		unlockAchievementByGold(pointTotal);
		if(isConnLua){
			LogUtil.i(" getTapPoints luacalback pointTotal = "+pointTotal);
			callLuaFunctionWithString(luacallBackUpdateGold, pointTotal+"");
		}
	}
	
	// 花费游戏币
	@Override
	public void removeSubGold(int gold) {
		callLuaFunctionWithString(luacallBackRemoveads, gold+"");
		releaseLuaFunction(luacallBackRemoveads);
	}

	@Override
	public FloatView getFloatView() {
		return findViewById(R.id.floatview);
	}

	@Override
	public void dealWithPurchaseFailure(Purchase p) { // 购买处理
		if(p!=null){
			if("strength_5".equals(p.getSku())){
				callLuaFunctionWithString(buyHpFail,"0");
				releaseLuaFunction(buyHpFail);
			}else if ("balls_4".equals(p.getSku())){
				callLuaFunctionWithString(buyGangqiuFail,"0");
				releaseLuaFunction(buyGangqiuFail);
			}else if ("waves_6".equals(p.getSku())){
				callLuaFunctionWithString(buyShuiqiangFail,"0");
				releaseLuaFunction(buyShuiqiangFail);
			}else if ("resurrection".equals(p.getSku())){
				callLuaFunctionWithString(buyFuHuoFail,"0");
				releaseLuaFunction(buyFuHuoFail);
			}else if ("libao".equals(p.getSku())){
				
				buyLiBaoByGold();
			}else if ("jihuo_40".equals(p.getSku())){
				buyLevelByGold();
			}else if ("jihuo_88".equals(p.getSku())){
				buyLevelByGold();
			}
			
		}
	}

	@Override
	public void dealWithPurchaseSuccess(Purchase p) { // 购买处理
		if(p!=null){
			if("strength_5".equals(p.getSku())){// 加血
				callLuaFunctionWithString(buyHpSuc, "0");
				releaseLuaFunction(buyHpSuc);
			}else if ("balls_4".equals(p.getSku())){
				callLuaFunctionWithString(buyGangqiuSuc, "0");
				releaseLuaFunction(buyGangqiuSuc);
			}else if ("waves_6".equals(p.getSku())){
				callLuaFunctionWithString(buyShuiqiangSuc, "0");
				releaseLuaFunction(buyShuiqiangSuc);
			}else if ("resurrection".equals(p.getSku())){
				callLuaFunctionWithString(buyFuHuoSuc, "0");
				releaseLuaFunction(buyFuHuoSuc);
			}else if ("libao".equals(p.getSku())){
				callLuaFunctionWithString(buyLiBaoSuc, "0");
				releaseLuaFunction(buyLiBaoSuc);
			}else if ("jihuo_40".equals(p.getSku())){
				callLuaFunctionWithString(buyLevel40Suc, "0");
				releaseLuaFunction(buyLevel40Suc);
			}else if ("jihuo_88".equals(p.getSku())){
				callLuaFunctionWithString(buyLevelAllSuc, "0");
				releaseLuaFunction(buyLevelAllSuc);
			}
			else if ("gold_500".equals(p.getSku())){
				buyGoldSuccess(500);
			}else if ("gold_1100".equals(p.getSku())){
				buyGoldSuccess(1100);
			}else if ("gold_2300".equals(p.getSku())){
				buyGoldSuccess(2300);
			}else if ("gold_5000".equals(p.getSku())){
				buyGoldSuccess(5000);
			}else if ("gold_10000".equals(p.getSku())){
				buyGoldSuccess(10000);
			}else if ("gold_22000".equals(p.getSku())){
				buyGoldSuccess(22000);
			}else if ("gold_50000".equals(p.getSku())){
				buyGoldSuccess(50000);
			}else if ("gold_110000".equals(p.getSku())){
				buyGoldSuccess(110000);
			}else if ("gold_220000".equals(p.getSku())){
				buyGoldSuccess(220000);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		buyStatus = false;
		LogUtil.i("onActivityResult("+requestCode+","+resultCode+","+data);
	    switch (resultCode) {
		case 1:
			// 播放视频广告
			AdManager.getInstance().rightyooVedioShow();
			break;
			
		case 8:// 购买500金币
			billingUitl.purchaseItem("gold_500");
			LogUtil.i("prepare purchase:gold_500");
			break;
		case 9:// 购买1100金币
			billingUitl.purchaseItem("gold_1100");
			LogUtil.i("prepare purchase:gold_1100");
			break;
		case 10:// 购买2300金币
			billingUitl.purchaseItem("gold_2300");
			LogUtil.i("prepare purchase:gold_2300");
			break;
		case 11:// 购买5000金币
			billingUitl.purchaseItem("gold_5000");
			LogUtil.i("prepare purchase:gold_5000");
			break;
		case 12:// 购买10000金币
			billingUitl.purchaseItem("gold_10000");
			LogUtil.i("prepare purchase:gold_10000");
			break;
		case 13:// 购买22000金币
			billingUitl.purchaseItem("gold_22000");
			LogUtil.i("prepare purchase:gold_22000");
			break;
		case 14:// 购买50000金币
			billingUitl.purchaseItem("gold_50000");
			LogUtil.i("prepare purchase:gold_50000");
			break;
		case 15:// 购买110000金币
			billingUitl.purchaseItem("gold_110000");
			LogUtil.i("prepare purchase:gold_110000");
			break;
		case 16:// 购买220000金币
			billingUitl.purchaseItem("gold_220000");
			LogUtil.i("prepare purchase:gold_220000");
			break;
		default:
			break;
		}
	    // mHelper is an inherited field. The helper gets the first chance at the result, and super
	    // receives it only when the helper does not handle it.
	    if (requestCode == BillingUitl.RC_REQUEST && mHelper != null) {
	        // Pass on the activity result to the helper for handling
	        if (billingUitl.getmHelper() != null
	                && !billingUitl.getmHelper().handleActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        } else {
	            LogUtil.i("onActivityResult handled by IABUtil.");
	        }
	    }
	}
	
	@Override
	public void onVideoRewards() {
		String coin = "10";
		String _coin = OnlineConfigAgent.getInstance().getConfigParams(this, "vedio_reward");
		try {// 此处为奖励的币数
			if(!TextUtils.isEmpty(_coin)){
				coin = _coin;
			}
		} catch (Exception e) {
		}
		final String coinStr = coin;
        main.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("buyGoldNumSuccess", coinStr);
			}
		});
        main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(main, "Great! You get "+coinStr+" gold coins.", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void close() {
		
	}

	@Override
	public void open() {
		
	}

	@Override
	public void rightyooSdkInit() {
		AdManager.getInstance().rightyooSdkInitVidoes(this,
				"YOUR_ADMOB_VIDEO_ID", "YOUR_GAME_ID",
				"YOUR_APP_KEY", this);
		
	}
	
}
