package obririo.securitas.apmsecgps;

import org.w3c.dom.Document;

/**
 * verifyotplogin reply, the shape of the password login reply: <BPMKEY>, <EID>, <EmailID>, <Roles>,
 * <UID>, <UserName>, <UserRole> anywhere in the document; <EID>Fail</EID> means refused.
 */
public class HttpLogin {

	/**
	 * The same GET as the form definitions: the URL as given, null on any failure.
	 */
	public Document getDocument(String currentURL) {
		return new HttpFormDefinitionData().getDocumentForForm(currentURL);
	}

	/**
	 * Joins EID, BPMKEY, EmailID, Roles, UID, UserName and UserRole with commas, EID first, so a
	 * refused login starts with "Fail". Missing tags give "", and a null doc gives null.
	 */
	public String storeLoginInformation(Document doc) {
		if (doc == null)
			return null;
		return getValue(doc, "EID") + "," + getValue(doc, "BPMKEY") + ","
				+ getValue(doc, "EmailID") + "," + getValue(doc, "Roles") + ","
				+ getValue(doc, "UID") + "," + getValue(doc, "UserName") + ","
				+ getValue(doc, "UserRole");
	}

	// tags are read as the form-definition parser reads them (below the reply's root)
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Document doc, String str) {
		return xml.getValue(doc.getDocumentElement(), str);
	}
}
