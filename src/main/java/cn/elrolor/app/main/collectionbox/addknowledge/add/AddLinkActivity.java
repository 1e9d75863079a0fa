/*
 * Lets the user paste a link and, each time the text becomes something StringUtil.httpUrl accepts,
 * POSTs it to the recognition endpoint. The first recognised entity is turned into JSON and kept
 * in postJson. The confirm button returns that JSON under "JSON" with result code 0, but only when
 * it is non-empty. The left button calls finish1 and sets no result.
 */
package cn.elrolor.app.main.collectionbox.addknowledge.add;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchLink;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;

import com.hjq.bar.TitleBar;
import com.nordetro.framework.text.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_link)
public class AddLinkActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.ediComment)
    private EditText mEdiComment;


    /**
     * Null until a recognition succeeds; it is cleared when a response has no entities or the
     * request fails.
     */
    private String postJson;

    /**
     * Null is mapped to "" so onRightClick can test with equals("").
     */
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
        setOnEditorActionListener();
    }

    private void setOnEditorActionListener() {
        if (mEdiComment != null) {
            mEdiComment.addTextChangedListener(new TextWatcher() {
                private String str;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Untrimmed text before the edit, used in afterTextChanged to skip changes
                    // that don't matter.
                    str = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String et = s.toString().trim();
                    if (!str.equals(et)) {
                        // Text that fails httpUrl sends no request and does not touch postJson, so
                        // the last recognised link stays ready to confirm.
                        if (StringUtil.httpUrl(et)) {
                            HttpSearch("POST", "/api/v1/entity/recognition", "link", et);
                        }
                    }
                }
            });
        }
    }

    /**
     * key "link" is both the search key and the type given to AssembleJson, which selects its
     * "link" branch.
     */
    private void HttpSearch(String type, String path, final String key, String value) {
        final ItemsBean itemsBean = new ItemsBean();
        HttpRequestUtil.getInstance().searchAll(type, path, key, value, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                itemsBean.setType(key);
                BeAllSearchLink beAllSearchType = gsonUtil.getJsonObject(result, BeAllSearchLink.class);
                // A null or empty data list clears the payload, so confirm stays inactive.
                if (beAllSearchType.getData() == null || beAllSearchType.getData().isEmpty()) {
                    setPostJson(null);
                    return;
                }
                // Only the first entity is kept; if recognition returns three, the other two are
                // dropped.
                itemsBean.setDataBeanLink(beAllSearchType.getData().get(0));

                //分析itemsBean类型  然后转换成json字符串
                AssembleJson assembleJson = new AssembleJson();
                String jsonStr = assembleJson.analysisJson(itemsBean);
                setPostJson(jsonStr);
            }

            // On error any earlier postJson is cleared.
            @Override
            public void onError(String ex) {
                setPostJson(null);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(R.string.add_link_title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        mTitleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setRightTitle("确定");
        mTitleBar.getRightView().setTextColor(getResources().getColor(R.color.passlogin));
    }

    @Override
    public void onLeftClick(View v) {
        // Leaves without calling setResult, so AddKnowledgeBottomActivity receives null data and
        // runs finish0.
        finish1();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        //识别链接成功  返回结果
        if (!getPostJson().equals("")) {
            Intent intent = new Intent();
            intent.putExtra("JSON", getPostJson());
            setResult(0, intent);
            finishActivity();
        }
    }
}
