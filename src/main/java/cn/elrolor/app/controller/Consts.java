/*
 * Shared constant table. Integer codes cover item kinds, ownership, home page tabs, change types
 * and detail kinds, and string constants serve as keys, including the keys the existing comment
 * marks as map keys for the home page. Most string constants carry their own name as their value,
 * so a key reads the same in code and in a bundle or map. Some of these integer series are spread
 * across the file rather than kept together, so check the whole file before picking a new value.
 */
package cn.elrolor.app.controller;

public class Consts {

    /**
     * This ALL is the text "ALL", a different value from AppSet.ALL, so the two cannot be swapped.
     */
    public static final String ALL = "ALL";

    /**
     * Item kind codes step by ten from 10 to 100, which gives each of the ten kinds its own
     * distinct code.
     */
    public static final int LINK_ITEM = 10;
    public static final int BOOK_ITEM = 20;
    public static final int STOCK_ITEM = 30;
    public static final int POST_ITEM = 40;
    public static final int WEBSITE_ITEM = 50;
    public static final int FILE_ITEM = 60;
    public static final int IMAGE_ITEM = 70;
    public static final int HIERARCHY_ITEM = 80;
    public static final int PAI_ITEM = 90;
    public static final int USER_ITEM = 100;

    /**
     * Ownership flag: 0 means someone else's and 1 means mine.
     */
    public static final int OTHER = 0;
    public static final int MINE = 1;


    /**
     * Same 0 and 1 ownership values, under names for the knowledge case.
     */
    public static final int OTHER_KNOWLEDGE = 0;
    public static final int MINE_KNOWLEDGE = 1;

    //传数据到首页map key
    public static final String LABEL = "LABEL";

    /**
     * TOP, LEFT and MAIN are further home page map keys that sit alongside LABEL.
     */
    public static final String TOP = "TOP";

    public static final String LEFT = "LEFT";

    public static final String MAIN = "MAIN";
    //收起
    public static final String PART = "PART";
    //股票高度
    public static final String HEIGHT = "HEIGHT";
    //股票宽度
    public static final String WIDTH = "WIDTH";

    /**
     * Key for follow data, valued by its own name like the keys above.
     */
    public static final String FOLLOWS = "FOLLOWS";
    //主页-动态页
    public static final int P_MAIN_DYNAMIC = 0;
    //主页-知识页
    public static final int P_MAIN_KNOWLEDGE = 1;

    //主页-知识体系页
    public static final int P_MAIN_HIERARCHY = 2;

    //主页-发现页
    public static final int P_MAIN_DISCOVERY = 3;

    //主页-我的页
    public static final int P_MAIN_MINE = 4;

    //知识变化type
    public static final int TYPE_KNOWLEDGE = 0;

    //体系变化type
    public static final int TYPE_HIERARCHY = 1;

    //动态变化type
    public static final int TYPE_DYNAMIC = 2;

    //搜索变化type
    public static final int TYPE_SEARCH = 3;

    /**
     * TYPE_PARTY continues the change-type series after TYPE_SEARCH. TYPE_ESSENCE, TYPE_HOMEPAGE
     * and TYPE_MAIN_H5 extend the same series further down, so together these codes run from 0 to
     * 7 with no gaps.
     */
    public static final int TYPE_PARTY = 4;

    //文章
    public static final int P_D_POST = 1;
    //图片
    public static final int P_D_IMAGE = 2;

    //链接
    public static final int P_D_LINK = 3;

    //知识体系
    public static final int P_D_HIERARCHY = 5;

    //知识切换
    public static final String CHANGE = "CHANGE";

    /**
     * Unlike most keys here, the value is in mixed case, so any match against it must use this
     * exact spelling.
     */
    public static final String HIERARCHY = "Hierarchy";


    /**
     * 跳转到webview
     **/
    public static final String WEBVIEW = "WEBVIEW ";
    /**
     * 请求高清图片
     **/
    public static final String FULLIMAGE = "FULLIMAGE ";

    //json
    public static final String JSON = "JSON";

    public final static int SHOW_MORE_COUNT = 4;//特殊卡片，最多显示的个数
    public final static int SHOW_MORE_SUB_END = 3;//点击显示更多后，不全部展开，而是留一个尾巴

    //点赞
    public static final String USEFUL = "USEFUL";

    /**
     * Key under which a detail bean is stored.
     */
    public static final String DETAIL_BEAN = "DETAIL_BEAN";

    //发表动态
    public static final String PARTSENDDYNAMIC = "PARTSENDDYNAMIC";

    //暂无
    public static final int ZANWU = 90;

    //精华
    public static final String ESSENCE = "ESSENCE";

    //知识发现详情
    public static final String DISCOVERY_DETAIL = "DISCOVERY_DETAIL";

    //知识体系详情
    public static final String HIERARCHY_DETAIL = "HIERARCHY_DETAIL";

    //精华
    public static final int TYPE_ESSENCE = 5;

    //手机号检测
    public static final String CHECKPHONE = "CHECKPHONE";

    //新增
    public static final String ADDKNOLEWGE = "ADDKNOLEWGE";

    //编辑知识体系二级层级
    public static final String EDITONELEVEL = "EDITONELEVEL";

    //新建目录
    public static final String CREATCATALOG = "CREATCATALOG";

    //知识体系
    public static final String KNOWLEDGEHIERARCHHY  = "KNOWLEDGEHIERARCHHY";

    //搜索
    public static final String SEACHER = "SEACHER";

    //搜索内容
    public static final String SEACHERCONTENT = "SEACHERCONTENT";

    //新增
    public static final String HIEADDKNOLEWGE = "HIEADDKNOLEWGE";

    //新增至新建知识体系
    public static final String TOHIERARCHYADDKNOWLEDGE = "TOHIERARCHYADDKNOWLEDGE";

    //首页
    public static final int TYPE_HOMEPAGE = 6;

    //跳转配置中心to微信识别
    public static final String WEIXIN_LOGIN_KEY  = "WEIXIN_LOGIN_KEY";

    //跳转至知识主页
    public static final String HOMEPAGE  = "HOMEPAGE";

    //跳转至知识主页Edit
    public static final String HOMEPAGEEDIT  = "HOMEPAGEEDIT";

    //跳转至其他的知识主页
    public static final String PARTDYNAMIC  = "PARTDYNAMIC";

    //跳转至知识主页Edit
    public static final String HOMEPAGEEDITFR  = "HOMEPAGEEDITFR";

    //其他分享
    public static final String SHAREPART  = "SHAREPART";

    /**
     * Key for part introduction data.
     */
    public static final String PARTINTRO  = "PARTINTRO";

    //创建知识体系
    public static final String CREAT_HIERARCHY  = "CREAT_HIERARCHY";

    /**
     * Highest code in the 0 to 7 type series.
     */
    public static final int TYPE_MAIN_H5 = 7;


}
