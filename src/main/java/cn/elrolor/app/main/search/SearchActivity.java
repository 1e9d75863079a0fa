/*
 * Entry search screen: it lists stored history through HistoryAdaper and, when the keyboard's
 * search action fires with text, stores the term and opens the next screen chosen by the incoming
 * position. showContent reads model's position, so it depends on BaseSearch.init having loaded
 * model first.
 */
package cn.elrolor.app.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.adapter.search.HistoryAdaper;
import cn.elrolor.app.main.search.bean.BeHistory;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.BaseUtil;

import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseSearch {

    private HistoryAdaper adapter;

    @Override
    protected void init() {

        super.init();
        // With back hidden, cancel is the on-screen way out.
        tvSBack.setVisibility(View.GONE);

        showContent();

        // A database failure leaves list null, so the history list stays empty.
        List<BeHistory> list = null;
        try {
            list = WmpsApp.getInstance().getDb().findAll(BeHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list != null) {
            // Reversed so the last row findAll returns appears at the top.
            Collections.reverse(list);
            adapter.refresh(list);
        }

    }

    public void showContent() {

        adapter = new HistoryAdaper(this, model.getPosition());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // The bundle is shared by every search from this screen; each search overwrites its
        // "SEACHER" entry before the jump, and SearchContentActivity reads that key back in
        // BaseSearch.init.
        ediSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Returns true for the search action even when the box is empty, so the action is
                // consumed without a jump; other actions return false for default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    String searchStr = ((EditText) textView).getText().toString();
                    if (!searchStr.equals("")) {
                        new SaveHistory().sava(searchStr);

                        // Positions 1 and 2 go to the one-level search screen keeping the
                        // position; position 3 goes to SearchContentActivity with is_user 0; any
                        // other position only saves the term.
                        if (model.getPosition() == 1 || model.getPosition() == 2) {

                            BeToSearch beToSearch = new BeToSearch();

                            beToSearch.setPosition(model.getPosition());
                            beToSearch.setSearchContent(searchStr);
                            bundle.putSerializable("SEACHER", beToSearch);
                            WmpsJumpUtil.getInstance().startSearchOneLevelActivity(SearchActivity.this, null, bundle);

                        } else if (model.getPosition() == 3) {

                            BeToSearch beToSearch = new BeToSearch();

                            beToSearch.setSearchContent(searchStr);
                            beToSearch.setIs_user(0);
                            bundle.putSerializable("SEACHER", beToSearch);
                            WmpsJumpUtil.getInstance().startSearchContentActivity(SearchActivity.this, null, bundle);

                        }

                        BaseUtil.hideSoftInput(SearchActivity.this);

                    }

                    return true;
                }

                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WmpsJumpUtil.getInstance().getClass();


    }


    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }


}
