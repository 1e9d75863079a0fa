/*
 * Read-only introduction of a party. init takes the BeToPartIntro passed under "PARTINTRO". After
 * the base call, onCreate sets up the title bar, fills the party and creator views from its
 * BePartDataBean, and binds the member grid to the same bean. Nothing is loaded over the network;
 * everything shown comes from the bean handed over by the caller.
 */
package cn.elrolor.app.main.mine.party;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.adapter.part.PartJoinAuthorAdapter;
import cn.elrolor.app.main.mine.bean.BePartDataBean;
import cn.elrolor.app.main.mine.bean.BeToPartIntro;
import cn.elrolor.app.utils.SpacesItemDecorationGrild;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.hjq.bar.TitleBar;
import com.nordetro.framework.util.GlideUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_part_introduce)
public class PartIntroduceActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.icon)
    CircleTextView imgIcon;
    @ViewInject(R.id.tvName)
    TextView tvName;
    @ViewInject(R.id.tvContent)
    TextView tvContent;
    @ViewInject(R.id.imgPart)
    ImageView imgPart;
    @ViewInject(R.id.tvpartTitle)
    TextView tvpartTitle;
    @ViewInject(R.id.tvpartJoin)
    TextView tvpartJoin;
    @ViewInject(R.id.tvpartContent)
    TextView tvpartContent;

    private BeToPartIntro beToPartIntro;

    @Override
    protected void init() {
        beToPartIntro=(BeToPartIntro)getIntent().getSerializableExtra("PARTINTRO");

    }
    private void showUI(){

        // Party header first: image, name, creator line and description. The creator's name,
        // avatar and colour then go to ShowHeadPortraiUtil for the round icon.
        BePartDataBean beDataPartAllBean = beToPartIntro.getDataBean();
        GlideUtil.showNoneImage(imgPart.getContext(),beDataPartAllBean.getHead_img(),imgPart, R.mipmap.ic_launcher);
        ShowHeadPortraiUtil.Instance().showHeader(imgIcon, beDataPartAllBean.getCreator().getName(),beDataPartAllBean.getCreator().getAvatar(),
                beDataPartAllBean.getCreator().getBg_color(),15);
        tvpartTitle.setText(beDataPartAllBean.getName());
        tvpartJoin.setText("派主：" + beDataPartAllBean.getCreator().getName());
        tvpartContent.setText(beDataPartAllBean.getDesc());

        tvName.setText( beDataPartAllBean.getCreator().getName());
        // An empty description is replaced by the placeholder "暂无介绍"; any other text is shown as
        // is.
        if (beDataPartAllBean.getCreator().getDescription().equals("")){
            tvContent.setText("暂无介绍");

        } else {
            tvContent.setText(beDataPartAllBean.getCreator().getDescription());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three steps read beToPartIntro, which init sets from the intent, so they depend on
        // it already holding the bean.
        showTitle();
        showUI();
        showContent();
    }

    public void showContent() {
            // Six columns with reverseLayout set to true, so items are placed starting from the
            // bottom of the grid and grow upward.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this,6,GridLayoutManager.VERTICAL,true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is given the whole BePartDataBean, the same object the header views
            // read, rather than a separate member list.
            PartJoinAuthorAdapter partJoinAuthorAdapter = new PartJoinAuthorAdapter(PartIntroduceActivity.this, beToPartIntro.getDataBean());
        mRecyclerView.setAdapter(partJoinAuthorAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecorationGrild(10));

    }


    private void showTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("派对介绍");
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
