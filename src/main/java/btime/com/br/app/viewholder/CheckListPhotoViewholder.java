/*
 * Binds a photo checklist item: a three-column grid of the model's photos, an optional
 * required-count label, a not-applicable checkbox and a button that adds photos from the camera or
 * a chooser dialog. Every bind gives the grid a new adapter over model.getPhotos(). That adapter's
 * listener callbacks update the photo list, recompute the status color, refresh the grid and emit
 * the model. The status color is kept in the statusColor field and painted on both the validity
 * strip and the count label. New photos come back through PhotoController callbacks, are appended
 * by addPhotos and are then emitted.
 */
package btime.com.br.app.viewholder;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RealmRecyclerViewAdapterListerner;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.listerner.PhotoViewHolderListerner;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Photo;
import btime.com.br.app.view.activity.BaseActivity;

public class CheckListPhotoViewholder extends ViewHolderBindType<CheckList> {

    private TextView tvQuantityOfPhotos;
    private RecyclerView rvPhoto;
    private View viewIndicateValid;
    private TextView tvTitle;
    private CheckBox checkNa;
    /**
     * Holds a color resource id, not a resolved color; it is resolved with ContextCompat.getColor
     * before painting.
     */
    private int statusColor;
    private LinearLayout btnCamera;

    public CheckListPhotoViewholder(ViewGroup parent) {
        super(parent, R.layout.item_checklist_photo_view_holder);

        rvPhoto = itemView.findViewById(R.id.rv_photo);
        rvPhoto.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        rvPhoto.setItemViewCacheSize(10);
        rvPhoto.setDrawingCacheEnabled(true);
        rvPhoto.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        tvTitle = itemView.findViewById(R.id.tv_title);

        tvQuantityOfPhotos = itemView.findViewById(R.id.tv_quantity_of_photos);
        checkNa = itemView.findViewById(R.id.check_na);
        btnCamera = itemView.findViewById(R.id.btn_camera);
    }

