/*
 * Reads a PLY file into the flat triangle arrays MeshModel takes. The bytes are read whole, and
 * the text before "end_header" is parsed into Element and Property records. The data after it is
 * read through one Values source, text tokens or a ByteBuffer, chosen by the format line. The body
 * is then walked element by element and property by property in header order, reading every value
 * so the read position stays right. Vertex x, y, z and nx, ny, nz fill two arrays, and addFace
 * checks each face index list and fans it into triangles.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A PLY (Stanford polygon) file, ASCII or binary (either byte order). The header names the
 * elements in file order with their properties; the vertex element gives x, y, z (and nx, ny, nz
 * when present), the face element a list of vertex indices (vertex_indices or vertex_index),
 * polygons being split into triangles sharing their first corner. Other elements and properties
 * are read past.
 */
public class PlyModel extends MeshModel {

    /**
     * One header property: when countType is set it is a list, read as a count of that type
     * followed by that many items of type.
     */
    private static final class Property {
        final String name;
        final String type;       // scalar type, or the item type of a list
        final String countType;  // null unless a list

        Property(String name, String type, String countType) {
            this.name = name;
            this.type = type;
            this.countType = countType;
        }
    }

    /**
     * One header element: how many records it holds and, in order, the properties each record has.
     */
    private static final class Element {
        final String name;
        final int count;
        final List<Property> properties = new ArrayList<>();

