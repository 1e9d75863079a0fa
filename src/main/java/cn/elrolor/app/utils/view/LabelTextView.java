package cn.elrolor.app.utils.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;

/**
 * One label of LableLayout, carrying its BeItemLabel. type 0 is a label in the top (chosen) row,
 * type 1 one in the bottom (all labels) list.
 */
public class LabelTextView extends AppCompatTextView {

    private final BeItemLabel beItemLabel;
    private final int type;

    public LabelTextView(Context context, BeItemLabel beItemLabel, int type) {
        super(context);
        this.beItemLabel = beItemLabel;
        this.type = type;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public BeItemLabel getBeItemLabel() {
        return beItemLabel;
    }

    public int getType() {
        return type;
    }
}
