/*
 * Lets the user look up a book by title and turns the chosen book into a JSON payload stored in
 * postJson. The server is searched as the text changes. If the search matches nothing, the typed
 * title itself becomes the payload. init sets up the title bar, the result list and its click
 * listener, and onCreate attaches the text watcher. Picking a result sets isSelect so that the
 * setText it causes does not start another search. The confirm button returns the payload under
 * the "JSON" extra with result code 0, but only when postJson is non-empty.
 */
package cn.elrolor.app.main.collectionbox.addknowledge.add;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.adapter.collectionbox.SearchTypeAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchBook;
import cn.elrolor.app.main.collectionbox.bean.BePostKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BookBeanMustWrite;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_book)
public class AddBookActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @ViewInject(R.id.ediComment)
    private EditText mEdiComment;

    private SearchTypeAdapter searchTypeAdapter;
    private String postJson;
    /**
     * True only between a list pick and the next afterTextChanged; it suppresses exactly one
     * search, because afterTextChanged resets it to false at its end.
     */
    boolean isSelect;//搜索框是否选中状态

    /**
     * Null is mapped to "" so onRightClick can test with equals("") and need no null check.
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
        showContent();
        setOnItemListner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher is attached only if the injected EditText exists; setOnEditorActionListener
        // checks for null itself.
        setOnEditorActionListener();
    }

    public void showContent() {
        searchTypeAdapter = new SearchTypeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchTypeAdapter);
    }

    private void setOnEditorActionListener() {
        if (mEdiComment != null) {
            mEdiComment.addTextChangedListener(new TextWatcher() {
                // Full untrimmed text before the edit, captured in beforeTextChanged and compared
                // in afterTextChanged.
                private String str;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    str = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String et = s.toString().trim();
                    // Untrimmed old text is compared with trimmed new text, so an edit that only
                    // adds outer spaces is ignored: old "abc", typing a space gives "abc " trimmed
                    // to "abc", which is equal, so there is no search.
                    if (!str.equals(et)) {
                        // An emptied box clears the list and drops any payload, so confirm does
                        // nothing until something new is found or picked.
                        if (et.equals("")) {
                            searchTypeAdapter.refreshClear("book");
                            setPostJson(null);
                        } else {
                            if (!isSelect) {
                                // The old payload is dropped before the request so a stale pick
                                // can't be confirmed; if nothing matches, initPostJson refills it
                                // from the typed text.
                                setPostJson(null);
                                httpSearch("GET", "/api/v1/entity/search", "book", et);
                            }
                        }

                    }
                    // Reset on every change, whether or not a search ran, so the next real
                    // keystroke searches again.
                    isSelect = false;
                }
            });
        }
    }

    private void setOnItemListner() {
        searchTypeAdapter.setOnCommentClickListener(new SearchTypeAdapter.OnItemTypeClickInterface() {
            @Override
            public void setOnitemClick(ItemsBean itemsBean) {
                // Must be set before setText: setText fires the watcher synchronously, and
                // afterTextChanged then sees isSelect and skips the search.
                isSelect = true;
                String title = itemsBean.getDataBeanBook().getTitle();
                mEdiComment.setText(title);
                // Puts the caret after the inserted title.
                setEditextSelection(title);
                //分析itemsBean类型  然后转换成json字符串
                AssembleJson assembleJson = new AssembleJson();
                String jsonStr = assembleJson.analysisJson(itemsBean);
                // The payload wraps this book's bean as a "book" entity; confirm returns it
                // unchanged.
                setPostJson(jsonStr);
            }


        });
    }

    private void setEditextSelection(String str) {
        // An empty title is skipped, so the selection is left where it is.
        if (str.length() > 0)
            mEdiComment.setSelection(str.length());
    }

    /**
     * key is both the search key sent to the server and the list section the adapter refreshes or
     * clears; value is the trimmed text at the time of the request.
     */
    private void httpSearch(String type, String path, final String key, String value) {
        final ItemsBean itemsBean = new ItemsBean();
        HttpRequestUtil.getInstance().searchAll(type, path, key, value, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                itemsBean.setType(key);
                // Cleared here too, so a pick made before the response does not keep suppressing
                // searches.
                isSelect = false;
                BeAllSearchBook beAllSearchType = gsonUtil.getJsonObject(result, BeAllSearchBook.class);
                // Non-null data refreshes the list and leaves postJson null until a pick; an empty
                // but non-null list also takes this branch. Only a null data field falls back to
                // the typed value.
                if (beAllSearchType.getData() != null) {
                    searchTypeAdapter.refreshBook(key, beAllSearchType.getData());
                } else {//如果未匹配到书籍  将输入框的值拼成json
                    initPostJson(value);
                }
            }

            @Override
            public void onError(String ex) {
                // On failure the list is emptied; postJson was already cleared before the request,
                // so confirm stays inactive.
                searchTypeAdapter.refreshClear(key);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //如果未匹配到书籍  将输入框的值拼成json
    public void initPostJson(String book) {
        // Builds the same envelope AssembleJson produces: one EntitiesBean with an empty first
        // argument, holding a single BookBeanMustWrite whose entity_type is "book" and whose title
        // is the typed text.
        ArrayList<BePostKnowledge.EntitiesBean> entitiesBeanList = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        BookBeanMustWrite beanMustWrite = new BookBeanMustWrite();
        beanMustWrite.setEntity_type("book");
        beanMustWrite.setTitle(book);
        list.add(beanMustWrite);
        BePostKnowledge.EntitiesBean entitiesBean = new BePostKnowledge.EntitiesBean("", list);
        entitiesBeanList.add(entitiesBean);
        BePostKnowledge bePostKnowledge = new BePostKnowledge(entitiesBeanList);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bePostKnowledge);
        Logger.d("没有搜出来数据的json  " + jsonStr);
        setPostJson(jsonStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(R.string.add_book_title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        mTitleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setRightTitle("确定");
        mTitleBar.getRightView().setTextColor(getResources().getColor(R.color.passlogin));
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        //选择书籍成功  返回选择结果
        if (!getPostJson().equals("")) {
            Intent intent = new Intent();
            intent.putExtra("JSON", getPostJson());
            // The caller AddKnowledgeBottomActivity checks only the request code and that data is
            // non-null, so result code 0 is enough for it to post the "JSON" extra.
            setResult(0, intent);
            finishActivity();
        }
    }
}
