package com.android.vending.billing.utils;

/** Stand-in for the billing helper's purchase of one item. **/
public class Purchase {

	private final String mstrSku;

	public Purchase(String strSku) {
		mstrSku = strSku;
	}

	public String getSku() {
		return mstrSku;
	}
}
