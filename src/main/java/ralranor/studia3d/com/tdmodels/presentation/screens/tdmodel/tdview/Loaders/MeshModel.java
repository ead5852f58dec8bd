package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ralranor.studia3d.com.tdmodels.functionals.Settings;
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Light;
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model;
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Utility;

/**
 * What the three loaders share: a triangle soup (three vertices a triangle, each with a normal),
 * the measures taken from it, and its drawing.
 * <p>
 * Units are those of the file, taken as millimetres (as slicers do): Model turns them into cm, cm²
 * and cm³. The volume is the sum of the signed volumes of the tetrahedra each triangle makes with
 * the origin (exact for a closed mesh, whatever its position), the area the sum of the triangle
 * areas, the centre of mass the volume-weighted centroid of those tetrahedra (the middle of the
 * bounds when the mesh encloses no volume), and the floor offset the height of the lowest point
 * below that centre in the units the renderer fits the model to (Model.boundSizeTemp).
 * <p>
 * Print files have z up. Shown "horizontal" (the setting, on by default), a model stands as it
 * will be printed: turned so that its z is the view's up, its lowest z on the floor. Otherwise it
 * is shown in the file's own axes, y up.
 */
public abstract class MeshModel extends Model {
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVP;\n"
                    + "uniform mat4 u_MV;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec3 a_Normal;\n"
                    + "varying vec3 v_Position;\n"
                    + "varying vec3 v_Normal;\n"
                    + "void main() {\n"
                    + "  v_Position = vec3(u_MV * a_Position);\n"
                    + "  v_Normal = normalize(vec3(u_MV * vec4(a_Normal, 0.0)));\n"
                    + "  gl_Position = u_MVP * a_Position;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "uniform vec3 u_LightPos;\n"
                    + "uniform vec4 u_Ambient;\n"
                    + "uniform vec4 u_Diffuse;\n"
                    + "varying vec3 v_Position;\n"
                    + "varying vec3 v_Normal;\n"
                    + "void main() {\n"
                    + "  vec3 toLight = normalize(u_LightPos - v_Position);\n"
                    + "  float diffuse = abs(dot(normalize(v_Normal), toLight));\n"
                    + "  gl_FragColor = vec4((u_Ambient.rgb + u_Diffuse.rgb * diffuse) * u_Color.rgb, u_Color.a);\n"
                    + "}\n";

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer normalBuffer;
    protected int vertexCount;
    protected float[] color = {1f, 1f, 1f, 1f};
    protected boolean horizontal = true;

    /** The model colour and orientation chosen in the settings; without a context, white and horizontal. */
    protected MeshModel(Context context) {
        if (context != null) {
            Settings settings = new Settings(context);
            color = new Utility().getFloatArrayFromARGB(settings.getModelColor());
            horizontal = settings.getModelIsHorizontal();
        }
    }

    public int getVertexCount() {
        return vertexCount;
    }

