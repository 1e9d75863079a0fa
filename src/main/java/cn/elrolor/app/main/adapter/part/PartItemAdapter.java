/*
 * Shows one of two RecyclerView lists of parts, chosen once by the constructor's type. Type 0
 * renders the mSelect list with Jingxuan rows, and any other value renders the mAll list with All
 * rows. Callers feed data through refreshAll or refreshSelect, but getItemCount and the view type
 * read only the list that matches type. Each holder keeps the position it was last bound to.
 * Tapping a row packs that entry's uuid and bg_color into a BeToPart under "PART" in one shared
 * Bundle and asks WmpsJumpUtil to open the part screen.
 */
package cn.elrolor.app.main.adapter.part;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeSelectedPartDataBean;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class PartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction: 0 selects the mSelect list and the Jingxuan layout, and anything else
     * selects the mAll list and the All layout.
     */
    private int type;
    List<BeAllPartDataBean> mAll;
    List<BeSelectedPartDataBean> mSelect;

    private final int VIEW0 = 0;
    private final int VIEW1 = 1;

    Context context;

    /**
     * One Bundle is reused by every click, and each tap overwrites its "PART" entry before
     * launching.
     */
    private final Bundle bundle;

    public PartItemAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        bundle = new Bundle();
    }

    /**
     * Replaces the list wholesale and redraws every row; it changes what is shown only when type
     * is not 0.
     */
    public void refreshAll(List<BeAllPartDataBean> mDatas) {
        this.mAll = mDatas;
        notifyDataSetChanged();
    }


    /**
     * Works like refreshAll, for the list that is shown when type is 0.
     */
    public void refreshSelect(List<BeSelectedPartDataBean> mDatas) {
        this.mSelect = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context. The parent is passed only for layout params, and
        // attachToRoot is false because RecyclerView attaches the view itself.
        LayoutInflater infalter = LayoutInflater.from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType only yields VIEW0 or VIEW1, so one branch always runs and a holder is
        // returned.
        switch (viewType) {
            case VIEW1:
                view = infalter.inflate(R.layout.item_part_quanbu, parent, false);
                holder = new AllHolder(view);
                break;
            case VIEW0:
                view = infalter.inflate(R.layout.item_part_jingxuan, parent, false);
                holder = new JingxuanHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllHolder) {
            AllHolder allHolder = (AllHolder) holder;
            // The position is saved so the click handler can find the same entry later; rebinding
            // after a refresh updates it.
            allHolder.setPos(position);
            showAllUI(allHolder, position);
        } else if (holder instanceof JingxuanHolder) {
            JingxuanHolder jingxuanHolder = (JingxuanHolder) holder;
            jingxuanHolder.setPos(position);
            showJingxuanUI(jingxuanHolder, position);
        }
    }


    private void showAllUI(AllHolder allHolder, int position) {
        BeAllPartDataBean model = mAll.get(position);
        allHolder.tvTitle.setText(model.getName());
        allHolder.tvContent.setText("已加入" + model.getMember_count() + "人");
        GlideUtil.showImage(allHolder.imgPart.getContext(), model.getHead_img(), allHolder.imgPart, R.mipmap.ic_launcher);
    }

    private void showJingxuanUI(JingxuanHolder jingxuanHolder, int position) {
        BeSelectedPartDataBean model = mSelect.get(position);
        // Color.parseColor throws IllegalArgumentException when bg_color is not a form it accepts,
        // such as "#RRGGBB".
        jingxuanHolder.partRoot.setBackgroundColor(Color.parseColor(model.getBg_color()));
        jingxuanHolder.tvTitle.setText(model.getName());
        jingxuanHolder.tvContent.setText("已加入" + model.getMember_count() + "人");
        List<BeSelectedPartDataBean.ActivitiesBean> activities = model.getActivities();
        // Both preview lines get explicit visibility on every bind because holders are recycled.
        // With 3 activities the first two are shown, with 1 only tvpart1 is shown and tvpart2 is
        // hidden, and with 0 both are hidden. Each line is the swichType label followed by the
        // activity text.
        if (activities.size() > 0) {
            jingxuanHolder.tvpart1.setVisibility(View.VISIBLE);
            if (activities.size() >= 2) {
                jingxuanHolder.tvpart2.setVisibility(View.VISIBLE);
                jingxuanHolder.tvpart1.setText(swichType(activities.get(0).getAct_type()) + activities.get(0).getText());
                jingxuanHolder.tvpart2.setText(swichType(activities.get(1).getAct_type()) + activities.get(1).getText());
            } else {
                jingxuanHolder.tvpart1.setText(swichType(activities.get(0).getAct_type()) + activities.get(0).getText());
                jingxuanHolder.tvpart2.setVisibility(View.GONE);
            }
        } else {
            jingxuanHolder.tvpart1.setVisibility(View.GONE);
            jingxuanHolder.tvpart2.setVisibility(View.GONE);
        }

        GlideUtil.showImage(jingxuanHolder.imgPart.getContext(), model.getHead_img(), jingxuanHolder.imgPart, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, decided by the adapter type rather than the position.
        if (type == 0)
            return VIEW0;
        else
            return VIEW1;
    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            // A null list and an empty list both give 0 rows.
            return mSelect != null && mSelect.size() > 0 ? mSelect.size() : 0;
        }
        return mAll != null && mAll.size() > 0 ? mAll.size() : 0;
    }

    /**
     * An inner class, so it can read mAll, the shared bundle and context; the whole partRoot view
     * is the tap target.
     */
    class AllHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgPart;
        private final TextView tvContent;
        private final TextView tvTitle;
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public AllHolder(@NonNull View itemView) {
            super(itemView);
            imgPart = (ImageView) itemView.findViewById(R.id.imgPart);
            tvTitle = (TextView) itemView.findViewById(R.id.tvpartTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvpartContent);
            itemView.findViewById(R.id.partRoot).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            BeToPart bePart = new BeToPart();
            BeAllPartDataBean datas = mAll.get(getPos());
            bePart.setUuid(datas.getUuid());
            bePart.setBg_color(datas.getBg_color());
            bundle.putSerializable("PART", bePart);
            // context must be an Activity, otherwise this cast throws ClassCastException.
            WmpsJumpUtil.getInstance().startPartActivity((Activity) context, null, bundle);
        }
    }

    /**
     * Uses the same click flow as AllHolder but reads mSelect, and also keeps partRoot so the
     * background colour can be painted on it.
     */
    class JingxuanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgPart;
        private final TextView tvContent;
        private final TextView tvTitle, tvpart1, tvpart2;
        private final RelativeLayout partRoot;
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public JingxuanHolder(@NonNull View itemView) {
            super(itemView);
            partRoot = itemView.findViewById(R.id.partRoot);
            partRoot.setOnClickListener(this);
            imgPart = (ImageView) itemView.findViewById(R.id.imgPart);
            tvTitle = (TextView) itemView.findViewById(R.id.tvpartTitle);
            tvpart1 = (TextView) itemView.findViewById(R.id.tvpart1);
            tvpart2 = (TextView) itemView.findViewById(R.id.tvpart2);
            tvContent = (TextView) itemView.findViewById(R.id.tvpartContent);
        }

        @Override
        public void onClick(View view) {
            BeToPart bePart = new BeToPart();
            BeSelectedPartDataBean datas = mSelect.get(getPos());
            bePart.setUuid(datas.getUuid());
            bePart.setBg_color(datas.getBg_color());
            bundle.putSerializable("PART", bePart);
            WmpsJumpUtil.getInstance().startPartActivity((Activity) context, null, bundle);
        }
    }


    /**
     * Maps act_type 1 to 5 to a label. Any other value gives an empty string, so the activity text
     * shows with no prefix.
     */
    private String swichType(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "[文本]";//文本1
                break;
            case 2:
                typeName = "[图片]";//图片副文本2
                break;
            case 3:
                typeName = "[链接]";//链接3
                break;
            case 4:
                typeName = "[知识]";//知识4
                break;
            case 5:
                typeName = "[体系]";//体系5
                break;
            default:
                break;
        }
        return typeName;
    }

}
