/*
 * Binds the views shared by every collection-box knowledge row: a type label with time, a type
 * icon, tag chips, a swipe menu and an edit-mode select mark. The constructor looks up all views
 * once, plus the select mark for KNOWLEDGE holders or the hierarchy root for HIERARCHY ones.
 * Subclasses call refresh through super first, then fill their own views from the same item.
 * setEditet, setPart and setSource must be set before refresh, because it reads them to decide
 * which controls show. setListener sends every tappable view to one shared click listener.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.utils.view.KnowledgeLableLayout;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.nordetro.framework.time.TimeUtil;

public class BaseKnowledgeViewHolder extends RecyclerView.ViewHolder {
    LinearLayout mRootLayer;
    TextView mTvTime;
    ImageView tvAdd;
    TextView mTvNote;
    TextView mTvShare;
    TextView mTvDelete;
    TextView mTvabel;
    TextView mTvadd;
    private final ImageView imgType;
    /**
     * Picks between the two select-mark styles used in edit mode.
     */
    private boolean isPart;
    SwipeMenuLayout swipeMenuLayout;
    KnowledgeAdaper knowledgeAdaper;
    RelativeLayout mContentLayer;
    /**
     * Looked up only for KNOWLEDGE holders, so it stays null for HIERARCHY ones; setListener
     * checks for that.
     */
    public ImageView imgSelect;
    RelativeLayout mRootLayerHierarchy;
    boolean isEditet;
    /**
     * Holds a ViewHolderType value; the default 0 is KNOWLEDGE, and the constructor overwrites it.
     */
    public int type = 0;
    private KnowledgeLableLayout mLableLayout;
    /**
     * Read only in the HIERARCHY branch of refresh, where the value 1 shows the add button.
     */
    private int source;

    public void setPart(boolean part) {
        isPart = part;
    }
    public void setSource(int source){
        this.source = source;
    }
    public boolean isEditet() {
        return isEditet;
    }

    public void setEditet(boolean editet) {
        isEditet = editet;
    }

    public static class ViewHolderType {
        public static final int KNOWLEDGE = 0;
        public static final int HIERARCHY = 1;
    }

    /**
     * findViewById returns null for any id the inflated layout lacks, so the layout passed in must
     * match the holder type.
     */
    public BaseKnowledgeViewHolder(View itemView, int viewHolderType) {
        super(itemView);
        setType(viewHolderType);
        mRootLayer = (LinearLayout) itemView.findViewById(R.id.mRootLayer);
        mContentLayer = (RelativeLayout) itemView.findViewById(R.id.mContentLayer);
        imgType = (ImageView) itemView.findViewById(R.id.imgType);
        mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvAdd = (ImageView) itemView.findViewById(R.id.tvAdd);
        swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
        mTvShare = itemView.findViewById(R.id.share);
        mTvNote = itemView.findViewById(R.id.comment);
        mTvabel = itemView.findViewById(R.id.label);
        mTvadd = itemView.findViewById(R.id.add);
        mTvDelete = itemView.findViewById(R.id.delete);
        mLableLayout = itemView.findViewById(R.id.fl_keyword);
        if (viewHolderType == ViewHolderType.KNOWLEDGE) {
            imgSelect = itemView.findViewById(R.id.imgSelete);
        } else if (viewHolderType == ViewHolderType.HIERARCHY) {
            mRootLayerHierarchy = itemView.findViewById(R.id.mRootLayerHierarchy);
        }

    }
    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    public void setKnowledgeAdaper(KnowledgeAdaper knowledgeAdaper) {
        this.knowledgeAdaper = knowledgeAdaper;
    }

    /**
     * 刷新
     */
    void refresh(BeKnowledgeDataBeanResults item, int position) {
        // Label and time are joined by five spaces, so a book gives "书籍     " followed by the
        // formatted creation time. An unlisted type gives an empty label, so the time follows the
        // spaces alone.
        mTvTime.setText(contentType(item) + "     " + TimeUtil.T_MMDDHHSS(item.getEntity_created()));
        imgType.setImageResource(imgRes(item));
        // Tags must be non-null; an empty list hides the tag row, but setViews still runs with it.
        mLableLayout.setVisibility(item.getTags().size() > 0 ? View.VISIBLE : View.GONE);
        mLableLayout.setViews(item.getTags(), entity -> {
        });
        //编辑
        if (type == ViewHolderType.KNOWLEDGE) {
            // In edit mode, swiping is off so the row only toggles selection; outside it, swiping
            // is back on and the mark is hidden. imgSelect is non-null here only if the holder was
            // built as KNOWLEDGE.
            if (isEditet()) {
                imgSelect.setVisibility(View.VISIBLE);
                swipeMenuLayout.setSwipeEnable(false);
                // The two styles use different calls: one sets the image source and the other sets
                // the background, so each style's picture sits in its own slot of the view.
                if (isPart) {
                    if (item.getKnowledge().isSelect()) {
                        imgSelect.setImageResource(R.mipmap.wode_en);
                    } else {
                        imgSelect.setImageResource(R.mipmap.wode);
                    }
                } else {
                    if (item.getKnowledge().isSelect()) {
                        imgSelect.setBackgroundResource(R.mipmap.gouxuan_en);
                    } else {
                        imgSelect.setBackgroundResource(R.mipmap.gouxuannormal);
                    }
                }
            } else {
                swipeMenuLayout.setSwipeEnable(true);
                imgSelect.setVisibility(View.GONE);
            }
        } else if (type == ViewHolderType.HIERARCHY) {
            //知识体系
            swipeMenuLayout.setSwipeEnable(false);
            // Hierarchy rows never swipe; only source 1 shows the add button and sets its icon.
            if(source==1){
                    tvAdd.setVisibility(View.VISIBLE);
                    refreshHierarchyAddKnowledge(item, tvAdd, position);
            }
        }

    }

    /**
     * 刷新知识体系添加知识单个数据
     */
    public void refreshHierarchyAddKnowledge(BeKnowledgeDataBeanResults item, ImageView tvAdd, int position) {
        // Shows the filled icon once the item is added to the hierarchy and the plain one
        // otherwise; position is not read.
        if (item.isAddHierarchy()) {
            tvAdd.setBackgroundResource(R.mipmap.jia_en);
        } else {
            tvAdd.setBackgroundResource(R.mipmap.jia);
        }
    }

    /**
     * 获取知识文本
     */
    private String contentType(BeKnowledgeDataBeanResults item) {
        // Maps the entity type to the label shown before the time; unlisted types give an empty
        // string.
        switch (item.getKnowledge().getEntity_type()) {
            case "book":
                return "书籍";
            case "image":
                return "图片";
            case "link":
                return "网页链接";
            case "post":
                return "文章";
            case "website":
                return "网站";
            case "file":
                return "文件";
            case "stock":
                return "股票";
            case "hierarchy":
                return "知识体系";
        }
        return "";
    }

    /**
     * 获取图标
     */
    private int imgRes(BeKnowledgeDataBeanResults item) {
        // Icons exist for fewer types than labels: stock, website and any unlisted type return 0.
        switch (item.getKnowledge().getEntity_type()) {
            case "book":
                return R.mipmap.sj;
            case "image":
                return R.mipmap.tp;
            case "link":
                return R.mipmap.lj;
            case "post":
                return R.mipmap.wz;
            case "file":
                return R.mipmap.wj;
            case "hierarchy":
                return R.mipmap.hierarchy;
        }
        return 0;
    }

    /**
     * 点击分享、评论、标签、加入回忆盒子等
     */
    void setListener(View.OnClickListener listener) {
        // Every view gets the same listener, which must tell taps apart by the view it receives.
        mRootLayer.setOnClickListener(listener);
        tvAdd.setOnClickListener(listener);
        mTvNote.setOnClickListener(listener);
        mTvShare.setOnClickListener(listener);
        mTvabel.setOnClickListener(listener);
        mTvadd.setOnClickListener(listener);
        mTvDelete.setOnClickListener(listener);
        if (imgSelect != null) {
            imgSelect.setOnClickListener(listener);
        }
    }

    /**
     * Recolours the text from its fourth character to the end with stock_color, so for "abc123"
     * only "123" changes. The text needs at least three characters, or setSpan throws.
     * SPAN_EXCLUSIVE_INCLUSIVE gives text appended later at the end the same colour.
     */
    void setTextColor(TextView currentTextView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(currentTextView.getText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.stock_color));
        builder.setSpan(foregroundColorSpan, 3, currentTextView.getText().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        currentTextView.setText(builder);
    }
}
