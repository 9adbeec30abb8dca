package obririo.securitas.apmsecgps;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * GetUserMenu reply: one <Menu> per entry with <FormName>, <ImageName>, <MID>, <MenuName>, <PMenu>
 * (the shape UserManager.getAllMenu reads).
 */
public class HttpMenu {

	/**
	 * The same GET as the form definitions: the URL as given, null on any failure.
	 */
	public Document getDocumentForMenu(String currentURL) {
		return new HttpFormDefinitionData().getDocumentForForm(currentURL);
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

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
