package prilevan.amazon.inapp.purchasing.utils;

import android.app.Activity;

import com.amazon.inapp.purchasing.BasePurchasingObserver;

/** Observes Amazon in-app purchases for the activity that registers it. **/
public class EnPurchasingObserver extends BasePurchasingObserver {

	public EnPurchasingObserver(Activity activity, int nMarket) {
		super(activity);
	}
}
