/*
 * Launches the device camera, gallery picker or drawing screen from a calling Activity and returns
 * the resulting images to a PhotoListerner. The single instance keeps the last activity, listener
 * and gallery mode in fields, so the host activity must forward onRequestPermissionsResult and
 * onActivityResult here after a start call. Results are decoded and scaled on a background thread,
 * stored through ImageUtils and delivered as URIs on the main thread, after which the listener is
 * dropped. Upload state of a photo is kept as a session int keyed by its URI.
 */
package btime.com.br.app.controller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.model.Photo;
import btime.com.br.app.view.activity.DrawActivity;
import btime.com.br.app.view.activity.DrawActivity_;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Classe criada para facilitar o acesso e a obtenção de imagens, por meio da abertura da camera ou galeria do aparelho
 *
 */
public class PhotoController {

    /**
     * Singleton desta classe
     */
    private static PhotoController instance;

    /**
     * Eventos do controlador, para receber retorno da abertura da interface de selecao da imagem
     */
    private PhotoListerner photoListerner;

    /**
     * Activity solicitante
     */
    private Activity activity;

    /**
     * Identificador de escolha da câmera
     */
    private static final int PICK_FROM_CAMERA = 2;

    /**
     * Identificador de escolha da galeria
     */
    private static final int PICK_FROM_GALLERY = 1;

    /**
     * Request code for the drawing screen; its result carries the edited file path.
     */
    private static final int DRAW_ON_PHOTO = 3;

    /**
     * Identificador de solicitacao de permissao
     */
    private static final int REQUEST_CAMERA = 44;
    /**
     * Request code used when asking storage permission for the gallery; onRequestPermissionsResult
     * reopens the gallery on grant.
     */
    private static final int REQUEST_GALLERY = 45;
    /**
     * Kept from the last startGallery call so the gallery reopens in the same mode after
     * permission is granted.
     */
    private boolean multiple;

    /**
     * Arquivo temporário
     */
    private File temporaryFile = new File(Environment.getExternalStorageDirectory(), "temporary-file-btime");

    /**
     * The constructor registers itself as the singleton, so getInstance only needs to call it.
     */
    private PhotoController() {
        instance = this;
    }

    public static PhotoController getInstance() {
        if (instance == null) {
            new PhotoController();
        }
        return instance;
    }

