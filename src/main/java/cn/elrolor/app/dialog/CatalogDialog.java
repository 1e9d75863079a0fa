/*
 * Bottom-anchored dialog, 80% of the screen tall, that lists a catalog tree of sections under a
 * title, fully expanded and indented by level. Tapping a row highlights it, redraws the tree,
 * reports its title and uuid to the registered listener and closes the dialog. Tapping the title
 * finishes the host activity, which must be a HierarchyCatalogDetailActivity. The sections list is
 * shared with the adapter and changed in place: refreshDialogData sets the highlight flag for a
 * uuid, and each row bind shows the flag once and then clears it. getAllCatalogData flattens the
 * same tree into title and uuid pairs.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.adapter.hierarchy.SimpleTreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.TreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.ViewHolder1;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyCatalogDetailActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeCataLogData;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.utils.ClickUtils;

import com.tencent.mm.opensdk.utils.Log;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class CatalogDialog extends Dialog implements View.OnClickListener {
    private TextView title;
    private RecyclerView mRecyclerView;
    private SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> simpleAdapter;
    String strtitle;
    /**
     * Tree shown by the adapter and walked by the other methods. Each node's child list is read
     * without a null check.
     */
    public List<BeHierarchyCatalog.DataBean.SectionsBean> sections;


    OnItemClickLintner onItemClickLintner;
    private Context context;

    public void setOnItemClickLintner(OnItemClickLintner onItemClickLintner) {
        this.onItemClickLintner = onItemClickLintner;
    }


    /**
     * The fields are assigned before setContentView because the overridden setContentView reads
     * strtitle, and init reads sections and context.
     */
    public CatalogDialog(@NonNull Context context, String strtitle, List<BeHierarchyCatalog.DataBean.SectionsBean> sections) {
        super(context, R.style.transparentDialog);
        this.context = context;
        this.sections = sections;
        this.strtitle = strtitle;
        View layoutView = LayoutInflater.from(context).inflate(R.layout.catalog_dialog, null);
        setContentView(layoutView);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        BaseUtil phoneHeight = new BaseUtil();
        // 设置高度宽度
        attributes.height = (int) (phoneHeight.getPhoneHeight(getContext()) * 0.80f);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 位置底部
        attributes.gravity = Gravity.BOTTOM;
        attributes.softInputMode=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        window.setAttributes(attributes);
    }

    @Override
    public void setContentView(View layoutView) {
        super.setContentView(layoutView);
        mRecyclerView = (RecyclerView) layoutView.findViewById(R.id.recycler_view);
        title = layoutView.findViewById(R.id.catalogTitle);
        title.setOnClickListener(this);
        title.setText(strtitle);
        init();
    }

    public void disDialog() {

        dismiss();
    }

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        simpleAdapter = new SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean>(context, R.layout.item_hierarchy_catalog1, sections) {
            @Override
            public void convert(TreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> treeNodeAdapter, ViewHolder1 viewHolder, BeHierarchyCatalog.DataBean.SectionsBean Node) {
                // Indents 30 pixels per level, so a level 2 node starts 60 pixels in.
                viewHolder.getView(R.id.root).setPadding(
                        Node.getLevel() * 30, 0, 0, 0
                );
                TextView textView = (TextView) viewHolder.getView(R.id.tvTitle);
                textView.setText(Node.getTitle());
                textView.setText(Node.getTitle());
                if (Node.isSetColor()) {
                    textView.setTextColor(context.getColor(R.color.all_item_link));
                } else {
                    textView.setTextColor(context.getColor(R.color.black));
                }
                // Clearing the flag right after binding means a highlight lasts only until that
                // row is bound again.
                Node.setSetColor(false);
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is acted on only when ClickUtils.isFastClick() returns true.
                        // The flag set here is shown when refreshTreeNode rebinds the row.
                        if (ClickUtils.isFastClick()) {
                            Node.setSetColor(true);
                            refreshTreeNode();
                            String title = Node.getTitle();
                            String uuid = Node.getUuid();
                            if (onItemClickLintner != null) {
                                onItemClickLintner.setOnItemClick(title, uuid);
                            }
                            disDialog();
                        }
                    }
                });

            }
        };
        mRecyclerView.setAdapter(simpleAdapter);
        // Expands every node so nested sections are visible without tapping.
        simpleAdapter.expandAllTreeNode();
    }


    /**
     * Flattens the tree depth-first, each parent before its children. For example, roots A
     * (children A1 holding A1a, then A2) and B yield A, A1, A1a, A2, B.
     */
    public List<BeCataLogData> getAllCatalogData() {
        List<BeCataLogData> beCataLogDataList =new ArrayList<>();
        for (BeHierarchyCatalog.DataBean.SectionsBean sectionsBean : sections) {
                String title = sectionsBean.getTitle();
                String uuid = sectionsBean.getUuid();
                beCataLogDataList.add(new BeCataLogData(title,uuid));
                if (sectionsBean.getChildrenList().size()>0){
                    getData(beCataLogDataList,sectionsBean);
                }
        }
        return beCataLogDataList;
    }

    private void getData(List<BeCataLogData> beCataLogDataList, BeHierarchyCatalog.DataBean.SectionsBean sectionsBean) {
        // Each child is appended before its own subtree, into the same list the caller passed in.
        if (sectionsBean.getChildrenList().size()>0){
            for (BeHierarchyCatalog.DataBean.SectionsBean sectionsBea : sectionsBean.getChildrenList()) {
                String title = sectionsBea.getTitle();
                String uuid = sectionsBea.getUuid();
                beCataLogDataList.add(new BeCataLogData(title,uuid));
                if (sectionsBea.getChildrenList().size()>0){
                    getData(beCataLogDataList,sectionsBea);
                }
            }

        }
    }


    /**
     * Sets the highlight on the node whose uuid matches and clears it on nodes visited before it.
     * A match among the roots stops the whole walk, leaving later roots untouched. A deeper match
     * stops only that child loop, so later roots are still visited and cleared. For example, with
     * roots A, B, C and the match at B's second child: A and its subtree, B and B's first child
     * are cleared, the match is set, then C and its subtree are cleared.
     */
    public void refreshDialogData(String uuid) {
        for (BeHierarchyCatalog.DataBean.SectionsBean sectionsBean : sections) {
            if (sectionsBean.getUuid().equals(uuid)) {
                sectionsBean.setSetColor(true);
                Log.d("CatalogDialog", "sectionsBean.setSetColor(true)" + sectionsBean.getTitle());
                break;
            } else {
                sectionsBean.setSetColor(false);

                if (sectionsBean.getChildrenList().size()>0){
                    getData1(uuid, sectionsBean);
                }
            }
        }
    }

    private void getData1(String uuid, BeHierarchyCatalog.DataBean.SectionsBean sectionsBean) {
        if (sectionsBean.getChildrenList().size()>0){
            for (BeHierarchyCatalog.DataBean.SectionsBean sectionsBea : sectionsBean.getChildrenList()) {
                // Unlike the root loop, the comparison here is made on the uuid argument.
                if (uuid.equals(sectionsBea.getUuid())){
                    sectionsBea.setSetColor(true);
                    Log.d("CatalogDialog", "sectionsBean.setSetColor(true)" + sectionsBean.getTitle());
                    break;
                }else {
                    sectionsBea.setSetColor(false);
                    if (sectionsBea.getChildrenList().size()>0){
                        getData1(uuid,sectionsBea);
                    }
                }


            }

        }
    }
    public void showDialog(){
        // Expands all nodes again before each showing, so nested sections are open every time.
        simpleAdapter.expandAllTreeNode();
        show();
    }

    @Override
    public void onClick(View view) {
        //finishActivity
        ((HierarchyCatalogDetailActivity)context).finishActivity();
        disDialog();
    }





    /**
     * Receives the title and uuid of the tapped section just before the dialog closes.
     */
    public interface OnItemClickLintner {
        void setOnItemClick(String title, String uuid);
    }
}
