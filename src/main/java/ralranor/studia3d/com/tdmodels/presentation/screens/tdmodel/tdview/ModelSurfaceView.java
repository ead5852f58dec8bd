package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.ImageReadyCallback;

/**
 * The GL view of one model: an OpenGL ES 2 surface driven by a ModelRenderer, redrawn on demand.
 * One finger turns the model, two fingers move it, a pinch zooms. Everything that touches the
 * renderer runs on the GL thread (queueEvent).
 */
@SuppressLint("ViewConstructor")
public class ModelSurfaceView extends GLSurfaceView {
    /** Screen pixels to the renderer's translate units. */
    private static final float MOVE_FACTOR = 0.1f;

    public final ModelRenderer renderer;
    private final ScaleGestureDetector scaleDetector;
    private float previousX, previousY;
    private int previousPointerCount = 0;

    public ModelSurfaceView(Context context, Model model) {
        super(context);
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        renderer = new ModelRenderer(model, context);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float factor = detector.getScaleFactor();
                queueEvent(() -> renderer.translate(0, 0, factor));
                requestRender();
                return true;
            }
        });
    }

    /**
     * Sets the model's print scale (1 = as loaded), which the model and its floor follow.
     */
    public void changeScale(final float scale) {
        queueEvent(() -> renderer.changeScaleSize(scale));
        requestRender();
    }

    /**
     * Asks for a picture of the next frame, drawn on a white floor. It is saved as nameModel.png
     * among the app's models and its content Uri handed to callback, on the GL thread.
     */
    public void getImage(final String nameModel, final ImageReadyCallback callback) {
        queueEvent(() -> {
            renderer.nameModel = nameModel;
            renderer.callback = callback;
            renderer.setPrintOptionEnable(true);
        });
        requestRender();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int pointers = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointers;
        y /= pointers;

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointers == previousPointerCount) {
            final float dx = x - previousX;
            final float dy = y - previousY;
            if (pointers == 1) {
                queueEvent(() -> renderer.rotate(dy, dx));
            } else {
                queueEvent(() -> renderer.translate(-dx * MOVE_FACTOR, dy * MOVE_FACTOR, 0));
            }
            requestRender();
        }
        previousX = x;
        previousY = y;
        previousPointerCount = event.getActionMasked() == MotionEvent.ACTION_UP ? 0 : pointers;
        return true;
    }
}
