// Stand-in for the Ezetap payment SDK's TransactionDetails (replaces com.ezetap.sdk): reads a paid result's "responseData" JSON.
package com.ezetap.sdk;

import org.json.JSONObject;

public class TransactionDetails {
	private final JSONObject json;

	private TransactionDetails(JSONObject json) {
		this.json = json;
	}

	/** Keys: authCode, totalAmount, transactionId, signatureAttached. */
	public static TransactionDetails getTransactionDetails(JSONObject json) {
		return new TransactionDetails(json);
	}

	public String getAuthCode() {
		return json.optString("authCode");
	}

	public String getTotalAmount() {
		return json.optString("totalAmount");
	}

	public String getTransactionId() {
		return json.optString("transactionId");
	}

	public boolean isSignatureAttached() {
		return json.optBoolean("signatureAttached");
	}
}
