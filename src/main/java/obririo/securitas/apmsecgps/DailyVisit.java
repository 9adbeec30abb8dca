/*
 * Holds one entry of a daily visit report as strings: serial, outlet, beat, visited status, and
 * outlet and beat ids. The three constructors fill different subsets of these fields. When not
 * given, visitedStatus, outletTid and beatTID default to "", while serial, outlet and beat stay
 * null. DailyVisitSearch shows the serial and outlet of each entry.
 */
package obririo.securitas.apmsecgps;

public class DailyVisit {

    public String serial;
    public String outlet;
    public String visitedStatus = "";
    public String outletTid = "";
    public String beatTID = "";
    public String beat;

    public DailyVisit(String serial, String outlet,String visitedStatus,String beat) {
        this.serial = serial;
        this.outlet = outlet;
        this. visitedStatus=visitedStatus;
        this.beat=beat;
    }

    public DailyVisit(String serial, String outlet, String outletTid) {
        this.serial = serial;
        this.outlet = outlet;
        this.outletTid = outletTid;
    }

    /**
     * The order here is serial, beat, outlet, unlike the four-argument constructor, where beat
     * comes last.
     */
    public DailyVisit(String serial, String beat, String outlet, String outletTid, String beatTID) {
        this.serial = serial;
        this.beat = beat;
        this.outlet = outlet;
        this.outletTid = outletTid;
        this.beatTID = beatTID;
    }


    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public DailyVisit() {
    }
    public void setBeat(String beat) {
        this.beat = beat;
    }

    public String getBeat() {
        return beat;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setOutlet(String outlet) {
        this.outlet = outlet;
    }

    public String getOutlet() {
        return outlet;
    }

    public void setVisitedStatus(String visitedStatus) {
        this.visitedStatus = visitedStatus;
    }

    public String getVisitedStatus() {
        return visitedStatus;
    }

    public void setOutletTid(String outletTid) {
        this.outletTid = outletTid;
    }

    public String getOutletTid() {
        return outletTid;
    }

    public void setBeatTID(String beatTID) {
        this.beatTID = beatTID;
    }

    public String getBeatTID() {
        return beatTID;
    }
}
