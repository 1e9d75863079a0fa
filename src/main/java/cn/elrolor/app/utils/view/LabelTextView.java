package cn.elrolor.app.utils.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;

/**
 * One label of LableLayout, carrying its BeItemLabel. LableLayout passes type 0 for a label in the
 * top (chosen) row, 1 for one in the bottom (all labels) list; nothing reads it back.
 */
public class LabelTextView extends AppCompatTextView {

    private final BeItemLabel beItemLabel;

    public LabelTextView(Context context, BeItemLabel beItemLabel, int type) {
        super(context);
        this.beItemLabel = beItemLabel;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public BeItemLabel getBeItemLabel() {
        return beItemLabel;
    }
}
