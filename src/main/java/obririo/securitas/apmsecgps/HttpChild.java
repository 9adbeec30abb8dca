/*
 * Fetches an XML reply over HTTP GET and turns each ChilddefaultValue element into a ChildData.
 * Callers run getDocumentForForm first and pass its result to getAllFormArray; that result is null
 * after any network or parse error, and getAllFormArray would then throw a NullPointerException.
 * Values are read by getValue, which takes the first descendant with a given tag and returns its
 * first text node, or an empty string.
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

public class HttpChild {

	/**
	 * Returns null when the request or parsing fails; the exception is only printed.
	 */
	public Document getDocumentForForm(String currentURL) {
		Document doc = null;
		// Starts as null so the finally block can tell whether a client was made before shutting
		// it down.
		HttpClient httpClient = null;

		try {
			System.out.println("ENTER IN HTTP FUNCTION 1");
			httpClient = new DefaultHttpClient();
			System.out.println("ENTER IN HTTP FUNCTION 2");
			HttpContext localContext = new BasicHttpContext();
			System.out.println("ENTER IN HTTP FUNCTION 3");
			HttpGet httpGet = new HttpGet(currentURL);
			System.out.println("ENTER IN HTTP FUNCTION 4");
			HttpResponse response = httpClient.execute(httpGet, localContext);
			System.out.println("ENTER IN HTTP FUNCTION 5");
			// The status code is only printed; whatever body comes back is handed to the parser,
			// and a body that is not XML ends in the catch with doc left null.
			System.out.println("response:-  "
					+ response.getStatusLine().getStatusCode());
			InputStream is = response.getEntity().getContent();
			try {
				doc = newDocumentBuilderFactory()
						.newDocumentBuilder().parse(is);
			} finally {
				// Closed here, before the outer finally shuts down the connection manager.
				is.close();
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (httpClient != null) {
				// A new client is made for each call, so shutting its manager down releases its
				// connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return doc;
	}

	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		// Each feature is switched off on its own, so one the parser does not support leaves the
		// rest in effect.
		for (String feature : features) {
			try {
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException e) {
				// the parser does not offer this feature
			}
		}
		return factory;
	}

	public ArrayList<ChildData> getAllFormArray(Document doc) {
		ArrayList<ChildData> arrrayFormDef = new ArrayList<ChildData>();

		NodeList nodeListMurphy = doc.getElementsByTagName("ChilddefaultValue");

		for (int i = 0; i < nodeListMurphy.getLength(); i++) {

			Element element = (Element) nodeListMurphy.item(i);

			// Arguments are DocumentType then fld1 to fld50, 51 values in all; a child element
			// missing from the reply gives an empty string.
			ChildData formDefData = new ChildData(
					getValue(element, "DocumentType"),
					getValue(element, "fld1"), getValue(element, "fld2"),
					getValue(element, "fld3"), getValue(element, "fld4"),
					getValue(element, "fld5"), getValue(element, "fld6"),
					getValue(element, "fld7"), getValue(element, "fld8"),
					getValue(element, "fld9"), getValue(element, "fld10"),
					getValue(element, "fld11"), getValue(element, "fld12"),
					getValue(element, "fld13"), getValue(element, "fld14"),
					getValue(element, "fld15"), getValue(element, "fld16"),
					getValue(element, "fld17"), getValue(element, "fld18"),
					getValue(element, "fld19"), getValue(element, "fld20"),
					getValue(element, "fld21"), getValue(element, "fld22"),
					getValue(element, "fld23"), getValue(element, "fld24"),
					getValue(element, "fld25"), getValue(element, "fld26"),
					getValue(element, "fld27"), getValue(element, "fld28"),
					getValue(element, "fld29"), getValue(element, "fld30"),
					getValue(element, "fld31"), getValue(element, "fld32"),
					getValue(element, "fld33"), getValue(element, "fld34"),
					getValue(element, "fld35"), getValue(element, "fld36"),
					getValue(element, "fld37"), getValue(element, "fld38"),
					getValue(element, "fld39"), getValue(element, "fld40"),
					getValue(element, "fld41"), getValue(element, "fld42"),
					getValue(element, "fld43"), getValue(element, "fld44"),
					getValue(element, "fld45"), getValue(element, "fld46"),
					getValue(element, "fld47"), getValue(element, "fld48"),
					getValue(element, "fld49"), getValue(element, "fld50")
					);

			
			// AutoFilter is only printed; ChildData does not receive it.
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
				// Non-text children such as nested elements or comments are skipped until a text
				// node is found; a CDATA section is a different node type, so text held only in
				// CDATA reads as empty.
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
		// The search covers all descendants, not just direct children, and item(0) is null when
		// nothing matches, which getElementValue turns into an empty string.
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}

}
