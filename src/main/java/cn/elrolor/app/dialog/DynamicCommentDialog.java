/*
 * Bottom dialog for replying to a post. It shows the author's avatar and name, takes text, and
 * posts it under the uuid given to commentShow. On a success status, the returned comment list
 * goes to PartCommentListner together with the caller's position, and the dialog closes. The
 * overridden dismiss hides the keyboard first, whether closing comes from the back key, the
 * success path or any other call.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.bean.CreatorBean;
import cn.elrolor.app.main.mine.bean.BeBasePartComment;
import cn.elrolor.app.main.mine.bean.BePartComment;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.nordetro.framework.json.GsonUtil;

import java.util.List;

public class DynamicCommentDialog extends AppCompatDialog {
    private CircleTextView mImgIcon;
    private EditText messageTextView;
    private TextView tvName, tvSubmit;
    private String mUuid;
    /**
     * List position of the commented item, passed back to the listener unchanged.
     */
    int position;
    PartCommentListner partCommentListner;
    private Context mContext;

    public DynamicCommentDialog(Context context) {
        super(context, R.style.dialog_center);
        mContext = context;
        // The constructor sets animations, then content, then layout.
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        init();
        setLayout();
    }

    private void init() {
        setContentView(R.layout.dynamic_comment_dialog);
        mImgIcon = (CircleTextView) findViewById(R.id.icon);
        messageTextView = (EditText) findViewById(R.id.input_note);
        tvName = (TextView) findViewById(R.id.name);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false so every key still reaches the EditText.
                return false;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty, so nothing is sent.
                if (messageTextView.getText().toString().trim().equals("")) {
                    ToastUtil.showToast("请书评论内容...");
                } else {
                    postComment();
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits this to the first back press event; returning false
                // also lets the default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private void setLayout() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the full width at the
        // bottom.
        p.width = -1;
        p.height = -2;
        dialogWindow.setAttributes(p);
        setCancelable(true);
        // Asks for the keyboard to be shown when the window gets focus.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        // EditText is a TextView, so focus in the input field hides the keyboard before closing.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        super.dismiss();
    }

    public void commentShow(int position, String uuid, CreatorBean bean) {
        this.position = position;
        mUuid = uuid;
        // The header is drawn from the creator's name, avatar and background colour.
        ShowHeadPortraiUtil.Instance().showHeader(mImgIcon, bean.getName(), bean.getAvatar(), bean.getBg_color(), 15);
        tvName.setText(bean.getName());
        // The previous draft is cleared, so each opening starts empty.
        if (messageTextView != null) {
            messageTextView.setText("");
        }
        show();
    }

    private void postComment() {
        HttpRequestUtil.getInstance().postPartComment(mUuid, messageTextView.getText().toString().trim(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String str) {
                Log.d("dynamic_comment", "派评论 成功 " + str);
                GsonUtil gsonUtil = new GsonUtil();
                BeBasePartComment basePartComment = gsonUtil.getJsonObject(str, BeBasePartComment.class);
                // A non-matching status does nothing: no toast, and the dialog stays open.
                if (basePartComment != null && basePartComment.getStatus() == HttpSet.STATUS) {
                    List<BePartComment> mlist = basePartComment.getComments();
                    if (partCommentListner != null) {
                        partCommentListner.partComment(position, mlist);
                    }
                    // The dialog closes only after the listener has the new list.
                    dismiss();
                }
            }

            @Override
            public void onError(String str) {
                Log.d("dynamic_comment", "派评论 失败 " + str);
                // The dialog stays open with the text still in place, so the user can retry.
                ToastUtil.showToast("评论失败，请重试");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setOnPartCommentListner(PartCommentListner listner) {
        partCommentListner = listner;
    }

    public interface PartCommentListner {
        void partComment(int position, List<BePartComment> commentList);
    }
}
