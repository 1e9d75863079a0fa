package cn.elrolor.app.main.collectionbox.bean;

import java.util.ArrayList;
import java.util.List;

import cn.elrolor.app.main.bean.BeBase;

/**
 * 获取团队接口，返回数据：the teams (spaces) the user belongs to.
 */
public class BeTeam extends BeBase {

    private List<TeamData> data;

    public List<TeamData> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
