/*
 * Shows one image fitted inside the view, lets the user pinch it smaller and drag it, and reports
 * its place and size as percentages of the view. onMeasure fits the drawable once per size change
 * and records the fitted size in origWidth and origHeight. The touch listener feeds every event to
 * the scale detector and moves the matrix on drags, while ZoomListener scales it around the view
 * centre. Both paths end in keepInBounds, which pulls the image back inside the view and refreshes
 * values, the copy of the matrix that the overlay getters and getResultInfo read.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.feature.common.data.ResultInfo;

public class TouchImageView extends AppCompatImageView {
    // touch modes
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // max movement in pixels still treated as a click
    private static final int CLICK = 3;
    /**
     * Zoom is a factor applied to the fitted size, so 1 is the onMeasure fit and 0.5 is half of it
     * on each side.
     */
    public float minZoom = .05f;
    public float maxZoom = 3f;
    public float currentZoom = 1f;

    /**
     * Image size in view pixels at zoom 1, set by the fit in onMeasure.
     */
    public float origWidth, origHeight;
    public int viewWidth, viewHeight;
    public int touchMode = NONE;
    public PointF lastTouch = new PointF();
    public PointF startTouch = new PointF();

    public int lastViewWidth, lastViewHeight;
    /**
     * Snapshot of the matrix's nine entries, refreshed only in keepInBounds; it holds zeros until
     * keepInBounds first runs.
     */
    public float[] values;
    public Matrix matrix;
    public ScaleGestureDetector scaleDetector;
    public TouchImageView(Context context) {
        super(context);

        init(context);
    }



    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public final void init(Context context) {
        super.setClickable(true);

        // The detector's listener switches touchMode to ZOOM, which stops dragging until the next
        // finger-down sets DRAG again.
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener());
        matrix = new Matrix();
        values = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees the event first, so a pinch that begins on this event has
                // already set ZOOM before the move branch checks for DRAG.
                scaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(curr);
                        startTouch.set(lastTouch);
                        touchMode = DRAG;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (TouchImageView.this.touchMode == DRAG) {
                            float deltaX = curr.x - lastTouch.x;
                            float deltaY = curr.y - lastTouch.y;

                            // An axis moves only while the scaled image is smaller than the view
                            // on that axis; for example, with a view 1080 wide and an image 1080
                            // wide at zoom 1, the horizontal delta becomes 0.
                            deltaX = origWidth * currentZoom >= viewWidth ? 0 : deltaX;
                            deltaY = origHeight * currentZoom >= viewHeight ? 0 : deltaY;

                            Log.d("TAG23", deltaX + ":x " + deltaY +":y ");

                            matrix.postTranslate(deltaX, deltaY);
                            keepInBounds();
                            // Updating lastTouch after each move makes the next delta relative to
                            // this event rather than to the first touch.
                            lastTouch.set(curr.x, curr.y);
                        }


                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = NONE;
                        // Distance is measured from the finger-down point, so a drag that ends
                        // near its start still counts. Movement under CLICK pixels on both axes,
                        // for example 2 px right and 1 px down, fires performClick.
                        int xDiff = (int) Math.abs(curr.x - startTouch.x);
                        int yDiff = (int) Math.abs(curr.y - startTouch.y);
                        if (xDiff < CLICK && yDiff < CLICK) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = NONE;
                        break;
                }

                // The matrix is changed in place, so it is set again and the view invalidated on
                // every event to draw the new position.
                setImageMatrix(matrix);
                Log.d("TAG23","x ="+getX()+"y ="+getY());
                invalidate();
                return true;
            }
        });
    }

    /**
     * Returns the shift that brings a translation back into the allowed range, or 0 when it is
     * already inside. When the content fits, the range runs from 0 to the spare space; when it is
     * larger, it runs from minus the overflow to 0. Example: view 1080 and content 540 give a
     * range of 0 to 540, so a translation of 600 returns -60 and one of -20 returns 20.
     */
    public float clampTranslation(float delta, float viewDimension, float contentDimension) {

        float min;
        float max;

        if (contentDimension <= viewDimension) {
            min = 0;
            max = (viewDimension - contentDimension);

        } else {
            min = (viewDimension - contentDimension);
            max = 0;
        }

        if (delta < min)
            delta = min - delta;
        else if (delta > max)
            delta = max - delta;
        else
            delta = 0;

        return delta;
    }

    public void keepInBounds() {
        matrix.getValues(values);
        final float transX = values[Matrix.MTRANS_X];
        final float transY = values[Matrix.MTRANS_Y];

        final float fixTransX = clampTranslation(transX, viewWidth, origWidth * currentZoom);
        final float fixTransY = clampTranslation(transY, viewHeight, origHeight * currentZoom);
        // Values are read again after a correction so the overlay getters see the clamped
        // position.
        if (fixTransX != 0 || fixTransY != 0){
            matrix.postTranslate(fixTransX, fixTransY);
            matrix.getValues(values);
        }
    }
    public void setMaxZoom(float f) {
        maxZoom = f;
    }

    public class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float currentZoomLastTemp = currentZoom;
            currentZoom *= mScaleFactor;
            if (origWidth * currentZoom > viewWidth || origHeight * currentZoom > viewHeight) {
                currentZoom = currentZoomLastTemp;
                return true;
            }else {
                if (currentZoom > maxZoom) {
                    currentZoom = maxZoom;
                    mScaleFactor = maxZoom / currentZoomLastTemp;
                } else if (currentZoom < minZoom) {
                    currentZoom = minZoom;
                    mScaleFactor = minZoom / currentZoomLastTemp;
                }
                Log.d("TAG", new StringBuilder("onScale").append(TouchImageView.this.currentZoom).append("originWidth").append(origWidth).toString());
                if (origWidth * currentZoom <= viewWidth
                        && origHeight * currentZoom <= viewHeight) {
                    // Scaling around the view centre can push an edge out of the view, and the
                    // keepInBounds call below pulls it back.
                    matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
                }


                keepInBounds();
            }
            return true;

        }
    }
    /**
     * Perform a fit to screen calculate on each change of the view size.
     * If the size changes and the current zoom is one, then a
     * fit to screen is performed again.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Refits only when the size really changes and is non-zero, so repeated measure passes at
        // the same size leave the matrix alone.
        if ((lastViewWidth != viewWidth || lastViewHeight != viewHeight)
                && viewWidth != 0 && viewHeight != 0) {
            lastViewWidth = viewWidth;
            lastViewHeight = viewHeight;

            // A refit happens only at zoom 1, so an image the user has zoomed keeps its matrix and
            // is only pulled back in bounds.
            if (currentZoom == 1) {
                final Drawable drawable = getDrawable();
                if (drawable != null) {
                    final int bmWidth = drawable.getIntrinsicWidth();
                    final int bmHeight = drawable.getIntrinsicHeight();
                    if (bmWidth == 0 || bmHeight == 0) {
                        return;
                    }

                    Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

                    final float scaleX = (float) viewWidth / (float) bmWidth;
                    final float scaleY = (float) viewHeight / (float) bmHeight;

                    // The smaller ratio fits the whole image. For example, a 1080x1920 view and a
                    // 1000x500 bitmap give ratios of 1.08 and 3.84, so the scale is 1.08 and the
                    // fitted size is 1080x540.
                    final float scale = Math.min(scaleX, scaleY);
                    matrix.setScale(scale, scale);

                    // Center the image
                    final float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
                    final float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);

                    final float halfRedundantYSpace = redundantYSpace / 2;
                    final float halfRedundantXSpace = redundantXSpace / 2;

                    matrix.postTranslate(halfRedundantXSpace, halfRedundantYSpace);

                    // Equals the scaled bitmap size; in the example, origWidth is 1080 and
                    // origHeight is 540, with 690 px of space above and below.
                    origWidth = viewWidth - 2 * halfRedundantXSpace;
                    origHeight = viewHeight - 2 * halfRedundantYSpace;

                    setImageMatrix(matrix);
                } else {
                    return;
                }
            }

            keepInBounds();
        }
    }
    /**
     * Maps the image's far corner (origWidth, origHeight) through the last matrix values read,
     * giving its on-screen x. The fitted size is already in view pixels, so only the zoom scales
     * it, not the matrix's scale (which holds the fit scale too).
     */
    public float getOverlayX4() {
        float x =origWidth;
        float y =origHeight;
        float origin_x = x* currentZoom;
        float skew_x = y * values[Matrix.MSKEW_X];
        float trans_x = values[Matrix.MTRANS_X];

        return origin_x + skew_x + trans_x;
    }

    /**
     * The image's top-left corner is the origin, so this reduces to the x translation last read
     * into values.
     */
    public float getOverlayX() {
        float x =0.0F;
        float y =0.0F;
        float origin_x = x* values[Matrix.MSCALE_X];
        float skew_x = y * values[Matrix.MSKEW_X];
        float trans_x = values[Matrix.MTRANS_X];

        return origin_x + skew_x + trans_x;
    }

    /**
     * Bottom-edge counterpart of getOverlayX4, using the zoomed fitted height and the y
     * translation.
     */
    public float getOverlayY4() {
        float x =origWidth;
        float y =origHeight;
        float skew_y = x * values[Matrix.MSKEW_Y];
        float origin_y = y * currentZoom;
        float trans_y = values[Matrix.MTRANS_Y];

        return skew_y + origin_y + trans_y;
    }

    /**
     * Reduces to the y translation, the top edge of the image on screen.
     */
    public float getOverlayY() {
        float x =0.0F;
        float y =0.0F;
        float skew_y = x * values[Matrix.MSKEW_Y];
        float origin_y = y * values[Matrix.MSCALE_Y];
        float trans_y = values[Matrix.MTRANS_Y];

        return skew_y + origin_y + trans_y;
    }

    /**
     * Reports position and size as whole percentages of the view, because the products are
     * computed as int and the fraction is dropped before the float conversion. Example: startX 135
     * in a view 1080 wide gives 13500/1080 = 12, not 12.5, and a 540-wide image gives a scale of
     * 50. A view that has not been measured returns all zeros, since the divisions would otherwise
     * be by zero.
     */
    public ResultInfo getResultInfo(){
        if ( viewWidth <= 0 || viewHeight <= 0 ){
            return new ResultInfo(0f,0f,0f,0f);
        }
        float scaleX = 0.0f;
        float scaleY = 0.0f;
        int scaleW = (int)(origWidth * currentZoom);
        int scaleH = (int)(origHeight * currentZoom);
        scaleX = scaleW*100/viewWidth;
        scaleY = scaleH*100/viewHeight;
        int startX = (int)getOverlayX();
        int startY = (int)getOverlayY();
        float x = startX*100/viewWidth;
        float y = startY*100/viewHeight;

        ResultInfo resultPosition = new ResultInfo(x,y,scaleX,scaleY);
        Log.d("TAG23",new StringBuilder("getResultInfo executed origWidth:").append(origWidth).append("origHeight ").append(origHeight).append("viewWidth:").append(viewWidth).append("viewheight").append(viewHeight).toString());
        Log.d("TAG23","getResultInfo executed savescaale:"+ currentZoom
                + " " + startX + " " + startY +" "+scaleW+" "+scaleH);
        return resultPosition;
    }
}
