package btime.com.br.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one fixed fragment each, in the order of the given list.
 */
public class PagerAdapterFragment extends FragmentPagerAdapter {

    private ArrayList<Fragment> pages;

    public PagerAdapterFragment(FragmentManager fragmentManager, ArrayList<Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
