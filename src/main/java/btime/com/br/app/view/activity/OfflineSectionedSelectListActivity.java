/*
 * Shows the selectable items of SelectListActivity in up to two sections, places and then people,
 * each with its own title and icon. init() runs the parent setup, then builds a
 * SectionDataManager, adds each non-empty section and attaches the section header layout to the
 * list.
 */
package btime.com.br.app.view.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.SectionedRecyclerViewAdapter;
import btime.com.br.app.model.Place;
import btime.com.br.core.enums.PlaceType;

import com.cruxlab.sectionedrecyclerview.lib.SectionDataManager;
import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;
import com.google.common.collect.Collections2;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;

public class OfflineSectionedSelectListActivity extends SelectListActivity {

    @ViewById(R.id.section_header_layout)
    SectionHeaderLayout sectionHeaderLayout;

    @Override
    public void init() {
        super.init();
        initRecyclerView();
    }

    /**
     * The RecyclerView uses the manager's adapter, so sections added after setAdapter still
     * appear. The header layout is attached last, once both sections are in place.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSelectItens.setLayoutManager(linearLayoutManager);
        rvSelectItens.setHasFixedSize(false);

        SectionDataManager manager = new SectionDataManager();
        RecyclerView.Adapter adapter = manager.getAdapter();

        rvSelectItens.setAdapter(adapter);
        // Call order sets the section order: places first, people second.
        addPlaceSection(manager);
        addPersonSection(manager);

        sectionHeaderLayout.attachTo(rvSelectItens, manager);
    }

    private void addPlaceSection(SectionDataManager manager) {
        // An empty section is skipped. If both are empty, the list has no rows and
        // showOrHideWarning can show the warning instead.
        if (getPlaces().isEmpty())
            return;

        manager.addSection(new SectionedRecyclerViewAdapter(
                        true,
                        true,
                        getPlaces(),
                        getString(R.string.places),
                        ContextCompat.getDrawable(this, R.drawable.ic_place)),
                (short) 0);
    }

    /**
     * Builds a fresh filtered copy on each call, and it is called twice per section. The unchecked
     * cast treats selectLists as Place items. Null entries, and items of any other PlaceType, fall
     * into neither section.
     */
    private ArrayList<Place> getPlaces() {
        return new ArrayList<>(Collections2.filter((ArrayList<Place>) selectLists, place -> place != null && place.getPlaceType() == PlaceType.PLACE));
    }

    private void addPersonSection(SectionDataManager manager) {
        if (getPersons().isEmpty())
            return;

        manager.addSection(new SectionedRecyclerViewAdapter(
                true,
                true,
                getPersons(),
                getString(R.string.people),
                ContextCompat.getDrawable(this, R.drawable.ic_person)),
                (short) 0);
    }

    private ArrayList<Place> getPersons() {
        return new ArrayList<>(Collections2.filter((ArrayList<Place>) selectLists, place -> place != null && place.getPlaceType() == PlaceType.PERSON));
    }

    /**
     * A count of zero or less hides the list and shows tvWarning; any positive count does the
     * reverse.
     */
    @Override
    protected void showOrHideWarning(int count) {
        if (count <= 0) {
            rvSelectItens.setVisibility(View.GONE);
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            rvSelectItens.setVisibility(View.VISIBLE);
            tvWarning.setVisibility(View.GONE);
        }
    }
}
