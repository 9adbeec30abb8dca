package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * GetDataOFAllForm / GetDataOFAllFormForApproval reply: one <MasterDefinition> per form field with
 * the 47 tags in MasterDefinition constructor order:
 * <AutoFilter>, <Cal_Fields>, <Cal_Text>, <DBTableName>, <DefaultValue>, <DocumentType>,
 * <DropDownType>, <EID>, <FieldID>, <FieldMapping>, <FieldNature>, <FieldType>, <InLineEditing>,
 * <Invisible>, <IsSession>, <KC_LOGIC>, <KC_STATUS>, <KC_VALUE>, <MaxLen>, <MinLen>,
 * <ShowOnAmendment>, <ShowOnDocDetail>, <datatype>, <dependentON>, <displayName>, <displayOrder>,
 * <dropdown>, <isActive>, <isEditable>, <isImieno>, <isMail>, <isPhoneNo>, <isRequired>,
 * <isSearch>, <isWorkFlow>, <iseditonAmend>, <isunique>, <lookupvalue>, <FixedValuedFilter>,
 * <DDllookupvalue>, <externallookupformobile>, <IsTotal>, <MultiLookUpVal>, <ddlMultilookupval>,
 * <isgeofence_filter>, <showOnCrm>, <editOnCrm>.
 */
public class HttpMasterDefinition {

	/**
	 * One MasterDefinition per MasterDefinition element; a missing tag gives "". A null doc
	 * throws.
	 */
	public ArrayList<MasterDefinition> getAllFormArray(Document doc) {
		ArrayList<MasterDefinition> definitions = new ArrayList<MasterDefinition>();
		NodeList nodes = doc.getElementsByTagName("MasterDefinition");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			definitions.add(new MasterDefinition(
					getValue(element, "AutoFilter"), getValue(element, "Cal_Fields"),
					getValue(element, "Cal_Text"), getValue(element, "DBTableName"),
					getValue(element, "DefaultValue"), getValue(element, "DocumentType"),
					getValue(element, "DropDownType"), getValue(element, "EID"),
					getValue(element, "FieldID"), getValue(element, "FieldMapping"),
					getValue(element, "FieldNature"), getValue(element, "FieldType"),
					getValue(element, "InLineEditing"), getValue(element, "Invisible"),
					getValue(element, "IsSession"), getValue(element, "KC_LOGIC"),
					getValue(element, "KC_STATUS"), getValue(element, "KC_VALUE"),
					getValue(element, "MaxLen"), getValue(element, "MinLen"),
					getValue(element, "ShowOnAmendment"), getValue(element, "ShowOnDocDetail"),
					getValue(element, "datatype"), getValue(element, "dependentON"),
					getValue(element, "displayName"), getValue(element, "displayOrder"),
					getValue(element, "dropdown"), getValue(element, "isActive"),
					getValue(element, "isEditable"), getValue(element, "isImieno"),
					getValue(element, "isMail"), getValue(element, "isPhoneNo"),
					getValue(element, "isRequired"), getValue(element, "isSearch"),
					getValue(element, "isWorkFlow"), getValue(element, "iseditonAmend"),
					getValue(element, "isunique"), getValue(element, "lookupvalue"),
					getValue(element, "FixedValuedFilter"), getValue(element, "DDllookupvalue"),
					getValue(element, "externallookupformobile"), getValue(element, "IsTotal"),
					getValue(element, "MultiLookUpVal"), getValue(element, "ddlMultilookupval"),
					getValue(element, "isgeofence_filter"), getValue(element, "showOnCrm"),
					getValue(element, "editOnCrm")));
		}
		return definitions;
	}

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
