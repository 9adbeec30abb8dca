package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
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

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
