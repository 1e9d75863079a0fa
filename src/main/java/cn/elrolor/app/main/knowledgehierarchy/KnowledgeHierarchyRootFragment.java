/*
 * Hosts KnowledgeHierarchyFragment in the R.id.parent container and exposes the views that the
 * child reads and changes: the group label, the sort button, the tab bar and the empty view. On
 * lazy load it creates the child once and then shows it if it is already added. Otherwise it adds
 * the child and records that transaction on the back stack under the child's class name.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView (R.layout.fragment_root_knoledge_hierarchy)
public class KnowledgeHierarchyRootFragment extends BaseFragment {

    @ViewInject (R.id.all)
    public TextView mAll;
    @ViewInject (R.id.sort)
    public TextView mSort;
    @ViewInject (R.id.tab)
    public RelativeLayout tab;
    @ViewInject (R.id.emty_view)
    public RelativeLayout emty_view;

    public KnowledgeHierarchyFragment contentFragment;

    @Override
    protected void onLazyLoad() {
        showContentUI();
    }


    private void showContentUI() {
        if (contentFragment == null) {
            contentFragment = new KnowledgeHierarchyFragment();
        }
        FragmentTransaction transation = getTransation();
        if (contentFragment.isAdded()) {
            transation.show(contentFragment);
        } else {
            transation.add(R.id.parent, contentFragment);
            transation.addToBackStack(contentFragment.getClass().getName());
        }

        transation.commit();
    }

    private FragmentTransaction getTransation() {
        return getChildFragmentManager().beginTransaction();
    }

}
