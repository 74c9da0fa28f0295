/*
 * Supplies BaseImageView with a filled black oval the size of the view, which is a circle when
 * width equals height.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

    /**
     * Draws an opaque black, anti-aliased oval on a transparent ARGB_8888 bitmap. For example,
     * 120x80 gives a 120x80 ellipse that touches all four sides. A width or height of zero makes
     * createBitmap throw.
     */
    public static Bitmap getBitmap(int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF rectF = new RectF(0, 0, width, height);

        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        return output;
    }
}
