/*
 * Keeps its own matrix plus a snapshot taken at the start of each gesture. Every move rebuilds the
 * view's matrix from that snapshot and the whole gesture so far, so changes never pile up from one
 * move event to the next. The first touch switches the view to MATRIX scaling, seeded from the
 * matrix the view was already drawing with, so the picture does not jump. All gesture state lives
 * in the handler, so one instance belongs to one ImageView.
 */
package com.hd.video.player.hdvideoplayer.Activity.VideoPlayer.ZoomData;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch to zoom and drag for an ImageView: two fingers scale the image about their midpoint and
 * one finger moves it, through the view's image matrix.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private boolean zooming;
    /**
     * The gesture anchor: where the finger started for a drag, or the fingers' midpoint for a
     * pinch, plus the finger spacing when the pinch began.
     */
    private float startX, startY, startDistance;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This runs only on the first touch; after that the handler's matrix already
                // matches the view.
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                }
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers less than 10 px apart start no pinch, which also keeps the division in
                // ACTION_MOVE away from zero.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    startX = (event.getX(0) + event.getX(1)) / 2;
                    startY = (event.getY(0) + event.getY(1)) / 2;
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // The scale is the ratio to the starting spacing, applied to the snapshot. For
                    // example, fingers going from 100 to 200 px apart give a scale of 2 about the
                    // starting midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, startX, startY);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the image drags on from where the pinch ended.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                savedMatrix.set(matrix);
                startX = event.getX(left);
                startY = event.getY(left);
                zooming = false;
                break;
        }
        // The event is always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
