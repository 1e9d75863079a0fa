/*
 * Supplies the workbench pager with one page per title string. The page count and tab titles come
 * from the title list, and the fragments are built in getItem.
 */
package cn.elrolor.app.main.adapter.workbench;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.lately.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchFragmentAdapter extends FragmentPagerAdapter {
    List<String> data;
    private FragmentManager fm;
    public List<BaseFragment> frList;

    /**
     * @param fm    fragment管理器
     * @param lists 标题
     */
    public WorkbenchFragmentAdapter(FragmentManager fm, List<String> lists) {
        super(fm);
        data = lists;
        this.fm = fm;
        frList = new ArrayList<>();
    }

    /**
     * 得到對應位置
     */

    @Override
    public Fragment getItem(int position) {

        // Only position 0 builds a fragment, a DynamicFragment, which is also appended to frList
        // so that callers can reach it. frList gets a new entry on every getItem call for that
        // position.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DynamicFragment();
                frList.add((BaseFragment) fragment);
                break;
        }

        return fragment;
    }

    /**
     * 多少個界面
     */

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 標題
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }




    /**
     * This method does not call super, so the adapter does not remove pages that leave the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
