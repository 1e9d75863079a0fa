/*
 * Supplies a view pager with one page per BeType entry, taking each page's fragment from the entry
 * itself and its tab title from the entry's name.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.main.collectionbox.bean.BeType;

import java.util.List;

/**
 * 類型adapter
 */
public class CollectionBoxTypeFragmentAdapter extends FragmentPagerAdapter {
    List<BeType> data;

    public CollectionBoxTypeFragmentAdapter(FragmentManager fragmentManager, List<BeType> type) {
        super(fragmentManager);
        this.data = type;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position).getBaseFragment();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * A null name gives an empty title, and a name over 15 characters is cut to its first 15 plus
     * "..."; a 20-character name becomes an 18-character title, while a name of exactly 15
     * characters is shown whole.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String show = "";
        if (null == data.get(position).getName()) {
            show = "";
        } else {
            if (data.get(position).getName().length() > 15) {
                show = data.get(position).getName().substring(0, 15) + "...";

            } else {
                show = data.get(position).getName();
            }
        }

        return show;

    }
}
