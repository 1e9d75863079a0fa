/*
 * Lists knowledge type categories in a RecyclerView, with each row showing a name, a count and a
 * per-type icon. The adapter runs in one of two modes held in the static TYPE: plain collection or
 * first-level editing. refresh swaps in the new list and redraws every row. Binding stores each
 * row's position in its TypeHolder so that a click can look the category up again. A click packs
 * the category into a BeToEditet under the key "ALL" and opens the edit screen through
 * WmpsJumpUtil; the screen is editable only in editing mode.
 */
package cn.elrolor.app.main.adapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.bean.BeToEditet;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 类型分类 适配 のAdapter
 */
public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * TYPE 固定 1 类型收集
     * TYPE 固定 2 一级类型编辑
     */
    public final static int TYPE_COLLECTION = 1;
    public final static int TYPE_COLLECTION_ONE_LEVEL_EDITET = 2;

    private Context context;


    private List<BeType> mDatas;

    /**
     * TYPE is static, so every constructor call overwrites the mode for all CommonAdapter
     * instances at once. View creation, binding, getItemViewType and clicks each read whatever
     * value it holds at the time they run.
     */
    public static int TYPE;

    public void refresh(List<BeType> beTypeList) {
        this.mDatas = beTypeList;
        this.notifyDataSetChanged();
    }

    /**
     * Only the four-argument constructor sets this field; the three-argument one leaves it null.
     * Collection-mode clicks pass the field to the jump as it is.
     */
    BaseFragment baseFragment;

    public CommonAdapter(Context context, BaseFragment baseFragment, List<BeType> beTypeList, int TYPE) {
        this.TYPE = TYPE;
        this.context = context;
        this.mDatas = beTypeList;
        this.baseFragment = baseFragment;
    }

    public CommonAdapter(Context context, List<BeType> beTypeList, int TYPE) {
        this.TYPE = TYPE;
        this.context = context;
        this.mDatas = beTypeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Both known modes inflate the same item_type layout into a TypeHolder. Any other TYPE
        // value falls through to return null.
        switch (TYPE) {
            case TYPE_COLLECTION:
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.item_type, viewGroup, false);
                return new TypeHolder(view);
            case TYPE_COLLECTION_ONE_LEVEL_EDITET:
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.item_type, viewGroup, false);
                return new TypeHolder(view);
            default:
                break;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TypeHolder) showTypeUI((TypeHolder) viewHolder, position);

    }

    //对UI进行设置
    private void showTypeUI(TypeHolder typeHolder, int position) {
        typeHolder.setPos(position);
        BeType beType = mDatas.get(position);
        typeHolder.mTvName.setText(beType.getName() + "  (" + beType.getCount() + ")");
        // INVISIBLE rather than GONE keeps the goto view's space, so the name view is laid out the
        // same way in both modes.
        typeHolder.mTvGoto.setVisibility(TYPE == TYPE_COLLECTION_ONE_LEVEL_EDITET ? View.VISIBLE : View.INVISIBLE);
        // Type strings other than the five listed set no icon here, so the name view keeps
        // whatever drawable it already had.
        switch (mDatas.get(position).getType()) {
            case "book":
                showTypeUI(typeHolder.mTvName, R.mipmap.sj);
                break;
            case "post":
                showTypeUI(typeHolder.mTvName, R.mipmap.wz);
                break;
            case "image":
                showTypeUI(typeHolder.mTvName, R.mipmap.tp);
                break;
            case "link":
                showTypeUI(typeHolder.mTvName, R.mipmap.lj);
                break;
            case "file":
                showTypeUI(typeHolder.mTvName, R.mipmap.wj);
                break;
            default:
                break;
        }
    }


    //对TextView左边写入图片
    private void showTypeUI(TextView textView, int resId) {
        Drawable drawable = textView.getContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size. A freshly loaded drawable has empty bounds and would not show without
        // this.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the adapter-wide mode, so all rows share one view type.
        return TYPE;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AutoRelativeLayout root;
        TextView mTvName;
        TextView mTvGoto;
        /**
         * Holds the position captured at bind time by showTypeUI. onClick reads mDatas at this
         * index, so the row must be rebound after the list changes.
         */
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }


        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            mTvName = itemView.findViewById(R.id.tvName);
            mTvGoto = itemView.findViewById(R.id.tvGoto);
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //点击条目
            BeType beType = mDatas.get(getPos());
            Bundle bundle = new Bundle();
            BeToEditet beToEditet = new BeToEditet();
            beToEditet.setHttpData(true);
            beToEditet.setTitle(mDatas.get(getPos()).getName());
            beToEditet.setType(beType.getType());
            beToEditet.setClassify(context.getResources().getString(R.string.menu_knowledge_type));
            if (TYPE == TYPE_COLLECTION) {
                beToEditet.setEditet(false);
                bundle.putSerializable("ALL", beToEditet);
                // The adapter's context must be a BaseActivity, or this cast throws.
                WmpsJumpUtil.getInstance().startEditetActivity((BaseActivity) context, baseFragment, bundle);
            } else {
                beToEditet.setEditet(true);
                bundle.putSerializable("ALL", beToEditet);
                WmpsJumpUtil.getInstance().startEditetActivity((BaseActivity) context, null, bundle);
            }

        }
    }

}
