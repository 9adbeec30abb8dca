/*
 * Holds the settings of one form field as plain strings, set all at once by the twenty-argument
 * constructor and then read or replaced one at a time through matching getters and setters. No
 * value is parsed, checked or defaulted here. Flags such as isRequired and lengths such as MaxLen
 * stay as text, and null passes straight through. Whatever these values mean is decided by the
 * code that reads them. Each setter writes only its own field, so one setting can change after
 * construction without touching the others.
 */
package com.example.EditForm;

public class EditFormActivityDataDisplay {
	/**
	 * These fields are package-private, so any class in com.example.EditForm can read or write
	 * them directly without going through the accessors. The trailing numbers count the first
	 * eighteen fields in constructor order.
	 */
	String fieldID; //1
	String disPlayName;//2
	String fieldType;//3
	/**
	 * Capitalised fields such as this one are assigned without this. in the constructor because
	 * their names differ only in case from the lowercase parameters, so the assignment still
	 * targets the field.
	 */
	String AutoFilter;//4
	String DefaultValue;//5
	String dropdown;//6
	String displayOrder;//7
	String lookupvalue;//8
	String datatype;//9
	String FieldMapping;//10
	String DocumentType;//11
	String Invisible;//12
	String isEditable;//13
	String Cal_Text;//14
	String isRequired;//15
	/**
	 * Lengths are kept as strings, so a caller comparing against them must parse them itself and
	 * must expect null or non-numeric text, since nothing is checked here.
	 */
	String MaxLen;//16
	String MinLen;//17
	String isPhone;//18
	String dropdownType;
	/**
	 * Unlike the other fields, this one is public, so any class can change it without calling the
	 * setter.
	 */
	public String externallookupformobile;
	
	
	

	/**
	 * Parameter order must match the order the fields are listed in. Every argument is a String,
	 * so swapping two of them still compiles and silently stores the values in the wrong fields.
	 */
	public EditFormActivityDataDisplay(String fieldID, String disPlayName,
			String fieldType, String autoFilter, String defaultValue,
			String dropdown, String displayOrder,
			String lookupvalue, String datatype, String fieldMapping,
			String documentType, String invisible, String isEditable,
			String cal_Text, String isRequired, String maxLen, String minLen,
			String isPhone, String dropdownType, String externallookupformobile) {
		super();
		this.fieldID = fieldID;
		this.disPlayName = disPlayName;
		this.fieldType = fieldType;
		AutoFilter = autoFilter;
		DefaultValue = defaultValue;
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
		this.isPhone = isPhone;
		this.dropdownType=dropdownType;
		this.externallookupformobile=externallookupformobile;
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
