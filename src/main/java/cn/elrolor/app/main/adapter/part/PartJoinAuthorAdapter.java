/*
 * Lists the members of one part as round avatars, one row per entry in model.getMembers(). The
 * whole BePartDataBean is held and its members list is read again on each count, bind and click,
 * so refresh swaps the bean and redraws every row. Tapping an avatar builds a BeToHomePage with
 * type 0 and that member's uuid. It is stored under "HOMEPAGE" in a new Bundle, and the home page
 * screen is opened through WmpsJumpUtil.
 */
package cn.elrolor.app.main.adapter.part;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.mine.bean.BeMembersBean;
import cn.elrolor.app.main.mine.bean.BePartDataBean;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

public class PartJoinAuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null before the list is laid out, since getItemCount calls getMembers on it
     * directly.
     */
    BePartDataBean model;
    Context context;

    public PartJoinAuthorAdapter(Context context, BePartDataBean models) {
        this.model = models;
        this.context = context;
    }


    public void refresh(BePartDataBean models) {
        this.model = models;
        notifyDataSetChanged();
    }

    private final int VIEW = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater infalter = LayoutInflater.from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        View view;
        // Only one layout exists, so viewType is not consulted.
        view = infalter.inflate(R.layout.item_part_join_author, parent, false);
        holder = new JoinHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JoinHolder) {
            JoinHolder joinHolder = (JoinHolder) holder;
            // Saved so that onClick looks up the member bound to this row.
            joinHolder.setPos(position);
            showAllUI(joinHolder, position);
        }
    }


    private void showAllUI(JoinHolder allHolder, int position) {
        String img = model.getMembers().get(position).getAvatar();
        GlideUtil.showRoundImage(context, img, allHolder.imgAuthpr, R.mipmap.ic_launcher);
    }


    @Override
    public int getItemCount() {
        // A null members list gives 0 rows instead of throwing.
        return model.getMembers() != null && model.getMembers().size() > 0 ? model.getMembers().size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        return VIEW;
    }


    class JoinHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgAuthpr;
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public JoinHolder(@NonNull View itemView) {
            super(itemView);
            imgAuthpr = (ImageView) itemView.findViewById(R.id.imgAuthpr);
            // Only the avatar image is the tap target.
            imgAuthpr.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            BeToHomePage beToHomePage = new BeToHomePage();
            beToHomePage.setType(0);
            beToHomePage.setUser_uuid(model.getMembers().get(getPos()).getUuid());
            bundle.putSerializable("HOMEPAGE", beToHomePage);
            // context must be an Activity for this cast to succeed.
            WmpsJumpUtil.getInstance().startMineHomePageActivity((Activity) context, null, bundle);
        }
    }

}
