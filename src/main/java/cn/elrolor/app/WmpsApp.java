package cn.elrolor.app;

import android.app.Application;

import cn.elrolor.app.customview.WmpsFooterView;
import cn.elrolor.app.customview.WmpsHeaderView;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.collectionbox.bean.TeamData;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: initialises xutils, the logger, the refresh layout's default header and
 * footer and the push client, and holds the app-wide state (the signed-in user, the current
 * space, the party join state and the "changed" flag).
 */
public class WmpsApp extends Application {

    private static WmpsApp instance;
    private DbManager db;
    /**
     * The signed-in user, as the last /user/current reply gave it.
     */
    private BeUser.BeUserItem user;
    /**
     * The current space (personal or a team), as chosen in SwitchRepository.
     */
    private TeamData beTeam;
    /**
     * Set when a party was joined, quit or changed, so that MineFragment reloads its parties.
     */
    private boolean change;
    /**
     * Join state of the party page on screen: 1 joined, 0 not.
     */
    private int isJoin;

    public static WmpsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new WmpsHeaderView(context, R.layout.refresh_header));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new WmpsFooterView(context, R.layout.refresh_footer));
        JPushInterface.init(this);
    }

    /**
     * The app's local database (search history).
     */
    public DbManager getDb() throws DbException {
        if (db == null) {
            db = x.getDb(new DbManager.DaoConfig().setDbName("wmps.db").setDbVersion(1));
        }
        return db;
    }

    public void setUser(BeUser.BeUserItem user) {
        this.user = user;
    }

    public BeUser.BeUserItem getUser_2() {
        return user;
    }

    public void setBeTeam(TeamData beTeam) {
        this.beTeam = beTeam;
    }

    public TeamData getBeTeam() {
        return beTeam;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsJoin() {
        return isJoin;
    }
}
