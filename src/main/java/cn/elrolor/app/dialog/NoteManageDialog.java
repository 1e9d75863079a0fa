/*
 * Bottom-sheet menu for one note, with edit, delete and cancel entries. showDialog stores the
 * note's uuid and text before showing the sheet, and clicks read them. Edit hands both values to
 * the WriteNoteDialog supplied at construction. Delete asks for confirmation, then sends a delete
 * request by uuid and reports success to the registered OnNoteManageListener so the caller can
 * refresh. Every click also dismisses this sheet.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.widgets.dialog.FxDialog;

/**
 * 笔记管理dialog
 */
public class NoteManageDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView mTvTitle;
    Context context;

    /**
     * uuid and content stay until the next call, so a later click acts on the note shown last.
     */
    public void showDialog(String uuid, String content) {
        this.uuid = uuid;
        this.content = content;
        show();
    }

    private String uuid;
    private String content;
    private final WriteNoteDialog writeNoteDialog;

    public NoteManageDialog(@NonNull Context context, WriteNoteDialog writeNoteDialog) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        this.writeNoteDialog = writeNoteDialog;
        getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.note_manage_dialog, null);
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        mTvTitle = view.findViewById(R.id.title);
        View tvEdit = view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        View tvDelete = view.findViewById(R.id.delete);
        tvDelete.setOnClickListener(this);
        View tvCancle = view.findViewById(R.id.cancle);
        tvCancle.setOnClickListener(this);
    }

    public void disDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // Edit opens the writer with the stored uuid and text; this sheet still closes at
                // the end of onClick.
                writeNoteDialog.editShow(uuid, content);
                break;
            case R.id.delete:
                FxDialog dialog = new FxDialog(context) {
                    @Override
                    public void onRightBtn(int flag) {
                        // The confirmation closes right after the request is sent; the result
                        // arrives through the callback.
                        deleteNote();
                        dismiss();
                    }

                    @Override
                    public void onLeftBtn(int flag) {
                        this.dismiss();
                    }
                };
                dialog.setTitle("是否要这条笔记");
                dialog.getBtnTwo().setTextColor(context.getResources().getColor(R.color.all_item_link));
                dialog.show();
                break;
            default:
                break;
        }
        // Runs after every click, so the delete confirmation stays on screen alone once this sheet
        // is gone.
        disDialog();
    }

    /**
     * 删除笔记
     */
    private void deleteNote() {

        HttpRequestUtil.getInstance().deleteComment(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {

                Logger.d("删除笔记 onSuccess" + result);
                // The listener must be set before a delete succeeds, because it is called without
                // a null check.
                onNoteManageListener.onRefresh();
            }

            @Override
            public void onError(String ex) {
                // On failure only a toast appears; the listener is not called.
                ToastUtil.showToast("删除失败...");
                Logger.d("删除笔记 onError " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //接口实现刷新
    private OnNoteManageListener onNoteManageListener;

    public void setOnNoteManageListener(OnNoteManageListener onFirstSyncListener) {
        this.onNoteManageListener = onFirstSyncListener;
    }

    public interface OnNoteManageListener {
        void onRefresh();
    }
}
