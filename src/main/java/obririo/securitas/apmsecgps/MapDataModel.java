/*
 * Holds one point returned by the tracking service: its coordinates as strings plus, depending on
 * the query, a sales person's name and mobile number or a network name. MapActivity fills lists of
 * these through HttpMasterData and reads them back through the getters.
 */
package obririo.securitas.apmsecgps;

public class MapDataModel {
     /**
      * Every field starts as an empty string, so unset fields read back as "" rather than null;
      * MapActivity parses the coordinates with Double.valueOf.
      */
     String lattitude = "";
     String longitude = "";
     String salesPersonName = "";
     String salesPersonMobile = "";
     String networkName = "";


    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public void setSalesPersonMobile(String salesPersonMobile) {
        this.salesPersonMobile = salesPersonMobile;
    }

    public String getSalesPersonMobile() {
        return salesPersonMobile;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
