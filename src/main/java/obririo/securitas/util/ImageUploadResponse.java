package obririo.securitas.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the image upload reply, {"Status":"Success"} when the image was stored.
 */
public class ImageUploadResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
