/*
 * Base class for a renderable 3D model: it tracks an axis-aligned bounding box, a centre point,
 * surface area and volume, and turns them into display figures rounded up to hundredths.
 * Subclasses feed every point through adjustMaxMin and implement draw. init then builds the model
 * matrix, which centres the model, fits its largest extent to the given bound size and applies
 * rotations. Later pinch scaling multiplies that same matrix by relative factors, so init must run
 * before scaleModelMatrix.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.opengl.Matrix;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import timber.log.Timber;

public abstract class Model implements Serializable {
    /**
     * Raw totals; getVolume and getSquare divide them down for display.
     */
    protected float volume = 0;
    protected float area = 0;
    /**
     * Point that initModelMatrix translates to the origin before scaling.
     */
    protected float centerMassX, centerMassY, centerMassZ;
    protected float floorOffset;
    /**
     * Number of points passed to adjustMaxMin.
     */
    private float xCount = 0.0f;
    protected int glProgram = -1;
    /**
     * Built by initModelMatrix and scaled in place; getModelMatrix hands out this same array.
     */
    protected float[] modelMatrix = new float[16];
    protected float[] mvMatrix = new float[16];
    protected float[] mvpMatrix = new float[16];
    public float scaleModel = 1;
    public float lastScale = 1;
    public float boundSizeTemp = 50;
    /**
     * Scale factor already applied to modelMatrix, used by scaleModelMatrix to turn an absolute
     * scale into a relative one.
     */
    public float lastScaleTemp = 1.0f;
    /**
     * Bounds start inverted so the first point passed to adjustMaxMin sets both max and min on
     * each axis.
     */
    protected float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
    protected float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
    public Long idModel;
    private String title = "";

    /**
     * Keeps the previous value in lastScale before storing the new one.
     */
    public void setScale(float scale) {
        lastScale = scaleModel;
        scaleModel = scale;
    }

    /**
     * Area grows with the square of the scale: a square of 3.00 at scale 2 gives 12.00.
     */
    public float getScaleSquare(float scale) {
        return new BigDecimal(getSquare() * scale * scale).setScale(2, RoundingMode.UP).floatValue();
    }

    /**
     * Volume grows with the cube of the scale: 1.50 at scale 2 gives 12.00.
     */
    public float getScaleVolume(float scale) {
        return new BigDecimal(getVolume() * scale * scale * scale).setScale(2, RoundingMode.UP).floatValue();
    }

    /**
     * Rounds the scaled size up to hundredths, divides by argh, then rounds up again: size 12.34,
     * scale 2, argh 4 gives 24.68, then 6.17.
     */
    public float getSizeYSlider(float scale, float argh) {
        return new BigDecimal(new BigDecimal(getSizeY() * scale).setScale(2,
                RoundingMode.UP).floatValue() / argh).setScale(2,
                RoundingMode.UP).floatValue();
    }

    public float getSizeXSlider(float scale, float argh) {
        return new BigDecimal(new BigDecimal(getSizeX() * scale).setScale(2,
                RoundingMode.UP).floatValue() / argh).setScale(2,
                RoundingMode.UP).floatValue();
    }

    public float getSizeY(float scale) {
        return new BigDecimal(getSizeY() * scale).setScale(2, RoundingMode.UP).floatValue();
    }

    public float getSizeX(float scale) {
        return new BigDecimal(getSizeX() * scale).setScale(2, RoundingMode.UP).floatValue();
    }

    public float getSizeZ(float scale) {
        return new BigDecimal(getSizeZ() * scale).setScale(2, RoundingMode.UP).floatValue();
    }

    public abstract void draw(float[] viewMatrix, float[] projectionMatrix, Light light);

    /**
     * Divides the raw area by 100 (2500 gives 25.00); BigDecimal throws on NaN or infinity, and
     * that case returns 0.
     */
    public float getSquare() {
        try {
            return new BigDecimal(area / 1000 * 10).setScale(2, RoundingMode.UP).floatValue();
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    /**
     * Raw volume 12500 gives 12.50.
     */
    public float getVolume() {
        return new BigDecimal(volume / 1000).setScale(2, RoundingMode.UP).floatValue();
    }

    /**
     * Extent divided by 10 and rounded up: maxY 130 and minY 6.6 give 12.34; the exact binary
     * value of the float is rounded, so one just above a hundredth moves up to the next.
     */
    public float getSizeY() {
        return new BigDecimal((maxY - minY) / 10).setScale(2, RoundingMode.UP).floatValue();
    }

    public float getSizeX() {
        return new BigDecimal((maxX - minX) / 10).setScale(2, RoundingMode.UP).floatValue();
    }

    public float getSizeZ() {
        return new BigDecimal((maxZ - minZ) / 10).setScale(2, RoundingMode.UP).floatValue();
    }

    public void init(float boundSize) {
        initModelMatrix(boundSize);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getIdModel() {
        return idModel;
    }

    public void setIdModel(Long idModel) {
        this.idModel = idModel;
    }

    protected void initModelMatrix(final float boundSize) {
        initModelMatrix(boundSize, 0, 0, 0);
    }

    /**
     * Matrix calls post-multiply, so each vertex is first moved by minus the centre, then scaled,
     * then rotated about Z, Y and X.
     */
    protected void initModelMatrix(final float boundSize, final float rotateX, final float rotateY, final float rotateZ) {
        boundSizeTemp = boundSize;
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, rotateX, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rotateY, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rotateZ, 0.0f, 0.0f, 1.0f);
        scaleModelMatrixToBounds(boundSize);
        Matrix.translateM(modelMatrix, 0, -centerMassX, -centerMassY, -centerMassZ);
    }

    public float[] getModelMatrix() {
        return modelMatrix;
    }

    public float getFloorOffset() {
        Timber.d("getFloorOffset: Coordinate = " + centerMassY + " " + centerMassX + " " + centerMassZ);
        Timber.d("getFloorOffset:  floorOffset = " + floorOffset);
        return floorOffset;
    }

    /**
     * Widens the bounding box so it includes the point.
     */
    protected void adjustMaxMin(float xPoint, float yPoint, float zPoint) {
        xCount++;
        if (xPoint > maxX)
            maxX = xPoint;
        if (yPoint > maxY)
            maxY = yPoint;
        if (zPoint > maxZ)
            maxZ = zPoint;
        if (xPoint < minX)
            minX = xPoint;
        if (yPoint < minY)
            minY = yPoint;
        if (zPoint < minZ)
            minZ = zPoint;
    }

    /**
     * Largest extent divided by boundSize: extents 100, 40 and 20 with bound 50 give 2.
     */
    protected float getBoundScale(float boundSize) {
        float scale = (maxX - minX) / boundSize;
        float y = (maxY - minY) / boundSize;
        if (y > scale)
            scale = y;
        float z = (maxZ - minZ) / boundSize;
        if (z > scale)
            scale = z;
        return scale;
    }

    /**
     * Applies the inverse of the bound scale, so with the example above the factor 0.5 makes the
     * largest extent 50; a zero scale, where every extent is flat, leaves the matrix unscaled.
     */
    public void scaleModelMatrixToBounds(float boundSize) {
        float scale = getBoundScale(boundSize);
        if (scale != 0) {
            scale = 1.0f / scale;
            Timber.d("BOUNDSIZE: " + boundSize + " " + scale + " ");
            Matrix.scaleM(modelMatrix, 0, scale, scale, scale);
        }
    }

    /**
     * Turns the absolute scale into a step from the last one: going from 1 to 2 applies 2, then
     * going to 3 applies 1.5, giving 3 overall; zero is ignored.
     */
    public void scaleModelMatrix(float scale) {
        if (scale != 0) {
            float scaleNew = scale / lastScaleTemp;
            Timber.d("scaleModelMatrix:  scaleNew = " + scaleNew);
            lastScaleTemp = scale;
            Matrix.scaleM(modelMatrix, 0, scaleNew, scaleNew, scaleNew);
        }
    }
}
