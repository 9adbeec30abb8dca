/*
 * Holds the settings of one form field as plain Strings, set all at once through the constructor
 * or one by one through setters. Flags, lengths, lookups and the default value are stored as
 * given, with no parsing, validation or null checks. The 21 public fields can be read and written
 * directly, bypassing the accessors. The two multi-lookup fields are package-private and reachable
 * from other packages only through their getters and setters.
 */
package obririo.securitas.apmsecgps;

public class FormData {
	/**
	 * Values such as isRequired, MaxLen or displayOrder are text, not booleans or numbers; a
	 * MaxLen of "10" stays the string "10".
	 */
	public String fieldID, disPlayName, fieldType, AutoFilter, dropdown,
			displayOrder, lookupvalue, datatype, FieldMapping, DocumentType,
			Invisible, isEditable, Cal_Text, isRequired,MaxLen,MinLen,DefaultValue,isPhone,DDllookupvalue,externallookupformobile,
			isgeofence_filter;
	String MultiLookUpVal,ddlMultilookupval;


	public String getIsgeofence_filter() {
		return isgeofence_filter;
	}

	public void setIsgeofence_filter(String isgeofence_filter) {
		this.isgeofence_filter = isgeofence_filter;
	}

	public String getCal_Text() {
		return Cal_Text;
	}

	/**
	 * The parameter is cal_Text and the field is Cal_Text, so the unqualified assignment targets
	 * the field. The same pattern appears in setAutoFilter, setMaxLen and other setters.
	 */
	public void setCal_Text(String cal_Text) {
		Cal_Text = cal_Text;
	}

	/**
	 * Takes 23 Strings by position, all of one type, so swapped arguments still compile. The order
	 * follows the field declarations up to externallookupformobile. After that, MultiLookUpVal and
	 * ddlMultilookupval come before isgeofence_filter, which is declared earlier among the fields.
	 */
	public FormData(String fieldID, String disPlayName, String fieldType,
                    String autoFilter, String dropdown, String displayOrder,
                    String lookupvalue, String datatype, String fieldMapping,
                    String documentType, String invisible, String isEditable,
                    String cal_Text, String isRequired, String maxLen, String minLen, String defaultValue, String isPhone, String DDllookupvalue, String externallookupformobile,String MultiLookUpVal,String ddlMultilookupval,String isgeofence_filter) {
		super();
		this.fieldID = fieldID;
		this.disPlayName = disPlayName;
		this.fieldType = fieldType;
		AutoFilter = autoFilter;
		this.dropdown = dropdown;
		this.displayOrder = displayOrder;
		this.lookupvalue = lookupvalue;
		this.datatype = datatype;
		FieldMapping = fieldMapping;
		DocumentType = documentType;
		Invisible = invisible;
		this.isEditable = isEditable;
		Cal_Text = cal_Text;
		this.isRequired = isRequired;
		MaxLen = maxLen;
		MinLen = minLen;
		DefaultValue=defaultValue;
		this.isPhone = isPhone;
		this.DDllookupvalue=DDllookupvalue;
		this.externallookupformobile=externallookupformobile;
		this.MultiLookUpVal=MultiLookUpVal;
		this.ddlMultilookupval=ddlMultilookupval;
		this.isgeofence_filter=isgeofence_filter;
	}

	public String getMultiLookUpVal() {
		return MultiLookUpVal;
	}

	public void setMultiLookUpVal(String multiLookUpVal) {
		MultiLookUpVal = multiLookUpVal;
	}

	public String getDdlMultilookupval() {
		return ddlMultilookupval;
	}

	public void setDdlMultilookupval(String ddlMultilookupval) {
		this.ddlMultilookupval = ddlMultilookupval;
	}

	public String getExternallookupformobile() {
		return externallookupformobile;
	}

	public void setExternallookupformobile(String externallookupformobile) {
		this.externallookupformobile = externallookupformobile;
	}

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    /**
     * Returns the raw string; what counts as editable is left to the caller.
     */
    public String getIsEditable() {
		return isEditable;
	}

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    /**
     * Returns the raw string as stored; no true/false interpretation happens here.
     */
    public String getIsRequired() {
		return isRequired;
	}

	public String getMaxLen() {
		return MaxLen;
	}

	public void setMaxLen(String maxLen) {
		MaxLen = maxLen;
	}

	public String getMinLen() {
		return MinLen;
	}

	public void setMinLen(String minLen) {
		MinLen = minLen;
	}

	public String getDDllookupvalue() {
		return DDllookupvalue;
	}

	public void setDDllookupvalue(String dDllookupvalue) {
		DDllookupvalue = dDllookupvalue;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	public void setIsEditable(String isEditable) {
		this.isEditable = isEditable;
	}

	public String getInvisible() {
		return Invisible;
	}

	public void setInvisible(String invisible) {
		Invisible = invisible;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}

	public String getFieldMapping() {
		return FieldMapping;
	}

	public void setFieldMapping(String fieldMapping) {
		FieldMapping = fieldMapping;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getLookupvalue() {
		return lookupvalue;
	}

	public void setLookupvalue(String lookupvalue) {
		this.lookupvalue = lookupvalue;
	}

	public String getFieldID() {
		return fieldID;
	}

	public String getDropdown() {
		return dropdown;
	}

	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
	}

	/**
	 * fieldID can change after construction, both here and through the public field.
	 */
	public void setFieldID(String fieldID) {
		this.fieldID = fieldID;
	}

	public String getDisPlayName() {
		return disPlayName;
	}

	public void setDisPlayName(String disPlayName) {
		this.disPlayName = disPlayName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getAutoFilter() {
		return AutoFilter;
	}

	public void setAutoFilter(String autoFilter) {
		AutoFilter = autoFilter;
	}

}
