/*
 * Supplies the main tab fragments to a pager. getItem creates a fresh fragment for positions 0 to
 * 3 and records it in frList, while the page count comes from the constructor's size. Callers
 * reach the created fragments through getFrList and the manager through getFm.
 */
package cn.elrolor.app.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.main.discovery.DiscoveryFragment;
import cn.elrolor.app.main.lately.Workbench;
import cn.elrolor.app.main.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    private int size;
    private FragmentManager fm;
    private List<BaseFragment> frList;

    public FragmentManager getFm() {
        return fm;
    }

    public List<BaseFragment> getFrList() {
        // Falls back to a new empty list when frList is null; the constructor sets it, so in
        // practice this returns the live list.
        return frList == null ? new ArrayList<>() : frList;
    }

    public MainFragmentAdapter(FragmentManager fm, int size) {
        super(fm);
        this.size = size;
        this.fm = fm;
        frList = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // frList follows the order in which the pager asks for items, so an index in it need not
        // match the tab position.
        switch (position) {
            case 0:
                fragment = new Workbench();
                frList.add(fragment);
                break;
            case 1:
                fragment = new CollectionBoxFragment();
                frList.add(fragment);
                break;
            case 2:
                fragment = new DiscoveryFragment();
                frList.add(fragment);
                break;
            case 3:
                fragment = new MineFragment();
                frList.add(fragment);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {

    }


}
