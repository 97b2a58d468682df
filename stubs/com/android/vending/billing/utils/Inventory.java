package com.android.vending.billing.utils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the billing helper's inventory: the purchases owned, none with the stand-in. **/
public class Inventory {

	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String strSku) {
		return mPurchaseMap.containsKey(strSku);
	}
}
