/*
 * Shows the name of one place or person attached to a checklist, with a delete icon and a tap that
 * reopens selection. Both actions cast the holder's context to CheckListActivity, so this holder
 * only works inside that activity. A tap first records on the activity which checklist and list
 * position are being edited. It then launches the selection screen for a result.
 */
package btime.com.br.app.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Place;
import btime.com.br.app.view.activity.CheckListActivity;
import btime.com.br.app.view.activity.SelectListServiceActivity_;
import btime.com.br.app.wrapper.PlaceChecklistWrapper;
import btime.com.br.core.enums.PlaceType;

public class PlaceResumeViewHolder extends ViewHolderBind<PlaceChecklistWrapper> {

    private TextView tvName;
    private ImageView imgDelete;

    public PlaceResumeViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_place_resume_view_holder);
        tvName = itemView.findViewById(R.id.tv_name);
        imgDelete = itemView.findViewById(R.id.img_delete);
    }

    @Override
    public void onBindViewHolder(PlaceChecklistWrapper placeChecklistWrapper, int position) {
        tvName.setText(placeChecklistWrapper.getPlace().getTextFilter());
        setImgDeleteClickListener(placeChecklistWrapper.getPlace());
        setItemClickListener(placeChecklistWrapper.getCheckList(), position);
    }

    private void setImgDeleteClickListener(Place place){
        // The cast happens at bind time, so a different host fails when the item is bound, not
        // when it is tapped.
        final CheckListActivity checkListActivity = (CheckListActivity) itemView.getContext();
        imgDelete.setOnClickListener(view -> checkListActivity.removePlaceFromList(place));
    }

    private void setItemClickListener(CheckList checkList, int position) {
        itemView.setOnClickListener(v -> {
            final CheckListActivity context = (CheckListActivity) itemView.getContext();
            context.setCurrentPlacePersonChecklist(checkList.getIdByServiceOrder());
            context.setEditPlacePosition(position);
            // Title and PlaceType come from the same test: CHECKLIST_PLACE_LOCATION gives the
            // places title and PLACE, and any other type gives the people title and PERSON.
            String title = checkList.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION ?
                    itemView.getContext().getString(R.string.places) :
                    itemView.getContext().getString(R.string.people);

            PlaceType placeType = checkList.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION ?
                    PlaceType.PLACE : PlaceType.PERSON;

            SelectListServiceActivity_.intent(context).title(title)
                    .typeSelectListService(TypeSelectListService.PLACE)
                    .placeType(placeType)
                    .startForResult(42);
        });
    }
}
