package obririo.securitas.apmsecgps;

public class ChilImageDataForFTP {

String childRow ;
String imagePath  ;
String imageNewName;
String childFormName;

public ChilImageDataForFTP(String childRow,String imagePath,String imageNewName ,String childFormName ){

	this.childRow = childRow;
	this.imagePath = imagePath;
	this.imageNewName = imageNewName;
	this.childFormName =childFormName;
	
}

/**
 * @return the childRow
 */
public String getChildRow() {
	return childRow;
}

/**
 * @param childRow the childRow to set
 */
public void setChildRow(String childRow) {
	this.childRow = childRow;
}

/**
 * @return the imagePath
 */
public String getImagePath() {
	return imagePath;
}

/**
 * @param imagePath the imagePath to set
 */
public void setImagePath(String imagePath) {
	this.imagePath = imagePath;
}

/**
 * @return the imageNewName
 */
public String getImageNewName() {
	return imageNewName;
}

/**
 * @param imageNewName the imageNewName to set
 */
public void setImageNewName(String imageNewName) {
	this.imageNewName = imageNewName;
}

/**
 * @return the childFormName
 */
public String getChildFormName() {
	return childFormName;
}

/**
 * @param childFormName the childFormName to set
 */
public void setChildFormName(String childFormName) {
	this.childFormName = childFormName;
}




}
