/*
 * Shows the current order's documents in a bottom sheet list. The adapter is built over
 * listDocuments at construction, so the list is later refilled in place instead of being replaced.
 * Once the views are bound, init wires the list and copies the documents from the host activity.
 */
package btime.com.br.app.view.fragment;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.model.Document;
import btime.com.br.app.view.activity.DetailServiceActivity;
import btime.com.br.app.viewholder.DocumentViewHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.layout_attachment_bottom_sheet)
public class AttachmentBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Shared with the adapter below. Clearing and refilling this same instance is what makes
     * notifyDataSetChanged show the new rows.
     */
    private ArrayList<Document> listDocuments = new ArrayList<>();
    private RecyclerViewAdapter<Document> adapter = new RecyclerViewAdapter<>(DocumentViewHolder.class, listDocuments);
    @ViewById
    RecyclerView rvAttachments;

    @AfterViews
    public void init() {

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        rvAttachments.addItemDecoration(mDividerItemDecoration);

        rvAttachments.setAdapter(adapter);

        listDocuments.clear();
        // Requires the host activity to be a DetailServiceActivity; any other host fails this
        // cast. Clearing first keeps documents from stacking up if init runs again for a recreated
        // view.
        listDocuments.addAll(((DetailServiceActivity) getActivity()).getOrderDocuments());
        adapter.notifyDataSetChanged();
    }
}
