package com.android.vending.billing.utils;

/** Stand-in for the billing helper's result: a response code, 0 meaning success. **/
public class IabResult {

	private final int mnResponse;

	public IabResult(int nResponse) {
		mnResponse = nResponse;
	}

	public boolean isSuccess() {
		return mnResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
