/*
 * A plain holder for five strings, with getters and setters and no other logic.
 */
package obririo.securitas.apmsecgps;

public class SpinnerDataAdapter {
	String adapterString;
	String cursorCount;
    String FixedValuedFilter;
	String FixedValueDefaltData;
	String dropDownKey;

	/**
	 * Leaves FixedValuedFilter, FixedValueDefaltData and dropDownKey null until they are set
	 * later.
	 */
	public SpinnerDataAdapter(String adapterString, String cursorCount) {
		super();
		this.adapterString = adapterString;
		this.cursorCount = cursorCount;
	}

	/**
	 * Sets all five fields at once, in parameter order.
	 */
	public SpinnerDataAdapter(String adapterString, String cursorCount,String FixedValuedFilter,String FixedValueDefaltData,String dropDownKey) {
		super();
		this.adapterString = adapterString;
		this.cursorCount = cursorCount;
		this.FixedValuedFilter=FixedValuedFilter;
		this.FixedValueDefaltData=FixedValueDefaltData;
		this.dropDownKey=dropDownKey;
	}

	public String getAdapterString() {
		return adapterString;
	}
	public void setAdapterString(String adapterString) {
		this.adapterString = adapterString;
	}
	public String getCursorCount() {
		return cursorCount;
	}
	public void setCursorCount(String cursorCount) {
		this.cursorCount = cursorCount;
	}

	public String getFixedValuedFilter() {
		return FixedValuedFilter;
	}

	public void setFixedValuedFilter(String fixedValuedFilter) {
		// Assigns the field directly; the parameter's lowercase first letter keeps it from
		// shadowing the capitalized field.
		FixedValuedFilter = fixedValuedFilter;
	}

	public String getFixedValueDefaltData() {
		return FixedValueDefaltData;
	}

	public void setFixedValueDefaltData(String fixedValueDefaltData) {
		// Uses the same direct assignment as setFixedValuedFilter, since parameter and field
		// differ only in the case of the first letter.
		FixedValueDefaltData = fixedValueDefaltData;
	}

	public String getDropDownKey() {
		return dropDownKey;
	}

	public void setDropDownKey(String dropDownKey) {
		this.dropDownKey = dropDownKey;
	}
}
