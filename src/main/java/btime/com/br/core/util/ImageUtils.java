package btime.com.br.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * Loading, scaling and storing images. Images the app makes (photos, signatures, drawings and
 * downloads) are JPEG files in the app's "images" folder, referred to by file Uris.
 */
public final class ImageUtils {

    private static final String IMAGES_FOLDER = "images";
    private static final int JPEG_QUALITY = 90;

    private ImageUtils() {
    }

    /**
     * Decodes a drawable resource at the smallest power-of-two sample size that still covers
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a new JPEG file and returns its Uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) throws IOException {
        File file = newImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Copies the image behind the uri into a new file, which the caller deletes when done.
     */
    public static File getTempImageFile(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("image", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, file);
        }
        return file;
    }

    /**
     * The file behind the uri: the file itself for a file Uri, otherwise a copy of the content.
     */
    public static File getFile(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return getTempImageFile(context, uri);
    }

    /**
     * Turns the bitmap upright as the EXIF orientation of the file at path says, and shrinks it so
     * that its longer side is at most maxSize pixels.
     */
    public static Bitmap scaleImage(String path, Bitmap bitmap, int maxSize) throws IOException {
        Matrix matrix = new Matrix();
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }

        int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > maxSize) {
            float scale = (float) maxSize / longerSide;
            matrix.postScale(scale, scale);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads the image at url into a new file and returns its Uri.
     */
    public static Uri downloadPicture(Context context, String url) throws IOException {
        File file = newImageFile(context);
        try (InputStream in = new URL(url).openStream()) {
            copy(in, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Deletes the image file behind a file Uri. Other Uris are not the app's own images and are
     * left alone.
     */
    public static void deleteImageUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        }
    }

    public static void deleteImagesUri(List<Uri> uris, Context context) {
        for (Uri uri : uris) {
            deleteImageUri(context, uri);
        }
    }

    private static File newImageFile(Context context) {
        File folder = new File(context.getFilesDir(), IMAGES_FOLDER);
        folder.mkdirs();
        return new File(folder, UUID.randomUUID().toString() + ".jpg");
    }

    private static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("No content for " + file.getName());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
