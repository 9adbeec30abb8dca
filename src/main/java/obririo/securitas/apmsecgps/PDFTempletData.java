package obririo.securitas.apmsecgps;

/**
 * One PDF template: its id, name, body text and the document type it prints.
 */
public class PDFTempletData {
	String tid, templateName, body, documentType;

	public PDFTempletData(String tid, String templateName, String body,
			String documentType) {
		this.tid = tid;
		this.templateName = templateName;
		this.body = body;
		this.documentType = documentType;
	}

	public String getTid() {
		return tid;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getBody() {
		return body;
	}

	public String getDocumentType() {
		return documentType;
	}
}