    @Override
    public void onBindViewHolder(final CheckList model, int position) {
        // Hidden by default; it is shown further down only when the model allows null.
        checkNa.setVisibility(View.GONE);
        if(model.getQuantityOfPhotos() == null){
            tvQuantityOfPhotos.setVisibility(View.GONE);
        }else{
            tvQuantityOfPhotos.setVisibility(View.VISIBLE);
            tvQuantityOfPhotos.setText(String.format(itemView.getResources().getString(R.string.quantity_of_photos), model.getQuantityOfPhotos()));
        }
        tvTitle.setText(model.getTitle());

        statusColor = verifyColor(model);

        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), statusColor));
        tvQuantityOfPhotos.setTextColor(ContextCompat.getColor(itemView.getContext(), statusColor));

        // A new adapter is created on each bind, so its callbacks close over this bind's model and
        // adapter.
        final RealmRecyclerViewAdapterListerner adapter = new RealmRecyclerViewAdapterListerner(PhotoViewHolder.class, model.getPhotos());

        adapter.setListerner(new PhotoViewHolderListerner() {
            @Override
            public void onPhotoChanged(Photo photo, Uri uri) {
                // Status is recomputed after the new uri is set because the change can alter
                // whether the item is valid.
                photo.setPhotoUri(uri);
                statusColor = verifyColor(model);
                viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), statusColor));
                tvQuantityOfPhotos.setTextColor(ContextCompat.getColor(itemView.getContext(), statusColor));
                adapter.notifyDataSetChanged();
                // Update caso o status da foto seja modificado sem adicionar imagem
                eventEmitter(model);
            }

            @Override
            public void onPhotoDeleted(Photo photo) {
                // The photo is removed from the model first, then the color is recomputed and the
                // grid refreshed so the deleted cell disappears.
                model.removePhotos(photo);
                statusColor = verifyColor(model);
                viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), statusColor));
                tvQuantityOfPhotos.setTextColor(ContextCompat.getColor(itemView.getContext(), statusColor));
                adapter.notifyDataSetChanged();

                // Update caso o status da foto seja modificado sem adicionar imagem
                eventEmitter(model);
            }

            @Override
            public void onPhotoSubtitleChanged(Photo photo) {
                // Unlike the other callbacks, this one does not recompute the status color.
                model.replacePhoto(photo);
                adapter.notifyDataSetChanged();

                // Update caso o status da foto seja modificado sem adicionar imagem
                eventEmitter(model);
            }

            @Override
            public void onPhotoSelected(Photo photo, Uri... photoUri) {

            }
        });

        rvPhoto.setAdapter(adapter);

        if(model.getAllowNull()){
            checkNa.setVisibility(View.VISIBLE);
        }
        // The listener is detached before restoring the saved state; otherwise setChecked would
        // run it and could open the confirmation dialog during binding.
        checkNa.setOnCheckedChangeListener(null);
        checkNa.setChecked(model.getIsNull());

        checkNa.setOnCheckedChangeListener((checkBox, isChecked) -> {
            model.setIsNull(isChecked);

            // Uses only isCheckValid here, so the strip turns green or neutral but never red,
            // unlike verifyColor.
            viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), model.isCheckValid() ? R.color.greenTag : R.color.hint_dark));

            if (isChecked) {
                // Checking asks for confirmation, but isNull is already true before the user
                // answers.
                new AlertDialog.Builder(itemView.getContext()).setCancelable(false)
                    .setTitle(itemView.getContext().getString(R.string.atention))
                    .setMessage(itemView.getContext().getString(R.string.msg_confirm_not_apply))
                .setPositiveButton(itemView.getContext().getString(android.R.string.ok), (dialog, which) -> {
                    // On OK the model's photo list is emptied and the grid refreshed.
                    model.getPhotos().clear();
                    adapter.notifyDataSetChanged();
                    tvQuantityOfPhotos.setVisibility(View.GONE);
                    tvQuantityOfPhotos.setTextColor(ContextCompat
                            .getColor(itemView.getContext(), R.color.redTag));
                })
                .setNegativeButton(itemView.getContext().getString(android.R.string.cancel),
                        (dialog, which) -> {
                    // Unchecking from code runs the listener again with false, which already sets
                    // isNull to false and restores the label visibility; the next two lines repeat
                    // that.
                    checkNa.setChecked(false);
                    model.setIsNull(false);
                    tvQuantityOfPhotos.setVisibility(model.getQuantityOfPhotos() == null ? View.GONE : View.VISIBLE);
                })
                .show();
            } else {
                tvQuantityOfPhotos.setVisibility(model.getQuantityOfPhotos() == null ? View.GONE : View.VISIBLE);
            }
        });

        btnCamera.setOnClickListener(v -> {
            // getPhotosFromGallery chooses between the option dialog and starting the camera
            // directly; both paths share the same success handling.
            if (model.getPhotosFromGallery()) {
                PhotoController.getInstance().showDialogOption(itemView.getContext(), new PhotoController.PhotoListerner() {
                    @Override
                    public void onSucess(Uri... data) {
                        // Appends one Photo per returned Uri, clears the null state and emits the
                        // same model instance.
                        CheckList checkList = addPhotos(model, data);
                        checkList.setIsNull(false);
                        eventEmitter(checkList);
                    }

                    @Override
                    public void showLoading() {
                        // The loading overlay is shown only when the view's context is a
                        // BaseActivity; otherwise nothing happens.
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
                    public void onSucess(Uri... data) {
                        CheckList checkList = addPhotos(model, data);
                        checkList.setIsNull(false);
                        eventEmitter(checkList);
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
        });
    }

    /**
     * Creates one Photo per Uri, copies the item's gallery flag onto each, appends it to the list
     * and returns the same CheckList passed in. With two Uris two photos are added; with none the
     * list is unchanged.
     */
    final CheckList addPhotos(CheckList checkList, Uri... photoUris) {
        for (Uri image : photoUris) {
            Photo photo = new Photo();
            photo.setPhotoUri(image);
            photo.setPhotoFromGallery(checkList.getPhotosFromGallery());

            checkList.addPhotos(photo);
        }

        return checkList;
    }

    /**
     * Returns red if the item is invalid, else green if isCheckValid holds, else the neutral hint
     * color; invalid takes priority.
     */
    private int verifyColor(CheckList model){
        return model.isInvalid() ?  R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
    }
}
