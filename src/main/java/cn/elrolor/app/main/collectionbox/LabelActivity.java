/*
 * Lets the user choose tags for one or more items. The top LableLayout holds the chosen tags, and
 * the bottom one holds every tag fetched from the server; each layout is given a reference to the
 * other. init reads the BeToLabelActivity extra and fetches all tags. In single-tag mode it then
 * fetches the tags already on the first uuid and marks the matches as selected before filling both
 * layouts. The right title button splits the top layout's tags into new names and existing uuids
 * and posts them. A successful post, the left button and back all end with result code 1.
 */
package cn.elrolor.app.main.collectionbox;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.collectionbox.bean.BeAllLabel;
import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeLabel;
import cn.elrolor.app.main.collectionbox.bean.BeToLabelActivity;
import cn.elrolor.app.utils.view.LableLayout;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe：标签页面
 */
@ContentView(R.layout.activity_lable)
public class LabelActivity  extends BaseActivity {
    @ViewInject(R.id.fl_keyword)
    LableLayout mLableLayoutTop;
    @ViewInject(R.id.fl_keyword_bottom)
    LableLayout mLableLayoutBottom;
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;

    private BeAllLabel beAllLabel;
    private BeToLabelActivity toLabe;
  /**
   * Every tag from the server. It is filled once per init in httpGetAllLabel and always shown in
   * the bottom layout; in single-tag mode its items' select flags are set to match the item's
   * current tags.
   */
  private List<BeItemLabel> listAllData = new ArrayList<>();//所有标签

    @Override
    protected void init() {
        // The caller must put a BeToLabelActivity under key "LABEL"; every later step reads
        // toLabe.
        toLabe = (BeToLabelActivity) getIntent().getSerializableExtra("LABEL");
        // Single-selection mode comes from the caller and also decides, in httpGetAllLabel,
        // whether the item's existing tags are fetched.
        mLableLayoutBottom.setOnlyOne(toLabe.isOnlyOne());
        showTitle();
        showContent();
        httpGetAllLabel();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setLeftIcon(R.mipmap.close);
        mTitleBar.setTitle("添加标签");
        mTitleBar.setRightTitle("完成");
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_link));
        mTitleBar.getRightView().setBackgroundResource(R.drawable.bg_complete);
        mTitleBar.getRightView().setPadding(20, 10, 20, 10);
        mTitleBar.getRightView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 展示内容
     */
    public void showContent() {
        mLableLayoutTop.setBackgroundResource(R.drawable.bg_label_selete);
        mLableLayoutTop.setTextColor(getResources().getColor(R.color.label_select));
    }
    /**
     * 获取若是单选的选中的知识标签
     */
    private void httpGetKnowledgeAllLabel() {
        // Only the first uuid is looked up, so toLabe.getUuid() must hold at least one entry. This
        // runs only after listAllData has been filled.
        HttpRequestUtil.getInstance().getSelectLable(toLabe.getUuid().get(0), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取当前自己的标签 onSuccess ");
                Logger.json(result);
                BeKnowledgeLabel beKnowledgeLabel = gsonUtil.getJsonObject(result, BeKnowledgeLabel.class);
                if (beKnowledgeLabel != null) {
                    List<BeItemLabel> listData = new ArrayList<>();//用来显示的
                    // Compares each known tag's uuid with the tag_uuid of each attached tag. For
                    // example, with all tags A, B, C and attached B, B is flagged selected in
                    // listAllData and the attached entry for B goes into listData for the top
                    // layout. A tag attached twice is added twice.
                    for (BeItemLabel itemTag : listAllData) {
                        for (BeItemLabel itemTag2 : beKnowledgeLabel.getData()) {
                            if (itemTag.getUuid().equals(itemTag2.getTag_uuid())) {
                                itemTag.setSelect(true);
                                listData.add(itemTag2);
                            }
                        }
                    }
                    // The bottom layout is filled first, with the select flags just set, and the
                    // top layout gets only the matched attached tags.
                    mLableLayoutBottom.setViewsBottom(listAllData, mLableLayoutTop);
                    mLableLayoutTop.setViewsTop(listData, mLableLayoutBottom);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String msg) {
                Logger.d("获取当前标签 onError " + msg);
            }
        });
    }


    /**
     * 初始化获取标签
     */
    private void httpGetAllLabel() {
        HttpRequestUtil.getInstance().getAllLable(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取所有标签数据 "+result);
                Logger.json(result);
                 beAllLabel = gsonUtil.getJsonObject(result, BeAllLabel.class);
                // A failed parse or missing data still gives the top layout an empty list; the
                // bottom layout is not filled in this case.
                if (beAllLabel == null || beAllLabel.getData() == null) {
                    mLableLayoutTop.setViewsTop(new ArrayList<BeItemLabel>(), mLableLayoutBottom);
                } else {//把所有的标签存起来 底部所有的标签
                    // addAll appends, so listAllData holds a single response only because this
                    // request runs once per init.
                    listAllData.addAll(beAllLabel.getData());
                    if (toLabe.isOnlyOne()) {//若是知识详情是单标签
                        httpGetKnowledgeAllLabel();
                    } else {
                        // In multi-item mode nothing starts out selected.
                        mLableLayoutBottom.setViewsBottom(listAllData, mLableLayoutTop);
                        mLableLayoutTop.setViewsTop(new ArrayList<BeItemLabel>(), mLableLayoutBottom);
                    }

                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String msg) {
                Logger.d("获取所有标签 onError " + msg);
            }
        });
    }
    @Override
    public void onLeftClick(View v) {
        setResult(1);
        finish();
    }

    @Override
    public void onRightClick(View v) {
        //文本框的数据添加到头部
        mLableLayoutTop.addText();
        List<String> listName = new ArrayList<>();
        List<String> listUuid = new ArrayList<>();

        //接下来把单标签的添加用 分出已存在 和 不存在的
        for (BeItemLabel knowledgeTag2 : mLableLayoutTop.listData) {
            // An empty tag_uuid marks a tag typed by the user, which is sent by name; any other
            // tag is sent by uuid. For example, top tags {x, ""} and {y, "u1"} give listName [x]
            // and listUuid [u1].
            if (knowledgeTag2.getTag_uuid().equals("")) {
                listName.add(knowledgeTag2.getTag());
            } else {
                listUuid.add(knowledgeTag2.getTag_uuid());
            }
        }

            // Every uuid in toLabe receives the same tags; the page only closes once the server
            // accepts them.
            httpPostLable(toLabe.getUuid(), listName, listUuid);

    }

    /**
     * 添加知识的标签
     */
    private void httpPostLable(List<String> uuid, List<String> listName, List<String> listUuid) {
        // isMine from the caller is passed through to the request. On error the choices are only
        // logged and the page stays open.
        HttpRequestUtil.getInstance().httpPostLable(toLabe.isMine(), uuid, listName, listUuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("打标签成功 " + result);
                setResult(1);
                finish();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String msg) {
                Logger.d("打标签onError " + msg);
            }
        });
    }


    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like the close button, so the caller gets result 1 either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
          }
        return super.onKeyDown(keyCode, event);
    }
}