        Element(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /** Reads values one after another, from text tokens or binary data. */
    private interface Values {
        /**
         * Returns the next value as a double whatever its type; callers cast counts and indices to
         * int.
         */
        double next(String type) throws IOException;
    }

    public PlyModel(InputStream inputStream) throws IOException {
        super(null);
        byte[] bytes = readAll(inputStream);
        // Finds the first occurrence anywhere in the bytes; the check below also needs the first
        // three bytes to be exactly "ply".
        int headerEnd = indexOf(bytes, "end_header");
        if (headerEnd < 0 || !new String(bytes, 0, Math.min(3, bytes.length), StandardCharsets.US_ASCII).equals("ply")) {
            throw new IOException("Not a PLY file");
        }
        // The data starts after the newline that ends the "end_header" line, so a "\r\n" line end
        // is passed over too.
        int dataStart = headerEnd + "end_header".length();
        while (dataStart < bytes.length && bytes[dataStart] != '\n') {
            dataStart++;
        }
        dataStart++;

        String format = null;
        List<Element> elements = new ArrayList<>();
        // Only the header text is parsed, as ASCII; lines such as "ply" and "comment ..." match no
        // keyword and fall through.
        for (String line : new String(bytes, 0, headerEnd, StandardCharsets.US_ASCII).split("\r?\n")) {
            String[] parts = line.trim().split("\\s+");
            try {
                if (parts[0].equals("format")) {
                    format = parts[1];
                } else if (parts[0].equals("element")) {
                    elements.add(new Element(parts[1], Integer.parseInt(parts[2])));
                } else if (parts[0].equals("property") && !elements.isEmpty()) {
                    Element element = elements.get(elements.size() - 1);
                    if (parts[1].equals("list")) {
                        // In "property list uchar int vertex_indices", parts[2] is the count type,
                        // parts[3] the item type and parts[4] the name.
                        element.properties.add(new Property(parts[4], parts[3], parts[2]));
                    } else {
                        element.properties.add(new Property(parts[2], parts[1], null));
                    }
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                throw new IOException("Broken PLY header: " + line, e);
            }
        }

        Values values;
        if ("ascii".equals(format)) {
            String[] tokens = new String(bytes, dataStart, Math.max(0, bytes.length - dataStart), StandardCharsets.US_ASCII)
                    .trim().split("\\s+");
            // A one-slot array lets the lambda advance the shared token position.
            int[] at = {0};
            values = type -> {
                // An empty data section splits into one empty token, which is also treated as the
                // data ending.
                if (at[0] >= tokens.length || tokens[at[0]].isEmpty()) {
                    throw new IOException("The PLY data ends early");
                }
                try {
                    return Double.parseDouble(tokens[at[0]++]);
                } catch (NumberFormatException e) {
                    throw new IOException("Broken PLY value", e);
                }
            };
        } else if ("binary_little_endian".equals(format) || "binary_big_endian".equals(format)) {
            // Relative gets advance the buffer's position from dataStart, so each call continues
            // where the last one stopped.
            ByteBuffer buffer = ByteBuffer.wrap(bytes, dataStart, Math.max(0, bytes.length - dataStart))
                    .order(format.equals("binary_little_endian") ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            values = type -> {
                try {
                    return readBinary(buffer, type);
                } catch (BufferUnderflowException e) {
                    throw new IOException("The PLY data ends early", e);
                }
            };
        } else {
            throw new IOException("Unknown PLY format " + format);
        }

        float[] positions = null;
        float[] vertexNormals = null;
        Floats vertices = new Floats();
        Floats normals = new Floats();
        for (Element element : elements) {
            boolean isVertex = element.name.equals("vertex");
            boolean isFace = element.name.equals("face");
            if (isVertex) {
                // Normals stay zero for every vertex when the vertex element has no nx, ny, nz
                // properties.
                positions = new float[element.count * 3];
                vertexNormals = new float[element.count * 3];
            }
            for (int e = 0; e < element.count; e++) {
                // Every property is read, even one that is then dropped, because skipping a value
                // would shift all the values after it.
                for (Property property : element.properties) {
                    if (property.countType != null) {
                        // A face record "4 0 1 2 3" reads 4 with the count type, then four items
                        // with the item type.
                        int corners = (int) values.next(property.countType);
                        int[] indices = new int[corners];
                        for (int c = 0; c < corners; c++) {
                            indices[c] = (int) values.next(property.type);
                        }
                        // Lists of other elements, or with other names, are read and thrown away.
                        if (isFace && (property.name.equals("vertex_indices") || property.name.equals("vertex_index"))) {
                            addFace(indices, positions, vertexNormals, vertices, normals);
                        }
                    } else {
                        double value = values.next(property.type);
                        if (isVertex) {
                            // Single-letter names map "x", "y", "z" to 0, 1, 2; a name of any
                            // other length looks up '-' and gets -1.
                            int axis = "xyz".indexOf(property.name.length() == 1 ? property.name.charAt(0) : '-');
                            // "nx", "ny", "nz" map to 0, 1, 2; other vertex properties, such as
                            // colours, are read and ignored.
                            int normalAxis = property.name.length() == 2 && property.name.charAt(0) == 'n'
                                    ? "xyz".indexOf(property.name.charAt(1)) : -1;
                            if (axis >= 0) {
                                positions[e * 3 + axis] = (float) value;
                            } else if (normalAxis >= 0) {
                                vertexNormals[e * 3 + normalAxis] = (float) value;
                            }
                        }
                    }
                }
            }
        }
        setTriangles(vertices.data, normals.data, vertices.size);
    }

    /**
     * Appends a face's triangles, giving each corner its stored position and normal.
     */
    private static void addFace(int[] indices, float[] positions, float[] vertexNormals, Floats vertices, Floats normals)
            throws IOException {
        if (positions == null) {
            throw new IOException("Faces come before the vertices");
        }
        // All indices are checked before any triangle is added, so a bad face adds nothing.
        int count = positions.length / 3;
        for (int index : indices) {
            if (index < 0 || index >= count) {
                throw new IOException("Vertex index " + index + " out of range");
            }
        }
        // Fans from the first corner: five corners give (0,1,2), (0,2,3) and (0,3,4).
        for (int c = 1; c + 1 < indices.length; c++) {
            for (int v : new int[]{indices[0], indices[c], indices[c + 1]}) {
                vertices.add(positions[v * 3], positions[v * 3 + 1], positions[v * 3 + 2]);
                normals.add(vertexNormals[v * 3], vertexNormals[v * 3 + 1], vertexNormals[v * 3 + 2]);
            }
        }
    }

    /**
     * Reads one value of the named PLY type at the buffer's position in its byte order. Unsigned
     * types are masked, so uchar 0xFF gives 255 rather than -1, and uint 0xFFFFFFFF gives
     * 4294967295.
     */
    private static double readBinary(ByteBuffer buffer, String type) throws IOException {
        switch (type) {
            case "char":
            case "int8":
                return buffer.get();
            case "uchar":
            case "uint8":
                return buffer.get() & 0xff;
            case "short":
            case "int16":
                return buffer.getShort();
            case "ushort":
            case "uint16":
                return buffer.getShort() & 0xffff;
            case "int":
            case "int32":
                return buffer.getInt();
            case "uint":
            case "uint32":
                return buffer.getInt() & 0xffffffffL;
            case "float":
            case "float32":
                return buffer.getFloat();
            case "double":
            case "float64":
                return buffer.getDouble();
            default:
                throw new IOException("Unknown PLY type " + type);
        }
    }

    /**
     * Does a plain byte-by-byte search for the text's ASCII bytes and returns where the first
     * match starts, or -1.
     */
    private static int indexOf(byte[] bytes, String text) {
        byte[] pattern = text.getBytes(StandardCharsets.US_ASCII);
        outer:
        for (int i = 0; i + pattern.length <= bytes.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (bytes[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
