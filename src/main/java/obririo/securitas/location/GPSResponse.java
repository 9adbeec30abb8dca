package obririo.securitas.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GPS push reply, {"Status":"SUCCESS"} when the points were stored.
 */
public class GPSResponse {

	@SerializedName("Status")
	@Expose
	private String status;

	public String getStatus() {
		return status;
	}
}
