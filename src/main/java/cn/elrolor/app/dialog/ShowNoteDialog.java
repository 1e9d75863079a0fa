/*
 * Shows a dialog covering the bottom 90% of the screen that lists the notes for one uuid, fetched
 * from the server into mDatasNote and displayed through Note1Adapter. Pull-to-refresh, a newly
 * posted note and a change from the note manager each reset mCurrent to 1 and fetch again, so the
 * list is rebuilt from the first page. Notes are written through a WriteNoteDialog and edited
 * through a NoteManageDialog, both created once with this dialog. showDialog starts the fetch
 * before showing, so the list fills in when the reply arrives.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.Note1Adapter;
import cn.elrolor.app.main.collectionbox.bean.BeNote;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowNoteDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Page index. A value of 1 clears mDatasNote when the reply arrives.
     */
    private int mCurrent = 1;
    private List<BeNote.DataBean> mDatasNote = new ArrayList<>();
    private BeNote beNote;
    private Note1Adapter mAdapter;
    private RefreshLayout refreshLayout;
    private WriteNoteDialog writeNoteDialog;
    private NoteManageDialog noteManageDialog;
    private Context context;
    private String uuid;
    private TextView title;
    /**
     * The listener is optional; onClick checks it for null before calling it.
     */
    public void setOnChangeLintner(OnItemClickLintner onItemClickLintner) {
        this.onItemClickLintner = onItemClickLintner;
    }

    public interface OnItemClickLintner {

        void setOnItemClick();
    }
    OnItemClickLintner onItemClickLintner;

    public ShowNoteDialog(Context context, String uuid) {
        super(context, R.style.transparentDialog);
        this.context = context;
        this.uuid = uuid;
        // The overridden setContentView runs from here, so all views and helper dialogs exist by
        // the time the constructor returns.
        setContentView(LayoutInflater.from(context).inflate(R.layout.note_dialog, null));

    }


    @Override
    public void onStart() {
        super.onStart();
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        BaseUtil baseUtil = new BaseUtil();
        int phoneHeight = baseUtil.getPhoneHeight(getContext());
        // Example: a phone height of 2000 px gives a window 1800 px tall, pinned to the bottom and
        // as wide as the screen.
        params.height = (int) (phoneHeight * (0.9f));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        win.setAttributes(params);

    }

    @Override
    public void setContentView(@NonNull View view) {

        super.setContentView(view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        title = view.findViewById(R.id.tvtitle);
        title.setOnClickListener(this);
        view.findViewById(R.id.write).setOnClickListener(this);
        writeNoteDialog = new WriteNoteDialog(context);
        // The manager receives the same write dialog instance, so both work with one
        // WriteNoteDialog.
        noteManageDialog = new NoteManageDialog(context, writeNoteDialog);
        // Order matters here: showContentUI creates mAdapter, and the item-click wiring below
        // needs it.
        init();
        showContentUI();
        setListener();

        // The lambda's uuid parameter shadows the field, so the note is posted for whatever uuid
        // the write dialog passes back.
        writeNoteDialog.setmOnTextSendListener((noteType, noteContent, uuid) -> {
            HttpRequestUtil.getInstance().postComment(noteType, noteContent,
                    0, uuid, new HttpRequestUtil.XUtils3Callback() {
                        @Override
                        public void onSuccess(String result) {
                            Logger.d("发布笔记成功 " + result);
                            // A new note resets the page to 1, so the reply replaces the list
                            // instead of being appended to it.
                            mCurrent = 1;
                            httpGetNote();
                        }

                        @Override
                        public void onError(String result) {
                            Logger.d("笔记发布失败" + result);
                        }

                        @Override
                        public void onFinished() {

                            // Runs after either success or error, so the write dialog closes in
                            // both cases.
                            writeNoteDialog.dismiss();
                        }


                    });
        });

        // Tapping an item's settings opens the manager with that note's uuid and content.
        mAdapter.setSettingOnItemClickListener((noteUUID, noteContent) -> noteManageDialog.showDialog(noteUUID, noteContent));

        noteManageDialog.setOnNoteManageListener(new NoteManageDialog.OnNoteManageListener() {
            @Override
            public void onRefresh() {
                mCurrent = 1;
                httpGetNote();
            }
        });
    }
    public void disDialog() {

        dismiss();
    }


    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void showContentUI() {

        mAdapter = new Note1Adapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);


    }

    private void setListener() {
        LoadMore();
        onRefresh();
    }

    public void onRefresh() {
        // Each pull resets the page to 1, so the reply clears the list and replaces it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrent = 1;
            httpGetNote();
        });
    }


    public void LoadMore() {

        // With load-more off, mCurrent never leaves 1 in this class, so each successful reply
        // replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
    }

    private void httpGetNote() {

        // The list is cleared when a status 200 reply for page 1 arrives, and the adapter only gets
        // the new list on a status 200 reply.
        final int page = mCurrent;
        // page keeps the value this request asked for, so the clearing check is not affected if
        // mCurrent changes before the reply.
        HttpRequestUtil.getInstance().getNote(uuid, mCurrent, new HttpRequestUtil.XUtils3Callback() {

            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "我的笔记");
                Logger.d("获取笔记成功" + result);
                Logger.json(result);
                beNote = new GsonUtil().getJsonObject(result, BeNote.class);
                if (beNote != null && beNote.status == HttpSet.STATUS) {
                    if (page == 1) {
                        mDatasNote.clear();
                    }
                    mDatasNote.addAll(beNote.getData());
                    mAdapter.setShowNull(true);
                    mAdapter.refreshNote(mDatasNote);
                    // The title shows the number of loaded notes; for example, three notes add （3）
                    // after the label.
                    title.setText("我的笔记（"+mDatasNote.size()+"）");
                }
            }

            @Override
            public void onError(String result) {
                Logger.d("获取笔记onError " + result);

            }

            @Override
            public void onFinished() {
                // Stops both loading indicators whatever the outcome, so a failed fetch does not
                // leave the refresh spinner running.
                finishLoad();
            }


        });
    }


    public void refreshUI() {

        // Triggers the refresh listener set in onRefresh, which resets the page to 1 and fetches.
        refreshLayout.autoRefresh();
    }

    private void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void showDialog() {
        httpGetNote();
        show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvtitle:
                // The listener is told first, and then the dialog closes.
                if (onItemClickLintner!=null){
                    onItemClickLintner.setOnItemClick();}
                disDialog();
                break;
            case R.id.write:
                // Opens the write dialog for this dialog's uuid; its send callback posts the note
                // and then reloads the list.
                writeNoteDialog.writeShow(uuid);
                break;
        }
    }
}
