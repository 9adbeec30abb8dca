package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * GetFormValidaion reply: one <FormValidaionData> per validation with <DocType>, <ValType>,
 * <fldID>, <Operator>, <Value>, <Err_MSG>, <tid>.
 */
public class HttpFormValidaionData {

	/**
	 * One FormValidaionData per FormValidaionData element; a missing tag gives "". A null doc
	 * throws.
	 */
	public ArrayList<FormValidaionData> getAllFormArray(Document doc) {
		ArrayList<FormValidaionData> validations = new ArrayList<FormValidaionData>();
		NodeList nodes = doc.getElementsByTagName("FormValidaionData");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			validations.add(new FormValidaionData(getValue(element, "DocType"),
					getValue(element, "ValType"), getValue(element, "fldID"),
					getValue(element, "Operator"), getValue(element, "Value"),
					getValue(element, "Err_MSG"), getValue(element, "tid")));
		}
		return validations;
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

	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}
}
