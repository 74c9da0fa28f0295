/*
 * Binds one photo card in an editable list and turns its three touch areas into editing actions.
 * Binding loads the image from its local URI and falls back to the remote URL if that load fails.
 * It then shows either the subtitle or an add-subtitle prompt. The top area opens a change/delete
 * menu, the image opens a subtitle editor, and the bottom area opens drawing over the photo. Both
 * change and draw hand their resulting URI to changePhoto. Deletions and replacements only take
 * effect when a listener has been set on the holder, and the listener is what updates the list.
 */
package btime.com.br.app.viewholder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.listerner.PhotoViewHolderListerner;
import btime.com.br.app.model.Photo;
import btime.com.br.app.util.Util;
import btime.com.br.app.view.activity.BaseActivity;
import btime.com.br.core.util.ImageUtils;

import com.bumptech.glide.Glide;

public class PhotoViewHolder extends ViewHolderBindListerner<Photo, PhotoViewHolderListerner> {
    private ImageView image;
    /**
     * flTop and flBottom act only as tap targets; their listeners are attached on every bind.
     */
    private FrameLayout flTop;
    private FrameLayout flBottom;
    /**
     * llAddSubtitle and flSubtitle are kept mutually exclusive: after a bind or a save, exactly
     * one of them is visible.
     */
    private LinearLayout llAddSubtitle;
    private FrameLayout flSubtitle;
    private TextView tvSubtitle;

