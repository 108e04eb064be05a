/*
 * An image view that fits its drawable inside the view, then lets the user pinch-zoom between
 * minZoom and maxZoom and drag the zoomed image. Every transform goes through one Matrix, which is
 * set as the image matrix. onMeasure fits the drawable, and the touch listener sends each event to
 * the scale detector before handling drags and taps. After every change, fixTranslation clamps the
 * translation. imageWidth and imageHeight hold the fitted size at zoom 1, and currentZoom
 * multiplies them to give the size on screen.
 */
package com.prisanex.ayush.appUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView  extends AppCompatImageView {
    Matrix matrix;

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * DRAG is set on ACTION_DOWN, ZOOM when a pinch begins, and NONE on up or pointer up. After a
     * pinch the image does not pan again until the next ACTION_DOWN.
     */
    int touchMode = NONE;

    // Remember last point position for dragging

    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    Context context;

    float minZoom = 1.f;
    float maxZoom = 3.f;
    /**
     * Zoom relative to the fitted size. onScale keeps it within minZoom and maxZoom.
     */
    float currentZoom = 1.f;

    ScaleGestureDetector scaleDetector;
    /**
     * Fitted drawable size in view pixels at zoom 1, set by fitToScreen and zero before the first
     * fit.
     */
    protected float imageWidth;
    protected float imageHeight;
    int viewWidth;
    int viewHeight;
    /**
     * The view size the image was last fitted for, compared in onMeasure to detect a size change.
     */
    int prevWidth;
    int prevHeight;

    float[] matrixValues;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The detector sees every event first, so a second finger starts a pinch even
                // while a drag is in progress.
                scaleDetector.onTouchEvent(event);

                PointF currentPoint = new PointF(event.getX(), event.getY());

                switch(event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        touchMode = NONE;
                        int xDiff = (int)Math.abs(currentPoint.x - startPoint.x);
                        int yDiff = (int)Math.abs(currentPoint.y - startPoint.y);
                        // A tap is an up within 3 px of the down point on both axes. Down at
                        // (10,10) and up at (12,11) clicks; up at (14,10) does not.
                        if(xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        lastPoint.set(currentPoint);
                        startPoint.set(lastPoint);
                        touchMode = DRAG;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if(touchMode == DRAG) {
                            float deltaX = currentPoint.x - lastPoint.x;
                            float deltaY = currentPoint.y - lastPoint.y;
                            // Each axis moves only where the zoomed image is larger than the view,
                            // so an image that fits stays centred.
                            float fixTransX = getFixDragDelta(deltaX, viewWidth, imageWidth * currentZoom);
                            float fixTransY = getFixDragDelta(deltaY, viewHeight, imageHeight * currentZoom);
                            matrix.postTranslate(fixTransX, fixTransY);
                            fixTranslation();
                            lastPoint.set(currentPoint.x, currentPoint.y);
                        }
                        break;

                    // Stops panning when a finger of the pinch lifts, because lastPoint was not
                    // updated during the zoom.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = NONE;
                        break;
                }

                setImageMatrix(matrix);

                invalidate();
                return true;
            }
        });
    }

    /**
     * Reads the current translation and shifts the matrix back by whatever getFixTrans says is out
     * of range on each axis.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = getFixTrans(transX, viewWidth, imageWidth * currentZoom);
        float fixTransY = getFixTrans(transY, viewHeight, imageHeight * currentZoom);

        if(fixTransX != 0 || fixTransY != 0){
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the shift that brings trans into range. View 1000, content 1500 gives the range
     * [-500, 0], so trans 100 returns -100 and trans -600 returns 100. Content 600 gives [0, 400],
     * so trans 450 returns -50.
     */
    float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        }
        else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    float getFixDragDelta(float delta, float viewSize, float contentSize) {
        if(contentSize <= viewSize)
            return 0;
        return delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The image is refitted only when the measured size changes and both sides are nonzero.
        // The size is kept only once fitted, so a drawable that arrives later is fitted at the
        // next measure.
        if((prevHeight != viewHeight || prevWidth != viewWidth) && viewWidth != 0 && viewHeight != 0){
            // Only an unzoomed image is refitted. A zoomed one keeps its matrix and is just
            // clamped to the new size.
            if(currentZoom == 1.f) {
                // Without a drawable of known size there is nothing to fit or fix
                if(!fitToScreen())
                    return;
            }
            prevHeight = viewHeight;
            prevWidth = viewWidth;

            fixTranslation();
        }
    }

    /**
     * The new limit applies from the next pinch step, which also clamps a current zoom above it.
     */
    public void setMaxZoom(float maxZoom){
        this.maxZoom = maxZoom;
    }

    /**
     * setScale replaces the whole matrix. For a 1000x800 view and a 500x500 drawable the scale is
     * min(2, 1.6) = 1.6, giving an 800x800 image offset by 100 px horizontally and 0 vertically.
     * It returns false when there is nothing to measure.
     */
    private boolean fitToScreen() {
        Drawable drawable = getDrawable();
        if(drawable == null)
            return false;
        if(drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
            return false;

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        float wMult = viewWidth / (float)width;
        float hMult = viewHeight / (float)height;
        float scale = Math.min(wMult, hMult);

        matrix.setScale(scale, scale);
        float redundantY = viewHeight - (scale * height);
        float redundantX = viewWidth - (scale * width);
        redundantX /= 2.f; redundantY /= 2.f;

        matrix.postTranslate(redundantX, redundantY);

        // Equal to scale times the intrinsic size: 1000 - 2*100 = 800 in the example above.
        imageWidth = viewWidth - 2 * redundantX;
        imageHeight = viewHeight - 2 * redundantY;

        setImageMatrix(matrix);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Setting ZOOM makes ACTION_MOVE stop dragging while the pinch lasts.
            touchMode = ZOOM;
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentZoom;
            // When clamping, the factor is recomputed so the matrix matches currentZoom. At 2.5
            // with a factor of 1.4 the zoom would be 3.5, so it is set to 3 and the factor becomes
            // 3/2.5 = 1.2.
            currentZoom *= mScaleFactor;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                mScaleFactor = maxZoom / origScale;
            }
            else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                mScaleFactor = minZoom / origScale;
            }
            // While either side still fits the view, scaling is about the view centre so the image
            // stays centred; after that it follows the fingers' focus point.
            if (imageWidth * currentZoom <= viewWidth || imageHeight * currentZoom <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            else
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

            // Scaling about a focus point can push an edge into the view, so the translation is
            // clamped again.
            fixTranslation();
            return true;
        }

    }

}
