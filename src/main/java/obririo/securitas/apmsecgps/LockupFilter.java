package obririo.securitas.apmsecgps;

/**
 * One look-up fill-in: the id of the target control and the value to put there. A value starting
 * with "S|" carries the options of a drop down ("S|$id~label$id~label").
 */
public class LockupFilter {
	String controlId;
	String data;

	public LockupFilter(String controlId, String data) {
		this.controlId = controlId;
		this.data = data;
	}

	public String getControlId() {
		return controlId;
	}

	public String getData() {
		return data;
	}
}
