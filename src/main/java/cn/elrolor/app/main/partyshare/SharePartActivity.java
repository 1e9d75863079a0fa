/*
 * Lets the user choose among the parties they have joined to share an item with. It reads the uuid
 * and type to share from the "SHAREPART" extra and copies them into a BeToSharePartDialog. After
 * super.onCreate it loads the joined parties once into dataJoin, which PartShareAdapter displays.
 * The title bar switches modes through isMoreSelect. The right button first turns on multi-select,
 * and in that mode it gathers the checked parties and opens SharePartDialog. The left button
 * either closes the screen or leaves multi-select. When the dialog closes, the activity finishes.
 */
package cn.elrolor.app.main.partyshare;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.PartShareAdapter;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeMyJoinPart;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_share_part)
public class SharePartActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    private PartShareAdapter partShareAdapter;
    private BeToSharePartActivity beToSharePartActivity;
    private List<BeAllPartDataBean> dataJoin = new ArrayList<>();

    public boolean isMoreSelect;
    public SharePartDialog sharePartDialog;
    public BeToSharePartDialog beToSharePart;  // 弹框 传入的实体类

    @Override
    protected void init() {
        // Precondition: the launching Intent must carry a BeToSharePartActivity under "SHAREPART",
        // because its getters are read further down.
        beToSharePartActivity = (BeToSharePartActivity) getIntent().getSerializableExtra("SHAREPART");
        showTitle();
        initRefresh();
        showContent();

        // One dialog is made here and reused for every confirm. Its close callback ends this
        // activity.
        sharePartDialog = new SharePartDialog(this);
        sharePartDialog.setOnCloseDialog(new SharePartDialog.SharePartListner() {
            @Override
            public void closeDialog() {
                finish1();
            }
        });

        // The getters turn a null uuid or type into "", so this object never holds null for
        // either.
        beToSharePart = new BeToSharePartDialog(beToSharePartActivity.getUuid(), beToSharePartActivity.getType());



    }

    private void showTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setLeftIcon(R.mipmap.close);
        mTitleBar.setTitle("选择分享到");

        mTitleBar.setRightTitle("多选");
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_link));
        // setTitleSize is given pixels, so 18sp is converted first. Example: with a scaled density
        // of 2.0 the title is 36px.
        mTitleBar.setTitleSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));

        mTitleBar.getRightView().setBackgroundResource(R.drawable.bg_complete);
        // The padding is in raw pixels, while the right margin below is converted from 10dp. At
        // density 3.0 that margin is 30px, and the cast drops any fraction.
        mTitleBar.getRightView().setPadding(20, 10, 20, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mTitleBar.getRightView().setLayoutParams(params);

    }

    /**
     * Call this after isMoreSelect changes. It shows or hides the adapter's checkboxes, then swaps
     * the labels: in multi-select the right side says confirm and the left shows the text 取消 with
     * its icon removed, and otherwise the multi-select label and close icon come back.
     */
    private void changeTitle() {
        partShareAdapter.showCheckbox(isMoreSelect);
        if (isMoreSelect) {
            // Padding and margin are applied again together with the new right title, matching the
            // values set in showTitle.
            mTitleBar.getRightView().setPadding(20, 10, 20, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            mTitleBar.getRightView().setLayoutParams(params);

            mTitleBar.setRightTitle("确定");
            mTitleBar.getLeftView().setText("取消");
            mTitleBar.getLeftView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTitleBar.setRightTitle("多选");
            mTitleBar.setLeftIcon(R.mipmap.close);
            mTitleBar.getLeftView().setText("");
        }
    }


    public void showContent() {
        partShareAdapter = new PartShareAdapter(this, dataJoin);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(partShareAdapter);
    }

    private void initRefresh() {
        // Both gestures start off: the joined list loads once, with no paging. Refresh is
        // enabled only to retry a failed load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                httpGetData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate. Its success path uses partShareAdapter and refreshLayout from
        // init, so init must have run by then.
        httpGetData();
    }


    private void httpGetData() {
        HttpRequestUtil.getInstance().getJoinpart(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String json) {
                Log.d("appdebug", "获取我加入的派对  " + json);
                Logger.json(json);
                BeMyJoinPart jsonObject = gsonUtil.getJsonObject(json, BeMyJoinPart.class);
                if (jsonObject != null && jsonObject.getStatus() == HttpSet.STATUS) {
                    // Appends to dataJoin. Refresh is enabled only after a failed load and is
                    // disabled again after a success, so a retry adds rows to a list that the
                    // failed load left as it was.
                    dataJoin.addAll(jsonObject.getData());
                    partShareAdapter.refresh(dataJoin);
                    refreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onError(String json) {
                ToastUtils.showShort("加载失败，下拉重试");
                refreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh spinner always stops.
                refreshLayout.finishRefresh();
            }
        });

    }


    @Override
    public void onLeftClick(View v) {
        // Outside multi-select the left button closes the screen. Inside it, the button only
        // leaves multi-select, and changeTitle then restores the normal labels.
        if (!isMoreSelect) {
            finish1();
        }
        //多选
        if (isMoreSelect) {
            isMoreSelect = false;
        }
        changeTitle();
    }

    @Override
    public void onRightClick(View v) {
        // Confirm: collects the checked parties in list order and, in a parallel list, their
        // uuids. Example: of 3 rows with rows 0 and 2 checked, list holds rows 0 and 2 and pis
        // holds their two uuids. Each confirm replaces the earlier selection on the shared
        // beToSharePart, and the dialog opens even when nothing is checked.
        if (isMoreSelect) {
            ToastUtils.showShort("多选确定，弹框");
            List<BeAllPartDataBean> list = new ArrayList<>();
            List<String> pis = new ArrayList<>();
            for (int i = 0; i < dataJoin.size(); i++) {
                if (dataJoin.get(i).isSelect()) {
                    list.add(dataJoin.get(i));
                    pis.add(dataJoin.get(i).getUuid());
                }
            }
            beToSharePart.setSelectList(list);
            beToSharePart.setPis(pis);
            sharePartDialog.showDialog(beToSharePart);
        } else {
            // The first right click only turns on multi-select mode, and no dialog opens yet.
            isMoreSelect = true;
            changeTitle();
        }

    }


    @Override
    public void onTitleClick(View v) {

    }
}
