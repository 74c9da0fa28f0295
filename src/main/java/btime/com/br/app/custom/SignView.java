/*
 * Captures a finger-drawn signature. A touch down starts a new segment of one shared Path and each
 * move extends it with a straight line, while every touch also widens a bounding box kept in xMin,
 * xMax, yMin and yMax. onDraw strokes the path and tells the listener whether that box counts as a
 * signature. getSign renders the drawing cache and crops it to the box on white, and clearSign
 * resets both the path and the box.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

public class SignView extends View {

    private SignViewListerner signViewListerner;
    private Path path = new Path();
    private Paint drawPaint;

    public SignView(Context context) {
        super(context);
        setupPaint();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaint();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPaint();
    }

    private void setupPaint() {
        // getSign reads the drawing cache, so it is enabled here for the whole life of the view.
        setDrawingCacheEnabled(true);

        drawPaint = new Paint();
        drawPaint.setColor(Color.BLACK);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(4);
        drawPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, drawPaint);

        if (signViewListerner != null)
            signViewListerner.signedListerner(hasSign());
    }

    /**
     * The box counts as signed when it has extent on both axes; a purely horizontal or vertical
     * stroke passes by raising the zero side to 1. For example, xMin 10, xMax 50 and yMin = yMax =
     * 30 give dx 40 and dy 0, dy becomes 1, and the result is true. A single point gives 0 and 0,
     * which is false.
     */
    public boolean hasSign() {
        int dx = (xMax - xMin);
        int dy = (yMax - yMin);

        if ((dx > 0 && dy == 0))
            dy = 1;
        if ((dy > 0 && dx == 0))
            dx = 1;
        return (dx > 0 && dy > 0);
    }

    private int xMax;
    private int yMax;
    private int xMin;
    private int yMin;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        // A minimum of 0 is treated as unset, so the first touch after clearSign replaces it
        // instead of staying at 0.
        if (pointX < xMin || xMin == 0) xMin = Math.round(pointX);
        if (pointX > xMax) xMax = Math.round(pointX);
        if (pointY < yMin || yMin == 0) yMin = Math.round(pointY);
        if (pointY > yMax) yMax = Math.round(pointY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(pointX, pointY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(pointX, pointY);
                break;
            // Other actions, ACTION_UP included, are not consumed and do not redraw, although they
            // have already updated the bounding box above.
            default:
                return false;
        }

        postInvalidate();
        return true;
    }

    public void clearSign() {
        xMin = xMax = yMin = yMax = 0;
        path.reset();
        postInvalidate();
    }

    public Bitmap getSign() {
        buildDrawingCache();
        return trimBitmap(getDrawingCache());
    }

    /**
     * Crops to the bounding box, with each side at least 1 pixel and no larger than the bitmap,
     * then paints the crop onto white. Clamping also writes 0 into xMin or yMin, which changes the
     * box that hasSign reads afterwards. If creating the crop throws, the whole source is copied
     * onto white instead. With no bitmap or no signature the source is returned unchanged.
     */
    private Bitmap trimBitmap(Bitmap source) {

        Bitmap result = source;
        try {
            if (source != null && hasSign()) {

                int width = (xMax - xMin);
                int height = (yMax - yMin);

                if (width == 0)
                    width = 1;
                if (height == 0)
                    height = 1;

                if (width > source.getWidth()) {
                    width = source.getWidth();
                    xMin = 0;
                }

                if (height > source.getHeight()) {
                    height = source.getHeight();
                    yMin = 0;
                }

                result = Bitmap.createBitmap(source,
                        xMin >= 0 ? xMin : 0,
                        yMin >= 0 ? yMin : 0,
                        width,
                        height);

                Bitmap background = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas canvas = new Canvas(background);

                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                result = background;
            }
        } catch (Exception e) {
            Bitmap background = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas canvas = new Canvas(background);

            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(source, 0f, 0f, null);
            result = background;
        }

        return result;
    }

    public interface SignViewListerner {
        void signedListerner(boolean hasSign);
    }

    public void setSignViewListerner(SignViewListerner signViewListerner) {
        this.signViewListerner = signViewListerner;
    }

}
