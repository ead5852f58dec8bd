/*
 * Splits a multipart/form-data body into parts: boundary() takes the boundary parameter of a
 * multipart Content-Type, parse() walks the body from delimiter to delimiter, and headerParams()
 * reads the name and filename from each part's Content-Disposition. parse throws
 * IllegalArgumentException where it cannot follow the body, returns the parts in body order and
 * ignores anything after the closing delimiter. Each part's bytes are copied out without the CRLF
 * before the next delimiter, and a part without Content-Type gets text/plain.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small multipart/form-data parser (RFC 7578) for the stand-in server: the boundary comes from
 * the Content-Type header, each part's name and optional filename from its Content-Disposition.
 */
final class Multipart {

    /** One part: a text field when filename is null, else an uploaded file. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        boolean isFile() { return filename != null; }

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private Multipart() {}

    /** The boundary parameter of a multipart Content-Type, or null when there is none. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return null;
        String b = headerParams(contentType).get("boundary");
        return b == null || b.isEmpty() || b.length() > 70 ? null : b;
    }

    /** Parses the body; throws IllegalArgumentException when it is not well-formed. */
    static List<Part> parse(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] inner = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        // The first delimiter is at the very start or after a preamble ending in CRLF.
        int pos = startsWith(body, 0, delim) ? 0 : indexOf(body, inner, 0);
        if (pos < 0) throw new IllegalArgumentException("no multipart boundary in the body");
        pos += startsWith(body, pos, delim) ? delim.length : inner.length;
        while (true) {
            if (startsWith(body, pos, new byte[]{'-', '-'})) return parts;          // closing delimiter
            while (pos < body.length && (body[pos] == ' ' || body[pos] == '\t')) pos++; // transport padding
            if (!startsWith(body, pos, new byte[]{'\r', '\n'})) throw new IllegalArgumentException("bad multipart delimiter line");
            pos += 2;
            int headerEnd = indexOf(body, new byte[]{'\r', '\n', '\r', '\n'}, pos);
            Map<String, String> headers = new LinkedHashMap<>();
            int dataStart;
            if (startsWith(body, pos, new byte[]{'\r', '\n'})) { // a part without headers
                dataStart = pos + 2;
            } else {
                if (headerEnd < 0) throw new IllegalArgumentException("unterminated part headers");
                for (String line : new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) throw new IllegalArgumentException("bad part header: " + line);
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                dataStart = headerEnd + 4;
            }
            int dataEnd = indexOf(body, inner, dataStart);
            if (dataEnd < 0) throw new IllegalArgumentException("part is not closed by a boundary");
            String disposition = headers.get("content-disposition");
            if (disposition == null || !disposition.toLowerCase(Locale.ROOT).startsWith("form-data"))
                throw new IllegalArgumentException("part without Content-Disposition: form-data");
            Map<String, String> params = headerParams(disposition);
            String name = params.get("name");
            if (name == null) throw new IllegalArgumentException("part without a name");
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            parts.add(new Part(decode(name), params.containsKey("filename") ? decode(params.get("filename")) : null,
                    headers.getOrDefault("content-type", "text/plain"), data));
            pos = dataEnd + inner.length;
        }
    }

    /** Parameters after the first ';' of a header value; names lower-cased, quotes removed. */
    static Map<String, String> headerParams(String value) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = value.indexOf(';');
        while (i >= 0 && i < value.length()) {
            i++;
            int eq = value.indexOf('=', i);
            if (eq < 0) break;
            String key = value.substring(i, eq).trim().toLowerCase(Locale.ROOT);
            int j = eq + 1;
            while (j < value.length() && value.charAt(j) == ' ') j++;
            StringBuilder v = new StringBuilder();
            if (j < value.length() && value.charAt(j) == '"') {
                j++;
                while (j < value.length() && value.charAt(j) != '"') {
                    if (value.charAt(j) == '\\' && j + 1 < value.length()) j++;
                    v.append(value.charAt(j++));
                }
                j = value.indexOf(';', j);
            } else {
                int end = value.indexOf(';', j);
                v.append(value, j, end < 0 ? value.length() : end);
                j = end;
            }
            out.put(key, v.toString().trim());
            i = j;
        }
        return out;
    }

    /** OkHttp writes '"', CR and LF in names as %22, %0D and %0A; undo just those. */
    private static String decode(String s) {
        return s.replace("%22", "\"").replace("%0D", "\r").replace("%0A", "\n");
    }

    private static boolean startsWith(byte[] a, int at, byte[] p) {
        if (at < 0 || at + p.length > a.length) return false;
        for (int k = 0; k < p.length; k++) if (a[at + k] != p[k]) return false;
        return true;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int k = 0; k < p.length; k++) if (a[i + k] != p[k]) continue outer;
            return i;
        }
        return -1;
    }
}
