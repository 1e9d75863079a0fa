/*
 * Builds the "mine" tab: a header with the user's avatar and name, a horizontal list of joined
 * entries with a count label, and shortcuts to other screens. initData sets up the list's adapter
 * and then requests the joined entries. onLazyLoad fills the header from the user cached in
 * WmpsApp; if none is cached, it fetches the user with getJSON. The user field is shared by the
 * header code and the home-page tap handler. onResume fetches the list again when WmpsApp reports
 * a change, and onActivityResult redraws the header for request code 9002, or for 9024 when the
 * result code is 1.
 */
package cn.elrolor.app.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.part.MyJoinAdapter;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeMyJoinPart;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.SpacesItemDecoration;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewInject(R.id.tvHomepage)
    TextView tvHomepage;

    @ViewInject(R.id.imgAdd)
    ImageView imgAdd;
    /**
     * icon and tvHomepage both open the user's own home page as type 1. user must already be
     * loaded by showTitleUI or getJSON, otherwise the tap does nothing.
     */
    @Event({R.id.close, R.id.tvHomepage, R.id.mine_note, R.id.mine_about, R.id.mine_manage, R.id.mine_part_add, R.id.imgAdd, R.id.mine_pyq, R.id.icon})
    private void onClick(View v) {
        // One Bundle is made per tap; only the home-page case puts anything in it, and the other
        // cases pass it on empty.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.mine_part_add:
                WmpsJumpUtil.getInstance().startMyJoinActivity(mActivity, mFragment, bundle);
                break;
            case R.id.mine_about:
                WmpsJumpUtil.getInstance().startMineAboutActivity(mActivity, bundle);
                break;
            case R.id.mine_note:
                WmpsJumpUtil.getInstance().startMineNoteActivity(mActivity, bundle);
                break;
            case R.id.mine_manage:
                WmpsJumpUtil.getInstance().startAccountManageActivity(mActivity, this, bundle);

                break;
            case R.id.imgAdd:
                WmpsJumpUtil.getInstance().startPulicPartActivity(mActivity, mFragment, bundle);
                break;
            case R.id.icon:
            case R.id.tvHomepage:
                if (user == null) {
                    break;
                }
                BeToHomePage beToHomePage = new BeToHomePage();
                beToHomePage.setType(1);
                beToHomePage.setUser_uuid(user.getUser_uuid());
                bundle.putSerializable("HOMEPAGE", beToHomePage);
                WmpsJumpUtil.getInstance().startMineHomePageActivity(mActivity, mFragment, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9002 redraws the header whatever the result code, while 9024 redraws only when
        // resultCode is 1; showTitleUI rereads the cached user, so changes stored in WmpsApp
        // appear.
        if (requestCode == 9002) {
            showTitleUI();
        }else if(requestCode == 9024) {
            if(resultCode==1){
                showTitleUI();
            }
        }
    }

    @ViewInject(R.id.icon)
    CircleTextView mImgIcon;

    @ViewInject(R.id.tvName)
    TextView mTvName;

    @ViewInject(R.id.close)
    ImageView mClose;

    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BeUser.BeUserItem user;

    @Override
    protected void initData() {
        // showContent creates joinAdapter before the request is sent, and the success callback
        // depends on the adapter already existing.
        showContent();
        httpGetData();
    }

    @ViewInject(R.id.mine_about)
    TextView mine_about;
    @ViewInject(R.id.mine_part_add)
    TextView mine_part_add;

    private MyJoinAdapter joinAdapter;
    /**
     * The same list object is passed to the adapter and to refresh; each successful fetch clears
     * and refills it instead of replacing it.
     */
    List<BeAllPartDataBean> dataJoin = new ArrayList<>();

    public void showContent() {
        joinAdapter = new MyJoinAdapter(mActivity, dataJoin, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the joined entries scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(joinAdapter);
        // A 14 dp gap is converted to pixels for the screen density before it is given to the item
        // decoration.
        int space = BaseUtil.dip2px(mActivity, 14);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space, 1);
        mRecyclerView.addItemDecoration(decoration);
    }

    private void httpGetData() {
        HttpRequestUtil.getInstance().getJoinpart(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeMyJoinPart beAllPart = gsonUtil.getJsonObject(result, BeMyJoinPart.class);
                if (beAllPart != null && beAllPart.getStatus() == HttpSet.STATUS) {
                    // Clearing first makes each reply replace the list rather than add to it; a
                    // reply with 3 entries sets the label to "3人个已加入".
                    dataJoin.clear();
                    dataJoin.addAll(beAllPart.getData());
                    mine_part_add.setText(dataJoin.size()+"人个已加入");
                    joinAdapter.refresh(dataJoin);
                }

            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onLazyLoad() {
        showTitleUI();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only the joined list is fetched again here; the header is left unchanged, and this
        // method does not reset the flag.
        if(WmpsApp.getInstance().isChange()){
            httpGetData();
        }
    }

    private void refreshTitle() {
        // Requires user to be non-null; both callers, showTitleUI and getJSON's success path,
        // check for that first.
        ShowHeadPortraiUtil.Instance().showHeader(mImgIcon, user.getName(), user.getAvatar()
                , user.getBg_color(), 25);
        String encryo = StringUtil.showEncryptionPhone(user.getMobile());
        mTvName.setText(TextViewUtils.Instance().setSpanMine(user.getName() + "\n" + encryo, 0, user.getName().length()));
    }

    void showTitleUI() {
        // Reread from the cache on each call, so if the cache is empty, user stays null until
        // getJSON succeeds.
        user = WmpsApp.getInstance().getUser_2();
        if (user != null) {
            refreshTitle();
        } else {
            getJSON();
        }
    }

    /**
     * Stores the user in this field and in WmpsApp and redraws the header. On an error or a status
     * other than 200, user stays null, as set by showTitleUI.
     */
    public void getJSON() {
        HttpRequestUtil.getInstance().getUserInfo(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "获取用户信息");
                Logger.json(result);
                BeUser beAllPart = new GsonUtil().getJsonObject(result, BeUser.class);
                if (beAllPart != null && beAllPart.getStatus() == HttpSet.STATUS) {
                    user = beAllPart.getData();
                    WmpsApp.getInstance().setUser(user);
                    refreshTitle();
                }

            }

            @Override
            public void onError(String ex) {
                Logger.d("### onError " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
