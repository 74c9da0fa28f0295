/*
 * Selection screen that splits Place results into two sticky-header sections, places and people,
 * according to each item's PlaceType. init replaces the parent's setup without calling super, sets
 * up the toolbar and search bar, and requests the data through getFilter. On success the list is
 * stored and a fresh SectionDataManager adapter is built with one section for each non-empty
 * group, and the header layout is attached to the list.
 */
package btime.com.br.app.view.activity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.SectionedRecyclerViewAdapter;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.app.model.Place;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.PlaceType;

import com.cruxlab.sectionedrecyclerview.lib.SectionDataManager;
import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;
import com.google.common.collect.Collections2;

import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

public class SectionedSelectListActivity extends SelectListServiceActivity {

    private ArrayList<Place> places;

    @ViewById(R.id.sticky_header)
    SectionHeaderLayout sectionHeaderLayout;

    @Override
    public void init() {
        // super.init is not called, so only the setup written here takes place.
        presenter.setView(this);
        setupStatusBar();

        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupSearchBar();
        // The title is applied only when one was provided, capitalized by StringUtil.
        if (title != null)
            getSupportActionBar().setTitle(StringUtil.capitalize(title));
        getFilter();
    }

    @Override
    public void onSucess(ArrayList<? extends ISelectList> list) {
        super.onSucess(list);
        // The cast is unchecked. The list must hold Place items, or the filters fail with
        // ClassCastException when they call getPlaceType.
        places = (ArrayList<Place>) list;
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvSelectItens.setLayoutManager(layoutManager);
        rvSelectItens.setHasFixedSize(false);

        // A new data manager and adapter replace the previous ones on every success, so sections
        // never pile up.
        SectionDataManager dataManager = new SectionDataManager();
        RecyclerView.Adapter adapter = dataManager.getAdapter();

        rvSelectItens.setAdapter(adapter);
        // Places are added before people. A group with no matching items gets no section at all.
        addPlaceSection(dataManager);
        addPersonSection(dataManager);
        // The sticky header is attached only after the sections exist, so it reads the final
        // section layout.
        sectionHeaderLayout.attachTo(rvSelectItens, dataManager);
    }

    private void addPlaceSection(SectionDataManager dataManager) {
        if (getPlaces().isEmpty())
            return;

        SectionedRecyclerViewAdapter section = new
                SectionedRecyclerViewAdapter(true, true, this.getPlaces(),
                getString(R.string.places), ContextCompat.getDrawable(this, R.drawable.ic_place));
        dataManager.addSection(section, (short) 0);
    }

    private ArrayList<Place> getPlaces() {
        // Builds a fresh filtered copy on each call, so addPlaceSection scans the list twice. Null
        // entries are dropped, and items of any other PlaceType appear in neither section.
        return new ArrayList<>(Collections2.filter(places, place ->
                place != null && place.getPlaceType() == PlaceType.PLACE));
    }

    private void addPersonSection(SectionDataManager dataManager) {
        if (getPersons().isEmpty())
            return;

        SectionedRecyclerViewAdapter section = new SectionedRecyclerViewAdapter(true, true,
                this.getPersons(), getString(R.string.people), ContextCompat.getDrawable(this, R.drawable.ic_person));
        dataManager.addSection(section, (short) 0);
    }

    private ArrayList<Place> getPersons() {
        // Same filter as getPlaces but for PERSON. Example: a list holding PLACE, PERSON, null and
        // PLACE yields two places and one person.
        return new ArrayList<>(Collections2.filter(places, place ->
                place != null && place.getPlaceType() == PlaceType.PERSON));
    }
}
