/*
 * Shows one category of search results (books, stocks or websites) in a RecyclerView, chosen by a
 * type string that the refresh methods set. Each refresh method replaces only its own list and
 * records the type. getItemViewType and getItemCount then read that type, so only the current
 * category's list is counted and bound. onBindViewHolder fills a holder and stores the bound
 * position in it. A tap on the holder's content layer sends that position to getPostBean, which
 * wraps the item in an ItemsBean, empties that category's list and passes the bean to the listener
 * set through setOnCommentClickListener.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchBook;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchStock;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchWebstile;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;

import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; every row in
     * one list gets the same code because the code depends only on type, not on position.
     */
    public static final int BOOK_ITEM = 1;
    public static final int STOCK_ITEM = 2;
    public static final int WEBSITE_ITEM = 3;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is shown until one of the refresh
     * methods sets a known type.
     */
    private String type = "";
    /**
     * One list per category, each filled only by its own refresh method; a hidden category keeps
     * its items until refreshClear, a tap in that category, or its own refresh replaces them.
     */
    List<BeAllSearchBook.DataBean> dataBook = new ArrayList<>();
    List<BeAllSearchStock.DataBean> dataStock = new ArrayList<>();
    List<BeAllSearchWebstile.DataBean> dataWebstile = new ArrayList<>();

    public SearchTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes by the caller are not seen until the next refresh; a null list fails in addAll.
     */
    public void refreshBook(String type, List<BeAllSearchBook.DataBean> dataiBooks) {
        this.type = type;
        dataBook.clear();
        dataBook.addAll(dataiBooks);
        notifyDataSetChanged();
    }

    public void refreshStock(String type, List<BeAllSearchStock.DataBean> dataiStock) {
        this.type = type;
        dataStock.clear();
        dataStock.addAll(dataiStock);
        notifyDataSetChanged();
    }

    public void refreshWebstite(String type, List<BeAllSearchWebstile.DataBean> dataiWebstile) {
        this.type = type;
        dataWebstile.clear();
        dataWebstile.addAll(dataiWebstile);
        notifyDataSetChanged();
    }

    /**
     * Empties only the list named by the argument and leaves the current type unchanged; an
     * unknown string clears nothing but still triggers a full redraw.
     */
    public void refreshClear(String type) {
        switch (type) {
            case "book":
                dataBook.clear();
                break;
            case "stock":
                dataStock.clear();
                break;
            case "website":
                dataWebstile.clear();
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        View view;
        // Each code gets its own layout and holder class, and onBindViewHolder uses that holder
        // class to pick which list to read.
        switch (viewType) {
            case BOOK_ITEM:
                view = inflater.inflate(R.layout.serach_item_book, viewGroup, false);
                holder = new BookHolder(view);
                break;
            case STOCK_ITEM:
                view = inflater.inflate(R.layout.serach_item_stock, viewGroup, false);
                holder = new StockHolder(view);
                break;
            case WEBSITE_ITEM:
                view = inflater.inflate(R.layout.serach_item_website, viewGroup, false);
                holder = new WebsiteHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        // The position is saved in the holder after binding so that a later click can find the
        // same item; the holder's list is indexed directly, so the holder class and the current
        // type must agree.
        if (viewHolder instanceof BookHolder) {
            BookHolder bookHolder = (BookHolder) viewHolder;
            showBookUI(bookHolder, postion);
            bookHolder.setPostition(postion);
        } else if (viewHolder instanceof StockHolder) {
            StockHolder stockHolder = (StockHolder) viewHolder;
            showStockUI(stockHolder, postion);
            stockHolder.setPostition(postion);
        } else if (viewHolder instanceof WebsiteHolder) {
            WebsiteHolder websiteHolder = (WebsiteHolder) viewHolder;
            showWebsiteUI(websiteHolder, postion);
            websiteHolder.setPostition(postion);
        }
    }

    private void showBookUI(BookHolder holder, int postion) {
        holder.mTvTitle.setText(dataBook.get(postion).getTitle());
        holder.mTVAuthor.setText(dataBook.get(postion).getAuthor());
        GlideUtil.showImage(this.context, dataBook.get(postion).getImage(), holder.mImgBook, R.mipmap.ic_launcher);
    }

    private void showStockUI(StockHolder holder, int postion) {
        // Example: title "Acme" with stock code "123456" is shown as "Acme  (123456)", with two
        // spaces before the bracket.
        holder.mTvTitle.setText(dataStock.get(postion).getTitle() + "  (" + dataStock.get(postion).getStock_code() + ")");
    }

    private void showWebsiteUI(WebsiteHolder holder, int postion) {
        holder.mTvTitle.setText(dataWebstile.get(postion).getTitle());
        GlideUtil.showNoneImage(this.context, dataWebstile.get(postion).getImage(), holder.mImgWebsite, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than the three known strings returns 0, but getItemCount also returns 0
        // for those types, so onCreateViewHolder is never asked for that code.
        switch (type) {
            case "book":
                return BOOK_ITEM;
            case "stock":
                return STOCK_ITEM;
            case "website":
                return WEBSITE_ITEM;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Counts only the current category's list; the other two lists may still hold items but
        // are not shown.
        switch (type) {
            case "book":
                return dataBook.size();
            case "stock":
                return dataStock.size();
            case "website":
                return dataWebstile.size();
        }
        return 0;
    }

    /**
     * The position stored by setPostition at bind time, not a position asked from RecyclerView, is
     * what a click on mContentLayer uses to look up the item.
     */
    class BookHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int postition;
        ImageView mImgBook;
        TextView mTvTitle, mTVAuthor;

        public int getPostition() {
            return postition;
        }

        public void setPostition(int postition) {
            this.postition = postition;
        }

        public BookHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.mContentLayer).setOnClickListener(this);
            mImgBook = itemView.findViewById(R.id.imgBook);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTVAuthor = itemView.findViewById(R.id.tvAuthor);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mContentLayer:
                    getPostBean(getPostition());
                    break;
            }
        }
    }

    class StockHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int postition;
        TextView mTvTitle;

        public int getPostition() {
            return postition;
        }

        public void setPostition(int postition) {
            this.postition = postition;
        }

        public StockHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.mContentLayer).setOnClickListener(this);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mContentLayer:
                    getPostBean(getPostition());
                    break;
            }
        }
    }

    class WebsiteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int postition;
        TextView mTvTitle;
        ImageView mImgWebsite;

        public int getPostition() {
            return postition;
        }

        public void setPostition(int postition) {
            this.postition = postition;
        }

        public WebsiteHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.mContentLayer).setOnClickListener(this);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            // In the website layout the icon has the id imgBook.
            mImgWebsite = itemView.findViewById(R.id.imgBook);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mContentLayer:
                    getPostBean(getPostition());
                    break;
            }
        }
    }

    /**
     * Takes the tapped item out of the current list before clearing it, so the bean handed to the
     * listener still holds the item. Example: type "stock" and position 2 give an ItemsBean with
     * dataStock.get(2) and type "stock", then dataStock is emptied and getItemCount drops to 0.
     * The redraw comes after the listener call, so the results disappear once one is picked.
     */
    private void getPostBean(int postition) {
        ItemsBean itemsBean = new ItemsBean();
        // An unknown type matches no case, and the listener then receives an ItemsBean with no
        // type or data set.
        switch (type) {
            case "book":
                itemsBean.setDataBeanBook(dataBook.get(postition));
                itemsBean.setType("book");
                dataBook.clear();
                break;
            case "stock":
                itemsBean.setDataBeanStock(dataStock.get(postition));
                itemsBean.setType("stock");
                dataStock.clear();
                break;
            case "website":
                itemsBean.setType("website");
                itemsBean.setDataBeanWebstitle(dataWebstile.get(postition));
                dataWebstile.clear();
                break;
        }
        if (mListener != null) {
            mListener.setOnitemClick(itemsBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; while it is null a tap still clears the list and redraws, but
     * nothing is reported.
     */
    OnItemTypeClickInterface mListener;
    public interface OnItemTypeClickInterface {
        void setOnitemClick(ItemsBean itemsBean);
    }

    public void setOnCommentClickListener(OnItemTypeClickInterface listener) {
        mListener = listener;
    }

}
