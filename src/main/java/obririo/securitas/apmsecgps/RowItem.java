package obririo.securitas.apmsecgps;

/**
 * One menu row: image file name, menu name and menu id (MID), kept as given.
 */
public class RowItem {
	String imageName, menuName, mID;

	public RowItem(String imageName, String menuName, String mID) {
		this.imageName = imageName;
		this.menuName = menuName;
		this.mID = mID;
	}

	public String getImageName() {
		return imageName;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getMID() {
		return mID;
	}
}
