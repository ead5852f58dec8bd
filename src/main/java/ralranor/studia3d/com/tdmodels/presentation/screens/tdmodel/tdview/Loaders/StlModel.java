package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * An STL file, binary or ASCII. Binary: an 80-byte header, the triangle count (uint32), then per
 * triangle a normal and three vertices (12 floats, little-endian) and a 2-byte attribute. ASCII:
 * "solid", then "facet normal nx ny nz / outer loop / vertex x y z (three) / endloop / endfacet".
 * A file is binary when its length is exactly what its count says (some binary headers also begin
 * with "solid"), ASCII when it begins with "solid", else not an STL file.
 */
public class StlModel extends MeshModel {

    public StlModel(InputStream inputStream, Context context) throws IOException {
        super(context);
        byte[] bytes = readAll(inputStream);
        if (isBinary(bytes)) {
            readBinary(bytes);
        } else if (startsWithSolid(bytes)) {
            readAscii(new String(bytes, StandardCharsets.US_ASCII));
        } else {
            throw new IOException("Not an STL file");
        }
    }

    private static boolean isBinary(byte[] bytes) {
        if (bytes.length < 84) {
            return false;
        }
        long count = ByteBuffer.wrap(bytes, 80, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
        long expected = 84 + 50 * count;
        return expected == bytes.length || (!startsWithSolid(bytes) && count > 0 && expected <= bytes.length);
    }

    private static boolean startsWithSolid(byte[] bytes) {
        int i = 0;
        while (i < bytes.length && Character.isWhitespace(bytes[i])) {
            i++;
        }
        return bytes.length - i >= 5 && new String(bytes, i, 5, StandardCharsets.US_ASCII).equalsIgnoreCase("solid");
    }

    private void readBinary(byte[] bytes) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int count = (int) (buffer.getInt(80) & 0xffffffffL);
        float[] vertices = new float[count * 9];
        float[] normals = new float[count * 9];
        buffer.position(84);
        for (int t = 0; t < count; t++) {
            float nx = buffer.getFloat(), ny = buffer.getFloat(), nz = buffer.getFloat();
            for (int k = 0; k < 3; k++) {
                int at = t * 9 + k * 3;
                vertices[at] = buffer.getFloat();
                vertices[at + 1] = buffer.getFloat();
                vertices[at + 2] = buffer.getFloat();
                normals[at] = nx;
                normals[at + 1] = ny;
                normals[at + 2] = nz;
            }
            buffer.getShort(); // attribute byte count
        }
        setTriangles(vertices, normals, vertices.length);
    }

    private void readAscii(String text) throws IOException {
        String[] tokens = text.trim().split("\\s+");
        Floats vertices = new Floats();
        Floats normals = new Floats();
        float nx = 0, ny = 0, nz = 0;
        // the facet being read: its polygon is split into triangles sharing the first vertex
        float[] facet = new float[9];
        int facetVertices = 0;
        try {
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i];
                if (token.equalsIgnoreCase("facet")) {
                    facetVertices = 0;
                    if (i + 4 < tokens.length && tokens[i + 1].equalsIgnoreCase("normal")) {
                        nx = Float.parseFloat(tokens[i + 2]);
                        ny = Float.parseFloat(tokens[i + 3]);
                        nz = Float.parseFloat(tokens[i + 4]);
                        i += 4;
                    }
                } else if (token.equalsIgnoreCase("vertex")) {
                    float x = Float.parseFloat(tokens[i + 1]);
                    float y = Float.parseFloat(tokens[i + 2]);
                    float z = Float.parseFloat(tokens[i + 3]);
                    i += 3;
                    if (facetVertices < 3) {
                        facet[facetVertices * 3] = x;
                        facet[facetVertices * 3 + 1] = y;
                        facet[facetVertices * 3 + 2] = z;
                    } else {
                        // a fourth vertex and on: a new triangle (first, previous, this)
                        facet[3] = facet[6];
                        facet[4] = facet[7];
                        facet[5] = facet[8];
                        facet[6] = x;
                        facet[7] = y;
                        facet[8] = z;
                    }
                    facetVertices++;
                    if (facetVertices >= 3) {
                        for (int k = 0; k < 3; k++) {
                            vertices.add(facet[k * 3], facet[k * 3 + 1], facet[k * 3 + 2]);
                            normals.add(nx, ny, nz);
                        }
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new IOException("Broken ASCII STL: " + e.getMessage(), e);
        }
        setTriangles(vertices.data, normals.data, vertices.size);
    }
}
