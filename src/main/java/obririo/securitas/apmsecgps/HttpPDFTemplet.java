package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * GetPDFTemplet reply: one <PDFTempletData> per template with <Tid>, <TemplateName>, <Body>,
 * <DocumentType>. Markup inside Body must be escaped as entities, not CDATA.
 */
public class HttpPDFTemplet {

	/**
	 * One PDFTempletData per PDFTempletData element; a missing tag gives "". A null doc throws.
	 */
	public ArrayList<PDFTempletData> getAllFormArray(Document doc) {
		ArrayList<PDFTempletData> templets = new ArrayList<PDFTempletData>();
		NodeList nodes = doc.getElementsByTagName("PDFTempletData");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			templets.add(new PDFTempletData(getValue(element, "Tid"),
					getValue(element, "TemplateName"), getValue(element, "Body"),
					getValue(element, "DocumentType")));
		}
		return templets;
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
