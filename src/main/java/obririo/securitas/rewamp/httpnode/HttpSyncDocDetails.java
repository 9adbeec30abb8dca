/*
 * Maps each Rows element in an XML DOM document to a SyncDocDetailBean, reading twelve tags per
 * row as text and returning the beans in document order. Lookup follows the same rule as
 * HttpEntityInfo: the first descendant with the tag name supplies its first text child. A missing
 * tag or an empty element gives an empty string.
 */
package obririo.securitas.rewamp.httpnode;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obririo.securitas.rewamp.bean.SyncDocDetailBean;

public class HttpSyncDocDetails {

	public ArrayList<SyncDocDetailBean> getAllFormArray(Document doc) {

		ArrayList<SyncDocDetailBean> mWorkflow = new ArrayList<SyncDocDetailBean>();
		// Matches Rows elements at any depth. The result is an empty list when there are none.
		NodeList nodes = doc.getElementsByTagName("Rows");

		for (int i = 0; i < nodes.getLength(); i++) {

			Element element = (Element) nodes.item(i);

			SyncDocDetailBean syncDocDetailBean = new SyncDocDetailBean();
			syncDocDetailBean.setTid(getValue(element, "tid"));
			syncDocDetailBean.setUserid(getValue(element, "userid"));
			syncDocDetailBean.setDocid(getValue(element, "docid"));
			syncDocDetailBean.setFdate(getValue(element, "fdate"));
			syncDocDetailBean.setTdate(getValue(element, "tdate"));
			syncDocDetailBean.setPtat(getValue(element, "ptat"));
			syncDocDetailBean.setAtat(getValue(element, "atat"));
			syncDocDetailBean.setAprstatus(getValue(element, "aprstatus"));
			syncDocDetailBean.setRemarks(getValue(element, "remarks"));
			syncDocDetailBean.setPathID(getValue(element, "pathID"));
			syncDocDetailBean.setOrdering(getValue(element, "Ordering"));
			syncDocDetailBean.setDocNature(getValue(element, "DocNature"));

			mWorkflow.add(syncDocDetailBean);

		}

		return mWorkflow;
	}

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


	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		// item(0) is null when the tag is absent, and getElementValue returns an empty string for
		// that case.
		return this.getElementValue(n.item(0));
	}

}
