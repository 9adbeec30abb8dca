/*
 * Holds one field definition as plain text, with every attribute stored as a String, including the
 * flags, lengths and display order. Nothing here parses, checks or defaults a value. A caller
 * fills the object either all at once through the positional constructor or piece by piece through
 * setters. Getters return exactly what was last stored, null included. Each field has its own
 * getter and setter pair, but the fields are package-private, so code in this package can also
 * read or write them directly.
 */
package obririo.securitas.apmsecgps;

public class MasterDefinition {

	/**
	 * The fields are declared in the same order as the constructor's parameters, which makes a
	 * long positional call easier to check against this list. None has an initializer, so each
	 * holds whatever the constructor was given, null or empty text alike.
	 */
	String AutoFilter, Cal_Fields, Cal_Text, DBTableName, DefaultValue,
			DocumentType, DropDownType, EID, FieldID, FieldMapping,
			FieldNature, FieldType, InLineEditing, Invisible, IsSession,
			KC_LOGIC, KC_STATUS, KC_VALUE, MaxLen, MinLen, ShowOnAmendment,
			ShowOnDocDetail, datatype, dependentON, displayName, displayOrder,
			dropdown, isActive, isEditable, isImieno, isMail, isPhoneNo,
			isRequired, isSearch, isWorkFlow, iseditonAmend, isunique,
			lookupvalue,FixedValuedFilter,DDllookupvalue,externallookupformobile,IsTotal,MultiLookUpVal,ddlMultilookupval,isgeofence_filter,showOnCrm,editOnCrm;

	public String getIsgeofence_filter() {
		return isgeofence_filter;
	}

	public String getShowOnCrm() {
		return showOnCrm;
	}

	public void setShowOnCrm(String showOnCrm) {
		this.showOnCrm = showOnCrm;
	}

	public String getEditOnCrm() {
		return editOnCrm;
	}

	public void setEditOnCrm(String editOnCrm) {
		this.editOnCrm = editOnCrm;
	}

	public void setIsgeofence_filter(String isgeofence_filter) {
		this.isgeofence_filter = isgeofence_filter;
	}

	/**
	 * Takes every field as a separate String, in the order of the field list. Since all parameters
	 * share one type, two swapped arguments still compile and each value is silently stored under
	 * the other field. Call sites must follow this order exactly. Adding a field here forces every
	 * call site to change, because Java requires the argument count to match.
	 */
	public MasterDefinition(String autoFilter, String cal_Fields,
			String cal_Text, String dBTableName, String defaultValue,
			String documentType, String dropDownType, String eID,
			String fieldID, String fieldMapping, String fieldNature,
			String fieldType, String inLineEditing, String invisible,
			String isSession, String kC_LOGIC, String kC_STATUS,
			String kC_VALUE, String maxLen, String minLen,
			String showOnAmendment, String showOnDocDetail, String datatype,
			String dependentON, String displayName, String displayOrder,
			String dropdown, String isActive, String isEditable,
			String isImieno, String isMail, String isPhoneNo,
			String isRequired, String isSearch, String isWorkFlow,
			String iseditonAmend, String isunique, String lookupvalue,String FixedValuedFilter,String DDllookupvalue,String externallookupformobile,String IsTotal,String MultiLookUpVal,String ddlMultilookupval,String isgeofence_filter,String showOnCrm,String editOnCrm) {
		super();
		// Fields whose names differ from their parameter only by letter case are assigned without
		// this. Java names are case-sensitive, so the parameter does not hide the field.
		AutoFilter = autoFilter;
		Cal_Fields = cal_Fields;
		Cal_Text = cal_Text;
		DBTableName = dBTableName;
		DefaultValue = defaultValue;
		DocumentType = documentType;
		DropDownType = dropDownType;
		EID = eID;
		FieldID = fieldID;
		FieldMapping = fieldMapping;
		FieldNature = fieldNature;
		FieldType = fieldType;
		InLineEditing = inLineEditing;
		Invisible = invisible;
		IsSession = isSession;
		KC_LOGIC = kC_LOGIC;
		KC_STATUS = kC_STATUS;
		KC_VALUE = kC_VALUE;
		MaxLen = maxLen;
		MinLen = minLen;
		ShowOnAmendment = showOnAmendment;
		ShowOnDocDetail = showOnDocDetail;
		// From here on each parameter has the field's exact name, so this. is required. Without it
		// the parameter would be assigned to itself and the field would stay null.
		this.datatype = datatype;
		this.dependentON = dependentON;
		this.displayName = displayName;
		this.displayOrder = displayOrder;
		this.dropdown = dropdown;
		this.isActive = isActive;
		this.isEditable = isEditable;
		this.isImieno = isImieno;
		this.isMail = isMail;
		this.isPhoneNo = isPhoneNo;
		this.isRequired = isRequired;
		this.isSearch = isSearch;
		this.isWorkFlow = isWorkFlow;
		this.iseditonAmend = iseditonAmend;
		this.isunique = isunique;
		this.lookupvalue = lookupvalue;
		this.FixedValuedFilter = FixedValuedFilter;
		this.DDllookupvalue = DDllookupvalue;
		this.externallookupformobile = externallookupformobile;
		this.IsTotal = IsTotal;
		this.MultiLookUpVal = MultiLookUpVal;
		this.ddlMultilookupval = ddlMultilookupval;
		this.isgeofence_filter=isgeofence_filter;
		this.showOnCrm=showOnCrm;
		this.editOnCrm=editOnCrm;
	}

