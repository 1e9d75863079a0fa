/*
 * Pages through a list of picture sources, creating a PictureSlideFragment for each position from
 * that element; as a FragmentStatePagerAdapter, it saves the state of pages it destroys instead of
 * keeping those fragments alive.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.elrolor.app.main.collectionbox.detail.PictureSlideFragment;

import java.util.List;

public class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {
    List urlList;

    public PictureSlidePagerAdapter(FragmentManager fragmentManager, List url) {
        super(fragmentManager);
        this.urlList = url;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements may be of any type; only their toString result is passed on.
        return PictureSlideFragment.newInstance( urlList.get(position).toString());
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

}
