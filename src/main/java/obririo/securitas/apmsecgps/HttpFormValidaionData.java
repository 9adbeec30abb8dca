package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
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

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
