/*
 * Shows a category, question title, annotation and photos that were passed in at launch. init sets
 * the toolbar title, then each show-or-hide step fills its card with upper-cased text, or hides
 * the card when the value is null or empty. With no photos, the photo card is hidden and a warning
 * appears instead.
 */
package btime.com.br.app.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.Photo;
import btime.com.br.app.viewholder.SnapShotViewHolder;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class SnapshotActivity extends BaseActivity {

    /**
     * These four are set from intent extras before init runs. Any of them is null when the
     * launcher left it out.
     */
    String category;

    String annotation;

    String questionTitle;

    ArrayList<Photo> photos;

    TextView tvCategory;

    TextView tvAnnotation;

    TextView tvWarning;

    TextView tvQuestionTitle;

    RecyclerView rvPhoto;

    MaterialCardView cdCategory, cdQuestionTitle, cdAnnotation, cdPhotos;

    Toolbar toolbar;

    @Override
    public String getScreenName() {
        return EventEnum.SNAPSHOT.toString();
    }

    public void init() {
        setSupportActionBar(toolbar);
        setActionBarTitle();
        showOrHideCategory();
        showOrHideQuestion();
        showOrHideAnnotation();
        showOrHidePhotos();
    }

    private void setActionBarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.original_answer));
        }
    }

    private void showOrHideCategory() {
        if (!TextUtils.isEmpty(category)) {
            // toUpperCase uses the device's default locale, so casing follows the device language.
            tvCategory.setText(category.toUpperCase());
        } else {
            cdCategory.setVisibility(View.GONE);
        }
    }

    private void showOrHideQuestion() {
        if (!TextUtils.isEmpty(questionTitle)) {
            tvQuestionTitle.setText(questionTitle.toUpperCase());
        } else {
            cdQuestionTitle.setVisibility(View.GONE);
        }
    }

    private void showOrHideAnnotation() {
        if (!TextUtils.isEmpty(annotation)) {
            tvAnnotation.setText(annotation.toUpperCase());
        } else {
            cdAnnotation.setVisibility(View.GONE);
        }
    }

    private void showOrHidePhotos() {
        // A null list and an empty list both take the else branch, so an empty ArrayList shows
        // tvWarning instead of an empty list.
        if (photos != null && !photos.isEmpty()) {
            // The adapter is built from the holder class and the received list itself.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter<>(SnapShotViewHolder.class, photos);
            rvPhoto.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            cdPhotos.setVisibility(View.GONE);
            tvWarning.setVisibility(View.VISIBLE);
        }
    }

}
