/*
 * Bottom-anchored, full-width note editor used for both adding and editing. writeShow opens it
 * empty with type 0 and editShow opens it filled with existing text and type 1, both recording the
 * target Uuid; the submit button passes type, Uuid and the text to the registered
 * OnTextSendListener. Submitting does not close the dialog, and dismiss is overridden to hide the
 * soft keyboard first when a text view has focus.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.elrolor.app.R;
import cn.elrolor.app.utils.ToastUtil;

/**
 *描述：笔记弹窗
**/
public class WriteNoteDialog extends AppCompatDialog{

    private TextView tvSubmit;
    private EditText messageTextView;

    private Context mContext;


    private int type;
    private String Uuid;


    public WriteNoteDialog(Context context) {
        super(context, R.style.dialog_center);
        this.mContext = context;
        // Enter and exit animations come from the main_menu_animstyle style.
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);

        init();
        setLayout();
    }

    private void init() {
        setContentView(R.layout.write_note_dialog);
        messageTextView = (EditText) findViewById(R.id.input_note);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        // Returning false lets every key pass on to the EditText's normal handling.
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {//TextView监听
            @Override
            public void onClick(View v) {
                // Whitespace-only notes are refused, but the text passed on is not trimmed, so
                // leading and trailing spaces reach the listener.
                if (messageTextView.getText().toString().trim().equals("")){
                    ToastUtil.showToast("请书写笔记...");
                    return;
                }
                if (mOnTextSendListener!=null){//当comment不为空回调发送接口
                    mOnTextSendListener.onNoteSend(type,Uuid,messageTextView.getText().toString());
                }
            }
        });

        // A back press on its first event (repeat count 0) goes through the overridden dismiss so
        // the keyboard closes; returning false still lets default handling run.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);     //设置生效
        setCancelable(true);
        // The keyboard is asked to show as soon as the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    // 隐藏虚拟键盘
    @Override
    public void dismiss() {
        // Focus is read before super.dismiss, while the window and its token still exist for
        // hiding the keyboard.
        View v = getCurrentFocus();
        if ( v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //隐藏键盘
        }
        super.dismiss();
    }


    /**
     * 显示新增笔记弹窗
     */
    public void writeShow(String Uuid) {
        this.Uuid=Uuid;
        // type 0 tells the listener this is a new note; the field is cleared so text from a
        // previous showing is not kept.
        type=0;
        if (messageTextView!=null){
            messageTextView.setText("");
        }
        show();
    }

    /**
     * 显示编辑笔记弹窗
     */
    public void editShow(String Uuid, String content) {
        this.Uuid=Uuid;
        if (messageTextView!=null){
            messageTextView.setText(content);
        }
        // The cursor goes to the end of the loaded text; content of 12 characters puts it at index
        // 12.
        messageTextView.setSelection(content.length());
        // type 1 tells the listener this submit edits the note with the stored Uuid.
        type=1;
        show();
    }

    @Override
    public void show() {
        super.show();
    }

    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener{
        void onNoteSend(int type, String Uuid,String comment);
    }

    public void setmOnTextSendListener(OnTextSendListener listener){
        mOnTextSendListener = listener;
    }
}