	/**
	 * Returns the flag as stored text. Nothing maps it to a boolean, so the values that count as
	 * true are decided by the caller; the same holds for every is-prefixed field in this class.
	 */
	public String getIsTotal() {
		return IsTotal;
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

	/**
	 * Assigns IsTotal from the lower-case isTotal. They are different identifiers, so this setter
	 * works without this.
	 */
	public void setIsTotal(String isTotal) {
		IsTotal = isTotal;
	}

	public  String getExternallookupformobile() {
		return externallookupformobile;
	}

	public  void setExternallookupformobile(String externallookupformobile) {
		this.externallookupformobile = externallookupformobile;
	}
	public String getFixedValuedFilter() {
		return FixedValuedFilter;
	}
	
	public String getDDllookupvalue() {
		return DDllookupvalue;
	}

	public void setDDllookupvalue(String dDllookupvalue) {
		DDllookupvalue = dDllookupvalue;
	}
	
	public void setFixedValuedFilter(String fixedValuedFilter) {
		FixedValuedFilter = fixedValuedFilter;
	}

	public String getAutoFilter() {
		return AutoFilter;
	}

	/**
	 * Setters store the argument as given, with no trimming or null check. An empty string and
	 * null therefore stay distinct values that readers of the field have to handle.
	 */
	public void setAutoFilter(String autoFilter) {
		AutoFilter = autoFilter;
	}

	public String getCal_Fields() {
		return Cal_Fields;
	}

	public void setCal_Fields(String cal_Fields) {
		Cal_Fields = cal_Fields;
	}

	public String getCal_Text() {
		return Cal_Text;
	}

	public void setCal_Text(String cal_Text) {
		Cal_Text = cal_Text;
	}

	public String getDBTableName() {
		return DBTableName;
	}

	public void setDBTableName(String dBTableName) {
		DBTableName = dBTableName;
	}

	public String getDefaultValue() {
		return DefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}

	public String getDropDownType() {
		return DropDownType;
	}

	public void setDropDownType(String dropDownType) {
		DropDownType = dropDownType;
	}

	public String getEID() {
		return EID;
	}

	public void setEID(String eID) {
		EID = eID;
	}

	public String getFieldID() {
		return FieldID;
	}

	public void setFieldID(String fieldID) {
		FieldID = fieldID;
	}

	public String getFieldMapping() {
		return FieldMapping;
	}

	public void setFieldMapping(String fieldMapping) {
		FieldMapping = fieldMapping;
	}

	public String getFieldNature() {
		return FieldNature;
	}

	public void setFieldNature(String fieldNature) {
		FieldNature = fieldNature;
	}

	public String getFieldType() {
		return FieldType;
	}

	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}

	public String getInLineEditing() {
		return InLineEditing;
	}

	public void setInLineEditing(String inLineEditing) {
		InLineEditing = inLineEditing;
	}

	public String getInvisible() {
		return Invisible;
	}

	public void setInvisible(String invisible) {
		Invisible = invisible;
	}

	public String getIsSession() {
		return IsSession;
	}

	public void setIsSession(String isSession) {
		IsSession = isSession;
	}

	public String getKC_LOGIC() {
		return KC_LOGIC;
	}

	public void setKC_LOGIC(String kC_LOGIC) {
		KC_LOGIC = kC_LOGIC;
	}

	public String getKC_STATUS() {
		return KC_STATUS;
	}

	public void setKC_STATUS(String kC_STATUS) {
		KC_STATUS = kC_STATUS;
	}

	public String getKC_VALUE() {
		return KC_VALUE;
	}

	public void setKC_VALUE(String kC_VALUE) {
		KC_VALUE = kC_VALUE;
	}

	/**
	 * MaxLen and MinLen are held as text. Any length check built on them must parse them first and
	 * decide what an empty or non-numeric value means, because nothing here rejects one.
	 */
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

	public String getShowOnAmendment() {
		return ShowOnAmendment;
	}

	public void setShowOnAmendment(String showOnAmendment) {
		ShowOnAmendment = showOnAmendment;
	}

	public String getShowOnDocDetail() {
		return ShowOnDocDetail;
	}

	public void setShowOnDocDetail(String showOnDocDetail) {
		ShowOnDocDetail = showOnDocDetail;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getDependentON() {
		return dependentON;
	}

	public void setDependentON(String dependentON) {
		this.dependentON = dependentON;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The display order is text as well, so any numeric use of it needs the caller to parse the
	 * value first.
	 */
	public String getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getDropdown() {
		return dropdown;
	}

	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(String isEditable) {
		this.isEditable = isEditable;
	}

	public String getIsImieno() {
		return isImieno;
	}

	public void setIsImieno(String isImieno) {
		this.isImieno = isImieno;
	}

	public String getIsMail() {
		return isMail;
	}

	public void setIsMail(String isMail) {
		this.isMail = isMail;
	}

	public String getIsPhoneNo() {
		return isPhoneNo;
	}

	public void setIsPhoneNo(String isPhoneNo) {
		this.isPhoneNo = isPhoneNo;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	public String getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(String isSearch) {
		this.isSearch = isSearch;
	}

	public String getIsWorkFlow() {
		return isWorkFlow;
	}

	public void setIsWorkFlow(String isWorkFlow) {
		this.isWorkFlow = isWorkFlow;
	}

	public String getIseditonAmend() {
		return iseditonAmend;
	}

	public void setIseditonAmend(String iseditonAmend) {
		this.iseditonAmend = iseditonAmend;
	}

	public String getIsunique() {
		return isunique;
	}

	public void setIsunique(String isunique) {
		this.isunique = isunique;
	}

	/**
	 * lookupvalue, DDllookupvalue, MultiLookUpVal and ddlMultilookupval are four independent
	 * fields. Setting one leaves the others unchanged.
	 */
	public String getLookupvalue() {
		return lookupvalue;
	}

	public void setLookupvalue(String lookupvalue) {
		this.lookupvalue = lookupvalue;
	}

}
