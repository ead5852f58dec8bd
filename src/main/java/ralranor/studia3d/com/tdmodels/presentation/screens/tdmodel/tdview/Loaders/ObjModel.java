/*
 * Reads an OBJ text from a stream into the flat triangle arrays MeshModel takes. The bytes are
 * read whole, then each line is decoded as UTF-8 and handled by its keyword. Positions and normals
 * collect in two indexed lists as they appear. Each face looks its corners up in those lists as
 * read so far, so a face can use only vertices defined above it. Every face corner is copied out
 * as its own position and normal, three floats each, and setTriangles gets both arrays at the end.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A Wavefront OBJ file: "v x y z" vertices, "vn x y z" normals and "f" faces whose corners are
 * "v", "v/vt", "v//vn" or "v/vt/vn" (1-based, negative counts back from the last one read).
 * Polygons are split into triangles sharing their first corner. Other lines (texture coordinates,
 * groups, materials) are not needed for a print and are skipped.
 */
public class ObjModel extends MeshModel {

    public ObjModel(InputStream inputStream, Context context) throws IOException {
        super(context);
        byte[] bytes = readAll(inputStream);
        Floats positions = new Floats();
        Floats normalList = new Floats();
        Floats vertices = new Floats();
        Floats normals = new Floats();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
        String line;
        int lineNumber = 0;
        try {
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                // Trimming first stops leading spaces from making an empty first part; a blank
                // line gives [""], which matches no keyword and is skipped.
                String[] parts = line.trim().split("\\s+");
                if (parts[0].equals("v")) {
                    positions.add(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
                } else if (parts[0].equals("vn")) {
                    normalList.add(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
                } else if (parts[0].equals("f")) {
                    int corners = parts.length - 1;
                    if (corners < 3) {
                        throw new IOException("A face needs three corners (line " + lineNumber + ")");
                    }
                    int[] v = new int[corners];
                    int[] n = new int[corners];
                    for (int c = 0; c < corners; c++) {
                        String[] indices = parts[c + 1].split("/");
                        // The count comes from the floats stored, three per vertex: with 8
                        // positions read, "-1" resolves to 7 and "9" is rejected.
                        v[c] = index(indices[0], positions.size / 3);
                        // "5//2" splits to ["5", "", "2"] and takes normal 1; "5/3" has no third
                        // part and "5/3/" loses its trailing empty one, so both get -1 and later a
                        // zero normal.
                        n[c] = indices.length > 2 && !indices[2].isEmpty() ? index(indices[2], normalList.size / 3) : -1;
                    }
                    // Fans from corner 0: a quad 0,1,2,3 gives (0,1,2) and (0,2,3), so a face adds
                    // corners − 2 triangles.
                    for (int c = 1; c + 1 < corners; c++) {
                        addCorner(positions, normalList, vertices, normals, v[0], n[0]);
                        addCorner(positions, normalList, vertices, normals, v[c], n[c]);
                        addCorner(positions, normalList, vertices, normals, v[c + 1], n[c + 1]);
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Missing fields and unparsable numbers both end up here, and the line number goes
            // into the message.
            throw new IOException("Broken OBJ file at line " + lineNumber + ": " + e.getMessage(), e);
        }
        setTriangles(vertices.data, normals.data, vertices.size);
    }

    /** A 1-based or negative (relative) OBJ index as a 0-based one. */
    private static int index(String text, int count) throws IOException {
        int i = Integer.parseInt(text);
        // With count 10, "1" gives 0, "-1" gives 9, and "0" gives 10, which the range check
        // rejects.
        int index = i > 0 ? i - 1 : count + i;
        if (index < 0 || index >= count) {
            throw new IOException("Index " + i + " out of range");
        }
        return index;
    }

    /**
     * Copies the three floats of position v; when n is -1 the corner gets a zero normal.
     */
    private static void addCorner(Floats positions, Floats normalList, Floats vertices, Floats normals, int v, int n) {
        vertices.add(positions.data[v * 3], positions.data[v * 3 + 1], positions.data[v * 3 + 2]);
        if (n >= 0) {
            normals.add(normalList.data[n * 3], normalList.data[n * 3 + 1], normalList.data[n * 3 + 2]);
        } else {
            normals.add(0, 0, 0);
        }
    }
}
