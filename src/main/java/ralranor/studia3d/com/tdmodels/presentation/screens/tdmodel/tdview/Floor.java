package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ralranor.studia3d.com.tdmodels.functionals.Settings;

/**
 * The grid the model stands on: lines in the XZ plane at the height of the model's lowest point
 * (setOffsetY, in the same scaled units as the model). Drawn only when the grid is switched on in
 * the settings; for a preview picture (print option) it is drawn white.
 */
public class Floor {
    private static final int LINES_PER_SIDE = 10;
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVP;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_MVP * a_Position;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = u_Color;\n"
                    + "}\n";

    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private float[] floorColor;
    private float[] gridColor;
    private boolean gridEnabled;
    private boolean printOptionEnable = false;
    private FloatBuffer vertexBuffer;
    private int vertexCount;
    private int program = 0;
    /** The model's lowest point at scale 1, and the scale applied since. */
    private float offsetY = 0;
    private float offsetYScale = 1;

    public Floor(Context context) {
        Settings settings = new Settings(context);
        gridEnabled = settings.getGridEnabled();
        gridColor = gridColorFor(settings.getColorBackground());
        floorColor = gridColor;
    }

    /**
     * Builds the grid to cover the model's bound size on each side of the centre. GL thread.
     */
    public void init(float boundSize) {
        int lines = LINES_PER_SIDE * 2 + 1;
        float step = boundSize / LINES_PER_SIDE;
        float[] vertices = new float[lines * 2 * 2 * 3];
        int i = 0;
        for (int n = 0; n < lines; n++) {
            float p = -boundSize + n * step;
            // along Z
            vertices[i++] = p; vertices[i++] = 0; vertices[i++] = -boundSize;
            vertices[i++] = p; vertices[i++] = 0; vertices[i++] = boundSize;
            // along X
            vertices[i++] = -boundSize; vertices[i++] = 0; vertices[i++] = p;
            vertices[i++] = boundSize; vertices[i++] = 0; vertices[i++] = p;
        }
        vertexCount = vertices.length / 3;
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        program = Utility.createProgram(VERTEX_SHADER, FRAGMENT_SHADER, "a_Position");
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        this.offsetYScale = 1;
    }

    /**
     * The model was scaled to scale (1 is its fitted size), so its lowest point moved with it.
     */
    public void setOffsetYScale(float scale) {
        this.offsetYScale = scale;
    }

    public void setPrintOptionEnable(boolean printOptionEnable) {
        this.printOptionEnable = printOptionEnable;
        if (!printOptionEnable) {
            floorColor = gridColor;
        }
    }

    public void setFloorColorWhite() {
        floorColor = new float[]{1f, 1f, 1f, 1f};
    }

    public void draw(float[] viewMatrix, float[] projectionMatrix, Light light) {
        if (program == 0 || vertexBuffer == null || (!gridEnabled && !printOptionEnable)) {
            return;
        }
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, 0, offsetY * offsetYScale, 0);
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        GLES20.glUseProgram(program);
        int positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_MVP"), 1, false, mvpMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_Color"), 1, floorColor, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(positionHandle);
    }

    /** Light lines on a dark background, dark lines on a light one. */
    private float[] gridColorFor(String background) {
        int color = Color.parseColor(background);
        float luminance = (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
        return luminance < 0.5f ? new float[]{1f, 1f, 1f, 0.6f} : new float[]{0.2f, 0.2f, 0.2f, 0.6f};
    }
}
