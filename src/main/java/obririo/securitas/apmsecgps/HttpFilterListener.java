/*
 * Fetches an XML reply by HTTP GET and turns each DropDownData element into a FilterListener
 * holding its ControlID, Controltype and Item text. getDocumentForFilterListener returns null on
 * any failure, so its result must be checked before getAllFormArray, which reads tags from it at
 * once. Item values pass through correctItem, which maps a lone colon to an empty string.
 */
package obririo.securitas.apmsecgps;

import java.io.InputStream;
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

public class HttpFilterListener {

	public Document getDocumentForFilterListener(String currentURL) {
		Document doc = null;
		// The client is made before the try, so the finally block can shut it down without a null
		// check.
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
		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return doc;
	}

	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (String feature : features) {
			try {
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException e) {
				// the parser does not offer this feature
			}
		}
		return factory;
	}

	public ArrayList<FilterListener> getAllFormArray(Document doc) {
		ArrayList<FilterListener> arrrayFormDef = new ArrayList<FilterListener>();

		NodeList fromList = doc.getElementsByTagName("DropDownData");
		// The count is printed between markers; with no DropDownData element it is zero and the
		// loop returns an empty list.
		System.out.println("********************");
		System.out.println(fromList.getLength());
		System.out.println("********************");

		for (int i = 0; i < fromList.getLength(); i++) {

			Element element = (Element) fromList.item(i);

			// Constructor arguments are ControlID, Controltype and the corrected Item, in that
			// order.
			FilterListener formDefData = new FilterListener(getValue(element,
					"ControlID"), getValue(element, "Controltype"),
					correctItem(getValue(element, "Item")));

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

	// A lone ":" stands for an empty item.
	public String correctItem(String data) {
		// data is never null here, since getValue returns an empty string at worst; for example
		// ":" becomes "" while "a:b" is kept as is.
		if (data.equals(":"))
			return "";

		return data;

	}

	public String getValue(Element item, String str) {
		// Finds the first descendant named str at any depth; with none, item(0) is null and the
		// result is an empty string.
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}
}
