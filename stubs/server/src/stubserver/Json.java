// Part of the stand-in BPM server (test double): the little JSON it needs, read into Map/List/String/Double/Boolean/null.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object read(String text) {
        return new Json(text).value();
    }

    private Object value() {
        ws();
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            while (ws() != '}') {
                String k = (String) value();
                ws();
                i++; // ':'
                m.put(k, value());
                if (ws() == ',') i++;
            }
            i++;
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            while (ws() != ']') {
                l.add(value());
                if (ws() == ',') i++;
            }
            i++;
            return l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i++; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if (c == 'n') c = '\n';
                    else if (c == 't') c = '\t';
                    else if (c == 'r') c = '\r';
                    else if (c == 'b') c = '\b';
                    else if (c == 'f') c = '\f';
                }
                b.append(c);
            }
            return b.toString();
        }
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        String w = s.substring(start, i);
        // Every number, whole or not, comes back as a Double, so 2 reads as 2.0 and str turns it
        // back into "2"; a bare word other than null, true or false goes to Double.valueOf and
        // throws NumberFormatException if it is not a number.
        return w.equals("null") ? null : w.equals("true") || w.equals("false") ? (Object) Boolean.valueOf(w) : Double.valueOf(w);
    }

    private char ws() {
        while (Character.isWhitespace(s.charAt(i))) i++;
        return s.charAt(i);
    }

    static String write(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            // Any map key is written as the JSON string of its toString(), so a Double key 2.0
            // becomes "2.0".
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() == 0 ? "{" : ",").append(write(e.getKey().toString())).append(':').append(write(e.getValue()));
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) b.append(b.length() == 0 ? "[" : ",").append(write(e));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        b.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** A JSON value as text: strings as they are, whole numbers without ".0", null as "". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }
}