    public PhotoViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_add_photo);
        // Views are looked up once per holder and reused for every item this recycled holder later
        // shows.
        image = itemView.findViewById(R.id.image);
        flTop = itemView.findViewById(R.id.fl_top);
        flBottom = itemView.findViewById(R.id.fl_bottom);
        llAddSubtitle = itemView.findViewById(R.id.ll_add_subtitle);
        flSubtitle = itemView.findViewById(R.id.fl_subtitle);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
    }

    /**
     * Runs on every rebind and reassigns all click listeners, so each lambda captures the photo
     * currently shown rather than one from an earlier binding of this recycled holder.
     */
    @Override
    public void onBindViewHolder(final Photo photo, int position) {
        //load image
        Glide.with(itemView.getContext()).load(photo.getPhotoUri()).error(Glide.with(itemView.getContext()).load(photo.getPhotoUrl())).into(image);
        //set subtitle
        tvSubtitle.setText(photo.getSubtitle());
        // A null subtitle would throw here, so the model must hold an empty string when there is
        // no subtitle.
        if (photo.getSubtitle().isEmpty()) {
            flSubtitle.setVisibility(View.GONE);
            llAddSubtitle.setVisibility(View.VISIBLE);
        } else {
            llAddSubtitle.setVisibility(View.GONE);
            flSubtitle.setVisibility(View.VISIBLE);
        }
        //listener change/delete photo
        flTop.setOnClickListener(v -> {
            // The order of these items defines the switch below: index 0 is change and index 1 is
            // delete.
            final CharSequence[] items = {itemView.getContext().getString(R.string.change), itemView.getContext().getString(R.string.delete)};
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
            builder.setTitle(R.string.select_option);
            builder.setItems(items, (dialog, item) -> {
                switch (item) {
                    case 0:
                        // The replacement is taken the same way the photo first came in:
                        // gallery-sourced photos go through the option dialog, and any other photo
                        // goes straight to the camera.
                        if (photo.getPhotoFromGallery()) {
                            PhotoController.getInstance().showDialogOption(itemView.getContext(), new PhotoController.PhotoListerner() {
                                @Override
                                public void onSucess(Uri... uris) {
                                    changePhoto(photo, uris);
                                }

                                @Override
                                public void showLoading() {
                                    // The loading overlay is shown only when the context is a
                                    // BaseActivity; in any other context these callbacks do
                                    // nothing.
                                    if (itemView.getContext() instanceof BaseActivity) {
                                        ((BaseActivity) itemView.getContext()).showLoading(itemView.getContext().getResources().getString(R.string.waiting));
                                    }
                                }

                                @Override
                                public void hideLoading() {
                                    if (itemView.getContext() instanceof BaseActivity) {
                                        ((BaseActivity) itemView.getContext()).hiddenLoading();
                                    }
                                }
                            }, true);
                        } else {
                            PhotoController.getInstance().startCamera(itemView.getContext(), new PhotoController.PhotoListerner() {
                                @Override
                                public void onSucess(Uri... uris) {
                                    changePhoto(photo, uris);
                                }

                                @Override
                                public void showLoading() {
                                    if (itemView.getContext() instanceof BaseActivity) {
                                        ((BaseActivity) itemView.getContext()).showLoading(itemView.getContext().getResources().getString(R.string.waiting));
                                    }
                                }

                                @Override
                                public void hideLoading() {
                                    if (itemView.getContext() instanceof BaseActivity) {
                                        ((BaseActivity) itemView.getContext()).hiddenLoading();
                                    }
                                }
                            });
                        }

                        break;
                    case 1:
                        // Without a listener, delete does nothing, and neither the stored image
                        // nor the list entry is removed. The image is deleted before the listener
                        // is told, so the listener receives a photo whose URI may no longer
                        // resolve.
                        if (getListerner() != null) {
                            ImageUtils.deleteImageUri(itemView.getContext(), photo.getPhotoUri());
                            getListerner().onPhotoDeleted(photo);
                        }
                        break;
                    default:
                        break;
                }
            });
            builder.show();
        });
        //click listener for the image
        image.setOnClickListener(v -> {
            //click for show subtitle dialog
            Dialog dialog = new Dialog(itemView.getContext());
            dialog.setContentView(R.layout.dialog_add_text);
            EditText editText = dialog.findViewById(R.id.et_text);
            TextView txtTitle = dialog.findViewById(R.id.title);
            txtTitle.setText(itemView.getContext().getText(R.string.subtitle));
            editText.setText(photo.getSubtitle());
            // Caps the subtitle at 255 characters, and the cursor is placed after the prefilled
            // text so typing appends to it.
            Util.setMaxLengthEditText(editText, 255);
            Util.setCursorEndEdittext(editText);
            // Asks for the soft keyboard to open as soon as the dialog window appears.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.findViewById(R.id.btn_save).setOnClickListener(view -> {
                // Input is trimmed before storing, so "   " becomes "" and the check below flips
                // the card back to the add-subtitle prompt.
                photo.setSubtitle(editText.getText().toString().trim());
                tvSubtitle.setText(photo.getSubtitle());

                // The same visibility rule as in binding is repeated here because saving updates
                // the views directly without a rebind.
                if (photo.getSubtitle().isEmpty()) {
                    flSubtitle.setVisibility(View.GONE);
                    llAddSubtitle.setVisibility(View.VISIBLE);
                } else {
                    llAddSubtitle.setVisibility(View.GONE);
                    flSubtitle.setVisibility(View.VISIBLE);
                }
                Util.closeKeyboardEditText(itemView.getContext(), editText);
                // The photo is changed in place even when no listener exists; the listener is only
                // notified afterwards.
                if (getListerner() != null) {
                    getListerner().onPhotoSubtitleChanged(photo);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
        //listener to draw on photo
        flBottom.setOnClickListener(v -> {
            // The photo itself is handed to the drawing flow, and the result is handled exactly
            // like a change.
            PhotoController.getInstance().drawOverPhoto(itemView.getContext(), new PhotoController.PhotoListerner() {
                @Override
                public void onSucess(Uri... uris) {
                    changePhoto(photo, uris);
                }

                @Override
                public void showLoading() {
                    if (itemView.getContext() instanceof BaseActivity) {
                        ((BaseActivity) itemView.getContext()).showLoading(itemView.getContext().getResources().getString(R.string.waiting));
                    }
                }

                @Override
                public void hideLoading() {
                    if (itemView.getContext() instanceof BaseActivity) {
                        ((BaseActivity) itemView.getContext()).hiddenLoading();
                    }
                }
            }, photo);
        });
    }

    /**
     * Deletes the old stored image and clears the cached bitmap, so the stale picture is not
     * reused. Only the first returned URI goes to the listener, which means at least one URI is
     * expected. Nothing happens when no listener is set.
     */
    final void changePhoto(Photo photo, Uri... uris) {
        if (getListerner() != null) {
            ImageUtils.deleteImageUri(itemView.getContext(), photo.getPhotoUri());
            photo.setPhotoBitmap(null);
            getListerner().onPhotoChanged(photo, uris[0]);
        }
    }

}
