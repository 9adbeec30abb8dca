package obririo.securitas.apmsecgps;

import com.ezetap.sdk.EzeConstants;

public interface ApiConfigConstants {
    /**
     * AUTH KEY - The api_key to access the EzeAPI
     */
    String appKey = "YOUR_EZETAP_APP_KEY";
    /**
     * Auth Mode used while initializing the EZETAP SDK.
     */
    EzeConstants.LoginAuthMode authMode = EzeConstants.LoginAuthMode.EZETAP_LOGIN_BYPASS;

    /**
     * AppMode - the mode in which the app is running.
     */
    EzeConstants.AppMode appMode = EzeConstants.AppMode.EZETAP_DEMO;

    /**
     * Whether to capture signature for the App
     */
    boolean captureSignature = true;

    /**
     * Merchant Name - The merchant name.
     */
    String merchantName = "SAMPLE MERCHANT";

    /**
     * Currency used for the application.
     */
    String currencyCode = "INR";

    /**
     * preferred outbound channel, see {@link com.ezetap.sdk.EzeConstants.CommunicationChannel}
     */
    EzeConstants.CommunicationChannel preferredChannel = EzeConstants.CommunicationChannel.NONE;
}
