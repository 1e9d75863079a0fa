/*
 * Base RecyclerView holder for knowledge list items. The constructor looks up the shared layout
 * views by id, refresh hides the bottom row, and setListener attaches one click handler to the
 * root, the content area, the bottom row and, when present, the image. Subclasses call super in
 * their constructor and in refresh, then fill their own views.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

public  class EBaseKnowledgeViewHolder extends RecyclerView.ViewHolder {

    /**
     * These views are looked up by id in the constructor; findViewById leaves a field null when
     * the inflated layout has no view with that id.
     */
    LinearLayout mRootLayer;
    RelativeLayout mContentLayer;
    TextView bottomName;
    LinearLayout    bottomRoot;
    ImageView imgContent;

    public EBaseKnowledgeViewHolder(View itemView) {
        super(itemView);
        mRootLayer   =  itemView.findViewById(R.id.mRootLayer);
        mContentLayer= itemView.findViewById(R.id.mContentLayer);
        bottomName   =  itemView.findViewById(R.id.bottomName);
        bottomRoot   =  itemView.findViewById(R.id.bottomRoot);
        imgContent  = itemView.findViewById(R.id.imgContent);
    }

    public void refresh(BeKnowledgeItem model,int position){
        // bottomRoot can be missing from some layouts, so it is hidden only when it was found.
        if(bottomRoot!=null)
        bottomRoot.setVisibility(View.GONE);
    }



    // Display label for the knowledge entity type
    private String contentType(BeKnowledgeDataBeanResults model){
        // Starts empty so that an entity type matched by no case returns the empty string.
        String knowledgeString = "";
        switch (model.getKnowledge().getEntity_type()){
            case  "post":
                knowledgeString = "文章";
                break;
            case  "book":
                knowledgeString = "书籍";
                break;
            case  "image":
                knowledgeString = "图片";
                break;
            case  "link":
                knowledgeString = "网页链接";
                break;
            case  "stock":
                knowledgeString = "股票";
                break;
            case  "website":
                knowledgeString = "网站";
                break;
            case  "file":
                knowledgeString = "文件";
                break;
        }
        return  knowledgeString;
    }




    /**
     * The same listener serves every attached view, so the handler must tell them apart by the
     * View it is given.
     */
    public void setListener(View.OnClickListener listener){
        mRootLayer.setOnClickListener(listener);
        mContentLayer.setOnClickListener(listener);
        bottomRoot.setOnClickListener(listener);
        if(imgContent!=null){
            imgContent.setOnClickListener(listener);
        }

    }
}
