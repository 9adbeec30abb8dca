package com.example.recalling;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches XML as text and parses it. Its caller (WorkFlowFragment, GetWorkFlowSetting reply) reads
 * one <Rows> per workflow step with <TID>, <EID>, <Dord>, <StatusName>, <Documenttype>, <isauth>,
 * <Approve>, <Reject>, <Reconsider>, <RejectStatus>, <Amendment>, <Recall>, <Cancel>,
 * <ManagebyotherRole>, <isallowskip>, <RoleName>, <Edit>, <Split>, <curDocStatus>, <NewDocStatus>,
 * <aprovaltype>, <expirydate>, <afterhours>, <Copy>, <autostatus>, <autoaction>, <autonextstatus>,
 * <isactive>, <remarks>, <allowprint> (the tags HttpWorkFlow reads).
 */
public class XMLParser {

	/**
	 * Returns the body of a GET on the URL as given, or null on any failure.
	 */
	public String getXmlFromUrl(String url) {
		String xml = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			xml = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * Returns null when the text is null or not well-formed XML.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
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
