/*
 * Renders a list of CheckList items in a RecyclerView, picking a view holder class for each row
 * from its TypeViewHolder. getItemViewType reports the item's enum ordinal. onCreateViewHolder
 * converts that int back into the enum and builds the matching holder. Every holder it builds gets
 * a callback that redraws the whole list. The adapter also keeps one CheckList marked as
 * in-active, which callers read and set.
 */
package btime.com.br.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.viewholder.CheckListBankViewHolder;
import btime.com.br.app.viewholder.CheckListCpfCnpjViewHolder;
import btime.com.br.app.viewholder.CheckListDateTimerViewHolder;
import btime.com.br.app.viewholder.CheckListFloatViewHolder;
import btime.com.br.app.viewholder.CheckListIntegrationViewHolder;
import btime.com.br.app.viewholder.CheckListLocationViewHolder;
import btime.com.br.app.viewholder.CheckListNumericViewHolder;
import btime.com.br.app.viewholder.CheckListPendencyViewHolder;
import btime.com.br.app.viewholder.CheckListPhotoViewholder;
import btime.com.br.app.viewholder.CheckListSignViewHolder;
import btime.com.br.app.viewholder.CheckListSystemStatusViewHolder;
import btime.com.br.app.viewholder.CheckListTextViewHolder;
import btime.com.br.app.viewholder.CheckListYesNoViewHolder;
import btime.com.br.app.viewholder.ChecklistActionPlanViewHolder;
import btime.com.br.app.viewholder.ChecklistComplianceViewHolder;
import btime.com.br.app.viewholder.ChecklistMultipleChoiceViewHolder;
import btime.com.br.app.viewholder.ChecklistPlaceViewHolder;
import btime.com.br.app.viewholder.ChecklistSingleChoiceViewHolder;
import btime.com.br.app.viewholder.DefaultViewHolder;
import btime.com.br.app.viewholder.HeaderViewholder;
import btime.com.br.app.viewholder.ViewHolderBindType;

import java.util.ArrayList;

public class RecyclerTypeViewAdapter extends RecyclerView.Adapter<ViewHolderBindType> {

    /**
     * Stored only for callers through the getter and setter; the adapter itself never reads it
     * when building or binding rows.
     */
    private CheckList inActive;
    private ArrayList<CheckList> list;

    public RecyclerTypeViewAdapter(ArrayList<CheckList> list) {
        this.list = list;
    }

    /**
     * This only swaps the reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh afterwards.
     */
    public void setList(ArrayList<CheckList> list) {
        this.list = list;
    }


    @Override
    public ViewHolderBindType onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolderBindType viewHolderBindType;
        // viewType is the ordinal that getItemViewType returned for the row, so the int and the
        // enum always come from the same TypeViewHolder constants.
        TypeViewHolder typeViewHolder = TypeViewHolder.toTypeViewHolder(viewType);
        switch (typeViewHolder) {
            case HEADER:
                viewHolderBindType = new HeaderViewholder(parent);
                break;
            case CHECKLIST_PHOTO:
                viewHolderBindType = new CheckListPhotoViewholder(parent);
                break;
            case CHECKLIST_MULTIPLE_CHOICE:
                viewHolderBindType = new ChecklistMultipleChoiceViewHolder(parent);
                break;
            case CHECKLIST_SINGLE_CHOICE:
                viewHolderBindType = new ChecklistSingleChoiceViewHolder(parent);
                break;
            case CHECKLIST_COMPLIANCE:
                viewHolderBindType = new ChecklistComplianceViewHolder(parent);
                break;
            case CHECKLIST_YES_NO:
                viewHolderBindType = new CheckListYesNoViewHolder(parent);
                break;
            // Person and location place questions share one holder class.
            case CHECKLIST_PLACE_PERSON:
            case CHECKLIST_PLACE_LOCATION:
                viewHolderBindType = new ChecklistPlaceViewHolder(parent);
                break;
            case CHECKLIST_TEXT:
                viewHolderBindType = new CheckListTextViewHolder(parent);
                break;
            case CHECKLIST_NUMERIC:
                viewHolderBindType = new CheckListNumericViewHolder(parent);
                break;
            case CHECKLIST_NUMERIC_FLOAT:
                viewHolderBindType = new CheckListFloatViewHolder(parent);
                break;
            case CHECKLIST_CPF_CNPJ:
                viewHolderBindType = new CheckListCpfCnpjViewHolder(parent);
                break;
            // Date and date-with-time questions share one holder class.
            case CHECKLIST_DATE:
            case CHECKLIST_DATE_TIMER:
                viewHolderBindType = new CheckListDateTimerViewHolder(parent);
                break;
            case CHECKLIST_BANK:
                viewHolderBindType = new CheckListBankViewHolder(parent);
                break;
            case CHECKLIST_SIGN:
                viewHolderBindType = new CheckListSignViewHolder(parent);
                break;
            case CHECKLIST_PENDENCY:
                viewHolderBindType = new CheckListPendencyViewHolder(parent);
                break;
            case CHECKLIST_SYSTEM_STATUS:
                viewHolderBindType = new CheckListSystemStatusViewHolder(parent);
                break;
            case CHECKLIST_LOCATION:
                viewHolderBindType = new CheckListLocationViewHolder(parent);
                break;
            case CHECKLIST_INTEGRATION:
                viewHolderBindType = new CheckListIntegrationViewHolder(parent);
                break;
            case CHECKLIST_ACTION_PLAN:
                viewHolderBindType = new ChecklistActionPlanViewHolder(parent);
                break;
            // Any type not listed above, HEADER included only if renamed, falls back to
            // DefaultViewHolder rather than failing.
            default:
                viewHolderBindType = new DefaultViewHolder(parent);
        }

        // Each holder can ask for a full notifyDataSetChanged, so a change made in one row can
        // redraw every other row.
        viewHolderBindType.setNotifyDataListerner(this::notifyDataSetChanged);

        return viewHolderBindType;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a row whose getTypeViewHolder is CHECKLIST_TEXT returns that constant's
        // ordinal. onCreateViewHolder turns the ordinal back into CHECKLIST_TEXT and builds a
        // CheckListTextViewHolder. Reordering the enum changes the numbers but keeps the mapping
        // consistent.
        CheckList checkList = list.get(position);
        return checkList.getTypeViewHolder().ordinal();
    }

    @Override
    public void onBindViewHolder(ViewHolderBindType holder, int position) {
        holder.onBindViewHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public CheckList getInActive() {
        return inActive;
    }

    public void setInActive(CheckList inActive) {
        this.inActive = inActive;
    }
}
