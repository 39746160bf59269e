package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in list order (the material library and its settings).
 */
public class MaterialPagerAdapter extends FragmentPagerAdapter {
    private final List fragments;

    public MaterialPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows its current size.
        return fragments.size();
    }
}
