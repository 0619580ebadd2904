/*
 * String constants naming the final path segment of server endpoints;
 * InterfaceConfig.interfaceConfigByHttpTag appends one of them after a module prefix such as
 * "access/v1.0/" to build a URL. Several values repeat ("list", "create", "detail", "delete",
 * "basic", "next"), so one segment can serve different modules. Only the prefix chosen in that
 * switch tells them apart, so changing a shared value here changes every URL that uses the
 * constant.
 */
package com.fenlalia.xuanpan.other.znet;

public class AppNameConfig {
    public static final String WX_LOGIN_NAME="wxloginS";//微信登录
    public static final String SET_BIND_WX="bindwx";//输入密码设置
    public static final String BIND_PHONE="bindmobile";//绑定手机号
    public static final String SET_CHANGE_PHONE="changemobile";//修改手机号
    public static final String SET_UNBIND_WX="forceUnBindWx";//解绑微信
    public static final String MOB_LOGIN="moblogin";//密码登录
    public static final String SEND_MSG="sendmsg";//获取验证码
    /**优惠券 */
    public static final String VOUCHERS="list";//获取优惠券 列表
    public static final String CHECKCOUPON="checkcoupon";
    public static final String SUITCOUPON="getSuitCoupon";
    public static final String SEND_COUPON="sendCoupon";


    /***用户信息*/
    public static final String GET_USER_INFO="getuserinfo";
    public static final String SET_NICKNAME="setnickname";
    public static final String SET_HEAD_IMG="setheadimg";
    public static final String SET_GENDER="setgender";
    public static final String SET_ADDRESS="setaddress";
    /****首页*/
    public static final String APP_BANNER = "getBanner";

    /***八字算命**/
    public static final String ADD_BIRTH_FORM_CACL="create";
    public static final String BIRTHORDERCREATE="birthOrderCreate";
    public static final String GET_BIRTH_LIST="list";
    public static final String CTEATE_BATCH="createBatch";
    public static final String GET_ORDER_INFO="detail";
    public static final String GET_ORDER_LIST="list";
    public static final String CANCEL_ORDER="cancel";
    public static final String GET_PAY_SIGN="getSign";
    public static final String GET_PAY_RESULT = "getPayResult";

    /**八字排盘*/
    public static final String GET_PRICE ="getPrice";//课程
    /**
     * Joined to "common/v1.0/" for ESTIMATE_FREE_BASIC and to "explainName/v1.0/" for
     * ESTIMATE_FREE_NAME_BASIC.
     */
    public static final String ESTIMATE_FREE_BASIC = "basic";//免费基本信息
    /**
     * Used after "explainName/v1.0/" and also after "getName/v1.0/", giving two different "next"
     * URLs.
     */
    public static final String ESTIMATE_NEXT_DATA = "next";

    /**
     * Same text as ESTIMATE_FREE_BASIC but joined to "selectBirth/v1.0/" for the GET_BASE_DATA
     * tag.
     */
    public static final String BIRTHORDER_BASIC ="basic";

    /**
     * Shared by ESTIMATE_HISTORY ("common/v1.0/future") and GET_FUTURE_JOURNEY
     * ("selectBirth/v1.0/future").
     */
    public static final String ESTIMATE_GET_FUTURE = "future";//下一步获取流年信息批批命

    //付费排盘小课程
    public static final String ESTIMATE_FREE_PASS = "pass";//过往批命

    /**
     * Shared by ESTIMATE_FREE_TEST ("common/v1.0/fake") and GET_LIFELIKE
     * ("selectBirth/v1.0/fake").
     */
    public static final String ESTIMATE_FREE_FAKE = "fake";//测算准否

    public static final String ESTIMATE_GET_MONTH = "month";//获取当月八字流月信息

    public static final String NO_READ_MESSAGE="unReadCount";

    public static final String GET_MESSAGE_LIST="list";

    public static final String READ_MESSAGE="setReaded";

    /**
     * Joined to "birthRecord/v1.0/" by the SET_BIRTH tag; DEL_BIRTH below follows the same
     * pattern.
     */
    public static final String SET_BIRTH="update";

    public static final String DEL_BIRTH="delete";

    public static final String SHARE_CONTENT="helpWord";
    public static final String SHARE_RED_CONTENT="couponWord";

    public static final String GETREMARK = "getRemark";
    /****收藏名字**/
    public static final String COLLECT="collect";
    public static final String COLLECT_INFO="collectInfo";
    public static final String COLLECTLIST="collectList";
    public static final String MEASURING_HISTORY = "list";
    public static final String ASURING_DETAIL = "detail";
    public static final String ASURING_DELETE = "delete";

    /****求测神秘大礼*/
    public static final String CTEATE_HELP="create";
    public static final String GET_HELP_LIST="helpitem";
    public static final String GET_MY_HELP_LIST="myHelpList";
    public static final String GET_POWER_ORDER="helpTest";
    public static final String GET_HELP_PROGRESS="gethelp";


    /***取名*/
    public static final String NAME="name";


}
