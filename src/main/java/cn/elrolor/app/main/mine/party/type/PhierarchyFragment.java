/*
 * Fragment that inflates fragment_p_hierarchy through the xUtils ContentView annotation and adds
 * no behavior: initData and onLazyLoad are empty, and onActivityResult only passes the result to
 * the base class.
 */
package cn.elrolor.app.main.mine.party.type;

import android.content.Intent;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_p_hierarchy)
public class PhierarchyFragment extends BaseFragment
{


    @Override
    protected void initData()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLazyLoad()
    {

    }
}
