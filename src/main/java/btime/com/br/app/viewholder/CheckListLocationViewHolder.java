/*
 * Shows a checklist item answered with a place. Tapping opens the Places autocomplete screen in
 * fullscreen mode through PlacePickerController. The callback clears the null flag, stores the
 * place on the model, shows its address and calls eventEmitter. A true onCheckedChanged clears the
 * location and its text, and verifyValidCheckList tints the indicator strip.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.controller.PlacePickerController;
import btime.com.br.app.model.CheckList;

import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

public class CheckListLocationViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private TextView tvLocation = itemView.findViewById(R.id.tv_location);
    private View viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
    private FrameLayout flLocation = itemView.findViewById(R.id.fl_location);

    public CheckListLocationViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_location_view_holder);
    }

    @Override
    public void onCheckedChanged(CheckList check, boolean value) {
        if (value) {
            check.setLocation(null);
            tvLocation.setText("");
        }
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        tvTitle.setText(model.getTitle());
        tvLocation.setText(model.getLocation());

        // The callback receives the chosen place. The text shows place.getAddress(), while the
        // model stores the whole place.
        flLocation.setOnClickListener(v -> PlacePickerController.getInstance().selectPlace(itemView.getContext(), AutocompleteActivityMode.FULLSCREEN, place -> {
            model.setIsNull(false);
            model.setLocation(place);
            tvLocation.setText(place.getAddress());
            eventEmitter(model);
        }));

        // Runs last so the indicator reflects the bound model.
        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        int color = R.color.hint_dark;
        if (model.isInvalid()) {
            color = R.color.redTag;
        } else if (model.isCheckValid()) {
            color = R.color.greenTag;
        }

        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
