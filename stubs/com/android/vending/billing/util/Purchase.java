// Stand-in for the Play billing purchase: the SKU it was made for.
package com.android.vending.billing.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
