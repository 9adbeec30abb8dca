/*
 * Fetches an XML reply by HTTP GET and maps it to beans: getSyncDetailArray turns each Rows
 * element into a SyncDetailBean, and getAllFormArray turns each FormDetails element into a
 * FormDefinitionData. getDocumentForForm returns null after any request or parse error, so callers
 * check it before passing it on, since both mapping methods call getElementsByTagName on it right
 * away. Every value is read through getValue, which returns the first text of the first matching
 * descendant or an empty string. The parser factory switches off external entity loading for each
 * feature the parser supports.
 */
package obririo.securitas.apmsecgps;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import obririo.securitas.rewamp.bean.SyncDetailBean;

public class HttpFormDefinitionData {

	/** Resolves every external entity to empty text, so parsing a reply fetches nothing a DOCTYPE names. */
	public static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// A fresh reader per call, since an InputSource's reader is used up once the parser
			// reads it.
			return new InputSource(new StringReader(""));
		}
	};

	public Document getDocumentForForm(String currentURL) {
		Document doc = null;

		try {

			// Creating the client inside the outer try means a failure there is also caught and
			// printed.
			HttpClient httpClient = new DefaultHttpClient();
			try {
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(currentURL);
			HttpResponse response = httpClient.execute(httpGet, localContext);
			System.out.println("response:-  "
					+ response.getStatusLine().getStatusCode());
			InputStream is = response.getEntity().getContent();
			try {
			doc = newDocumentBuilderFactory().newDocumentBuilder()
					.parse(is);
			} finally {
				is.close();
			}
			} finally {
				// The inner finally shuts the manager down before the outer catch runs, so
				// connections are released whether or not parsing worked.
				httpClient.getConnectionManager().shutdown();
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return doc;
	}

	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		// Each setFeature call is tried on its own, so an unsupported feature leaves the others
		// switched off.
		for (String feature : features) {
			try {
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException e) {
				// the parser does not offer this feature
			}
		}
		return factory;
	}

	public ArrayList<SyncDetailBean> getSyncDetailArray(Document doc) {
		ArrayList<SyncDetailBean> arrayList = new ArrayList<SyncDetailBean>();

		// Rows elements are found at any depth in the document; with none, an empty list is
		// returned.
		NodeList fromList = doc.getElementsByTagName("Rows");
		for (int i = 0; i < fromList.getLength(); i++) {

			Element element = (Element) fromList.item(i);
			// Each row gets its own bean; a tag absent from the row sets that property to an empty
			// string, not null.
			SyncDetailBean syncDetailBean = new SyncDetailBean();

			syncDetailBean.setTid(getValue(element, "tid"));
			syncDetailBean.setUserid(getValue(element, "userid"));
			syncDetailBean.setDocid(getValue(element, "docid"));
			syncDetailBean.setFdate(getValue(element, "fdate"));
			syncDetailBean.setTdate(getValue(element, "tdate"));
			syncDetailBean.setPtat(getValue(element, "ptat"));
			syncDetailBean.setAtat(getValue(element, "atat"));
			syncDetailBean.setAprstatus(getValue(element, "aprstatus"));
			syncDetailBean.setRemarks(getValue(element, "remarks"));
			syncDetailBean.setPathID(getValue(element, "pathID"));
			// XML tag names are case-sensitive, so this tag must appear as Ordering with a capital
			// O in the reply.
			syncDetailBean.setOrdering(getValue(element, "Ordering"));
			syncDetailBean.setDocNature(getValue(element, "DocNature"));

			arrayList.add(syncDetailBean);

		}
		return arrayList;

	}

	public ArrayList<FormDefinitionData> getAllFormArray(Document doc) {
		ArrayList<FormDefinitionData> arrrayFormDef = new ArrayList<FormDefinitionData>();

		NodeList fromList = doc.getElementsByTagName("FormDetails");

		for (int i = 0; i < fromList.getLength(); i++) {

			Element element = (Element) fromList.item(i);

			// Forty values in the exact order of FormDefinitionData's constructor; since all are
			// strings, a swapped pair would compile and silently land in the wrong fields.
			FormDefinitionData formDefData = new FormDefinitionData(
					getValue(element, "FormName"), getValue(element, "EID"),
					getValue(element, "FormType"),
					getValue(element, "FormSource"),
					getValue(element, "IsActive"),
					getValue(element, "EventName"),
					getValue(element, "SubEvent"),
					getValue(element, "FormCaption"),
					getValue(element, "FormDesc"),
					getValue(element, "LayoutType"),
					getValue(element, "curstatus"),
					getValue(element, "layoutdata"),
					getValue(element, "Iscalendar"),
					getValue(element, "isWorkFlow"),
					getValue(element, "History"), getValue(element, "isPush"),
					getValue(element, "isRoleDef"),
					getValue(element, "DocMapping"),
					getValue(element, "PUBLICVIEW"),
					getValue(element, "PUBLICENTRY"),
					getValue(element, "DocNature"),
					getValue(element, "hasdefaultvalue"),
					getValue(element, "AttahcedFileSize"),
					getValue(element, "ShowUploader"),
					getValue(element, "EnableWS"),
					getValue(element, "lastupdate"),
					getValue(element, "enableDraft"),
					getValue(element, "isinlineediting"),
					getValue(element, "inlinetype"),
					getValue(element, "inlinesourcedoc"),
					getValue(element, "inlinefilter"),
					getValue(element, "inlinefilterdisplay"),
					getValue(element, "UniqueKeys"),
					getValue(element, "UniqueKeys_ExChars"),
					getValue(element, "SortingFields"),
					getValue(element, "IsDefaultRows"),
					getValue(element, "enableCRM"),
					getValue(element, "isUserCreation"),
					getValue(element, "enable_mail_On_CRM"),
					getValue(element, "EnableAddRow")
					);
			// AutoFilter is printed only; FormDefinitionData has no field for it.
			System.out
					.println(".....@@@@@@" + getValue(element, "AutoFilter"));
			arrrayFormDef.add(formDefData);
		}
		return arrrayFormDef;

	}

	// Returns the first text child's value, or "" if there is none.
	public final String getElementValue(Node elem) {
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				// Stops at the first text node, skipping element and comment children; text held
				// only in a CDATA section is a different node type and reads as empty.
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
