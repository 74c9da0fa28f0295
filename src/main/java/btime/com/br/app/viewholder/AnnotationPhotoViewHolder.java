/*
 * Abstract base for a checklist item row that adds action plan, annotation, photo and "not
 * applicable" controls below the item. Each bind builds a fresh photo adapter and new click
 * listeners around the bound CheckList. Edits are written straight into that model and reported
 * through eventEmitter. Subclasses supply onCheckedChanged, which runs when the user confirms N/A.
 * verifyValidCheckList decides which sections are visible and colours required but empty ones.
 * Layouts missing any of the views checked by isValidViewHolder are skipped entirely at bind.
 */
package btime.com.br.app.viewholder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.adapter.RealmRecyclerViewAdapterListerner;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.listerner.PhotoViewHolderListerner;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.util.Util;
import btime.com.br.app.view.activity.AddActionPlanActivity_;
import btime.com.br.app.view.activity.BaseActivity;
import btime.com.br.app.view.activity.CheckListActivity;

public abstract class AnnotationPhotoViewHolder extends ViewHolderBindType<CheckList> {

    /**
     * Used only to read the current user session in verifyValidCheckList.
     */
    private Session session;
    private LinearLayout llActionPlan;
    private TextView tvActionPlan;
    private LinearLayout llAnnotations;
    private TextView tvAnnotation;
    private LinearLayout llPhotos;
    private RecyclerView rvPhoto;
    private LinearLayout llOptions;
    private CheckBox optionNa;
    private LinearLayout llAnnotationPhoto;
    /**
     * The parent's context, used only to reach the input method service when the annotation dialog
     * opens.
     */
    private Context context;
    private ImageView imgActionPlan;
    private ImageView imgAnnotations;
    private TextView tvAnnotations;
    private ImageView imgPhotos;
    private TextView tvPhotos;

    AnnotationPhotoViewHolder(ViewGroup viewGroup, Integer layoutRes) {
        super(viewGroup, layoutRes);

        session = new Session(itemView.getContext());

        llActionPlan = itemView.findViewById(R.id.ll_action_plan);
        tvActionPlan = itemView.findViewById(R.id.tv_action_plan);
        llAnnotations = itemView.findViewById(R.id.ll_annotations);
        tvAnnotation = itemView.findViewById(R.id.tv_annotation);
        llPhotos = itemView.findViewById(R.id.ll_photos);
        rvPhoto = itemView.findViewById(R.id.rv_photo);
        // Keeps up to ten photo cells cached in the nested grid so scrolling the outer list does
        // not rebind them constantly.
        rvPhoto.setItemViewCacheSize(10);
        rvPhoto.setDrawingCacheEnabled(true);
        rvPhoto.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        llOptions = itemView.findViewById(R.id.ll_options);
        optionNa = itemView.findViewById(R.id.option_na);
        llAnnotationPhoto = itemView.findViewById(R.id.ll_annotation_photo);
        imgActionPlan = itemView.findViewById(R.id.img_action_plan);
        imgAnnotations = itemView.findViewById(R.id.img_annotations);
        tvAnnotations = itemView.findViewById(R.id.tv_annotations);
        imgPhotos = itemView.findViewById(R.id.img_photos);
        tvPhotos = itemView.findViewById(R.id.tv_photos);

        // The three-column grid is only attached when all required views exist; otherwise
        // onBindViewHolder does nothing, so rvPhoto is never used without a layout manager.
        if (isValidViewHolder())
            rvPhoto.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        context = viewGroup.getContext();
    }

    public abstract void onCheckedChanged(CheckList checkList, boolean isCheck);

    /**
     * Checks eight views only; the icon and label views tinted in verifyValidCheckList are not
     * part of this test.
     */
    private boolean isValidViewHolder(){
        return llActionPlan != null
            && llAnnotations != null
            && tvAnnotation != null
            && llPhotos != null
            && rvPhoto != null
            && llOptions != null
            && llAnnotationPhoto != null
            && optionNa != null;
    }

    @Override
    public void onBindViewHolder(final CheckList model, int position) {
        if (isValidViewHolder()) {
            setLayout(model);
        }
    }

