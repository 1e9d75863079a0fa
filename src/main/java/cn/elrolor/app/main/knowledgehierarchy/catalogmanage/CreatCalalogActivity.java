/*
 * Creates a catalog under a chosen parent. init reads the BeToCreatCataLog extra into level,
 * parent_uuid and parentName. A tap on the parent row opens ChoiceCatalogDialog, and a pick there
 * overwrites all three fields. The title bar's right button checks the title, then posts level,
 * parent_uuid and title as JSON to the outline named in the extra. The extra has to be present
 * when init runs. A good status calls finish0, a failed request only shows a toast, and any other
 * status does nothing.
 */
package cn.elrolor.app.main.knowledgehierarchy.catalogmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.ChoiceCatalogDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.knowledgehierarchy.bean.BePostCatalog;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatCataLog;
import cn.elrolor.app.utils.ToastUtil;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建目录
 * A title and a parent catalog (the root by default, or the one given in "CREATCATALOG"),
 * posted to the hierarchy's outline.
 */
@ContentView(R.layout.activity_creat_catalog)
public class CreatCalalogActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.edTitle)
    EditText mEdTitle;
    @ViewInject(R.id.tvParent)
    TextView mTvParent;

    /**
     * The launch extra, kept for the outline uuid in the request and the sections handed to the
     * picker.
     */
    private BeToCreatCataLog toCreatCataLog;
    private ChoiceCatalogDialog choiceCatalogDialog;
    /**
     * The new catalog's level and parent; level 1 with an empty parent_uuid is the root.
     */
    private int level;
    private String parent_uuid;
    private String parentName;

    @Override
    protected void init() {
        toCreatCataLog = (BeToCreatCataLog) getIntent().getSerializableExtra("CREATCATALOG");
        mTitleBar.setOnTitleBarListener(this);
        level = toCreatCataLog.getLevel();
        parent_uuid = toCreatCataLog.getParent_uuid();
        // An empty parent name is shown as 根目录, so a screen opened without a parent reads as the
        // root.
        parentName = toCreatCataLog.getParentName().equals("") ? "根目录" : toCreatCataLog.getParentName();
        mTvParent.setText(parentName);
        choiceCatalogDialog = new ChoiceCatalogDialog(this);
        // The picker reports level, parent_uuid and name together, and all three fields are
        // replaced so the posted parent matches the one shown.
        choiceCatalogDialog.setOnItemListner((level, parent_uuid, name) -> {
            this.level = level;
            this.parent_uuid = parent_uuid;
            // An empty parent_uuid is the root; name then may still hold an earlier pick.
            parentName = parent_uuid.equals("") ? "根目录" : name;
            mTvParent.setText(parentName);
        });
    }

    @Event(R.id.tvParent)
    private void onClick(View view) {
        // Opened with the current parentName and the sections from the launch extra, not from the
        // server.
        choiceCatalogDialog.showDialog("选择上级目录", parentName, toCreatCataLog.getSections());
    }

    private void httpCreatCatalog(String title) {
        // Sends whatever level and parent_uuid hold at tap time; if the picker was never used,
        // those are the values from the extra.
        String json = new Gson().toJson(new BePostCatalog(level, parent_uuid, title));
        Logger.json(json);
        HttpRequestUtil.getInstance().creatCatalog(toCreatCataLog.getOutline_uuid(), json, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("创建目录 成功 " + result);
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                // Only a parsed reply carrying HttpSet.STATUS closes the screen; other statuses
                // leave it open with no message.
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    finish0();
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("创建目录 失败 " + ex);
                ToastUtil.showToast("创建失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        finishActivity();
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * 完成：标题为空时不提交
     */
    @Override
    public void onRightClick(View v) {
        // Trimmed, so a title of only spaces counts as empty and is never sent.
        String title = mEdTitle.getText().toString().trim();
        if (title.equals("")) {
            ToastUtil.showToast("请输入目录名称");
            return;
        }
        httpCreatCatalog(title);
    }
}
