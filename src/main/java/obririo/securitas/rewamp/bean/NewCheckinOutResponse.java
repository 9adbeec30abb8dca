/*
 * Gson maps the reply's single array key to a list of status and message pairs. @Expose marks each
 * field for Gson instances that handle only exposed fields. The list is null when the key is
 * missing, so check it before reading its first element.
 */
package obririo.securitas.rewamp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the check-in/check-out reply:
 * {"MailAlertCheckInCheckOutJsonResult":[{"Status":"1","Message":"..."}]}. Status "1" means
 * accepted.
 */
public class NewCheckinOutResponse {

    @SerializedName("MailAlertCheckInCheckOutJsonResult")
    @Expose
    private List<MailAlertCheckInCheckOutJsonResult> mailAlertCheckInCheckOutJsonResult;

    public List<MailAlertCheckInCheckOutJsonResult> getMailAlertCheckInCheckOutJsonResult() {
        return mailAlertCheckInCheckOutJsonResult;
    }

    public static class MailAlertCheckInCheckOutJsonResult {

        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("Message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
