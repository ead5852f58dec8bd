/*
 * OpenGL ES 2 renderer that draws a floor and an optional model with a shared view matrix,
 * projection matrix and light. onSurfaceCreated sets the clear colour and fits the floor and the
 * model to a 50-unit bound, and onSurfaceChanged sets the frustum and the default camera. Gesture
 * methods change the view matrix or the model matrix between frames. When printOptionEnable is
 * set, the next frame is drawn with a white floor, read back and saved as a PNG, and its content
 * URI goes to the callback.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ralranor.studia3d.com.tdmodels.functionals.Settings;
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.ImageReadyCallback;

public class ModelRenderer implements GLSurfaceView.Renderer {
    /**
     * Models are fitted so their largest extent is 50 units; the camera starts 1.5 times that far
     * back, at 75.
     */
    private static final float MODEL_BOUND_SIZE = 50;
    private static final float Z_NEAR = 2; // near clipping plane
    private static final float Z_FAR = 500; // far clipping plane
    private float translateX;
    private float translateY;
    private float translateZ;
    private float rotateAngleX;
    private float rotateAngleY;
    public Model model;
    private final Floor floor;
    private final float[] projectionMatrix = new float[16];
    public Light light;
    private final float[] viewMatrix = new float[16];
    /**
     * One-shot request: getImage clears it after capturing a single frame.
     */
    public boolean printOptionEnable = false;
    /**
     * Stored by onSurfaceChanged as the size of the pixel read-back.
     */
    private int width_surface, height_surface;
    public Context context;
    /**
     * Receives the content URI of each saved PNG; while null, nobody is notified.
     */
    public ImageReadyCallback callback = null;
    public ModelRenderer(Model model, Context context) {

        this.floor = new Floor(context);
        this.context = context;
        this.model = model;
        // w = 1 makes this a point position at z = 500 in homogeneous coordinates.
        this.light = new Light(

                new float[]{0.0f, 0.0f, 500.0f, 1.0f},
                context);



    }

    /**
     * Panning is damped to a quarter, so dx 8 moves 2 units; a nonzero dz divides the camera
     * distance, and zero leaves it unchanged.
     */
    public void translate(float dx, float dy, float dz) {

        translateX += dx * 0.25f;
        translateY += dy * 0.25f;
        if (dz != 0)
            translateZ /= dz;
        updateViewMatrix();
    }

    /**
     * Half a degree per input unit: aX 10 lowers rotateAngleX by 5.
     */
    public void rotate(float aX, float aY) {

        rotateAngleX -= aX * 0.5f;
        rotateAngleY += aY * 0.5f;
        updateViewMatrix();
    }

    /**
     * The floor's Y offset gets the same factor as the model; with no model, nothing changes.
     */
    public void changeScaleSize(float mScaleFactor) {
        if (model != null) {
            model.scaleModelMatrix(mScaleFactor);
            floor.setOffsetYScale(mScaleFactor);

        }
    }

    public void setPrintOptionEnable(boolean printOption) {
        printOptionEnable = printOption;
    }

    /**
     * The eye sits on the Z axis at translateZ, looking at the origin with +Y up; because calls
     * post-multiply, the world is rotated about Y and then X before the pan, so rotation stays
     * around the origin.
     */
    private void updateViewMatrix() {
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, translateZ, 0, 0, 0, 0, 1f, 0);
        Matrix.translateM(viewMatrix, 0, -translateX, -translateY, 0);
        Matrix.rotateM(viewMatrix, 0, rotateAngleX, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(viewMatrix, 0, rotateAngleY, 0.0f, 1.0f, 0.0f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // The depth buffer is cleared too, since depth testing is enabled.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (printOptionEnable) {
            floor.setPrintOptionEnable(true);
            floor.setFloorColorWhite();

        } else floor.setPrintOptionEnable(false);
        floor.draw(viewMatrix, projectionMatrix, light);
        if (model != null)
            model.draw(viewMatrix, projectionMatrix, light);
        // Runs after both draws so glReadPixels sees this frame; without a print request it does
        // nothing.
        getImage();

    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // For 1080x1920 the ratio is 0.5625, so the near plane spans x from -0.5625 to 0.5625 and
        // y from -1 to 1.
        float ratio = (float) width / (float) height;
        Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1.0f, 1.0f, Z_NEAR, Z_FAR);

        rotateAngleX = 0;
        rotateAngleY = 0;
        translateX = 0;
        translateY = 0;
        translateZ = -MODEL_BOUND_SIZE * 1.5f;
        updateViewMatrix();
        // The light gets the untilted view before the default tilt below is applied.
        light.applyViewMatrix(viewMatrix);
        rotateAngleX = -15;
        rotateAngleY = 15;
        updateViewMatrix();
        width_surface = width;
        height_surface = height;
    }

    private void getImage() {
        try {
            if (printOptionEnable) {
                // Cleared first so one request yields one capture, even if saving fails.
                printOptionEnable = false;
                int w = width_surface;
                int h = height_surface;
                int b[] = new int[w * h];
                int bt[] = new int[w * h];
                IntBuffer buffer = IntBuffer.wrap(b);
                buffer.position(0);
                GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);


                // swap red and blue channels and flip the image vertically
                for (int i = 0; i < h; i++) {
                    for (int j = 0; j < w; j++) {
                        // Moves bits 0-7 to 16-23 and back, keeping alpha and green: 0xFF0000FF
                        // becomes 0xFFFF0000.
                        int pix = b[i * w + j];
                        int pb = (pix >> 16) & 0xff;
                        int pr = (pix << 16) & 0x00ff0000;
                        int pix1 = (pix & 0xff00ff00) | pr | pb;
                        // GL rows start at the bottom, so with h = 100, row 0 is written to row
                        // 99.
                        bt[(h - i - 1) * w + j] = pix1;
                    }
                }
                Bitmap inBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                inBitmap.copyPixelsFromBuffer(buffer);

                inBitmap = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value 90.
                inBitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
                byte[] bitmapdata = bos.toByteArray();
                ByteArrayInputStream fis = new ByteArrayInputStream(bitmapdata);


                // The same nameModel overwrites the previous capture.
                String myfile = nameModel + ".png";
                // App-specific external storage; the folder is created on first use.
                String pathToM = context.getExternalFilesDir(null).getAbsolutePath() +"/Ferma3D/Models/";
                File dir = new File(pathToM);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                try {
                    File tmpFile = new File(dir, myfile);
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    try {
                        int len;
                        byte[] buf = new byte[1024];
                        // Copies in 1 KB chunks until read returns -1 at the end of the array.
                        while ((len = fis.read(buf)) > 0) {
                            fos.write(buf, 0, len);
                        }
                    } finally {
                        fos.close();
                    }
                    fis.close();
                    // The authority must match a FileProvider declared in the manifest; the
                    // content URI lets other apps read the file.
                    Uri pathPreviewModel = FileProvider.getUriForFile(context, "ralranor.studia3d.com.tdmodels.provider", tmpFile);

                    if (callback != null)
                        callback.onReadyCallback(pathPreviewModel);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String nameModel = "test";

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        float[] color;
        if (printOptionEnable) {
            Utility utility = new Utility();
            color = utility.getFloatArrayFromARGB("#ffffff");

        } else {
            Settings settings = new Settings(context);
            color = new Utility().getFloatArrayFromARGB(settings.getColorBackground());
        }
        GLES20.glClearColor(color[0], color[1], color[2], 1);
        // Back faces are culled and depth testing hides hidden surfaces.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        floor.init(MODEL_BOUND_SIZE);
        if (model != null) {
            model.init(MODEL_BOUND_SIZE);
            // The model must be initialised before its floor offset is read and passed to the
            // floor.
            floor.setOffsetY(model.getFloorOffset());
        }
    }
}
