/*
 * Renders a checklist category header, and a tap collapses or expands that category. The collapsed
 * flag lives on the CheckList model. Each click flips it, posts an ExpandCategoryEvent or
 * CollapseCategoryEvent with the category id and current adapter position on the default EventBus,
 * and redraws the arrow from the new flag.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CollapseCategoryEvent;
import btime.com.br.app.model.ExpandCategoryEvent;
import btime.com.br.app.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class HeaderViewholder extends ViewHolderBindType<CheckList> {

    private TextView title = itemView.findViewById(R.id.title);
    private ImageView toggleArrow = itemView.findViewById(R.id.iv_toggle);

    public HeaderViewholder(ViewGroup parent) {
        super(parent, R.layout.item_header_view_holder);
    }

    @Override
    public void onBindViewHolder(CheckList item, int position) {
        // The arrow is drawn from the model first, so a recycled header shows this item's state
        // rather than the previous one's.
        toggleArrow(item);
        setCategoryTitle(item);
        setToggleClickListener(item);
    }

    private void setCategoryTitle(CheckList item) {
        // A checklist without a category gets the localized fallback title instead of a
        // capitalized name.
        if (item.getCheckListCategory() != null) {
            title.setText(StringUtil.capitalize(item.getCheckListCategory().getName()));
        } else {
            title.setText(itemView.getContext().getString(R.string.not_category));
        }
    }

    private void setToggleClickListener(final CheckList item) {
        itemView.setOnClickListener(v -> {
            if (item.isCategoryCollapsed()) {
                expandCategory(item);
            } else {
                collapseCategory(item);
            }
        });
    }

    private void expandCategory(CheckList item) {
        item.setCategoryCollapsed(false);
        EventBus.getDefault().post(new ExpandCategoryEvent(item.getCheckListCategoryId(), getAdapterPosition()));
        toggleArrow(item);
        // Only expanding requests focus; collapsing leaves focus where it is.
        itemView.requestFocus();
    }

    private void collapseCategory(CheckList item) {
        item.setCategoryCollapsed(true);
        EventBus.getDefault().post(new CollapseCategoryEvent(item.getCheckListCategoryId(), getAdapterPosition()));
        toggleArrow(item);
    }

    /**
     * Both states play the same fall-down animation and differ only in rotation: 0 degrees when
     * collapsed, 180 when expanded.
     */
    private void toggleArrow(CheckList item) {
        if (item.isCategoryCollapsed()) {
            toggleArrow.setAnimation(AnimationUtils.loadAnimation(
                    itemView.getContext(), R.anim.item_animation_fall_down));
            toggleArrow.setRotation(0f);
        } else {
            toggleArrow.setAnimation(AnimationUtils.loadAnimation(
                    itemView.getContext(), R.anim.item_animation_fall_down));
            toggleArrow.setRotation(180f);
        }
    }
}
