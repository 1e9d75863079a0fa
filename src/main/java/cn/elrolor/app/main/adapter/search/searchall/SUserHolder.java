/*
 * Shows one searched user in a result row and handles its two taps. refresh fills the avatar,
 * name, remarks and follow label from a BeUser and stores the adapter and position. Tapping the
 * avatar opens that user's home page. Tapping the follow label changes the status in the model,
 * has the adapter rebind the row and sends a follow or unfollow request through HttpRequestUtil.
 * On error, the request puts the old status back and rebinds the row again.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.main.search.bean.BeUser;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.athkalia.emphasis.EmphasisTextView;

public class SUserHolder extends SBaseDynamicViewHolder implements View.OnClickListener {
    private final CircleTextView imgUser;
    private final EmphasisTextView tvUserName, tvUserDes;
    private final TextView tvUserFollow;
    /**
     * adapter, model and position are set by refresh and read by onClick and the follow requests,
     * so refresh must run before any click is handled.
     */
    STypeContentAdapter adapter;
    BeUser model;
    int position;
    Context context;

    public SUserHolder(@NonNull View itemView, Context context) {
        super( itemView );
        this.context= context;
        imgUser = itemView.findViewById( R.id.imgUser );
        tvUserName = itemView.findViewById( R.id.tvUserName );
        tvUserDes = itemView.findViewById( R.id.tvUserDes );
        tvUserFollow = itemView.findViewById( R.id.tvUserFollow );
        // Both views send their clicks to this holder's onClick, which tells them apart by view
        // id.
        imgUser.setOnClickListener( this );
        tvUserFollow.setOnClickListener( this );
    }

    public void refresh(STypeContentAdapter adapter, BeUser model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
        ShowHeadPortraiUtil.Instance().showHeader( imgUser, model.getName(), model.getAvatar(), model.getBg_color(), 25 );

        tvUserName.setText( model.getName() );
        // Follow status 0 shows the follow label, and any other value shows the unfollow label.
        if (model.getFollow_status() == 0) {
            tvUserFollow.setText( "+关注" );
        } else {
            tvUserFollow.setText( "取消关注" );
        }
        // Empty remarks are replaced with a fixed placeholder text.
        if (model.getRemarks().equals( "" )) {
            tvUserDes.setText( "这个人很懒，什么都没留下" );
        } else {
            tvUserDes.setText( model.getRemarks() );
        }
        setHight( tvUserName );
        setHight( tvUserDes );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgUser:
                showHomePage( model.getUuid() );
                break;
            case R.id.tvUserFollow:
                // The local status flips just before the request is sent, without waiting for the
                // reply, so a failure reported at once is restored too. If the request fails, the
                // callback restores the previous status.
                if (model.getFollow_status() == 0) {
                    model.setFollow_status( 1 );
                    follow( model.getUuid() );
                } else {
                    tvUserFollow.setText( "取消关注" );
                    model.setFollow_status( 0 );
                    unFollow( model.getUuid() );
                }
                // notifyItemChanged rebinds this row, so refresh rewrites the label from the
                // status just set in the model.
                adapter.notifyItemChanged( position );
                break;
        }
    }

    private void showHomePage(String uuid) {
        Bundle bundle = new Bundle();
        BeToHomePage homePage = new BeToHomePage();
        homePage.setType( 0 );
        homePage.setUser_uuid( uuid );
        bundle.putSerializable( "HOMEPAGE", homePage );
        WmpsJumpUtil.getInstance().startMineHomePageActivity( (Activity) context, null, bundle );
    }

    /**
     * The server result is logged; a failure restores the unfollowed status of the row.
     */
    public void follow(String uuid) {
        // The model, adapter and position are copied before the request. If this holder is rebound
        // to another user before the reply arrives, an error still reverts the user and row that
        // were tapped.
        final BeUser target = model;
        final STypeContentAdapter targetAdapter = adapter;
        final int targetPosition = position;
        HttpRequestUtil.getInstance().postUserFollow( uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d( "SUserHolder", "关注用户 成功" + result );
            }

            @Override
            public void onError(String error) {
                Log.d( "SUserHolder", "关注用户 onError" );
                if (target != null && targetAdapter != null) {
                    target.setFollow_status( 0 );
                    targetAdapter.notifyItemChanged( targetPosition );
                }
            }

            @Override
            public void onFinished() {

            }
        } );
    }

    /**
     * Removes the follow for uuid. On error, the captured user goes back to status 1 and its row
     * is rebound, mirroring follow.
     */
    public void unFollow(String uuid) {
        final BeUser target = model;
        final STypeContentAdapter targetAdapter = adapter;
        final int targetPosition = position;
        HttpRequestUtil.getInstance().deleteUserFollow( uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d( "SUserHolder", "取消关注 成功" );
            }

            @Override
            public void onError(String error) {
                Log.d( "SUserHolder", "取消关注 onError" );
                if (target != null && targetAdapter != null) {
                    target.setFollow_status( 1 );
                    targetAdapter.notifyItemChanged( targetPosition );
                }
            }

            @Override
            public void onFinished() {

            }
        } );
    }

}
