/*
 * Shows a dynamic item's image list as a three-column grid inside the row's nested RecyclerView.
 * refresh first runs the base binding, then attaches a new layout manager and a new ImageAdapter.
 * The adapter receives the activity, the fragment stored through setBaseFragment and the item's
 * image list. setBaseFragment should therefore be called before refresh, or the adapter gets
 * whatever fragment is stored at that moment, possibly null.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

import com.nordetro.framework.widgets.dialog.FxDialog;

import java.util.List;

public class PImageHolder extends PBaseDynamicViewHolder {
    private final RecyclerView recyclerView;
    FxDialog fxDialog;
    BaseFragment baseFragment;

    public FxDialog getFxDialog() {
        return fxDialog;
    }

    public void setFxDialog(FxDialog fxDialog) {
        this.fxDialog = fxDialog;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public PImageHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        List<String> images=beDynamicItem.getRef_content().getImage_list();
        // Three columns, vertical, not reversed; a fresh manager and adapter are attached on every
        // bind so a recycled row never keeps the previous item's images.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3,OrientationHelper.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        ImageAdapter adapter = new ImageAdapter(getActivity(),getBaseFragment(),images);
        recyclerView.setAdapter(adapter);
    }
}
