/*
 * Holds five menu attributes (FormName, ImageName, MID, MenuName, PMenu) as Strings, with getter
 * and setter pairs that do no checks. The constructor's five String parameters are positional, so
 * swapping two compiles and stores each value under the wrong field.
 */
package obririo.securitas.apmsecgps;

public class MenuData {
	String FormName, ImageName, MID, MenuName, PMenu;

	public MenuData(String formName, String imageName, String mID,
			String menuName, String pMenu) {
		super();
		FormName = formName;
		ImageName = imageName;
		MID = mID;
		MenuName = menuName;
		PMenu = pMenu;
	}

	public String getFormName() {
		return FormName;
	}

	public void setFormName(String formName) {
		FormName = formName;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getMID() {
		return MID;
	}

	public void setMID(String mID) {
		MID = mID;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getPMenu() {
		return PMenu;
	}

	public void setPMenu(String pMenu) {
		PMenu = pMenu;
	}

}
