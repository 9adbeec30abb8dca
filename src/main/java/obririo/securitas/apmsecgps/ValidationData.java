/*
 * A plain holder for five strings, ValType, fldID, Operator, Value and Err_Msg, set together by
 * the constructor and exposed through getters and setters.
 */
package obririo.securitas.apmsecgps;

public class ValidationData {
	String ValType;
	String fldID;
	String Operator;
	String Value;
	String Err_Msg;
	public ValidationData(String valType, String fldID, String operator,
			String value, String err_Msg) {
		super();
		// Fields without "this." are assigned directly because their capitalized names differ from
		// the lowercase parameters.
		ValType = valType;
		this.fldID = fldID;
		Operator = operator;
		Value = value;
		Err_Msg = err_Msg;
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
	public String getErr_Msg() {
		return Err_Msg;
	}
	public void setErr_Msg(String err_Msg) {
		Err_Msg = err_Msg;
	}
	
	
}
