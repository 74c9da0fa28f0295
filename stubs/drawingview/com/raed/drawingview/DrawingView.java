/*
 * Stand-in for raed's DrawingView (com.raed.drawingview): a view to draw on with a finger, over a
 * background image that it fits into the view. Strokes are kept in the image's own pixels, so
 * exportDrawing gives the image at its full size with the strokes on it. Undo moves the last
 * stroke to the redo stack and redo brings it back; a new stroke empties the redo stack.
 */
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raed.drawingview.brushes.BrushSettings;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    private static final float BRUSH_DP = 4;

    private final BrushSettings brushSettings = new BrushSettings();
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStack = new ArrayList<>();
    /** From the drawing's pixels to the view's, and back. */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private boolean undoAndRedoEnabled;
    private Bitmap backgroundImage;
    private Stroke current;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public DrawingView(Context context) {
        super(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setUndoAndRedoEnable(boolean enabled) {
        undoAndRedoEnabled = enabled;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        updateMatrix();
        invalidate();
    }

    public boolean isUndoStackEmpty() {
        return !undoAndRedoEnabled || strokes.isEmpty();
    }

    public void undo() {
        redoStack.add(strokes.remove(strokes.size() - 1));
        invalidate();
    }

    public boolean isRedoStackEmpty() {
        return !undoAndRedoEnabled || redoStack.isEmpty();
    }

    public void redo() {
        strokes.add(redoStack.remove(redoStack.size() - 1));
        invalidate();
    }

    public Bitmap exportDrawing() {
        int width = backgroundImage != null ? backgroundImage.getWidth() : getWidth();
        int height = backgroundImage != null ? backgroundImage.getHeight() : getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        return result;
    }

    private void drawContent(Canvas canvas) {
        if (backgroundImage != null) {
            canvas.drawBitmap(backgroundImage, 0, 0, null);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private void updateMatrix() {
        matrix.reset();
        if (backgroundImage != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.paint.setColor(brushSettings.getColor());
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeJoin(Paint.Join.ROUND);
                current.paint.setStrokeWidth(inverse.mapRadius(BRUSH_DP * getResources().getDisplayMetrics().density));
                current.path.moveTo(point[0], point[1]);
                // A dot for a tap without a move.
                current.path.lineTo(point[0] + 0.1f, point[1]);
                strokes.add(current);
                redoStack.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
