/*
 * Stand-in for dm7's ZXingScannerView (me.dm7.barcodescanner.zxing), a view that scans barcodes
 * from the camera preview. The camera is a device: startCamera opens it (android.hardware.Camera),
 * each preview frame is decoded with zxing core, and the first code found goes to the result
 * handler. The view draws the viewfinder frame in the border colour, with the laser line if enabled.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dm7.barcodescanner.core.CameraUtils;

public class ZXingScannerView extends View implements Camera.PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final Paint borderPaint = new Paint();
    private final Paint laserPaint = new Paint();
    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;
    private Camera camera;
    private boolean flash;
    private boolean laserEnabled = true;
    private float aspectTolerance = 0.1f;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * density);
        borderPaint.setColor(Color.WHITE);
        laserPaint.setColor(Color.RED);
        laserPaint.setStrokeWidth(2 * density);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setLaserEnabled(boolean laserEnabled) {
        this.laserEnabled = laserEnabled;
        invalidate();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * How far the camera's preview size may differ from this view's shape (as a ratio of aspect
     * ratios) to be picked.
     */
    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public boolean getFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public void startCamera(int cameraId) {
        stopCamera();
        camera = CameraUtils.getCameraInstance(cameraId);
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            setFlash(flash);
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The largest preview size whose shape is within the aspect tolerance of this view's (the
     * camera's sizes are landscape); the largest of all if none is.
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        if (parameters.getSupportedPreviewSizes() == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        double viewRatio = (double) Math.max(getWidth(), getHeight()) / Math.min(getWidth(), getHeight());
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            if (Math.abs(ratio / viewRatio - 1) <= aspectTolerance
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (resultHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // One result per handler, as the app sets the handler again whenever it resumes.
            ResultHandler handler = resultHandler;
            resultHandler = null;
            handler.handleResult(result);
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 3 / 4f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, borderPaint);
        if (laserEnabled) {
            canvas.drawLine(left, top + side / 2, left + side, top + side / 2, laserPaint);
        }
    }
}
