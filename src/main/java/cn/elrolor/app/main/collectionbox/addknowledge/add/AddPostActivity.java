/*
 * Collects a post title and body and checks that neither is empty. It wraps them in a BePost of
 * type "post" and returns the JSON built by AssembleJson under "JSON" with result code 0.
 */
package cn.elrolor.app.main.collectionbox.addknowledge.add;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.collectionbox.bean.BePost;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;
import cn.elrolor.app.utils.ToastUtil;

import com.hjq.bar.TitleBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_post)
public class AddPostActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.ediComment)
    private EditText mEdiComment;

    @ViewInject(R.id.ediTitle)
    private EditText ediTitle;

    /**
     * Set only inside onRightClick, just before it is read.
     */
    private String postJson;

    public String getPostJson() {
        return postJson == null ? "" : postJson;
    }

    public void setPostJson(String postJson) {
        this.postJson = postJson;
    }

    @Override
    protected void init() {
        initTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(R.string.add_post_title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        mTitleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setRightTitle("确定");
        mTitleBar.getRightView().setTextColor(getResources().getColor(R.color.passlogin));
    }

    @Override
    public void onLeftClick(View v) {
        // Leaves without a result, so the caller sees null data.
        finish1();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        //校验标题和内容  返回撰写结果
        if (ediTitle.getText().toString().equals("")){
            ToastUtil.showToast("请输入标题");
            return;
        }
        if (mEdiComment.getText().toString().equals("")){
            ToastUtil.showToast("请输入内容");
            return;
        }
        // The title and body are read again here rather than reused from the checks above; both
        // are untrimmed.
        BePost post = new BePost("post", ediTitle.getText().toString(), mEdiComment.getText().toString(), "2");
        ItemsBean itemsBean = new ItemsBean(post);
        // The type must be "post" so that AssembleJson takes its getBePost branch; any other value
        // would leave the entity list empty.
        itemsBean.setType("post");
        //分析itemsBean类型  然后转换成json字符串
        AssembleJson assembleJson = new AssembleJson();
        String jsonStr = assembleJson.analysisJson(itemsBean);
        setPostJson(jsonStr);
        if (!getPostJson().equals("")) {
            Intent intent = new Intent();
            intent.putExtra("JSON", getPostJson());
            setResult(0, intent);
            finishActivity();
        }
    }
}
