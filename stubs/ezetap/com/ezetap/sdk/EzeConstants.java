// Stand-in for the Ezetap payment SDK's EzeConstants (replaces com.ezetap.sdk): the settings values ApiConfigConstants names.
package com.ezetap.sdk;

public class EzeConstants {
	public enum LoginAuthMode { EZETAP_LOGIN_BYPASS }

	public enum AppMode { EZETAP_DEMO }

	public enum CommunicationChannel { NONE }
}
