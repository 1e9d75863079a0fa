/*
 * Shared base for the search screens. init reads the BeToSearch passed under the "SEACHER" extra,
 * copies its query into searchContent and the search box, puts the cursor at the end and hides the
 * keyboard. onCreate adds a key listener that copies non-empty box text into searchContent on each
 * key release, so subclasses read what was last typed. The back and cancel views both close the
 * screen through finishC and differ only in the result code they set.
 */
package cn.elrolor.app.main.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.utils.view.ClearEditText;

import com.nordetro.framework.util.BaseUtil;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class BaseSearch extends BaseActivity {

    @ViewInject(R.id.tvSBack)
    public TextView tvSBack;

    @ViewInject(R.id.ediSearch)
    public ClearEditText ediSearch;

    public String searchContent;

    public BeToSearch model;

    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public void initTitle() {

        // The extra must hold a BeToSearch whose search content is non-null, because its length is
        // taken two lines down.
        searchContent = model.getSearchContent();

        ediSearch.setText(searchContent);
        ediSearch.setSelection(searchContent.length());
        BaseUtil.hideSoftInput(this);
    }

    @Override
    protected void init() {

        model = (BeToSearch) getIntent().getSerializableExtra("SEACHER");
        initTitle();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on ediSearch being bound once super.onCreate returns. Returning false leaves each
        // key to the box's normal handling.
        ediSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                String searchStr = ((EditText) v).getText().toString();
                if (!searchStr.equals("")) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchContent = searchStr;
                    }
                }
                return false;
            }
        });
    }

    @Event(value = {R.id.tvSBack, R.id.tvCancle})
    private void onClickBase(View view) {

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.tvSBack:
                // Back sets result code 1 and cancel sets 0, which is Activity.RESULT_CANCELED, so
                // the caller's onActivityResult can tell them apart.
                finishC(1);
                break;
            case R.id.tvCancle:
                finishC(0);
                break;
        }

    }

    public void finishC(int position) {
        BaseUtil.hideSoftInput(this);
        setResult(position);
        finishActivity();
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
