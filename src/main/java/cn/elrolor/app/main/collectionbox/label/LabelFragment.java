/*
 * Fetches every knowledge label from the server and shows them as tappable chips in a LableLayout;
 * tapping a chip opens the editing screen for that label. initData calls refreshUI, which starts
 * httpGetAllLabel, and a successful response replaces the contents of listLabel and then calls
 * showContent to redraw. onLazyLoad also calls showContent and draws whatever listLabel holds at
 * that moment, so the list may be empty until the request returns. listLabel is the only state
 * shared between the network callback and the rendering code.
 */
package cn.elrolor.app.main.collectionbox.label;

import android.content.Intent;
import android.os.Bundle;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeLabel;
import cn.elrolor.app.main.collectionbox.bean.BeToEditet;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.LableLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_label)
public class LabelFragment extends BaseFragment {

    private static final String TAG = "LabelFragment";

    @ViewInject(R.id.fl_keyword)
    LableLayout mLableLayout;

    /**
     * Holds the labels from the last parsed response; each success clears it before refilling, so
     * repeated fetches never stack duplicate labels.
     */
    public List<BeItemLabel> listLabel = new ArrayList<>();

    @Override
    protected void initData() {
        refreshUI();

    }

    public void refreshUI() {
        // Drawing happens later, in the success callback, and only when the response parses.
        httpGetAllLabel();
    }

    @Override
    protected void onLazyLoad() {
        showContent();
    }

    public void showContent() {
        // The chip style is reapplied on each call, so repeated redraws always look the same.
        mLableLayout.setOnlyOne(false);
        mLableLayout.setBackgroundResource(R.drawable.bg_label_normal);
        mLableLayout.setTextColor(getResources().getColor(R.color.label_nomal));
        // setViews appends to the layout's own list, so the labels shown before are dropped first.
        mLableLayout.listData.clear();
        mLableLayout.setViews(listLabel, new LableLayout.OnItemClickListener() {
            @Override
            public void onItemClick(BeItemLabel beItemLabel) {
                // The tapped label travels in a BeToEditet under the bundle key "ALL", marked as
                // server data with editing off; the opened screen must read that same key.
                Bundle bundle = new Bundle();
                BeToEditet beToEditet = new BeToEditet();
                beToEditet.setHttpData(true);
                beToEditet.setTitle(beItemLabel.getTitle());
                beToEditet.setBeItemLabel(beItemLabel);
                beToEditet.setClassify(getResources().getString(R.string.menu_knowledge_label));
                beToEditet.setEditet(false);
                bundle.putSerializable("ALL", beToEditet);
                WmpsJumpUtil.getInstance().startEditetActivity(mActivity, mFragment, bundle);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取所有的标签
     */
    private void httpGetAllLabel() {
        HttpRequestUtil.getInstance().getAllLable(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取所有标签 成功 " + result);
                // A null parse result leaves listLabel and the drawn chips as they were.
                BeKnowledgeLabel beKnowledgeLabel = gsonUtil.getJsonObject(result, BeKnowledgeLabel.class);
                if (beKnowledgeLabel != null) {
                    listLabel.clear();
                    listLabel.addAll(beKnowledgeLabel.getData());
                    showContent();
                }


            }

            @Override
            public void onError(String ex) {
                // Failures are only logged, so the labels from any earlier success stay on screen.
                Logger.d("获取所有标签 onError " + ex);
            }

            @Override
            public void onFinished() {

            }
        });

    }


}
