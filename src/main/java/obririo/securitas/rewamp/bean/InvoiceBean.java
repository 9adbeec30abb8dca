package obririo.securitas.rewamp.bean;

/**
 * One invoice row of the invoice list: document id, customer (document) name, invoice number and
 * invoice date.
 */
public class InvoiceBean {

    private String docId;
    private String docName;
    private String invoiceNo;
    private String invoiceDate;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }
}
