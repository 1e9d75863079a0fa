package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * 批量删除知识接口，返回数据：only the status is read.
 */
public class BeDeleteSome extends BeBase {
}
