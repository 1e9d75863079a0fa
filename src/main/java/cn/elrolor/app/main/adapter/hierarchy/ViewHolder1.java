/*
 * RecyclerView holder that caches child views by id, so repeated getView calls after the first
 * skip findViewById.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder1 extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    public ViewHolder1(View convertView) {
        super(convertView);
        mConvertView = convertView;
        mViews = new SparseArray<View>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss stores the lookup result; a null result is stored too and looked up again next
        // time, and the unchecked cast fails at the caller if T is the wrong view type.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
