package obririo.securitas.apmsecgps;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * GetUserMenu reply: one <Menu> per entry with <FormName>, <ImageName>, <MID>, <MenuName>, <PMenu>
 * (the shape UserManager.getAllMenu reads).
 */
public class HttpMenu {

	/**
	 * The URL is used as given. Returns null on any failure; the status code is only logged.
	 */
	public Document getDocumentForMenu(String currentURL) {
		Document doc = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(currentURL),
					new BasicHttpContext());
			System.out.println("response:-  "
					+ response.getStatusLine().getStatusCode());
			InputStream is = response.getEntity().getContent();
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * One MenuData per Menu element in document order; a missing tag gives "". A null doc throws.
	 */
	public ArrayList<MenuData> getAllMenu(Document doc) {
		ArrayList<MenuData> menuDatas = new ArrayList<MenuData>();
		NodeList nodes = doc.getElementsByTagName("Menu");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			menuDatas.add(new MenuData(getValue(element, "FormName"),
					getValue(element, "ImageName"), getValue(element, "MID"),
					getValue(element, "MenuName"), getValue(element, "PMenu")));
		}
		return menuDatas;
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
