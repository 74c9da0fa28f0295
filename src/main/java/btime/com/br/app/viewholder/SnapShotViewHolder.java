/*
 * Read-only photo tile: it loads the photo from its local URI and shows the subtitle in upper
 * case, hiding the label when there is none. No click listeners are set, so taps do nothing.
 */
package btime.com.br.app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.model.Photo;

import com.bumptech.glide.Glide;

public class SnapShotViewHolder extends ViewHolderBind<Photo> {

    private ImageView image;
    private TextView tvSubtitle;

    public SnapShotViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_snapshot_photo);

        initFields();
    }

    private void initFields() {
        image = itemView.findViewById(R.id.image);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void onBindViewHolder(final Photo photo, int position) {
        showSubtitle(photo.getSubtitle());

        // Only the local URI is loaded, with no fallback to a remote URL.
        Glide.with(itemView.getContext()).load(photo.getPhotoUri()).into(image);
    }

    private void showSubtitle(String subtitle) {
        // TextUtils.isEmpty treats both null and "" as empty. Both branches set the visibility, so
        // a recycled tile never keeps the previous label.
        if(!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle.toUpperCase());
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }
    }
}