    private void setLayout(final CheckList model) {
        // Hidden first and shown again near the end only when the model allows null, so a recycled
        // holder never keeps the checkbox from a previous item.
        optionNa.setVisibility(View.GONE);
        tvAnnotation.setText(Html.fromHtml(String.format("<b>Anotações:</b> %s", StringUtil.capitalize(model.getAnnotation()))));

        rvPhoto.setVisibility(model.getPhotos().isEmpty() ? View.GONE : View.VISIBLE);
        tvAnnotation.setVisibility(!model.getAnnotation().isEmpty() ? View.VISIBLE : View.GONE);

        // The adapter wraps the model's own photo list, so the edits below show up after
        // notifyDataSetChanged without copying data.
        final RealmRecyclerViewAdapterListerner adapter = new RealmRecyclerViewAdapterListerner<>(PhotoViewHolder.class, model.getPhotos());
        adapter.setListerner(new PhotoViewHolderListerner() {
            @Override
            public void onPhotoSelected(Photo photo, Uri... uris) {

            }

            // Every photo edit clears the model's N/A flag before emitting, so an item with
            // changed photos counts as answered. The checkbox itself is only re-synced on the next
            // bind.
            @Override
            public void onPhotoChanged(Photo photo, Uri uri) {
                photo.setPhotoUri(uri);
                model.setIsNull(false);
                adapter.notifyDataSetChanged();
                eventEmitter(model);
            }

            @Override
            public void onPhotoDeleted(Photo photo) {
                model.removePhotos(photo);
                model.setIsNull(false);
                // Mirrors the bind-time rule, so deleting the last photo collapses the grid.
                rvPhoto.setVisibility(model.getPhotos().isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
                eventEmitter(model);
            }

            @Override
            public void onPhotoSubtitleChanged(Photo photo) {
                model.replacePhoto(photo);
                model.setIsNull(false);
                adapter.notifyDataSetChanged();
                eventEmitter(model);
            }
        });
        rvPhoto.setAdapter(adapter);

        // The context is cast to CheckListActivity only when clicked, to read the place id;
        // results return under request code 27.
        llActionPlan.setOnClickListener(view -> AddActionPlanActivity_.intent(itemView.getContext())
                .idByServiceOrder(model.getIdByServiceOrder())
                .placeId(((CheckListActivity) itemView.getContext()).getPlaceId())
                .startForResult(27));

        llAnnotations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap and prefilled with the current annotation,
                // with the cursor at the end and the soft keyboard forced open.
                final Dialog dialog = new Dialog(itemView.getContext());
                dialog.setContentView(R.layout.dialog_add_text);

                final EditText etText = dialog.findViewById(R.id.et_text);
                etText.setText(model.getAnnotation());
                Util.setCursorEndEdittext(etText);
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(llAnnotations.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);

                dialog.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is trimmed and may be empty; unlike photo edits, saving an
                        // annotation does not clear the N/A flag.
                        model.setAnnotation(etText.getText().toString().trim());
                        Util.closeKeyboardEditText(itemView.getContext(), etText);
                        eventEmitter(model);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        llPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When gallery photos are allowed, the option dialog is shown; otherwise the
                // camera starts directly. Both paths handle results the same way.
                if (model.getPhotosFromGallery())
                    PhotoController.getInstance().showDialogOption(itemView.getContext(), new PhotoController.PhotoListerner() {
                        @Override
                        public void onSucess(Uri... uris) {
                            // addPhotos appends one Photo per Uri. With zero Uris nothing is
                            // added, but the flag is still cleared and the model emitted.
                            final CheckList checkList = addPhotos(model, uris);
                            checkList.setIsNull(false);
                            eventEmitter(checkList);
                        }

                        @Override
                        public void showLoading() {
                            if (itemView.getContext() instanceof BaseActivity) {
                                ((BaseActivity) itemView.getContext()).showLoading(itemView.getContext().getResources().getString(R.string.waiting));
                            }
                        }

                        // Casts without an instanceof check, so the host is expected to be a
                        // BaseActivity here even though showLoading tests for it.
                        @Override
                        public void hideLoading() {
                            ((BaseActivity) itemView.getContext()).hiddenLoading();
                        }
                    }, true);
                else
                    PhotoController.getInstance().startCamera(itemView.getContext(), new PhotoController.PhotoListerner() {
                        @Override
                        public void onSucess(Uri... uris) {
                            final CheckList checkList = addPhotos(model, uris);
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
                            ((BaseActivity) itemView.getContext()).hiddenLoading();
                        }
                    });
            }
        });

        // The listener is removed before restoring the bound state, so setChecked on a recycled
        // holder cannot open the confirm dialog or emit for the previous model.
        optionNa.setOnCheckedChangeListener(null);
        optionNa.setChecked(model.getIsNull());
        optionNa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking opens a non-cancelable confirmation. OK wipes photos and annotation,
                // sets the flag, calls the subclass hook, then emits. Cancel calls
                // setOptionNa(false), which fires this listener again with false, so the else
                // branch clears the flag and emits.
                if (b) {
                    new AlertDialog.Builder(itemView.getContext())
                            .setCancelable(false)
                            .setTitle(itemView.getContext().getString(R.string.atention))
                            .setMessage(itemView.getContext().getString(R.string.msg_confirm_not_apply))
                            .setPositiveButton(itemView.getContext().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    model.setIsNull(true);
                                    model.getPhotos().clear();
                                    model.setAnnotation(null);
                                    AnnotationPhotoViewHolder.this.onCheckedChanged(model, true);
                                    eventEmitter(model);
                                }
                            })
                            .setNegativeButton(itemView.getContext().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    setOptionNa(false);
                                }
                            })
                            .show();
                } else {
                    // Unchecking only clears the flag; photos and annotation wiped by an earlier
                    // confirmation are not restored.
                    model.setIsNull(false);
                    eventEmitter(model);
                }
            }
        });

        if (model.getAllowNull())
            optionNa.setVisibility(View.VISIBLE);

        // Runs last, so section visibility and colours reflect the model after this bind's setup.
        verifyValidCheckList(model);
    }

    /**
     * Public and self-guarded, so it can be called outside bind to refresh the sections after the
     * model changes.
     */
    public void verifyValidCheckList(CheckList model) {
        UserSession usersession = session.getUserSession();

        if (usersession != null)
            usersession.canCreateActionPlan();

        if (isValidViewHolder()) {
            // Sections show only for a valid check that is not N/A. For example, with action plan
            // off, annotation on and photo off, the container and annotation row are visible while
            // photos and action plan are hidden.
            if (model.isCheckValid() && !model.getIsNull()) {
                final boolean isActionPlan = model.getActionPlanEnabled();
                final boolean isAnnotation = model.getAnnotationEnabled();
                final boolean isPhoto = model.getPhotoEnabled();

                boolean showLlAnnotationPhoto = !(!isActionPlan && !isAnnotation && !isPhoto);
                llAnnotationPhoto.setVisibility(showLlAnnotationPhoto ? View.VISIBLE : View.GONE);
                llAnnotations.setVisibility(isAnnotation ? View.VISIBLE : View.GONE);
                llPhotos.setVisibility(isPhoto ? View.VISIBLE : View.GONE);
                llActionPlan.setVisibility(isActionPlan ? View.VISIBLE : View.GONE);
            } else {
                llAnnotationPhoto.setVisibility(View.GONE);
            }

            // Text items override the result above: annotation and action plan are always hidden,
            // and the container shows only when photos are enabled, the check is valid and the
            // item is not N/A.
            if (model.getTypeViewHolder() ==  TypeViewHolder.CHECKLIST_TEXT) {
                llAnnotations.setVisibility(View.GONE);
                llActionPlan.setVisibility(View.GONE);

                boolean emptyLl = !model.getPhotoEnabled()
                        || !model.isCheckValid()
                        || model.getIsNull();

                llAnnotationPhoto.setVisibility(emptyLl ? View.GONE : View.VISIBLE);
            }

            // Each section starts black and turns red when it is required but still empty. The
            // colour is reset before each section so one red section does not leak into the next.
            int colorValid = R.color.flatBlack;

            if (model.getAnnotationRequired() && model.getAnnotation().isEmpty())
                colorValid = R.color.redTag;

            imgAnnotations.setColorFilter(ContextCompat.getColor(itemView.getContext(), colorValid), PorterDuff.Mode.SRC_IN);
            tvAnnotations.setTextColor(ContextCompat.getColor(itemView.getContext(), colorValid));

            colorValid = R.color.flatBlack;

            if (model.getPhotoRequired() && model.getPhotos().isEmpty())
                colorValid = R.color.redTag;

            imgPhotos.setColorFilter(ContextCompat.getColor(itemView.getContext(), colorValid), PorterDuff.Mode.SRC_IN);
            tvPhotos.setTextColor(ContextCompat.getColor(itemView.getContext(), colorValid));

            colorValid = R.color.flatBlack;

            // Action plans have three states: red when required with none added, green when
            // required and present, black when not required.
            if (model.getActionPlanRequired() && model.getActionPlans().isEmpty())
                colorValid = R.color.redTag;

            else if (model.getActionPlanRequired())
                colorValid = R.color.greenTag;

            imgActionPlan.setColorFilter(ContextCompat.getColor(itemView.getContext(), colorValid), PorterDuff.Mode.SRC_IN);
            tvActionPlan.setTextColor(ContextCompat.getColor(itemView.getContext(), colorValid));
        }
    }

    /**
     * setChecked triggers the N/A listener whenever the value actually changes, so calling this
     * has the same effects as a user tap.
     */
    void setOptionNa(boolean isNa) {
        optionNa.setChecked(isNa);
    }

    /**
     * Mutates and returns the same checklist instance; each new Photo copies the checklist's
     * gallery flag.
     */
    private CheckList addPhotos(final CheckList checkList, Uri... urls) {
        for (Uri uri: urls) {
            final Photo photo = new Photo();
            photo.setPhotoUri(uri);
            photo.setPhotoFromGallery(checkList.getPhotosFromGallery());
            checkList.addPhotos(photo);
        }
        return checkList;
    }
}
