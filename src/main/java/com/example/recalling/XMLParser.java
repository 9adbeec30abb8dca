package com.example.recalling;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import obririo.securitas.apmsecgps.HttpFormDefinitionData;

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
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			xml = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return xml;
	}

	/**
	 * Returns null when the text is null or not well-formed XML.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setEntityResolver(HttpFormDefinitionData.NO_EXTERNAL_ENTITIES);
			doc = builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}

	// tags are read as the form-definition parser reads them
	private final HttpFormDefinitionData xml = new HttpFormDefinitionData();

	public String getValue(Element item, String str) {
		return xml.getValue(item, str);
	}
}
