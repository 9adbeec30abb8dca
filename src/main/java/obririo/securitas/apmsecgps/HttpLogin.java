package obririo.securitas.apmsecgps;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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

	// Returns the first text child's value, or "" if there is none.
	public final String getElementValue(Node elem) {
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (child = elem.getFirstChild(); child != null; child = child
						.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return (child.getNodeValue());
					}
				}
			}
		}
		return ("");
	}

	public String getValue(Document doc, String str) {
		NodeList n = doc.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}
}
