// Stand-in for the Play billing helper: there is no store here, so every purchase is answered at
// once, unpaid unless a test's own call to setPaid(true) says otherwise. It handles no activity
// result.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
	private static boolean paid;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		Log.i("IabHelper", "purchase " + sku + ", request code " + requestCode);
		listener.onIabPurchaseFinished(new IabResult(paid ? 0 : 1, paid ? "paid" : "unpaid"), new Purchase(sku));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
