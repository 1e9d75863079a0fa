/*
 * Hosts the collection box screen: a category label, an add button and an edit entry above a child
 * CollectionBoxContentFragment placed in the parent frame. onLazyLoad creates and attaches the
 * child through the child fragment manager. refreshType and refreshUI forward to the child, so
 * they need onLazyLoad to have run first. Clicks open the side menu, or start the add or
 * batch-edit screens with a bundle built from the ownership flag or the child's results.
 */
package cn.elrolor.app.main.collectionbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.dialog.AddPop;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.bean.Member;
import cn.elrolor.app.main.collectionbox.bean.BeToAddKnoeledge;
import cn.elrolor.app.main.collectionbox.bean.BeToEditet;
import cn.elrolor.app.utils.WmpsJumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_collectionbox)
public class CollectionBoxFragment extends BaseFragment {
    public CollectionBoxContentFragment contentFragment;
    @ViewInject(R.id.imgAdd)
    public ImageView imgAdd;

    @ViewInject(R.id.category)
    private TextView mCategory;

    @ViewInject(R.id.parent)
    FrameLayout mParent;

    /**
     * Ownership flag sent to the add screen; refreshType keeps it in step with the child's own
     * flag.
     */
    private boolean isMine = true;

    public boolean isMine() {
        return isMine;
    }

    public void refreshType(boolean isMine, Member m) {
        this.isMine = isMine;
        mCategory.setText(m.getName());
        contentFragment.setKnowledge(isMine, m);
    }

    @Override
    protected void initData() {
        addPop = new AddPop(getActivity(), this);
    }

    /**
     * True while imgAdd is rotated to 45 degrees; showAnimation flips it after each start.
     */
    boolean isShow;

    private AddPop addPop;

    @Event({R.id.category, R.id.imgAdd, R.id.edit})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.category:
                ((MainActivity) getActivity()).openLeft();
                break;
            case R.id.imgAdd:
                BeToAddKnoeledge addKnoeledge = new BeToAddKnoeledge(0);
                addKnoeledge.setMine(isMine());
                bundle.putSerializable("ADDKNOLEWGE", addKnoeledge);
                // contentFragment, not this fragment, is passed along with the bundle; the child's
                // onActivityResult reloads the list on result code 1.
                WmpsJumpUtil.getInstance().startAddKnowledgeActivity(mActivity, contentFragment, bundle);
                break;
            case R.id.edit:
                // Nothing opens while the list is empty; otherwise the child's live results list
                // is placed in the BeToEditet object.
                if (contentFragment.getResults().size() > 0) {
                    BeToEditet edit = new BeToEditet();
                    edit.setEditet(true);
                    edit.setResults(contentFragment.getResults());
                    bundle.putSerializable("ALL", edit);
                    WmpsJumpUtil.getInstance().startEditetActivity(getActivity(), contentFragment, bundle);
                }
                break;
        }
    }

    public void showAnimation() {
        RotateAnimation rotateAnimation;
        if (!isShow) {
            // Pivots of 0.5 relative to the view rotate the icon about its centre. The first call
            // turns it from 0 to 45 degrees, the next from 45 back to 0.
            rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
        } else {
            rotateAnimation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
        }
        // fillAfter keeps the icon at the end angle after the 200 ms run, since the view's own
        // rotation is never changed.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        imgAdd.startAnimation(rotateAnimation);
        isShow = !isShow;
    }

    @Override
    protected void onLazyLoad() {
        showContentUI();
    }

    private void showContentUI() {
        // One child instance is reused across lazy loads: shown if already added, added otherwise.
        if (contentFragment == null) {
            contentFragment = new CollectionBoxContentFragment();
        }
        FragmentTransaction fragmentTransaction = getTransation();
        // Each call pushes a back-stack entry named after the child class, whether it adds the
        // fragment or only shows it.
        fragmentTransaction.addToBackStack(contentFragment.getClass().getName());
        if (contentFragment.isAdded()) {
            fragmentTransaction.show(contentFragment);
        } else {
            fragmentTransaction.add(R.id.parent, contentFragment);
        }
        fragmentTransaction.commit();
    }

    private FragmentTransaction getTransation() {
        return getChildFragmentManager().beginTransaction();
    }

    public void refreshUI() {
        contentFragment.refreshUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
