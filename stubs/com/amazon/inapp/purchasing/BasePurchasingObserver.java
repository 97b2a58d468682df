package com.amazon.inapp.purchasing;

import android.content.Context;

/** Stand-in for Amazon's in-app purchasing observer, which no registry serves here. **/
public class BasePurchasingObserver {

	public BasePurchasingObserver(Context context) {
	}
}
