/*
 * Bean with five String values (Filename, Eid, Image, Length, Result); the fields are
 * package-private and default to null, so code outside this package reads and writes them only
 * through the accessors.
 */
package obririo.securitas.util;

public class ImageData {
    String Filename;
    String Eid;
    String Image;
    String Length;
    String Result;

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        this.Filename = filename;
    }

    public String getEid() {
        return Eid;
    }

    public void setEid(String eid) {
        this.Eid = eid;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        this.Length = length;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }
}
