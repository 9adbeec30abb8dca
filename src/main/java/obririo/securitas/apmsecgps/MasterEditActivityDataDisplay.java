/*
 * Holds a smaller set of field attributes as Strings, set once through a positional constructor
 * and exposed through getter and setter pairs with no parsing or checks. Several attributes are
 * spelled differently from MasterDefinition (disPlayName, isPhone, dropdownType), so any copy
 * between the two types has to map those names by hand.
 */
package obririo.securitas.apmsecgps;

public class MasterEditActivityDataDisplay {
	
	/**
	 * These fields follow the constructor's parameter order, with externallookupformobile declared
	 * separately below. Some parameter names differ from their field: disPlayOrder goes to
	 * displayOrder, docType to DocumentType and calcText to Cal_Text.
	 */
	String fieldID, disPlayName, fieldType, AutoFilter, DefaultValue, dropdown,displayOrder,lookupvalue,datatype,FieldMapping,DocumentType,Invisible,isEditable,Cal_Text,isRequired,MaxLen,MinLen,isPhone,dropdownType;
	/**
	 * This field is public, unlike the rest, so code outside the package can change it without the
	 * setter.
	 */
	public String externallookupformobile;
	
	/**
	 * Twenty String parameters, all positional, so a swap between any two compiles and stores each
	 * value under the wrong field. Each argument is stored as given, null included.
	 */
	public MasterEditActivityDataDisplay(String fieldID, String disPlayName,
			String fieldType, String autoFilter, String defaultValue,
			String dropdown,String disPlayOrder,String lookupvalue,String datatype,String fieldMapping,String docType,String invisible,String isEditable,String calcText,String isRequired,String maxLen,String minLen,String isPhone,String dropdownType,String externallookupformobile) {
		super();
		this.fieldID = fieldID;
		this.disPlayName = disPlayName;
		this.fieldType = fieldType;
		AutoFilter = autoFilter;
		DefaultValue = defaultValue;
		this.dropdown = dropdown;
		this.displayOrder=disPlayOrder;
		this.lookupvalue = lookupvalue;
		this.datatype =datatype;
		this.FieldMapping =fieldMapping;
		this.DocumentType = docType;
		this.Invisible =invisible;
		this.isEditable=isEditable;
		this.Cal_Text = calcText;
		this.isRequired = isRequired;
		this.MaxLen = maxLen;
		this.MinLen = minLen;
		this.isPhone = isPhone;
		this.dropdownType = dropdownType;
		this.externallookupformobile = externallookupformobile;
	}

	public String getExternallookupformobile() {
		return externallookupformobile;
	}

	public void setExternallookupformobile(String externallookupformobile) {
		this.externallookupformobile = externallookupformobile;
	}

	public String getFieldID() {
		return fieldID;
	}

	public void setFieldID(String fieldID) {
		this.fieldID = fieldID;
	}

	/**
	 * Accessor names follow the field spelling, so this is getDisPlayName, not getDisplayName as
	 * in MasterDefinition.
	 */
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

	public String getDefaultValue() {
		return DefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}

	public String getDropdown() {
		return dropdown;
	}

	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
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

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getFieldMapping() {
		return FieldMapping;
	}

	public void setFieldMapping(String fieldMapping) {
		FieldMapping = fieldMapping;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}

	public String getInvisible() {
		return Invisible;
	}

	public void setInvisible(String invisible) {
		Invisible = invisible;
	}

	public String getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(String isEditable) {
		this.isEditable = isEditable;
	}

	public String getCal_Text() {
		return Cal_Text;
	}

	public void setCal_Text(String cal_Text) {
		Cal_Text = cal_Text;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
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

	/**
	 * The field is named isPhone here, not isPhoneNo as in MasterDefinition.
	 */
	public String getIsPhone() {
		return isPhone;
	}

	public void setIsPhone(String isPhone) {
		this.isPhone = isPhone;
	}

	public String getDropdownType() {
		return dropdownType;
	}

	public void setDropdownType(String dropdownType) {
		this.dropdownType = dropdownType;
	}
	
	
	
}
