/*
 * Holds the six text values of one need-to-act list entry, set together by the constructor and
 * read or replaced one at a time through getters and setters.
 */
package com.example.Approval;

public class NeedToActList {
	
	/**
	 * These fields have package access, so classes in this package can read them without the
	 * getters.
	 */
	String TID,SUBJECT,STATUS,CREATEDBY,CURRENTUSER,Priority;
	/**
	 * Stores each argument as given, with no checks, so null values are kept.
	 */
	public NeedToActList(String TID, String SUBJECT, String STATUS,
			String CREATEDBY, String CURRENTUSER, String Priority) {
		super();
		this.TID = TID;
		this.SUBJECT = SUBJECT;
		this.STATUS = STATUS;
		this.CREATEDBY = CREATEDBY;
		this.CURRENTUSER = CURRENTUSER;
		this.Priority = Priority;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public String getSUBJECT() {
		return SUBJECT;
	}
	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getCREATEDBY() {
		return CREATEDBY;
	}
	public void setCREATEDBY(String cREATEDBY) {
		CREATEDBY = cREATEDBY;
	}
	public String getCURRENTUSER() {
		return CURRENTUSER;
	}
	public void setCURRENTUSER(String cURRENTUSER) {
		CURRENTUSER = cURRENTUSER;
	}
	public String getPriority() {
		return Priority;
	}
	public void setPriority(String priority) {
		Priority = priority;
	}
	
	
	

}
