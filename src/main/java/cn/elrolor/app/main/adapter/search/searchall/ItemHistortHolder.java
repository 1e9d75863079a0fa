/*
 * Binds one search-history row and handles its two taps. Tapping the delete icon removes the
 * entry's database record by id, then drops the row from the owning HistoryAdaper's list and
 * redraws it. Tapping the name starts a new search with that text, and pagePosition picks the
 * screen. refresh must run before any tap, since both click paths read the model, position and
 * pagePosition it stores.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.adapter.search.HistoryAdaper;
import cn.elrolor.app.main.search.bean.BeHistory;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.utils.WmpsJumpUtil;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ItemHistortHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    HistoryAdaper adaper;
    Context context;


    private final TextView tvName;
    private final ImageView imgDelete;
    BeHistory model;
    int position;
    /**
     * Overwritten by refresh; 1 and 2 open the one-level search, 3 opens the content search, and
     * any other value makes a name tap do nothing.
     */
    int pagePosition = 1;
    /**
     * One bundle per holder, reused across taps; each tap overwrites the same key before jumping.
     */
    private final Bundle bundle;

    public ItemHistortHolder(View itemView, HistoryAdaper adaper, Context context) {
        super(itemView);
        this.adaper = adaper;
        this.context = context;
        tvName = itemView.findViewById(R.id.tvName);
        imgDelete = itemView.findViewById(R.id.imgDelete);
        imgDelete.setOnClickListener(this);
        tvName.setOnClickListener(this);
        bundle = new Bundle();


    }

    public void refresh(BeHistory model, int position, int pagePosition) {
        this.position = position;
        this.pagePosition = pagePosition;

        this.model = model;
        tvName.setText(model.getName());

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.imgDelete:
                WhereBuilder whereBuilder = WhereBuilder.b();
                // Matches the record by its id column, so only this entry is deleted.
                whereBuilder.and("id", "=", model.getId());

                try {
                    WmpsApp.getInstance().getDb().delete(BeHistory.class, whereBuilder);
                    // Runs only when the database delete did not throw; on a DbException the row
                    // stays on screen and the stack trace is printed. notifyDataSetChanged rebinds
                    // every row, so the positions other holders keep are renewed after the shift.
                    adaper.mDatas.remove(position);
                    adaper.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvName:

                switch (pagePosition) {
                    case 1:
                    case 2:

                        BeToSearch beToSearch = new BeToSearch();
                        // Pages 1 and 2 send the page number along with the text; page 3 instead
                        // sets is_user to 0.
                        beToSearch.setPosition(pagePosition);
                        beToSearch.setSearchContent(tvName.getText().toString());

                        bundle.putSerializable("SEACHER", beToSearch);
                        // context is cast to Activity, so the adapter must be built with an
                        // Activity context.
                        WmpsJumpUtil.getInstance().startSearchOneLevelActivity((Activity) context, null, bundle);
                        break;
                    case 3:
                        beToSearch = new BeToSearch();

                        beToSearch.setSearchContent(tvName.getText().toString());
                        beToSearch.setIs_user(0);
                        bundle.putSerializable("SEACHER", beToSearch);
                        WmpsJumpUtil.getInstance().startSearchContentActivity((Activity) context, null, bundle);
                        break;
                }


                break;
        }
    }
}
