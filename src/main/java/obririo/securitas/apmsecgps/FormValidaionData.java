/*
 * Holds one validation rule as seven strings: document type, validation type, field ID, operator,
 * value, error message and tid, all stored unchecked.
 */
package obririo.securitas.apmsecgps;

public class FormValidaionData 
{
	String DocType ;
	String   ValType ;
	String  fldID ;
	String  Operator;
	String  Value ;
	String   Err_MSG ;
	String   tid ;
	/**
	 * Arguments go in field order, with tid last even though its accessors come first.
	 */
	public FormValidaionData(String docType, String valType, String fldID,
			String operator, String value, String err_MSG, String tid) {
		super();
		DocType = docType;
		ValType = valType;
		// fldID and tid share their parameters' names, so this. is needed for these two
		// assignments to reach the fields.
		this.fldID = fldID;
		Operator = operator;
		Value = value;
		Err_MSG = err_MSG;
		this.tid = tid;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getDocType() {
		return DocType;
	}
	public void setDocType(String docType) {
		DocType = docType;
	}
	public String getValType() {
		return ValType;
	}
	public void setValType(String valType) {
		ValType = valType;
	}
	public String getFldID() {
		return fldID;
	}
	public void setFldID(String fldID) {
		this.fldID = fldID;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		Operator = operator;
	}
	public String getValue() {
		return Value;
	}
	public void setValue(String value) {
		Value = value;
	}
	public String getErr_MSG() {
		return Err_MSG;
	}
	public void setErr_MSG(String err_MSG) {
		Err_MSG = err_MSG;
	}
	   
}
