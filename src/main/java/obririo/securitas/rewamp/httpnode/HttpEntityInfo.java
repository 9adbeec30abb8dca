/*
 * Turns an XML DOM document into a list of EntityInfoBean objects, one per Entity element found
 * anywhere in the document, in document order. For each entity, getValue looks up a named tag and
 * getElementValue pulls its text, so every bean field is a string. Missing tags become empty
 * strings rather than nulls. Nothing is converted or validated: flags, dates and numbers are set
 * as the raw text.
 */
package obririo.securitas.rewamp.httpnode;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obririo.securitas.rewamp.bean.EntityInfoBean;

public class HttpEntityInfo {

	
	/**
	 * Returns an empty list, not null, when the document has no Entity elements. Tag names are
	 * matched case-sensitively, so EnableMap and enableMap are different keys.
	 */
	public ArrayList<EntityInfoBean> getAllFormArray(Document doc) {

		ArrayList<EntityInfoBean> mWorkflow = new ArrayList<>();
		NodeList nodes = doc.getElementsByTagName("Entity");

		for (int i = 0; i < nodes.getLength(); i++) {

			// The cast holds because getElementsByTagName returns only elements.
			Element element = (Element) nodes.item(i);

			EntityInfoBean info = new EntityInfoBean();

			info.setEID(getValue(element, "EID"));
			info.setCod(getValue(element, "Code"));
			info.setName(getValue(element, "Name"));
			info.setIsAuth(getValue(element, "isAuth"));
			info.setAccountTyp(getValue(element, "AccountType"));
			info.setCreatdDate(getValue(element, "CreatedDate"));
			
			info.setAddsticker(getValue(element, "addsticker"));
			info.setDomainname(getValue(element, "domainname"));
			
			info.setURL(getValue(element, "URL"));
			info.setTheme(getValue(element, "theme"));
			info.setLayout(getValue(element, "layout"));
			info.setpVisit(getValue(element, "pVisit"));
			info.setWebHead(getValue(element, "webHead"));
			info.setLogo(getValue(element, "logo"));
			info.setFooter(getValue(element, "footer"));
			info.setUserID(getValue(element, "UserID"));
			info.setLocalLileSystem(getValue(element, "localfilesystem"));
			info.setMinchar(getValue(element, "minchar"));
			info.setMaxchar(getValue(element, "maxchar"));
			info.setIsWorkFlow(getValue(element, "isWorkFlow"));
			info.setHeaderImage(getValue(element, "headerImage"));
			info.setHeaderStrip(getValue(element, "headerstrip"));
			info.setUVDTyp(getValue(element, "UVDType"));
			info.setUVUsrField(getValue(element, "UVUserField"));
			info.setUVVehicleField(getValue(element, "UVVehicleField"));
			info.setVIDTyp(getValue(element, "VIDType"));
			info.setVIVehicleField(getValue(element, "VIVehicleField"));
			info.setVIImeiField(getValue(element, "VIImeiField"));
			info.setIsgpsactivated(getValue(element, "isgpsactivated"));
			info.setMapType(getValue(element, "mapType"));
			info.setAPIKey(getValue(element, "APIKey"));
			info.setUVStartDateTime(getValue(element, "UVStartDateTime"));
			info.setUVEndDateTime(getValue(element, "UVEndDateTime"));
			info.setCurStatus(getValue(element, "CurStatus"));
			info.setVIDriverNamefield(getValue(element, "VIDriverNamefield"));			
			info.setVIDrivermnofield(getValue(element, "VIDrivermnofield"));
			info.setAppType(getValue(element, "AppType"));
			info.setWserrorEmail(getValue(element, "wserrorEmail"));
			info.setSMSAlertMNo(getValue(element, "SMSAlertMNo"));
			info.setMailAlertID(getValue(element, "MailAlertID"));
			info.setReloadSeconds(getValue(element, "ReloadSeconds"));
			info.setDefaultpage(getValue(element, "defaultpage"));
			info.setStartmonth(getValue(element, "Startmonth"));
			info.setEndmonth(getValue(element, "Endmonth"));
			info.setFtpFolder(getValue(element, "FtpFolder"));
			info.setMapHomePage(getValue(element, "MapHomePage"));
			info.setMapReportPage(getValue(element, "MapReportPage"));
			info.setCheckDeviceReg(getValue(element, "CheckDeviceReg"));
			info.setEnablMap(getValue(element, "EnableMap"));
			info.setEnablTracking(getValue(element, "EnableTracking"));
			info.setAngle(getValue(element, "angle"));
			info.setTime(getValue(element, "Time"));
			info.setDistance(getValue(element, "Distance"));

			mWorkflow.add(info);

		}

		return mWorkflow;
	}

	/**
	 * Returns the first direct text child of the node. It returns an empty string when the node is
	 * null, has no children or has no text child. For <Name>abc</Name> this is abc; for <Name/> or
	 * a missing tag it is empty. A CDATA section has its own node type and is passed over. If text
	 * sits on both sides of a nested element, only the part before it is returned.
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
	 * getElementsByTagName searches all descendants, not just direct children, so a nested element
	 * with the same tag is found if it comes first in document order. item(0) on an empty list
	 * gives null, which getElementValue turns into an empty string.
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}



}
