/*
 * App-wide constants shared through static fields: a public flag, English query-type keys with
 * matching Chinese display labels, integer scopes for querying the user's own knowledge,
 * hierarchy, organization and users, and five numbered source codes.
 */
package cn.elrolor.app.controller;

/**
 * - app全局变量配置
 */
public class AppSet {
    /**
     * 公开标识
     */
    public static final int ISPUBLIC = 1;
    /**
     * 查询条件所有
     **/
    public final static String ALL = "";

    /**
     * 查询条件-标签
     **/
    public final static String LABEL = "tag";

    /**
     * 查询条件-文章
     **/
    public final static String POST = "post";

    /**
     * 查询条件-网站
     **/
    public final static String WEBSITE = "website";

    /**
     * 查询条件-图片
     **/
    public final static String IMAGE = "image";

    /**
     * 查询条件-文件
     **/
    public final static String FILE = "file";

    /**
     * 查询条件-书籍
     **/
    public final static String BOOK = "book";


    /**
     * 查询条件-链接
     **/
    public final static String LINK = "link";


    /**
     * 查询条件-股票
     **/
    public final static String STOCK = "stock";


    /**
     * 查询条件-知识体系
     **/
    public final static String HIERARCHY = "hierarchy";


    /**
     * 查询我的知识
     **/
    public final static int MY_KNOWLEDGE = 1;


    /**
     * 查选我的知识体系
     **/
    public final static int MY_HIERARCHY = 2;


    /**
     * 查询我的所在组织
     **/
    public final static int MY_PI = 3;

    /**
     * 查询我的所有用户
     **/
    public final static int MY_USER = 4;


    /**
     * 查询分中文 文章
     **/
    public final static String CNPOST = "文章";

    /**
     * 查询分中文  网站
     **/
    public final static String CNWEBSITE = "网站";

    /**
     * 查询分中文  图片
     **/
    public final static String CNIMAGE = "图片";

    /**
     * 查询分中文  文件
     **/
    public final static String CNFILE = "文件";

    /**
     * 查询分中文  书籍
     **/
    public final static String CNBOOK = "书籍";


    /**
     * 查询分中文  链接
     **/
    public final static String CNLINK = "网页链接";


    /**
     * 查询分中文  股票
     **/
    public final static String CNSTOCK = "股票";


    /**
     * 查询分中文  知识体系
     **/
    public final static String CHIERARCHY = "知识体系";

    /**
     * Five source codes numbered 1 through 5 in order. Unlike every other member of this class
     * they are not final, so each one holds whatever value was last assigned to it.
     */
    public static int CODE_SOURCE1 = 1;

    public static int CODE_SOURCE2 = 2;

    public static int CODE_SOURCE3 = 3;

    public static int CODE_SOURCE4 = 4;

    public static int CODE_SOURCE5 = 5;

}
