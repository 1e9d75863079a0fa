/*
 * Feeds a ViewPager with one PdynamicFragment per BeType, passing that type's type and uuid as a
 * serialized argument. Page titles come from the names, shortened when they are long.
 */
package cn.elrolor.app.main.adapter.part;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.main.mine.bean.BeToPdynamicFr;
import cn.elrolor.app.main.mine.party.type.PdynamicFragment;

import java.util.List;

public class PartFragmentAdapter extends FragmentPagerAdapter {
    public FragmentManager fm;
    List<BeType> data;

    public PartFragmentAdapter(@NonNull FragmentManager fm, List<BeType> data) {
        super(fm);
        this.data = data;
        this.fm = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so these arguments are set once, when the fragment is created.
        BaseFragment fragment = new PdynamicFragment();
        Bundle bundle = new Bundle();
        BeToPdynamicFr beToPdynamicFr = new BeToPdynamicFr();
        beToPdynamicFr.setType(data.get(position).getType());
        beToPdynamicFr.setUuid(data.get(position).getUuid());
        bundle.putSerializable("PARTDYNAMIC", beToPdynamicFr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: a 20-character name becomes its first 15 characters plus "...", 18 characters
        // in all; a null name becomes an empty title.
        String name = data.get(position).getName();
        if (name == null) {
            name = "";
        } else {
            // 标题过长时截断
            if (name.length() > 15)
                name = name.substring(0, 15) + "...";
        }
        return name;
    }
}
