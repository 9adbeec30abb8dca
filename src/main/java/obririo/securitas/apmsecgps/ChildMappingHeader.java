/*
 * Carries the description of one child-form field as strings: display name, data type, column
 * mapping, id, drop-down settings, edit and required flags, lookup values and default. The
 * constructor fills them in one call. The getters and setters pass values straight through with no
 * checks or conversion.
 */
package obririo.securitas.apmsecgps;

public class ChildMappingHeader
{
     String FieldType;
     String fieldType;
     String displayName;
     String datatype;
    String fieldMapping;
    String fieldId;
    String dropDown;
    
    /**
     * These flags stay as text and nothing here parses them, so callers must compare the strings
     * themselves.
     */
    String isEditable;
    String isRequired;
    String LookUpValue;
    String ddlLoockup;
    String DefaultValue;
    /**
     * All eleven parameters are strings, so swapping two of them still compiles; call sites must
     * keep this exact order.
     */
    public ChildMappingHeader(String fieldType, String displayName,String datatype
    		,String fieldMapping,String fieldId,String dropDown,String isEditable,String isRequired,
    		String LookUpValue,String ddlLoockup,String DefaultValue) {
    	super();
    	this.fieldType=fieldType;
    	this.displayName=displayName;
    	this.datatype=datatype;
    	  this.fieldMapping= fieldMapping;
        this.fieldId=fieldId;
        this.dropDown=dropDown;
        this.isEditable=isEditable;
        this.isRequired=isRequired;
        this.LookUpValue=LookUpValue;
        this.ddlLoockup=ddlLoockup;
        this.DefaultValue=DefaultValue;
	}
 
    public String getLookUpValue() {
		return LookUpValue;
	}

	public void setLookUpValue(String lookUpValue) {
		LookUpValue = lookUpValue;
	}

	public String getDdlLoockup() {
		return ddlLoockup;
	}
	public void setDdlLoockup(String ddlLoockup) {
		this.ddlLoockup = ddlLoockup;
	}
	public String getIsRequired() {
		return isRequired;
	}
	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

  public String getDropDown() {
	return dropDown;
}
public void setDropDown(String dropDown) {
	this.dropDown = dropDown;
}
public String getIsEditable() {
	return isEditable;
}
public void setIsEditable(String isEditable) {
	this.isEditable = isEditable;
}
public String getFieldId() {
	return fieldId;
}
public void setFieldId(String fieldId) {
	this.fieldId = fieldId;
}
  public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getFieldMapping() {
		return fieldMapping;
	}
	public void setFieldMapping(String fieldMapping) {
		this.fieldMapping = fieldMapping;
	}

	/**
	 * Like the other setters, it stores any string it is given, null included.
	 */
	public void setDefaultValue(String string) {
		DefaultValue=string;
		
	}
	 public String getDefaultValue() {
			return DefaultValue;
		}
	    
	    
}
