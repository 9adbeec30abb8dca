/*
 * Pairs a unique site ID string with a site address; the constructor takes the ID first.
 */
package obririo.securitas.apmsecgps;

public class GeoPoint {
	public String SiteAddress;
	public String UniqueSiteIDs;

	public GeoPoint(String UniqueSiteIDs, String SiteAddress) {
		this.SiteAddress = SiteAddress;
		this.UniqueSiteIDs = UniqueSiteIDs;
	}

}
