/*
 * Holds the relative REST paths the app requests from its server, grouped by feature (login and
 * verification, home, teams, knowledge bases, hierarchies, tags, search, notes, uploads), plus a
 * connection timeout and the success status value. Paths ending in a slash or in "=" are prefixes:
 * the caller appends an id, a path segment or a query value before sending. Several constants hold
 * the same string, so each one can be changed without changing the others.
 */
package cn.elrolor.app.http;

public class HttpSet {

    /**
     * Timeout value for connections; this class does not fix its unit.
     */
    public static final int CONNECTION_TIME_OUT = 60;
    /**
     * Success value for the status field inside parsed response bodies; PushMessageReceiver opens
     * the detail screen only when a response reports exactly this value.
     */
    public final static int STATUS = 200;


    /**
     * A fixed path like this is used as it stands, unlike the trailing-slash entries that need a
     * segment appended.
     */
    public static final String login = "/api/v1/user/login";
    /**
     * Trailing slash: a segment is appended directly after it, so dropping the slash would run
     * that segment into the path.
     */
    public static final String checkcode = "/api/v1/user/verify_phone_number/";
    public static final String getGragphiCode = "/api/v1/user/graphic/code";
    public static final String postGragphiCheck = "/api/v1/user/graphic/check";
    public static final String postcode = "/api/v1/user/verification";
    public static final String settingpass = "/api/v1/user/password";

    //首页
    public final static String getrecent = "/api/v1/hierarchy/recent";
    public final static String getSidebar = "/api/v1/knowledge/sidebar";

    //team
    public final static String getTeam = "/api/v1/team";
    //映射
    public final static String hierarchy = "/api/v1/repository/hierarchy/";

    //知识库 category
    public final static String getcategory = "/api/v1/knowledge/category";


    //我的团队目录
    public final static String hierarchyTeam = "/api/v1/repository/team/hierarchy/";

    //知识库目录
    public final static String taxonomy = "/api/v1/taxonomy/default/";

    //知识库   post_addhierarchy
    public final static String post_addhierarchy = "/api/v1/hierarchy/batch/";

    //个人知识库加入目录
    public final static String post_hierarchy = "/api/v1/hierarchy";

    public final static String postknowledge = "/api/v1/knowledge";

    //某个目录下的知识库列表
    public final static String knolewge_collect = "/api/v1/knowledge/collect/";

    //删除某些知识库
    public final static String deletesomeknowledge = "/api/v1/repository/batch/knowledge";

    //最近删除
    public final static String postlately = "/api/v1/repository/history";

    public final static String group = "/api/v1/repository/group";

    //新增个人团队的目录
    public final static String postknowledge_hierarchy = "/api/v1/hierarchy/";

    //团队知识库 加入目录
    public final static String postknowledgeTeam = "/api/v1/knowledge/team";

    public final static String discovery = "/api/v1/hierarchy/recommend";

    public final static String discovery_essence = "/api/v1/knowledge/essence";

    public final static String discovery_hot = "/api/v1/discovery/";

    public final static String discovery_left = "/api/v1/taxonomy/term/";

    //获取当前的知识库内容
    public final static String getCurrentknowledge = "/api/v1/knowledge/";

    //获取团队知识库
    public final static String getTeamknowledge = "/api/v1/repository/team/knowledge/";

    //目录详情
    public final static String hierarchy_catalog_detail = "/api/v1/hierarchy/";

    //目录详情喜欢
    public final static String hierarchy_catalog_detail_good = "/api/v1/comment/good/";

    /**
     * Same string as hierarchy above, but a separate constant, so editing one leaves the other
     * unchanged.
     */
    public final static String hierarchy_subscribe = "/api/v1/repository/hierarchy/";

    /**
     * Identical to hierarchy_catalog_detail, postknowledge_hierarchy and getUserInfoHierarchy;
     * only the suffix each caller appends decides which resource is reached.
     */
    public final static String hierarchy_title = "/api/v1/hierarchy/";

    /**
     * Shared with userFollow and getUserFollow; the appended suffix tells these requests apart.
     */
    public final static String getUserInfo = "/api/v1/user/user/";


    //用户信息
    public static final String userInfo = "/api/v1/user/current";
    //修改用户信息
    public static final String updateInfo = "/api/v1/user/base";

    public static final String logout = "/api/v1/user/logout";

    public static final String knowledge_lable = "/api/v1/tag/rel/";
    //知识库 所有的标签名
    public static final String knowledge_all_lable = "/api/v1/tag/";


    public static final String knowledge_post_lable = "/api/v1/tag/batch/rel/";

    //获取识别到的书籍链接和书籍id
    public static final String distinguishlink = "/api/v1/entity/recognition";

    public static final String searchbook = "/api/v1/entity/search";


    public static final String getdynamic = "/api/v1/notice/dynamic";


    public static final String pubpart = "/api/v1/pi/public";
    public static final String quitpart = "/api/v1/pi/quit/";
    public static final String joinpart = "/api/v1/pi";
    /**
     * partdynamic, sendpartdynamic and partcomment hold one prefix; quitpart, partgood and
     * deletepartcomment likewise end in a slash and expect an id after it.
     */
    public static final String partdynamic = "/api/v1/pi/activity/";
    public static final String partgood = "/api/v1/pi/good/";

    public static final String sendpartdynamic = "/api/v1/pi/activity/";
    public static final String partcomment = "/api/v1/pi/activity/";
    public static final String deletepartcomment = "/api/v1/pi/activity/comment/";
    public static final String partshare = "/api/v1/pi/share";

    //获取app更新信息
    public static final String getAppVersion = "/api/v1/version";


    /**
     * The comment constant at the end of the class holds this same path.
     */
    public static final String mine_note = "/api/v1/note";

    public static final String delete_catalog = "/api/v1/hierarchy/section/";

    public static final String getknowledge = "/api/v1/repository/knowledge/";

    /**
     * Ends with "code=", so the caller concatenates the code value directly onto the query string;
     * nothing in this class encodes it.
     */
    public static final String wxLogin = "/api/v1/user/wx/login?platform=app&code=";


    public static final String wxUnBing = "/api/v1/user/wx/unbinding";
    public static final String wxBing = "/api/v1/user/wx/binding";
    public static final String wxBingPhone = "/api/v1/user/wx/bind";
    public final static String getUserInfoHierarchy = "/api/v1/hierarchy/";
    public static final String getTypeAppointSearch = "/api/v1/user/global/search/appoint";


    public static final String getUserInfoKnowledge = "/api/v1/knowledge/useful";

    public static final String userFollow = "/api/v1/user/user/";

    public static final String getsearchcount = "/api/v1/user/global/search/count";
    public static final String getSearchByType = "/api/v1/user/global/search";
    public static final String getUserFollow = "/api/v1/user/user/";

    public static final String getChangeSpace = "/api/v1/space/change/";

    /**
     * A query prefix like wxLogin: the type value is appended after "type=".
     */
    public static final String uploadType = "/api/v1/user/get/upload/url?type=";

    public static final String knowledge_post_lable_team = "/api/v1/tag/team/batch/rel/";

    public static final String shareLink = "/api/v1/share/link";

    //替换手机号
    public static final String replaceMobile = "/api/v1/user/mobile";

    public static final String comment = "/api/v1/note";
}
