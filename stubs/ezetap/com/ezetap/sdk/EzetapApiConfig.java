// Stand-in for the Ezetap payment SDK's EzetapApiConfig (replaces com.ezetap.sdk): takes the settings DisplayFrom passes.
package com.ezetap.sdk;

public class EzetapApiConfig {
	// No payment service is reached by the stand-in, so none of the settings is kept.
	public EzetapApiConfig(EzeConstants.LoginAuthMode authMode, String appKey, String merchantName, String currencyCode,
			EzeConstants.AppMode appMode, boolean captureSignature, EzeConstants.CommunicationChannel preferredChannel) {
	}
}
