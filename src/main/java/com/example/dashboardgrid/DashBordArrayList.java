package com.example.dashboardgrid;

/**
 * One dashboard or draft row: document name (type), document id and the sync message. A null
 * message means the document is synced; a message starting with "Error(s)" means its sync failed.
 */
public class DashBordArrayList {
	String documentName, documentID, massage;

	public DashBordArrayList(String documentName, String documentID, String massage) {
		this.documentName = documentName;
		this.documentID = documentID;
		this.massage = massage;
	}

	public String getDocumentName() {
		return documentName;
	}

	public String getDocumentID() {
		return documentID;
	}

	public String getMassage() {
		return massage;
	}
}
