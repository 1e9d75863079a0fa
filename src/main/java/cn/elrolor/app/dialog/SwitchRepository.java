/*
 * Bottom-sheet picker for the space the user works in. showDialog requests the team list and shows
 * the sheet at once; a good response rebuilds the list with a locally made entry for the user's
 * own space at the front, followed by the server's teams. Tapping a different row highlights it
 * immediately and then asks the server to switch to that row's space_uuid; success hands the
 * TeamData to the listener, while an error or bad status moves the highlight back through
 * mPreviousPosition. mCurrentPosition survives across showings, so the highlight stays on the last
 * row not rolled back.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.TeamAdapter;
import cn.elrolor.app.main.bean.BeChangeSpace;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.collectionbox.bean.BeTeam;
import cn.elrolor.app.main.collectionbox.bean.TeamData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *描述：切换仓库
**/
public class SwitchRepository extends BottomSheetDialog implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TeamAdapter teamAdapter;
    private List<TeamData> listData=new ArrayList<TeamData>();
    private Context context;
    /**
     * Index in listData of the highlighted row; it starts at 0, which after a successful fetch is
     * the user's own space entry.
     */
    private int mCurrentPosition;
    /** Row selected before the pending switch, restored if the switch is not accepted. */
    private int mPreviousPosition;

    OnChangeSpaceListner onChangeSpaceListner;

    public void setOnChangeSpaceListner(OnChangeSpaceListner onChangeSpaceListner) {
        this.onChangeSpaceListner = onChangeSpaceListner;
    }

    public interface OnChangeSpaceListner {
        void setOnItemClick(TeamData data);
    }

    public SwitchRepository(Context context) {
        super(context,R.style.BottomSheetDialog);
        this.context = context;
        // Goes through the overridden setContentView below, which finds the views and builds the
        // adapter.
        setContentView(LayoutInflater.from(context).inflate(R.layout.swich_repository_dialog,null));
    }

    /**
     * 初始化
     */
    @Override
    public void setContentView(View contentView) {
        // initialize has to run before init, because init attaches the adapter to the RecyclerView
        // that initialize looks up.
        super.setContentView(contentView);
        initialize(contentView);
        init();
    }

    /**
     * 取消
     */
    public void disDialog() {
        dismiss();
    }

    private void init() {
        teamAdapter = new TeamAdapter(context,listData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(teamAdapter);
        setListner();
    }

    public void setListner(){
        // The sheet closes on every tap, including a tap on the row already highlighted, which
        // then does nothing more.
        teamAdapter.setOnItemClickLintner((data, pos)->{
            disDialog();
            if (mCurrentPosition==pos){
                return;
            }
            // The old index is saved before it is overwritten so restorePosition can undo; moving
            // from row 0 to row 2 stores 0, highlights 2, and a rejected switch puts the highlight
            // back on 0.
            mPreviousPosition=mCurrentPosition;
            mCurrentPosition=pos;
            teamAdapter.refresh(listData,mCurrentPosition);
            httpChangeSpace(data);
        });
    }

    public void showDialog(){
        // The request is asynchronous, so the sheet first shows the previous contents of listData
        // until the response rebuilds it.
        httpGetData();
        show();
    }

    private void initialize(View contentView) {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
    }

    /**
     * @description 网络请求 获取团队
     **/
    private void httpGetData() {
        HttpRequestUtil.getInstance().getTeam(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("DialogLog", "获取团队  成功 " + result);
                Logger.json(result);
                BeTeam obj = new GsonUtil().getJsonObject(result, BeTeam.class);
                // Only a matching status rebuilds the list; any other status keeps the old rows.
                if (obj.status==HttpSet.STATUS){
                    listData.clear();
                    // The own-space entry comes from the logged-in user held by the app and is
                    // flagged mine; being added first, it always sits at index 0 ahead of the
                    // server's teams.
                    TeamData mineBean = new TeamData();
                    BeUser.BeUserItem user = WmpsApp.getInstance().getUser_2();
                    mineBean.setTitle(context.getString(R.string.mine_knowledge));
                    mineBean.setSpace_uuid(user.getSpace_uuid());
                    mineBean.setLogo(user.getAvatar());
                    mineBean.setBg_color(user.getBg_color());
                    mineBean.setMine(true);
                    listData.add(mineBean);
                    listData.addAll(obj.getData());
                    // The highlight index is kept as is when the list is rebuilt, not reset to the
                    // first row.
                    teamAdapter.refresh(listData,mCurrentPosition);
                }
            }

            @Override
            public void onError(String result) {
                Log.d("DialogLog", "获取团队  onError " + result);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * @description 网络请求 切换团队
     * @params beTeam
     **/
    private void httpChangeSpace(TeamData beTeam) {
        HttpRequestUtil.getInstance().changeSpace(beTeam.getSpace_uuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("DialogLog", "切换团队  成功 ");
                Logger.json(result);
                BeChangeSpace obj = new GsonUtil().getJsonObject(result, BeChangeSpace.class);
                // The listener fires only after the server accepts the switch; a null parse falls
                // into the else branch and is undone like a bad status.
                if (obj != null && obj.getStatus() == HttpSet.STATUS) {
                    if (onChangeSpaceListner!=null){
                        onChangeSpaceListner.setOnItemClick(beTeam);
                    }
                } else {
                    restorePosition();
                }
            }
            @Override
            public void onError(String result) {
                Log.d("DialogLog", "切换团队  onError " + result);
                restorePosition();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Undoes a switch the server did not accept, going back only one step to the index saved in
     * the tap handler, and redraws the list.
     */
    private void restorePosition() {
        mCurrentPosition=mPreviousPosition;
        teamAdapter.refresh(listData,mCurrentPosition);
    }

    @Override
    public void onClick(View view) {
        disDialog();
    }
}
