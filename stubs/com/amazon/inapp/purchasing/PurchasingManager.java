package com.amazon.inapp.purchasing;

import java.util.UUID;

/**
 * Stand-in for Amazon's in-app purchasing manager, which no registry serves here. There is no
 * Amazon Appstore, so a purchase request goes nowhere and nothing is ever bought.
 */
public class PurchasingManager {

	/** Nothing is ever bought here, so the observer is never called. **/
	public static void registerObserver(BasePurchasingObserver observer) {
	}

	/** Returns the request's id; no answer comes to the observer. **/
	public static String initiatePurchaseRequest(String strSku) {
		return UUID.randomUUID().toString();
	}
}
