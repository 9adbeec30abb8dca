package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * getgpspoint, GetNearestSites and GetDynamicNearestSites replies: one <MapDataModel> per point
 * with <lattitude>, <longitude> (decimal degrees), plus <salesPersonName>, <salesPersonMobile>
 * for sales persons and <networkName> for network sites.
 * GetLastMobileSync (and Syncacknowledgement in the background sync) reply: one <DeleteDocuments>
 * per purge rule with <syncId>, <documentType>, <eid>, <NoOfDays>, <LastUpdate>, <IsActive>,
 * <RoleId>, <Field>.
 */
public class HttpMasterData {

	/**
	 * The same GET as the form definitions: the URL as given, null on any failure.
	 */
	public Document getMasterDocument(String currentURL) {
		return new HttpFormDefinitionData().getDocumentForForm(currentURL);
	}

	public ArrayList<MapDataModel> getAllRouteData(Document doc) {
		return getAllMapData(doc);
	}

	public ArrayList<MapDataModel> getAllSalesPerson(Document doc) {
		return getAllMapData(doc);
	}

	public ArrayList<MapDataModel> getAllNetwork(Document doc) {
		return getAllMapData(doc);
	}

	// One MapDataModel per MapDataModel element in document order; a missing tag gives "".
	private ArrayList<MapDataModel> getAllMapData(Document doc) {
		ArrayList<MapDataModel> points = new ArrayList<MapDataModel>();
		NodeList nodes = doc.getElementsByTagName("MapDataModel");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			MapDataModel point = new MapDataModel();
			point.setLattitude(getValue(element, "lattitude"));
			point.setLongitude(getValue(element, "longitude"));
			point.setSalesPersonName(getValue(element, "salesPersonName"));
			point.setSalesPersonMobile(getValue(element, "salesPersonMobile"));
			point.setNetworkName(getValue(element, "networkName"));
			points.add(point);
		}
		return points;
	}

	/**
	 * One DeleteDocuments per DeleteDocuments element; a missing tag gives "". A null doc throws.
	 */
	public ArrayList<DeleteDocuments> getAllDeleteDocuments(Document doc) {
		ArrayList<DeleteDocuments> deleteDocuments = new ArrayList<DeleteDocuments>();
		NodeList nodes = doc.getElementsByTagName("DeleteDocuments");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			DeleteDocuments deleteDocument = new DeleteDocuments();
			deleteDocument.setSyncId(getValue(element, "syncId"));
			deleteDocument.setDocumentType(getValue(element, "documentType"));
			deleteDocument.setEid(getValue(element, "eid"));
			deleteDocument.setNoOfDays(getValue(element, "NoOfDays"));
			deleteDocument.setLastUpdate(getValue(element, "LastUpdate"));
			deleteDocument.setIsActive(getValue(element, "IsActive"));
			deleteDocument.setRoleId(getValue(element, "RoleId"));
			deleteDocument.setField(getValue(element, "Field"));
			deleteDocuments.add(deleteDocument);
		}
		return deleteDocuments;
	}

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
