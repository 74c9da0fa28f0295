/*
 * Binds a customer-style row in a multi-select list, with an avatar, a capitalized name and a
 * circle check mark. Selection state is not kept here. It is read from the hosting context, which
 * must implement MultiSelectComponent, by checking whether its selected set contains the item's
 * lowercased filter text. A tap only posts SelectedItem or UnselectedItem with the model and
 * position on the default EventBus, and whoever handles those events makes the actual change.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.custom.CircleImageView;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.interfaces.MultiSelectComponent;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Headquarter;
import btime.com.br.app.model.SelectedItem;
import btime.com.br.app.model.UnselectedItem;
import btime.com.br.app.util.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uniquestudio.library.CircleCheckBox;

import org.greenrobot.eventbus.EventBus;

public class MultiSelectCustomerViewHolder extends ViewHolderBind<ISelectList> {

    private CircleImageView imgAvatar = itemView.findViewById(R.id.img_avatar);
    private TextView tvName = itemView.findViewById(R.id.tv_name);
    private CircleCheckBox circleCheckBox = itemView.findViewById(R.id.circle_check_box);

    public MultiSelectCustomerViewHolder(ViewGroup container) {
        super(container, R.layout.item_multiselect_customer_view_holder);
        // With the check box not clickable, touches on it fall through to the row, so the row
        // listener is the only tap handler.
        circleCheckBox.setClickable(false);
    }

    @Override
    public void onBindViewHolder(final ISelectList model, final int position) {
        setImage(model);
        tvName.setText(StringUtil.capitalize(model.getTextFilter()));
        setItemSelectedIfNeeded(model);
        itemView.setOnClickListener(v -> {
            // This test mirrors setItemSelectedIfNeeded. A name shown as "Ana" counts as selected
            // when the set holds "ana", so entries must be stored in lowercase to match.
            if (((MultiSelectComponent) itemView.getContext()).getSelectedItems()
                    .contains(model
                            .getTextFilter()
                            .toLowerCase())) {
                EventBus.getDefault().post(new UnselectedItem(model, position));
            } else {
                EventBus.getDefault().post(new SelectedItem(model, position));
            }
        });
    }

    private void setImage(ISelectList model){
        // Only Customer and Headquarter carry an avatar; for any other model, or a null avatar,
        // the placeholder is shown.
        if(model instanceof Customer && ((Customer)model).getAvatar() != null){
            loadImage(((Customer) model).getAvatar().getUrlImage());
        }else if(model instanceof Headquarter && ((Headquarter)model).getAvatar() != null){
            loadImage(((Headquarter)model).getAvatar().getUrlImage());
        }else{
            // Clearing cancels any Glide load still aimed at this recycled view, so a late avatar
            // from a previous row cannot replace the placeholder.
            Glide.with(itemView.getContext()).clear(imgAvatar);
            imgAvatar.setImageResource(R.drawable.holder_photo);
        }
    }

    private void loadImage(String urlImage){
        // The placeholder is shown while the URL loads.
        Glide.with(itemView.getContext())
                .load(urlImage)
                .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(itemView.getContext(), R.drawable.holder_photo)))
                .into(imgAvatar);
    }

    private void setItemSelectedIfNeeded(ISelectList model) {
        if (((MultiSelectComponent) itemView.getContext()).getSelectedItems()
                .contains(model
                        .getTextFilter()
                        .toLowerCase())) {
            // Selected rows get the actionBar color and uncheckItem sets itemFilter back, so each
            // bind leaves the name color in a known state.
            tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.actionBar));
            checkItem();
        } else {
            uncheckItem();
        }
    }

    private void checkItem(){
        // The check box is changed only when its visibility or checked state differs from the
        // target.
        if(circleCheckBox.getVisibility() != View.VISIBLE)
            circleCheckBox.setVisibility(View.VISIBLE);

        if(!circleCheckBox.isChecked())
            circleCheckBox.setChecked(true);
    }

    private void uncheckItem(){
        circleCheckBox.setChecked(false);
        circleCheckBox.setVisibility(View.INVISIBLE);
        tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.itemFilter));
    }

}
