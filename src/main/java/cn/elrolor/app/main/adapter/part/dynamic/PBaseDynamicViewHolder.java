/*
 * A base holder for rows of a part's activity feed. It finds the shared header, text, like and
 * comment views, and refresh fills them from a BeDynamicItem. Subclasses add their own views and
 * override refresh, calling super first. One OnClickListener passed to setOnClickListener is
 * attached to each clickable child, so the caller tells taps apart by view. setActivity must come
 * before refresh because the nested comment list takes its context from getActivity. setDianzan
 * and setQuxiaoDianzan change the like names in place without a rebind.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.adapter.part.PartCommentAdapter;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.main.mine.bean.BePartComment;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.view.CircleTextView;
import cn.elrolor.app.utils.view.RoundLinearLayout;

import com.nordetro.framework.time.TimeUtil;

import java.util.List;

public class PBaseDynamicViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout mContentLayer;

    TextView tvpAuthor;
    TextView tvTime;
    TextView tvPTitle;
    private final RoundLinearLayout bottomRoot;

    ImageView tvzan;//点赞
    TextView tvYidianzn;//已点赞
    ImageView tvNote;//备注
    ImageView tvShare;//分享
    private final CircleTextView imgIcon;
    private final RecyclerView recycler_viewcomment;

    public PartCommentAdapter goodAdapter;
    TextView tvDelete;

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public PBaseDynamicViewHolder(@NonNull View view) {
        super(view);
        mContentLayer = view.findViewById(R.id.mContentLayer);
        bottomRoot = view.findViewById(R.id.bottomRoot);

        recycler_viewcomment = (RecyclerView) view.findViewById(R.id.recycler_viewcomment);

        imgIcon = (CircleTextView) view.findViewById(R.id.imgIcon);
        tvpAuthor = (TextView) view.findViewById(R.id.tvpAuthor);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);

        tvPTitle = (TextView) view.findViewById(R.id.tvPTitle);

        tvzan = (ImageView) view.findViewById(R.id.tvzan);
        tvYidianzn = (TextView) view.findViewById(R.id.tvYidianzn);
        tvNote = (ImageView) view.findViewById(R.id.tvNote);
        tvShare = (ImageView) view.findViewById(R.id.tvShare);
    }

    /**
     * findViewById returns null when a layout lacks an id, so each view is checked before a
     * listener is attached.
     */
    void setOnClickListener(View.OnClickListener l) {
        if (mContentLayer != null) {
            mContentLayer.setOnClickListener(l);
        }

        if (tvPTitle != null) {
            tvPTitle.setOnClickListener(l);
        }

        if (tvzan != null) {
            tvzan.setOnClickListener(l);
        }

        if (tvNote != null) {
            tvNote.setOnClickListener(l);
        }
        if (tvShare != null) {
            tvShare.setOnClickListener(l);
        }
        if (tvDelete != null) {
            tvDelete.setOnClickListener(l);
        }

        if (imgIcon != null) {
            imgIcon.setOnClickListener(l);
        }

    }

    public void refresh(BeDynamicItem model, int position) {
        //头像显示
        ShowHeadPortraiUtil.Instance().showHeader(imgIcon, model.getCreator().getName(), model.getCreator().getAvatar(), model.getCreator().getBg_color(), 15);

        // is_owner 0 means the item belongs to another user: the name gets no suffix, and the
        // delete control is INVISIBLE, which keeps its space in the layout unlike GONE.
        if (model.getIs_owner() == 0) {
            tvpAuthor.setText(model.getCreator().getName());
        } else {
            tvpAuthor.setText(model.getCreator().getName() + "(我)");
        }
        if (model.getIs_owner() == 0) {
            tvDelete.setVisibility(View.INVISIBLE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }

        // getText must be non-null; text that is blank after trimming hides the title view
        // entirely.
        if (model.getText().trim().equals("")) {
            tvPTitle.setVisibility(View.GONE);
        } else {
            tvPTitle.setVisibility(View.VISIBLE);
            tvPTitle.setText(model.getText());
        }

        tvTime.setText(TimeUtil.getTimeFormatText(model.getEntity_created()));

        // tvYidianzn is shown only when at least one thumbup exists.
        if (tvYidianzn != null)
            tvYidianzn.setVisibility(model.getThumbups().size() > 0 ? View.VISIBLE : View.GONE);

        // The bottom area is hidden only when the item has neither thumbups nor comments; a single
        // thumbup or comment shows it.
        if (bottomRoot != null && (model.getThumbups().size() == 0 && model.getComments().size() == 0)) {
            bottomRoot.setVisibility(View.GONE);
        } else if (bottomRoot != null && (model.getThumbups().size() != 0 || model.getComments().size() != 0)) {
            bottomRoot.setVisibility(View.VISIBLE);
        }
        showDianzan(model);
        showpinglun(model);

    }


    private void showpinglun(final BeDynamicItem model) {
        if (recycler_viewcomment != null) {

            List<BePartComment> datas = model.getComments();
            // A new comment adapter and layout manager are made on every bind, so after recycling
            // the nested list always matches the item being shown.
            goodAdapter = new PartCommentAdapter(getActivity(), datas);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_viewcomment.setLayoutManager(layoutManager);
            recycler_viewcomment.setAdapter(goodAdapter);
        }
    }

    private void showDianzan(BeDynamicItem model) {

        if (tvzan != null) {
            if (model.getIs_thumbup() == 0) {//未点赞
                tvzan.setImageResource(R.mipmap.dianzan);
            } else {//已经点赞
                tvzan.setImageResource(R.mipmap.dianzan_en);
            }
        }

        // Names are joined with commas. ["A","B","C"] builds ",A,B,C" in the loop, and the leading
        // comma is then cut to give "A,B,C"; a single name is used as is. With no thumbups the
        // text is left unchanged, since refresh has already hidden the view.
        if (model.getThumbups().size() > 0) {
            String names = "";
            if (model.getThumbups().size() == 1) {
                names = model.getThumbups().get(0).toString();
            } else if (model.getThumbups().size() > 1) {
                for (int i = 0; i < model.getThumbups().size(); i++) {
                    names = names + "," + model.getThumbups().get(i);
                }
            }
            names = names.startsWith(",") ? names.substring(1) : names;
            tvYidianzn.setText(names);
        }
    }

    /**
     * Holds the tvYidianzn text saved by setDianzan so that setQuxiaoDianzan can restore it; it is
     * null until setDianzan runs.
     */
    private String currentName;

    /**
     * 点赞
     */
    public void setDianzan() {
        // Must run before setQuxiaoDianzan. For example, "A,B" is saved and "A,B," followed by the
        // current user's name is shown.
        currentName = tvYidianzn.getText().toString();
        tvYidianzn.setText(tvYidianzn.getText() + "," + WmpsApp.getInstance().getUser_2().getName());
    }

    /**
     * 取消点赞
     */
    public void setQuxiaoDianzan() {
        // Restores the text saved by the last setDianzan, for example back to "A,B".
        tvYidianzn.setText(currentName);
    }

    /**
     * Maps act_type 1 to 5 to a label string; other values give an empty string.
     */
    private String contentType(BeDynamicItem bean) {
        String typeName = "";
        switch (bean.getAct_type()) {

            case 1:
                typeName = "派 动态 纯文本";//文本1
                break;
            case 2:
                typeName = "派 动态 图片";//图片副文本2
                break;
            case 3:
                typeName = "派 动态 链接";//链接3
                break;
            case 4:
                typeName = "派 动态 知识";//知识4
                break;
            case 5:
                typeName = "派 动态 体系";//体系5
                break;
            default:
                break;
        }
        return typeName;
    }
}
