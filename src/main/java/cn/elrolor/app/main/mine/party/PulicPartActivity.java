/*
 * Lists public parties in two sections. init binds KnolewgePartAdapter to the empty partList
 * first. getData then calls getPubpart and, on a success status, appends a selected section and an
 * all section built from the response before refreshing the adapter. Failures leave the list empty
 * with no message.
 */
package cn.elrolor.app.main.mine.party;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.part.KnolewgePartAdapter;
import cn.elrolor.app.main.mine.bean.BeKnolewgePart;
import cn.elrolor.app.main.mine.bean.BePart;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @ClassName: PulicPartActivity
 */
@ContentView(R.layout.activity_pulic_part)
public class PulicPartActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private KnolewgePartAdapter knolewgePartAdapter;
    /**
     * Holds section wrappers rather than single parties. Each entry carries either the selected or
     * the all collection from the response.
     */
    List<BeKnolewgePart> partList = new ArrayList<>();
    @Override
    protected void init() {
        showTitle();
        showContent();
        getData();
    }
    /**
     * Runs before getData, so the adapter exists when the response arrives and calls refresh.
     */
    public void showContent() {
        knolewgePartAdapter=new KnolewgePartAdapter(this, partList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(knolewgePartAdapter);

    }


    private void showTitle() {
        mTitleBar.setOnTitleBarListener(this);
        // The left icon is replaced with a close icon, and tapping it still finishes the activity
        // through onLeftClick.
        mTitleBar.setLeftIcon(R.mipmap.close);
        mTitleBar.setTitle("知识派对");
    }
    private  void getData(){
            HttpRequestUtil.getInstance().getPubpart(new HttpRequestUtil.XUtils3Callback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("devtag", "获取公开派数据");
                    Logger.json(result);
                    BePart partBean = gsonUtil.getJsonObject(result, BePart.class);
                    if (null != partBean) {
                        if (partBean.getStatus() == HttpSet.STATUS) {
                            // Entry 0 takes the selected parties and entry 1 takes all parties, so
                            // one success always yields two sections in this order. The numbers 0
                            // and 1 are passed to the BeKnolewgePart constructor along with each
                            // title.
                            BeKnolewgePart bePartKnolege=new BeKnolewgePart(0,"精选派对");
                            bePartKnolege.setSelected(partBean.getData().getSelected());
                            partList.add(bePartKnolege);
                            BeKnolewgePart bePartKnolege2=new BeKnolewgePart(1,"全部派对");
                            bePartKnolege2.setAll(partBean.getData().getAll());
                            partList.add(bePartKnolege2);
                            // partList is appended to, not cleared, so a repeated getData would
                            // add a second pair of sections.
                            knolewgePartAdapter.refresh(partList);
                        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onLeftClick(View v) {
        finish1();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