    /**
     * Mostra diálogo para escolher galeria, câmera
     */
    public void showDialogOption(final Context context, PhotoListerner photoListerner, final boolean multiple) {

        // Item index 0 opens the camera and index 1 the gallery, matching the switch below.
        final CharSequence[] items = {context.getString(R.string.camera), context.getString(R.string.photo_gallery)};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.select_option);
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
                case 0:
                    startCamera(context, photoListerner);
                    break;
                case 1:
                    startGallery(context, photoListerner, multiple);
            }
        });
        builder.show();
    }

    /**
     * Abre câmera
     */
    public void startCamera(Context context, PhotoListerner photoListerner) {

        // A context that is not an Activity does nothing, since the result must come back through
        // an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
            // The capture target moves into the app's external cache directory, replacing the
            // default file in external storage.
            temporaryFile = new File(activity.getExternalCacheDir(), "temporary-file-btime");
            this.photoListerner = photoListerner;

            // Both camera and storage permission are required; if either is missing both are
            // requested under REQUEST_CAMERA, and the camera opens only once the host forwards the
            // result to onRequestPermissionsResult.
            if (PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PhotoController.REQUEST_CAMERA);

            } else {
                showCamera();
            }
        }
    }

    /**
     * Exibe a interface para tirar foto
     */
    private void showCamera() {
        try {
            // The capture target file is created up front; if that fails the user sees the camera
            // error toast instead.
            if (verifyTemporaryFile()) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // The FileProvider authority is the package name plus ".fileprovider" and must
                // match the provider the app declares, or getUriForFile throws and the catch below
                // shows the error toast.
                String authority = activity.getApplicationContext().getPackageName() + ".fileprovider";
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, temporaryFile));
                // The camera app gets read and write access to the URI so it can write the full
                // picture into temporaryFile.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, PICK_FROM_CAMERA);
            } else {
                Toast.makeText(activity, activity.getResources().getText(R.string.error_open_camera), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getText(R.string.error_open_camera), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when the file already exists, otherwise the result of creating it; an
     * IOException counts as failure.
     */
    private boolean verifyTemporaryFile() {
        if (!temporaryFile.exists()) {
            try {
                return temporaryFile.createNewFile();

            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Abre galeria
     */
    public void startGallery(Context context, PhotoListerner photoListerner, boolean multiple) {
        // The mode is stored even when the context is not an Activity and nothing is launched.
        this.multiple = multiple;
        if (context instanceof Activity) {
            activity = (Activity) context;
            this.photoListerner = photoListerner;

            if (PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PhotoController.REQUEST_GALLERY);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");

                    // Multiple selection is requested only on API 18 and up, where the action
                    // becomes ACTION_GET_CONTENT; otherwise ACTION_PICK returns one image.
                    if (multiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                    }

                    activity.startActivityForResult(intent, PICK_FROM_GALLERY);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getResources().getText(R.string.error_open_gallery), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Open a new activity to draw over an image
     */
    public void drawOverPhoto(final Context context, PhotoListerner photoListerner, Photo photo) {
        if (context instanceof Activity) {
            this.photoListerner = photoListerner;
            activity = (Activity) context;
            // The edited image comes back in onActivityResult under DRAW_ON_PHOTO as a path string
            // extra.
            DrawActivity_.intent(context).imageUri(photo.getPhotoUri()).startForResult(DRAW_ON_PHOTO);
        }
    }

    /**
     * Permissions are checked again here instead of reading grant results, using the activity
     * stored by the last start call, which therefore must have run first.
     */
    public void onRequestPermissionsResult(int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                    showCamera();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_permission), Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_GALLERY:
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                    startGallery(activity, photoListerner, multiple);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_permission), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Obtem resultado da camera ou galeria. Em seguida retorna a imagem por meio do listener
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // All decoding and scaling run on a new background thread; the listener is reached only
        // through main-thread posts.
        Thread thread = new Thread(() -> {
            if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAMERA) {
                if (requestCode == DRAW_ON_PHOTO) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            showLoading();
                            if (intent != null) {
                                ArrayList<Uri> imageList = new ArrayList<>();
                                // The drawing screen returns the saved file path as a string extra
                                // keyed by the DrawActivity class name; a missing path or a non-OK
                                // result sends nothing to the listener.
                                String filePath = intent.getStringExtra(DrawActivity.class.getName());

                                if (filePath != null) {
                                    imageList.add(Uri.parse(filePath));

                                    if (imageList.isEmpty()) {
                                        throw new RuntimeException();
                                    }

                                    processPhotoSuccess(imageList);
                                }
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            Crashlytics.logException(e);
                            processPhotoError();
                        }
                    }
                } else {
                    // Any other request code is only logged.
                    Crashlytics.logException(new Exception("UNSUPPORTED REQUEST CODE: "+requestCode));
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        showLoading();
                        ArrayList<Uri> imageList = new ArrayList<>();

                        if (requestCode == PICK_FROM_CAMERA) {
                            // RGB_565 decoding uses two bytes per pixel instead of four;
                            // ImageUtils then scales the bitmap with a 1024 argument, stores it,
                            // and the list gets the stored image's URI.
                            try (FileInputStream fis = new FileInputStream(temporaryFile)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                final Bitmap photo = BitmapFactory.decodeStream(fis, null, options);
                                Bitmap scaledImage = ImageUtils.scaleImage(temporaryFile.getAbsolutePath(), photo, 1024);
                                imageList.add(ImageUtils.getImageUri(activity, scaledImage));
                            }

                            // The capture file is deleted after its stream is closed, so the next
                            // capture creates it again.
                            temporaryFile.delete();
                        }

                        // Multi-select results arrive as ClipData; each item is copied to a
                        // temporary file, loaded, scaled and stored, and its temporary copy
                        // deleted.
                        if (intent != null && intent.getClipData() != null) {

                            for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                                Uri uri = intent.getClipData().getItemAt(i).getUri();
                                File destinationFile = ImageUtils.getTempImageFile(activity, uri);
                                Bitmap photo = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                                Bitmap scaledImage = ImageUtils.scaleImage(destinationFile.getAbsolutePath(), photo, 1024);
                                imageList.add(ImageUtils.getImageUri(activity, scaledImage));

                                destinationFile.delete();
                            }

                        } else if (intent != null && intent.getData() != null) {
                            File destinationFile = ImageUtils.getTempImageFile(activity, intent.getData());
                            Bitmap photo = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), intent.getData());
                            Bitmap scaledImage = ImageUtils.scaleImage(destinationFile.getAbsolutePath(), photo, 1024);

                            // A single picked image replaces whatever the list already holds.
                            imageList.clear();
                            imageList.add(ImageUtils.getImageUri(activity, scaledImage));

                            destinationFile.delete();
                        }

                        // An empty list is turned into an exception so it takes the same error
                        // path as a failed decode.
                        if (imageList.isEmpty()) {
                            throw new RuntimeException();
                        }

                        processPhotoSuccess(imageList);

                    } catch (Exception | OutOfMemoryError e) {
                        // OutOfMemoryError is caught too, so an oversized bitmap ends in the error
                        // toast instead of ending the thread.
                        Crashlytics.logException(e);
                        processPhotoError();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled pick is only logged; the listener gets no callback.
                    Crashlytics.logException(new Exception("RESULT CANCELED"));
                } else {
                    Crashlytics.logException(new Exception("UNKNOWN RESULT CODE: " + resultCode));
                }
            }
        });

        thread.start();
    }

    private void showLoading() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (photoListerner != null)
                photoListerner.showLoading();
        });
    }

    /**
     * The listener is cleared after success, so it receives at most one result per start call and
     * a later result without a new start call goes nowhere.
     */
    private void processPhotoSuccess(ArrayList<Uri> imageList) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (photoListerner != null) {
                photoListerner.onSucess(imageList.toArray(new Uri[imageList.size()]));
                photoListerner.hideLoading();
                photoListerner = null;
            }
        });
    }

    private void processPhotoError() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The error toast needs the stored activity; the listener is then told to hide loading
            // and cleared without a success call.
            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
            }
            if (photoListerner != null) {
                photoListerner.hideLoading();
                photoListerner = null;
            }
        });
    }

    /**
     * Checa se a foto já está gravada como enviada
     */
    public boolean isPhotoUploaded(Photo photo, Session session) {
        return session.getPreferencesInt(String.format("%s-%s",photo.getUriString(), "PHOTO_ID")) != 0;
    }

    /**
     * Marca como enviado a foto, guardando o retorno do servidor
     */
    public void markPhotoAsUploaded(Photo photo, Session session) {
        // The server photo id is stored under that same key, so an id of 0 would read back as not
        // uploaded.
        session.savePreferencesInt(String.format("%s-%s",photo.getUriString(), "PHOTO_ID"), photo.getPhotoId());
    }

    public Integer getId(String uri, Session session) {
        int id = session.getPreferencesInt(String.format("%s-%s", uri, "PHOTO_ID"));
        // A stored value of zero is returned as null.
        return id != 0 ? id : null;
    }

    /**
     * Interface de callbacks para os eventos do controlador de fotos. Necessário implementar para ser notificado nos eventos de selecao ou cancelamento da imagem
     */
    public interface PhotoListerner {
        /**
         * Receives the URIs of the stored, scaled images; a gallery multi-select can yield
         * several.
         */
        public void onSucess(Uri... imageUri);

        /**
         * showLoading runs on the main thread before decoding starts; hideLoading follows on both
         * success and error.
         */
        public void showLoading();

        public void hideLoading();
    }

}
