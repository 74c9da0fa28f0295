/*
 * Binds a checklist item whose answer is a list of places or people, shown in a nested
 * RecyclerView. The model's typeViewHolder picks the wording: CHECKLIST_PLACE_LOCATION means
 * places and any other value means people, both for the add button label and for the selection
 * screen. Each bound place is wrapped with its checklist in a PlaceChecklistWrapper for
 * PlaceResumeViewHolder. The add button records this item in the hosting CheckListActivity before
 * opening the selection screen, and a checked onCheckedChanged empties the places.
 */
package btime.com.br.app.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RealmRecyclerViewAdapter;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.view.activity.CheckListActivity;
import btime.com.br.app.view.activity.SelectListServiceActivity_;
import btime.com.br.app.wrapper.PlaceChecklistWrapper;
import btime.com.br.core.enums.PlaceType;

import com.google.common.collect.Collections2;

import io.realm.RealmList;

public class ChecklistPlaceViewHolder extends AnnotationPhotoViewHolder {

    private View viewIndicateValid;
    private TextView tvTitle;
    private RecyclerView rvPlaces;
    private LinearLayout btnAddPlace;
    private TextView tvAddPlace;

    public ChecklistPlaceViewHolder(ViewGroup context) {
        super(context, R.layout.item_place_view_holder);

        rvPlaces = itemView.findViewById(R.id.rv_places);
        rvPlaces.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvPlaces.setItemViewCacheSize(10);
        rvPlaces.setDrawingCacheEnabled(true);
        rvPlaces.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAddPlace = itemView.findViewById(R.id.tv_add_place);
        btnAddPlace = itemView.findViewById(R.id.btn_add_place);
        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        // Within this class the indicator color is set only here at bind, so clearing the places
        // in onCheckedChanged does not recolor it.
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(
                itemView.getContext(),
                verifyColor(model)));

        tvAddPlace.setText((model.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION) ?
                                itemView.getContext().getString(R.string.add_place) :
                                itemView.getContext().getString(R.string.add_person));

        tvTitle.setText(model.getTitle());

        setBtnNewActionPlanClickListener(model);

        // Collections2.transform returns a lazy view, so addAll is what actually builds the
        // wrappers, one per place in getPlaces order; an empty place list gives an empty adapter.
        RealmList<PlaceChecklistWrapper> placeChecklistWrappers = new RealmList<>();
        placeChecklistWrappers.addAll(Collections2.transform(model.getPlaces(), p -> {
            PlaceChecklistWrapper pc = new PlaceChecklistWrapper();
            pc.setPlace(p);
            pc.setCheckList(model);

            return pc;
        }));

        RealmRecyclerViewAdapter rvPlacesAdapter = new RealmRecyclerViewAdapter<>(PlaceResumeViewHolder.class, placeChecklistWrappers);
        rvPlaces.setAdapter(rvPlacesAdapter);
    }

    /**
     * Wires the add button to the place or person selection screen.
     */
    private void setBtnNewActionPlanClickListener(CheckList model){

        btnAddPlace.setOnClickListener(v -> {

            // The cast requires the holder's context to be a CheckListActivity; any other host
            // throws ClassCastException.
            CheckListActivity checkListActivity = (CheckListActivity) itemView.getContext();
            // The activity receives this item's idByServiceOrder before the selection screen
            // starts, so the value is already set by the time any result returns.
            checkListActivity.setCurrentPlacePersonChecklist(model.getIdByServiceOrder());

            String title = (model.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION) ?
                    itemView.getContext().getString(R.string.places) :
                    itemView.getContext().getString(R.string.people);

            PlaceType placeType = (model.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION) ?
                    PlaceType.PLACE :
                    PlaceType.PERSON;

            SelectListServiceActivity_.intent(checkListActivity)
                    .title(title)
                    .typeSelectListService(TypeSelectListService.PLACE)
                    .placeType(placeType)
                    .startForResult(41);

        });
    }

    @Override
    public void onCheckedChanged(CheckList model, boolean isChecked) {

        if(isChecked){
            model.getPlaces().clear();
        }
    }


    /**
     * Uses the same precedence as the other checklist holders: redTag if invalid, otherwise
     * greenTag if check-valid, otherwise hint_dark.
     */
    private int verifyColor(CheckList model){
        return model.isInvalid() ? R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
    }
}
