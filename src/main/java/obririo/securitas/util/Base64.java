package obririo.securitas.util;

/**
 * Base64 text of raw bytes, standard alphabet with padding and without line breaks.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
