/*
 * Reads workflow settings from an XML DOM document: each Rows element becomes one WorkFlowSetting,
 * filled from thirty named child tags and returned in document order. Values such as Approve,
 * Reject, statuses and dates are stored as the raw text found. Any tag that is absent or empty
 * gives an empty string, so callers must interpret the values.
 */
package obririo.securitas.rewamp.httpnode;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obririo.securitas.rewamp.bean.WorkFlowSetting;

public class HttpWorkFlow {

	public ArrayList<WorkFlowSetting> getAllFormArray(Document doc) {

		ArrayList<WorkFlowSetting> mWorkflow = new ArrayList<WorkFlowSetting>();
		// Uses the same Rows tag as HttpSyncDocDetails, so the tag alone does not tell the two
		// replies apart.
		NodeList nodes = doc.getElementsByTagName("Rows");

		for (int i = 0; i < nodes.getLength(); i++) {

			Element element = (Element) nodes.item(i);

			WorkFlowSetting mWorkFlowSetting = new WorkFlowSetting();
			mWorkFlowSetting.setTID(getValue(element, "TID"));
			mWorkFlowSetting.setEID(getValue(element, "EID"));
			mWorkFlowSetting.setDord(getValue(element, "Dord"));
			mWorkFlowSetting.setStatusName(getValue(element, "StatusName"));
			mWorkFlowSetting.setDocumenttype(getValue(element, "Documenttype"));
			// Tag names are case-sensitive: this reads isauth, whereas HttpEntityInfo reads
			// isAuth.
			mWorkFlowSetting.setIsauth(getValue(element, "isauth"));
			mWorkFlowSetting.setApprove(getValue(element, "Approve"));
			mWorkFlowSetting.setReject(getValue(element, "Reject"));
			mWorkFlowSetting.setReconsider(getValue(element, "Reconsider"));
			mWorkFlowSetting.setRejectStatus(getValue(element, "RejectStatus"));
			mWorkFlowSetting.setAmendment(getValue(element, "Amendment"));
			mWorkFlowSetting.setRecall(getValue(element, "Recall"));
			mWorkFlowSetting.setCancel(getValue(element, "Cancel"));
			mWorkFlowSetting.setManagebyotherRole(getValue(element, "ManagebyotherRole"));
			mWorkFlowSetting.setIsallowskip(getValue(element, "isallowskip"));
			mWorkFlowSetting.setRoleName(getValue(element, "RoleName"));
			mWorkFlowSetting.setEdit(getValue(element, "Edit"));
			mWorkFlowSetting.setSplit(getValue(element, "Split"));
			mWorkFlowSetting.setCurDocStatus(getValue(element, "curDocStatus"));		
			mWorkFlowSetting.setNewDocStatus(getValue(element, "NewDocStatus"));	
			mWorkFlowSetting.setAprovaltype(getValue(element, "aprovaltype"));			
			mWorkFlowSetting.setExpirydate(getValue(element, "expirydate"));			
			mWorkFlowSetting.setAfterhours(getValue(element, "afterhours"));
			mWorkFlowSetting.setCopy(getValue(element, "Copy"));
			mWorkFlowSetting.setAutostatus(getValue(element, "autostatus"));
			mWorkFlowSetting.setAutoaction(getValue(element, "autoaction"));
			mWorkFlowSetting.setAutonextstatus(getValue(element, "autonextstatus"));
			mWorkFlowSetting.setIsactive(getValue(element, "isactive"));
			mWorkFlowSetting.setRemarks(getValue(element, "remarks"));
			mWorkFlowSetting.setAllowprint(getValue(element, "allowprint"));
			
			mWorkflow.add(mWorkFlowSetting);

		}

		return mWorkflow;
	}

	/**
	 * Returns the first direct text child, else an empty string. For example, <Dord>3</Dord> gives
	 * 3 and <Dord></Dord> gives an empty string.
	 */
	public final String getElementValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {

				for (kid = elem.getFirstChild(); kid != null; kid = kid
						.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return kid.getNodeValue();

					}
				}
			}
		}
		return "";
	}


	/**
	 * Searches all descendants of the row, so the first matching tag in document order is used. A
	 * missing tag makes item(0) null and thus yields an empty string.
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}

}
