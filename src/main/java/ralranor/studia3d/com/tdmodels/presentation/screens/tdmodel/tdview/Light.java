package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.content.Context;
import android.opengl.Matrix;

/**
 * One point light. Its position is given in world space; the shaders light in eye space, so the
 * renderer hands in the view matrix once the camera is placed.
 */
public class Light {
    private final float[] positionInWorldSpace;
    private final float[] positionInEyeSpace = new float[4];
    private final float[] ambientColor = {0.25f, 0.25f, 0.25f, 1.0f};
    private final float[] diffuseColor = {0.85f, 0.85f, 0.85f, 1.0f};
    private final float[] specularColor = {0.3f, 0.3f, 0.3f, 1.0f};

    /** The context is the one the renderer was built with; the light needs nothing from it. */
    public Light(float[] position, Context context) {
        this.positionInWorldSpace = position.clone();
        System.arraycopy(positionInWorldSpace, 0, positionInEyeSpace, 0, 4);
    }

    public void applyViewMatrix(float[] viewMatrix) {
        Matrix.multiplyMV(positionInEyeSpace, 0, viewMatrix, 0, positionInWorldSpace, 0);
    }

    public float[] getPositionInEyeSpace() {
        return positionInEyeSpace;
    }

    public float[] getAmbientColor() {
        return ambientColor;
    }

    public float[] getDiffuseColor() {
        return diffuseColor;
    }

    public float[] getSpecularColor() {
        return specularColor;
    }
}
