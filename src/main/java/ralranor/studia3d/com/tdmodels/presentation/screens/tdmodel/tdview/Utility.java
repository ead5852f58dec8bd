/*
 * Turns colour strings into GL colour components and builds linked shader programs from source.
 * createProgram compiles both shaders through loadShader and binds the given attribute names to
 * locations 0, 1, 2, … in order. It then links, detaches and deletes the shaders, and returns the
 * program id, or 0 when linking fails.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.graphics.Color;
import android.opengl.GLES20;

import timber.log.Timber;

/**
 * Colours for GL and the shader programs of the model view.
 */
public class Utility {

    /**
     * "#RRGGBB" or "#AARRGGBB" as {red, green, blue, alpha}, each 0..1, the order glClearColor and
     * the shaders take.
     */
    public float[] getFloatArrayFromARGB(String argb) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read; "#RRGGBB"
        // gets alpha 255, so "#FF0000" gives {1, 0, 0, 1}.
        int color = Color.parseColor(argb);
        return new float[]{
                Color.red(color) / 255f,
                Color.green(color) / 255f,
                Color.blue(color) / 255f,
                Color.alpha(color) / 255f
        };
    }

    /**
     * Compiles and links a program from the two shader sources. Runs on the GL thread only.
     */
    public static int createProgram(String vertexShaderCode, String fragmentShaderCode, String... attributes) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        for (int i = 0; i < attributes.length; i++) {
            // Bindings take effect only at the next link, so they have to come before
            // glLinkProgram.
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        // The linked program keeps its code, so the shaders can be detached and flagged for
        // deletion straight after linking.
        GLES20.glDetachShader(program, vertexShader);
        GLES20.glDetachShader(program, fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Timber.e("program link failed: %s", GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile failure is only logged; the shader id is still returned, and the link that
        // follows fails.
        if (status[0] == 0) {
            Timber.e("shader compile failed: %s", GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
