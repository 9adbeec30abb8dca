/*
 * Holds one rule row as twenty String fields, set once by the constructor and read through
 * getters. There are no setters, but the fields are package-private, so code in the same package
 * can still change them. Nothing is parsed or checked: the condition, the actions and flags such
 * as isActive stay raw text, and any of them may be null.
 */
package obririo.securitas.apmsecgps;

/**
 * One rule of the rule engine, every part kept as text. whentoRun is "SUBMIT" or "CONTROL";
 * controlField and targetControlField are control (view) ids. The constructor takes the values in
 * the order DatabaseClass.saveallRules stores them.
 */
public class RulesData {
	/**
	 * Success and failure each carry an action type, the field the action works on and a message.
	 * createdBy, createdOn and lastupdatedon are only stored and returned here.
	 */
	String ruleID, eID, ruleName, isActive, ruleDesc, formSource, documentType,
			whentoRun, condition, succActiontype, succActionField, succMsg,
			failActiontype, failActionField, errorMsg, createdBy, createdOn,
			lastupdatedon, controlField, targetControlField;

	/**
	 * Order matters here. All twenty parameters are Strings, so a swapped pair still compiles and
	 * quietly puts values in the wrong fields.
	 */
	public RulesData(String ruleID, String eID, String ruleName, String isActive,
			String ruleDesc, String formSource, String documentType, String whentoRun,
			String condition, String succActiontype, String succActionField, String succMsg,
			String failActiontype, String failActionField, String errorMsg, String createdBy,
			String createdOn, String lastupdatedon, String controlField, String targetControlField) {
		this.ruleID = ruleID;
		this.eID = eID;
		this.ruleName = ruleName;
		this.isActive = isActive;
		this.ruleDesc = ruleDesc;
		this.formSource = formSource;
		this.documentType = documentType;
		this.whentoRun = whentoRun;
		this.condition = condition;
		this.succActiontype = succActiontype;
		this.succActionField = succActionField;
		this.succMsg = succMsg;
		this.failActiontype = failActiontype;
		this.failActionField = failActionField;
		this.errorMsg = errorMsg;
		this.createdBy = createdBy;
		this.createdOn = createdOn;
		this.lastupdatedon = lastupdatedon;
		this.controlField = controlField;
		this.targetControlField = targetControlField;
	}

	public String getRuleID() {
		return ruleID;
	}

	public String getEID() {
		return eID;
	}

	public String getRuleName() {
		return ruleName;
	}

	/**
	 * The flag is returned exactly as stored, so callers must compare it as text; it is not a
	 * boolean.
	 */
	public String getIsActive() {
		return isActive;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public String getFormSource() {
		return formSource;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getWhentoRun() {
		return whentoRun;
	}

	public String getCondition() {
		return condition;
	}

	public String getSuccActiontype() {
		return succActiontype;
	}

	public String getSuccActionField() {
		return succActionField;
	}

	public String getSuccMsg() {
		return succMsg;
	}

	public String getFailActiontype() {
		return failActiontype;
	}

	public String getFailActionField() {
		return failActionField;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public String getLastupdatedon() {
		return lastupdatedon;
	}

	public String getControlField() {
		return controlField;
	}

	public String getTargetControlField() {
		return targetControlField;
	}
}
