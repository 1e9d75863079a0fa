package com.nordetro.framework.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elrolor.app.R;

/**
 * Confirmation dialog: a title, an optional message, and two buttons, btnOne on the left ("取消")
 * and btnTwo on the right ("确定"). A button press closes the dialog first and then calls
 * onLeftBtn / onRightBtn with the button's view id.
 */
public abstract class FxDialog extends android.app.Dialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnOne;
    private final Button btnTwo;

    public FxDialog(Context context) {
        super(context, R.style.dialog_center);
        View view = LayoutInflater.from(context).inflate(R.layout.fx_dialog, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvMessage);
        btnOne = view.findViewById(R.id.btnOne);
        btnTwo = view.findViewById(R.id.btnTwo);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
    }

    /**
     * Left button (cancel side).
     */
    public abstract void onLeftBtn(int id);

    /**
     * Right button (confirm side).
     */
    public abstract void onRightBtn(int id);

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == btnOne) {
            onLeftBtn(v.getId());
        } else {
            onRightBtn(v.getId());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    /**
     * Shows the message line (hidden until a message is set).
     */
    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    public Button getBtnOne() {
        return btnOne;
    }

    public Button getBtnTwo() {
        return btnTwo;
    }
}
