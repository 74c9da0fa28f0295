/*
 * Row view for a section header: it finds the title and icon views once, in the constructor, so
 * bindItem only sets their values.
 */
package btime.com.br.app.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import btime.com.br.app.R;

import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter;

/**
 * Header row of a sectioned list: the section's title and icon.
 */
public class SectionHeaderViewHolder extends BaseSectionAdapter.HeaderViewHolder {
    private TextView tvTitle;
    private ImageView imgIcon;

    /**
     * The layout must contain tv_title and img_icon; if either is missing findViewById returns
     * null and bindItem throws.
     */
    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        imgIcon = itemView.findViewById(R.id.img_icon);
    }

    /**
     * A null icon clears the image.
     */
    public void bindItem(String title, Drawable icon) {
        tvTitle.setText(title);
        imgIcon.setImageDrawable(icon);
    }
}
