/*
 * A plain mutable holder with one getter and one setter per field and no logic. Every value stays
 * a String, dates and counts included, so code that reads them parses them itself. A field that
 * was never set stays null. SyncDocDetailBean extends this class without adding members, so both
 * share these fields.
 */
package obririo.securitas.rewamp.bean;

/**
 * One document movement row (Rows element of the sync detail reply), every value kept as text.
 */
public class SyncDetailBean {

    private String tid;
    private String userid;
    private String docid;
    /**
     * Dates are kept in whatever text form they were given; nothing here parses, checks or orders
     * them.
     */
    private String fdate;
    private String tdate;
    private String ptat;
    private String atat;
    private String aprstatus;
    private String remarks;
    private String pathID;
    /**
     * The ordering value is text, so sorting on it directly compares characters: 10 sorts before
     * 9.
     */
    private String ordering;
    private String docNature;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getTdate() {
        return tdate;
    }

    public void setTdate(String tdate) {
        this.tdate = tdate;
    }

    public String getPtat() {
        return ptat;
    }

    public void setPtat(String ptat) {
        this.ptat = ptat;
    }

    public String getAtat() {
        return atat;
    }

    public void setAtat(String atat) {
        this.atat = atat;
    }

    public String getAprstatus() {
        return aprstatus;
    }

    public void setAprstatus(String aprstatus) {
        this.aprstatus = aprstatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPathID() {
        return pathID;
    }

    public void setPathID(String pathID) {
        this.pathID = pathID;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public String getDocNature() {
        return docNature;
    }

    public void setDocNature(String docNature) {
        this.docNature = docNature;
    }
}
