/*
 * Builds one SearchContentFragment per search category in data, passing the category as a
 * serializable argument, and titles each tab with the category's name. The pager reports the page
 * in front through setPrimaryItem, which is kept in currentFragment for outside callers to reach.
 */
package cn.elrolor.app.main.adapter.search;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.main.search.SearchContentFragment;
import cn.elrolor.app.main.search.bean.BeSType;

import java.util.List;

public class SearchFragmentAdapter extends FragmentPagerAdapter {
    List<BeSType> data;
    public FragmentManager fm;
    public SearchContentFragment currentFragment;

    public SearchFragmentAdapter(FragmentManager fm, List<BeSType> data) {
        super(fm);
        this.data = data;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle bundle=new Bundle();
        // A new fragment is made on each call, and the category at that position is stored under
        // this key in its arguments.
        bundle.putSerializable("SEACHERCONTENT",data.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates SearchContentFragment pages.
        currentFragment = (SearchContentFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }
    /**
     * Overridden with no body, so pages the pager drops are not detached and keep their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }


}
