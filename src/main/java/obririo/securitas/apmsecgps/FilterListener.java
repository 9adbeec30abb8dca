package obririo.securitas.apmsecgps;

/**
 * One DropDownData entry: the control it fills, that control's type ("Drop Down" or "Lookup") and
 * the item text.
 */
public class FilterListener {
	String controlID;
	String controltype;
	String item;

	public FilterListener(String controlID, String controltype, String item) {
		this.controlID = controlID;
		this.controltype = controltype;
		this.item = item;
	}

	public String getControlID() {
		return controlID;
	}

	public String getControltype() {
		return controltype;
	}

	public String getItem() {
		return item;
	}
}