    /**
     * Takes the triangles (x, y, z of three vertices each) and their normals (the same layout; a
     * zero normal is replaced by the triangle's own), measures them and keeps them for drawing.
     */
    protected void setTriangles(float[] vertices, float[] normals, int floats) throws IOException {
        if (floats < 9) {
            throw new IOException("The file holds no triangles");
        }
        double signedVolume = 0, sumArea = 0, cx = 0, cy = 0, cz = 0;
        for (int t = 0; t < floats; t += 9) {
            float ax = vertices[t], ay = vertices[t + 1], az = vertices[t + 2];
            float bx = vertices[t + 3], by = vertices[t + 4], bz = vertices[t + 5];
            float qx = vertices[t + 6], qy = vertices[t + 7], qz = vertices[t + 8];
            adjustMaxMin(ax, ay, az);
            adjustMaxMin(bx, by, bz);
            adjustMaxMin(qx, qy, qz);

            double ux = bx - ax, uy = by - ay, uz = bz - az;
            double vx = qx - ax, vy = qy - ay, vz = qz - az;
            double nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            double length = Math.sqrt(nx * nx + ny * ny + nz * nz);
            sumArea += length / 2;

            // tetrahedron (origin, a, b, q): volume a·(b×q)/6, centroid (a+b+q)/4
            double v = (ax * ((double) by * qz - (double) bz * qy)
                    + ay * ((double) bz * qx - (double) bx * qz)
                    + az * ((double) bx * qy - (double) by * qx)) / 6.0;
            signedVolume += v;
            cx += v * (ax + bx + qx) / 4.0;
            cy += v * (ay + by + qy) / 4.0;
            cz += v * (az + bz + qz) / 4.0;

            boolean zeroNormal = normals[t] == 0 && normals[t + 1] == 0 && normals[t + 2] == 0
                    && normals[t + 3] == 0 && normals[t + 4] == 0 && normals[t + 5] == 0
                    && normals[t + 6] == 0 && normals[t + 7] == 0 && normals[t + 8] == 0;
            if (zeroNormal && length > 0) {
                for (int k = 0; k < 3; k++) {
                    normals[t + k * 3] = (float) (nx / length);
                    normals[t + k * 3 + 1] = (float) (ny / length);
                    normals[t + k * 3 + 2] = (float) (nz / length);
                }
            }
        }
        volume = (float) Math.abs(signedVolume);
        area = (float) sumArea;
        if (Math.abs(signedVolume) > 1e-9) {
            centerMassX = (float) (cx / signedVolume);
            centerMassY = (float) (cy / signedVolume);
            centerMassZ = (float) (cz / signedVolume);
        } else {
            centerMassX = (minX + maxX) / 2;
            centerMassY = (minY + maxY) / 2;
            centerMassZ = (minZ + maxZ) / 2;
        }
        floorOffset = computeFloorOffset(boundSizeTemp);

        vertexCount = floats / 3;
        vertexBuffer = toBuffer(vertices, floats);
        normalBuffer = toBuffer(normals, floats);
    }

    /** The lowest point relative to the centre of mass, in the units of a model fitted to boundSize. */
    private float computeFloorOffset(float boundSize) {
        float boundScale = getBoundScale(boundSize);
        float lowest = horizontal ? minZ - centerMassZ : minY - centerMassY;
        return boundScale != 0 ? lowest / boundScale : 0;
    }

    @Override
    public void init(float boundSize) {
        // z up on screen: turning -90° about x takes the model's z to the view's y
        initModelMatrix(boundSize, horizontal ? -90 : 0, 0, 0);
        floorOffset = computeFloorOffset(boundSize);
        glProgram = Utility.createProgram(VERTEX_SHADER, FRAGMENT_SHADER, "a_Position", "a_Normal");
    }

    @Override
    public void draw(float[] viewMatrix, float[] projectionMatrix, Light light) {
        if (glProgram <= 0 || vertexBuffer == null) {
            return;
        }
        Matrix.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvMatrix, 0);

        GLES20.glUseProgram(glProgram);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(glProgram, "u_MVP"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(glProgram, "u_MV"), 1, false, mvMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(glProgram, "u_Color"), 1, color, 0);
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(glProgram, "u_LightPos"), 1, light.getPositionInEyeSpace(), 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(glProgram, "u_Ambient"), 1, light.getAmbientColor(), 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(glProgram, "u_Diffuse"), 1, light.getDiffuseColor(), 0);

        int positionHandle = GLES20.glGetAttribLocation(glProgram, "a_Position");
        int normalHandle = GLES20.glGetAttribLocation(glProgram, "a_Normal");
        vertexBuffer.position(0);
        normalBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(normalHandle);
        GLES20.glVertexAttribPointer(normalHandle, 3, GLES20.GL_FLOAT, false, 0, normalBuffer);
        // both sides are lit (abs in the shader) and drawn: files do not agree on the winding
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(normalHandle);
    }

    private static FloatBuffer toBuffer(float[] data, int floats) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data, 0, floats);
        buffer.position(0);
        return buffer;
    }

    /** The whole stream; an empty one is an error. */
    static byte[] readAll(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("No stream to read");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int len;
        while ((len = stream.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        if (out.size() == 0) {
            throw new IOException("The file is empty");
        }
        return out.toByteArray();
    }

    /** A growable float array. */
    static final class Floats {
        float[] data = new float[1024];
        int size = 0;

        void add(float x, float y, float z) {
            if (size + 3 > data.length) {
                float[] bigger = new float[data.length * 2];
                System.arraycopy(data, 0, bigger, 0, size);
                data = bigger;
            }
            data[size++] = x;
            data[size++] = y;
            data[size++] = z;
        }
    }
}
