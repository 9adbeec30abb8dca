/*
 * Carries one workflow-setting record as text: each field is a public String, and its get/set pair
 * returns or stores it exactly as given. There is no parsing, default or check, so every field
 * stays null until assigned. Fields that look like flags have no fixed encoding here. Direct field
 * access and the accessors reach the same state.
 */
package obririo.securitas.rewamp.bean;

public class WorkFlowSetting {
	
	public String TID;
	public String EID;
	public String Dord;
	public String StatusName;
	public String Documenttype;
	/**
	 * getIsauth gives the bean property isauth, unlike EntityInfoBean's getIsAuth, which gives
	 * isAuth, so the same idea is spelled differently in the two beans.
	 */
	public String isauth;
	public String Approve;
	public String Reject;
	public String Reconsider;
	public String RejectStatus;
	public String Amendment;
	public String Recall;
	public String Cancel;
	public String ManagebyotherRole;
	public String isallowskip;
	public String RoleName;
	public String Edit;
	public String Split;
	public String curDocStatus;
	public String NewDocStatus;
	public String aprovaltype;
	public String expirydate;
	public String afterhours;
	public String Copy;
	
	/**
	 * These three values are only stored; nothing here ties them to curDocStatus or NewDocStatus
	 * or checks that they agree.
	 */
	public String autostatus;
	public String autoaction;
	public String autonextstatus;
	
	public String isactive;
	public String remarks;
	public String allowprint;

	public String getTID() {
		return TID;
	}
	/**
	 * The parameter differs from TID only in case, so the bare assignment reaches the field.
	 */
	public void setTID(String tID) {
		TID = tID;
	}
	public String getEID() {
		return EID;
	}
	public void setEID(String eID) {
		EID = eID;
	}
	/**
	 * Dord is text, so ordering records by it with String.compareTo puts "10" before "9"; numeric
	 * order needs parsing first.
	 */
	public String getDord() {
		return Dord;
	}
	public void setDord(String dord) {
		Dord = dord;
	}
	public String getStatusName() {
		return StatusName;
	}
	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
	public String getDocumenttype() {
		return Documenttype;
	}
	public void setDocumenttype(String documenttype) {
		Documenttype = documenttype;
	}
	
	
	public String getIsauth() {
		return isauth;
	}

	public void setIsauth(String isauth) {
		this.isauth = isauth;
	}

	public String getApprove() {
		return Approve;
	}
	public void setApprove(String approve) {
		Approve = approve;
	}
	public String getReject() {
		return Reject;
	}
	public void setReject(String reject) {
		Reject = reject;
	}
	public String getReconsider() {
		return Reconsider;
	}
	public void setReconsider(String reconsider) {
		Reconsider = reconsider;
	}
	public String getRejectStatus() {
		return RejectStatus;
	}
	public void setRejectStatus(String rejectStatus) {
		RejectStatus = rejectStatus;
	}
	public String getAmendment() {
		return Amendment;
	}
	public void setAmendment(String amendment) {
		Amendment = amendment;
	}
	public String getRecall() {
		return Recall;
	}
	public void setRecall(String recall) {
		Recall = recall;
	}
	
	public String getCancel() {
		return Cancel;
	}
	/**
	 * The parameter shadows the field of the same name, so this. is required; dropping it would
	 * leave Cancel unchanged.
	 */
	public void setCancel(String Cancel) {
		this.Cancel = Cancel;
	}
	
	public String getManagebyotherRole() {
		return ManagebyotherRole;
	}
	/**
	 * Same shadowing as setCancel: this. is what stores the value.
	 */
	public void setManagebyotherRole(String ManagebyotherRole) {
		this.ManagebyotherRole = ManagebyotherRole;
	}
	
	public String getIsallowskip() {
		return isallowskip;
	}
	public void setIsallowskip(String isallowskip) {
		this.isallowskip = isallowskip;
	}
	public String getRoleName() {
		return RoleName;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	public String getEdit() {
		return Edit;
	}
	public void setEdit(String edit) {
		Edit = edit;
	}
	public String getSplit() {
		return Split;
	}
	public void setSplit(String split) {
		Split = split;
	}
	public String getCurDocStatus() {
		return curDocStatus;
	}
	public void setCurDocStatus(String curDocStatus) {
		this.curDocStatus = curDocStatus;
	}
	public String getNewDocStatus() {
		return NewDocStatus;
	}
	public void setNewDocStatus(String newDocStatus) {
		NewDocStatus = newDocStatus;
	}
	
	public String getAprovaltype(){
		return aprovaltype;
	}
	
	public void setAprovaltype(String aprovaltype){
		this.aprovaltype = aprovaltype;
	}
	
	/**
	 * expirydate and afterhours carry no enforced format, so a value such as "48" must be parsed
	 * by the caller, and null or empty text will fail that parse.
	 */
	public String getExpirydate() {
	    return expirydate;
    }

   public void setExpirydate(String expirydate) {
	   this.expirydate = expirydate;
   }
    
   public String getAfterhours(){
	    return  afterhours;
   }
   public void setAfterhours(String afterhours){
	   this.afterhours = afterhours;
   }
   
   public String getCopy() {
	    return Copy;
   }

   /**
    * this. resolves the shadowing between the parameter and the field Copy.
    */
   public void setCopy(String Copy) {
	   this.Copy = Copy;
   }
   
   public String getAutostatus() {
	    return autostatus;
   }

   public void setAutostatus(String autostatus) {
	   this.autostatus = autostatus;
   }
   
   public String getAutoaction() {
	    return autoaction;
   }

   public void setAutoaction(String autoaction) {
	   this.autoaction = autoaction;
   }
   
   public String getAutonextstatus() {
	    return autonextstatus;
   }

   public void setAutonextstatus(String autonextstatus) {
	   this.autonextstatus = autonextstatus;
   }
   
   public String getIsactive(){
	   return isactive;
   }
   
   public void setIsactive(String isactive){
	   this.isactive = isactive;
   }
   
   public String getRemarks() {
	    return remarks;
   }

   public void setRemarks(String remarks) {
	   this.remarks = remarks;
   }
	
   public String getAllowprint(){
	   return allowprint;
   }
   
   /**
    * The last pair follows the same rule: allowprint is stored as given, null included.
    */
   public void setAllowprint(String allowprint){
	   this.allowprint = allowprint;
   }
	
}
