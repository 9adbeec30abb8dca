package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SyncRuleEngine reply: one <RulesData> per rule with <RuleID>, <EID>, <RuleName>, <IsActive>,
 * <RuleDesc>, <FormSource>, <DocumentType>, <WhentoRun>, <Condition>, <SuccActiontype>,
 * <SuccActionField>, <SuccMsg>, <FailActiontype>, <FailActionField>, <ErrorMsg>, <CreatedBy>,
 * <CreatedOn>, <Lastupdatedon>, <ControlField>, <TargetControlField>.
 */
public class HttpRules {

	/**
	 * One RulesData per RulesData element; a missing tag gives "". A null doc throws.
	 */
	public ArrayList<RulesData> getAllFormArray(Document doc) {
		ArrayList<RulesData> rules = new ArrayList<RulesData>();
		NodeList nodes = doc.getElementsByTagName("RulesData");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			rules.add(new RulesData(getValue(element, "RuleID"),
					getValue(element, "EID"), getValue(element, "RuleName"),
					getValue(element, "IsActive"), getValue(element, "RuleDesc"),
					getValue(element, "FormSource"), getValue(element, "DocumentType"),
					getValue(element, "WhentoRun"), getValue(element, "Condition"),
					getValue(element, "SuccActiontype"), getValue(element, "SuccActionField"),
					getValue(element, "SuccMsg"), getValue(element, "FailActiontype"),
					getValue(element, "FailActionField"), getValue(element, "ErrorMsg"),
					getValue(element, "CreatedBy"), getValue(element, "CreatedOn"),
					getValue(element, "Lastupdatedon"), getValue(element, "ControlField"),
					getValue(element, "TargetControlField")));
		}
		return rules;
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
