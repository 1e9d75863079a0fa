/*
 * Pager adapter with one tab per BeType in the list it was given: each page is a new
 * HomePageContentFragment whose arguments carry that type's uuid and type, and each tab is titled
 * with the type's name.
 */
package cn.elrolor.app.main.adapter.minehomepage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.main.mine.bean.BeToHomePageFr;
import cn.elrolor.app.main.mine.minehomepage.HomePageContentFragment;

import java.util.List;

public class HomePageFragmentAdapter extends FragmentPagerAdapter {
    List<BeType> data;
    public HomePageFragmentAdapter(FragmentManager fm,List<BeType> types) {
        super(fm);
        data=types;
    }
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment=new HomePageContentFragment();
        Bundle bundle=new Bundle();
        BeToHomePageFr beToHomePageFr=new BeToHomePageFr();
        beToHomePageFr.setUuid(data.get(position).getUuid());
        beToHomePageFr.setTag(data.get(position).getType());
        bundle.putSerializable("HOMEPAGEEDITFR",beToHomePageFr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so the count follows the list passed to the
        // constructor.
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }
}
