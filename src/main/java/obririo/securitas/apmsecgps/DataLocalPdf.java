/*
 * Holds one mutable pair of strings, a key and a value. The constructor sets both, and plain
 * getters and setters read and change them.
 */
package obririo.securitas.apmsecgps;

public class DataLocalPdf {
    String Keypdf;
    String Value;

    public DataLocalPdf(String keypdf, String value) {
        Keypdf = keypdf;
        Value = value;
    }

    public String getKeypdf() {
        return Keypdf;
    }

    public void setKeypdf(String keypdf) {
        Keypdf = keypdf;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
