/*
 * Feeds a ViewPager with one content fragment per tab name. setList fills the titles and sets the
 * page count. getItem builds a fresh HierarchyAllContentFragment whose arguments carry an entity
 * type chosen by position, plus the source fields and catalog uuid copied from the object given to
 * the constructor. Every page shares those copied fields and differs only in entity type.
 */
package cn.elrolor.app.main.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.addknowledge.HierarchyAllContentFragment;
import cn.elrolor.app.main.collectionbox.bean.BeToHierarchyAddKnowleddge;
import cn.elrolor.app.main.collectionbox.bean.BeToHierarchyAllContentFragment;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeContentFragmentAdapter extends FragmentPagerAdapter {

    private List<String> names;
    BeToHierarchyAddKnowleddge be;
    FragmentManager fm;

    public FragmentManager getFm() {
        return fm;
    }

    public KnowledgeContentFragmentAdapter(FragmentManager fm, BeToHierarchyAddKnowleddge be) {
        super(fm);
        this.be = be;
        names = new ArrayList<>();
        this.fm = fm;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not change the tab count until setList runs again.
     */
    public void setList(List<String> list) {
        names.clear();
        names.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = new HierarchyAllContentFragment();
        Bundle bundle = new Bundle();
        BeToHierarchyAllContentFragment beToHierarchyAllContentFragment = new BeToHierarchyAllContentFragment();
        // Positions 0 to 4 map to fixed type strings; any higher position leaves the entity type
        // unset.
        switch (position) {
            case 0:
                beToHierarchyAllContentFragment.setEntity_type("");
                break;
            case 1:
                beToHierarchyAllContentFragment.setEntity_type("link");
                break;
            case 2:
                beToHierarchyAllContentFragment.setEntity_type("book");
                break;
            case 3:
                beToHierarchyAllContentFragment.setEntity_type("post");
                break;
            case 4:
                beToHierarchyAllContentFragment.setEntity_type("file");
                break;
        }
        beToHierarchyAllContentFragment.setLaiyuan(be.getLaiyuan());
        beToHierarchyAllContentFragment.setSource(be.getSource());
        beToHierarchyAllContentFragment.setCatalogUuid(be.getUuid());
        bundle.putSerializable("TOHIERARCHYADDKNOWLEDGE", beToHierarchyAllContentFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String str = names.get(position);
        // Null titles show as empty, and titles over 15 characters are cut; for example, a
        // 20-character name becomes its first 15 characters plus "...", 18 in all.
        if (str == null) {
            str = "";
        } else {
            if (str.length() > 15) {
                str = str.substring(0, 15) + "...";
            }
        }
        return str;
    }
}
