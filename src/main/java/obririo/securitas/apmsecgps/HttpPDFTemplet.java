package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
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

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
