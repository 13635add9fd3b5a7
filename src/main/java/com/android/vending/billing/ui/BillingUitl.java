/*
 * Starts billing purchases for the game activity and sends each outcome to a PurchaseSuccess
 * callback. The constructor builds one IabHelper and also stores it in the activity's mHelper, so
 * the activity and this class share it. purchaseItem launches a flow with RC_REQUEST, and
 * billingHelperDestroy disposes the helper and clears the reference held here.
 */
package com.android.vending.billing.ui;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.woload.ad.edndialog.EndialogNoDrawerCocos2dxActivity;
import com.woload.ad.util.LogUtil;

/** Buys SKUs through the activity's billing helper and hands each answer to PurchaseSuccess. */
public class BillingUitl {
	public interface PurchaseSuccess {
		void dealWithPurchaseSuccess(Purchase p);

		void dealWithPurchaseFailure(Purchase p);
	}

	/** The request code of the purchase flow, which LuaMain.onActivityResult passes back to the helper. */
	public static final int RC_REQUEST = 10001;
	private final EndialogNoDrawerCocos2dxActivity activity;
	private final PurchaseSuccess purchaseSuccess;
	private IabHelper mHelper;

	public BillingUitl(EndialogNoDrawerCocos2dxActivity activity, PurchaseSuccess purchaseSuccess, String base64PublicKey) {
		this.activity = activity;
		this.purchaseSuccess = purchaseSuccess;
		mHelper = new IabHelper(activity, base64PublicKey);
		activity.mHelper = mHelper;
	}

	public void purchaseItem(String sku) {
		mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				LogUtil.i("purchase finished: " + purchase.getSku() + " " + result);
				// Each finished flow reaches exactly one PurchaseSuccess method, and both branches
				// pass the same Purchase object.
				if (result.isFailure()) {
					purchaseSuccess.dealWithPurchaseFailure(purchase);
				} else {
					purchaseSuccess.dealWithPurchaseSuccess(purchase);
				}
			}
		});
	}

	public void billingHelperDestroy() {
		// The null check makes calls after the first dispose do nothing.
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	public IabHelper getmHelper() {
		return mHelper;
	}
}
