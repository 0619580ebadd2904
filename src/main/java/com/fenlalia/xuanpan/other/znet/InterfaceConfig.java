/*
 * Turns each HttpHelperTag into a full request URL: the root from HttpConfig.getRootUrl2, then a
 * module prefix constant such as "order/v1.0/", then usually an endpoint name from AppNameConfig.
 * The result goes back in a new HashMap under the key INTERFACE_URL_STR. The root is read on every
 * call, so a prior HttpConfig.setRootUrl2 changes every URL built afterwards. Several tags share
 * one URL, and some stop at a bare module prefix with no endpoint name.
 */
package com.fenlalia.xuanpan.other.znet;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于存放接口链接等的配置信息
 * 各种内容对象的常量
 */
public class InterfaceConfig {

    //接口固定写法
    public final static String INTERFACE_URL_STR = "INTERFACE_URL_STR";    //接口地址
    /**
     * Key and value names for request-type settings; interfaceConfigByHttpTag fills none of them,
     * only INTERFACE_URL_STR.
     */
    public static final String INTERFACE_QUERY_TYPE = "INTERFACE_QUERY_TYPE";    //接口请求类型
    public static final String INTERFACE_QUERY_TYPE_GET = "GET";    //请求类型
    public static final String INTERFACE_QUERY_TYPE_POST = "POST";    //请求类型
    public static final String INTERFACE_QUERY_TYPE_UPLOAD = "UPLOAD";    //请求类型
    public static final String InterfaceQueryType_POST_UPDATE = "POST_UPDATE";    //请求类型  全局更新

    public static final String REQUEST_CONFIG = "RequestConfig";    //请求配置 CONNECT_TIMEOUT 等

    /**
     * Every module prefix ends in "/" so an endpoint name can be appended directly, e.g.
     * "access/v1.0/" + "sendmsg" gives "access/v1.0/sendmsg".
     */
    private final static String LOGIN_REGISTER = "access/v1.0/";//登录注册通用
    private final static String GET_HELP = "help/v1.0/";//请人来算
    private final static String MY_CALCULATION_HISTORY = "myTest/v1.0/";//（我的批命）
    private final static String NAME_COLLECTION = "getName/v1.0/";//名字收藏
    private final static String MESSAGE = "pushMsg/v1.0/";//消息
    private final static String BABY_ORDER = "selectBirth/v1.0/";//宝宝名字
    private final static String BIRTH_INFO = "birthRecord/v1.0/";//生辰信息关系数据库
    private final static String USER_INFO = "userinfo/v1.0/";//个人设置等
    private final static String ORDER = "order/v1.0/";//订单信息关系数据库
    private final static String COUPONS = "coupon/v1.0/";//优惠券关系数据库
    private final static String CALCULATION = "common/v1.0/";//八字客观信息
    private final static String GET_APP_BANNER = "word/v1.0/";
    private final static String ZFB_PAY = "MApp/Alipay/pay";
    /**
     * Used as the prefix for ESTIMATE_FREE_NAME_BASIC and ESTIMATE_SOLUTION_NAME.
     */
    public final static String CALCUATION_SOLUTION_NAME = "explainName/v1.0/";
    /**
     * Evaluates to "userinfo/v1.0/uptoken"; both the UP_TOKEN and SUGGEST_TOKEN tags append it
     * whole.
     */
    private final static String UP_TOKEN = USER_INFO + "uptoken";

    /**
     * Each constant is matched in interfaceConfigByHttpTag's switch. A constant with no case
     * there, such as COLLECTION_INFO or ME_GET_HELP_ITEM, reaches the default branch and yields an
     * empty URL, so a new constant needs its own case.
     */
    public enum HttpHelperTag {
        SEND_MSG,//获取验证码
        MOB_LOGIN,//密码登录
        BINDING_WEIXIN,
        WX_LOGIN,//微信登录
        BIND_MOBILE,//绑定手机号
        UNBIND_MOBILE,//换绑
        UNBIND_WX,//解绑微信
        FOX_UNBIND_WX,//强制解绑微信
        GET_USER_INFO,//获取用户信息
        GET_USER_INFO_FROM_CACLULATION,//获取用户信息(从八字excel设置进来）
        SET_NICKNAME,//设置用户呢称设置用户呢称
        SET_HEAD_IMG,//设置用户头像
        SET_GENDER,//设置用户性别
        SET_ADDRESS,//设置用户地址
        UP_TOKEN,//token
        SUGGEST,//意见反馈
        SUGGEST_TOKEN,//意见反馈图片上传
        FREE_ORDER,//创建免费订单
        GET_FREE_PASS,//免费订单过往批命
        FREE_BASIC,//获取免费订单基本信息
        GET_ORDER,//获取重要信息
        SET_TEST_YEAR,//设置测算年
        GET_ORDER_LIST,//获取订单列表
        PAY_ORDER,//支付订单
        GET_BY_ORDER_NUMBER,//获取事业信息
        GET_YEAR_DATA,//获取流年信息
        GET_GOOD_TIMES,//获取吉日
        CANCEL_ORDER,//取消订单
        DEL_ORDER,//删除订单
        GET_ORDER_PAY_INFO,//获取微信支付信息
        GET_ORDER_ZFB_PAY_INFO,//支付宝支付
        GET_PAY_RESULT,//支付结果查询
        GET_CALCULATION_LIST,//获取个人测算列表
        DELETE_CALCULATION,//删除个人测算
        GET_COUPON_LIST,//获取优惠券信息
        GET_COUPON_MAX_LIST,//获取最大金额优惠券
        ADD_BIRTH,//添加生辰信息
        ADD_BIRTH_FORM_CACL,//从八字测算中添加生辰信息
        SET_BIRTH,//设置生辰信息
        DEL_BIRTH,//删除生辰信息
        GET_BIRTH_LIST,//获取生辰信息列表
        GET_BIRTH,//获取单个生辰信息
        CTEATE_BATCH,//创建多个生辰
        COLLECTION,//收藏名字
        COLLECTION_LIST,//获取收藏名字
        COLLECTION_INFO,//收藏名字信息
        GET_NAME,//获取宝宝名字
        COLLECTION_ORDER,//单个收藏信息
        GET_HELP_ITEM,//获取请人算命
        CREATE_HELP,//创建请人算命
        GET_HELP,//获取帮助信息
        GET_HELP_LIST,//获取帮列表
        HELP_ORDER,//获取免费订单
        ME_GET_HELP_ITEM,//我获取请人算命
        GET_REMARK,//获取名词解释
        GET_FREE_MEASURE_LIST,//获取免费测算列表
        MESSAGE_LIST,//获取消息列表
        MESSAGE_SET_READED,//设置消息已经读取
        MESSAGE_UN_READ_COUNT,//获取未读消息
        MESSAGE_SET_DELETED,//删除消息
        GET_RED_ENV,//获取红包信息
        GET_APP_BANNER,//获取app栏目banner图片
        GET_APP_H5_URL,//获取h5地址
        ESTIMATE_HISTORY,//获取以往批量
        ESTIMATE_GET_ORDER,//获取订单历史列表
        ESTIMATE_FREE_TEST,//免费排盘-测准否
        ESTIMATE_FREE_PASS,//免费排盘-过往批命
        ESTIMATE_FREE_BASIC,//免费排盘-基本信息
        ESTIMATE_FREE_NAME,//免费排盘-名身论断
        ESTIMATE_FREE_NAME_BASIC,//免费排盘-mh
        ESTIMATE_MONTH,//付费当月
        ESTIMATE_SOLUTION_NAME,//解名下一步
        ESTIMATE_GET_NAME,//获取排盘名字
        ESTIMATE_HISTORY_DATA,//获取排盘订单信息
        CHICHI_PLAY_ORDER,//八字排盘订单
        GET_ORDER_PRICE,//获取八字排盘订单价格
        GET_BASE_DATA,//获取八字排盘基本信息
        GET_LIFELIKE,//获取真实如此
        GET_FUTURE_JOURNEY,//获取未来行程
        GET_BIND_WX,//获取微信
        GET_NOUN_INTERPRETATION,//获取名词解释
        GET_IS_SEND_RED_ENV,//检查是否发送红包
        SEND_RED_ENV,//发送红包
        GET_SHARE_CONTENT,//获取分享内容
        GET_RED_SHARE_CONTENT,//获取红包分享内容

    }

    /**
     * 根据接口标识获取配置列表
     *
     * @param helperTag 接口标识
     * @param opt       环境标识（两种取值目前都使用 getRootUrl2）
     * @return 含接口地址 INTERFACE_URL_STR 的配置
     */
    public static Map<String, Object> interfaceConfigByHttpTag(HttpHelperTag helperTag, int opt) {
        // A fresh map on each call, so callers may add their own keys without affecting other
        // requests; only INTERFACE_URL_STR is put in it here.
        Map<String, Object> map = new HashMap<>();
        // The root goes in first so every case below only appends a relative path after it.
        StringBuffer sfstr = new StringBuffer();
        // Both branches append the same getRootUrl2 value, so any opt value, e.g. 0 or 1, produces
        // an identical URL.
        if (opt == 1) {
            sfstr.append(HttpConfig.getRootUrl2());
        } else {
            sfstr.append(HttpConfig.getRootUrl2());
        }
        // Switching on a null helperTag throws NullPointerException, because Java switches on an
        // enum call ordinal() on the value.
        switch (helperTag) {
            case SEND_MSG://获取验证码
                sfstr.append(LOGIN_REGISTER + AppNameConfig.SEND_MSG);
                break;
            case MOB_LOGIN://密码登录
                sfstr.append(LOGIN_REGISTER + AppNameConfig.MOB_LOGIN);
                break;
            case BINDING_WEIXIN:
                // Appends only the prefix, so the URL ends in "access/v1.0/"; FOX_UNBIND_WX,
                // GET_RED_ENV, GET_REMARK and several order and birth tags likewise end at a bare
                // prefix.
                sfstr.append(LOGIN_REGISTER);
                break;
            case WX_LOGIN://微信登录
                sfstr.append(LOGIN_REGISTER + AppNameConfig.WX_LOGIN_NAME);
                break;
            case BIND_MOBILE://绑定手机号
                sfstr.append(LOGIN_REGISTER + AppNameConfig.BIND_PHONE);
                break;
            case UNBIND_MOBILE://换绑
                sfstr.append(USER_INFO + AppNameConfig.SET_CHANGE_PHONE);
                break;
            case UNBIND_WX:
                sfstr.append(USER_INFO + AppNameConfig.SET_UNBIND_WX);
                break;
            case FOX_UNBIND_WX:
                sfstr.append(USER_INFO);
                break;
            case GET_BIND_WX://输入密码绑微信
                sfstr.append(LOGIN_REGISTER + AppNameConfig.SET_BIND_WX);
                break;
            case GET_NOUN_INTERPRETATION:
                // The word module serves the banner, remark and share-text endpoints; note that
                // GET_REMARK further down resolves to "access/v1.0/" instead.
                sfstr.append(GET_APP_BANNER + AppNameConfig.GETREMARK);
                break;
            case GET_IS_SEND_RED_ENV:
                // The red-envelope check and send tags both go to the coupon module:
                // "coupon/v1.0/checkcoupon" and "coupon/v1.0/sendCoupon".
                sfstr.append(COUPONS + AppNameConfig.CHECKCOUPON);
                break;
            case SEND_RED_ENV:
                sfstr.append(COUPONS + AppNameConfig.SEND_COUPON);
                break;
            case GET_SHARE_CONTENT:
                sfstr.append(GET_APP_BANNER + AppNameConfig.SHARE_CONTENT);
                break;
            case GET_RED_SHARE_CONTENT:
                sfstr.append(GET_APP_BANNER + AppNameConfig.SHARE_RED_CONTENT);
                break;
            case GET_USER_INFO://获取个人信息
                sfstr.append(USER_INFO + AppNameConfig.GET_USER_INFO);
                break;
            case GET_USER_INFO_FROM_CACLULATION://获取个人信息
                // Produces the same URL as GET_USER_INFO; the two differ only as tags.
                sfstr.append(USER_INFO + AppNameConfig.GET_USER_INFO);
                break;
            case SET_NICKNAME://设置用户呢称
                sfstr.append(USER_INFO + AppNameConfig.SET_NICKNAME);
                break;
            case SET_HEAD_IMG://设置头像
                sfstr.append(USER_INFO + AppNameConfig.SET_HEAD_IMG);
                break;
            case SET_GENDER://设置性别
                sfstr.append(USER_INFO + AppNameConfig.SET_GENDER);
                break;
            case SET_ADDRESS://设置地址
                sfstr.append(USER_INFO + AppNameConfig.SET_ADDRESS);
                break;
            case UP_TOKEN://获取上传token
                // In an enum switch the case label UP_TOKEN is the enum constant, while UP_TOKEN
                // inside append is this class's String field "userinfo/v1.0/uptoken";
                // GET_APP_BANNER and GET_HELP work the same way.
                sfstr.append(UP_TOKEN);
                break;
            case SUGGEST://意见反馈
                // Literal path with no prefix constant; the h5url case below and
                // "MiniPro/Order/api" for GET_GOOD_TIMES are also written inline.
                sfstr.append("feedback/v1.0/suggest");
                break;
            case SUGGEST_TOKEN://获取上传token
                sfstr.append(UP_TOKEN);
                break;
            case GET_RED_ENV://获取红包
                sfstr.append(USER_INFO);
                break;
            case GET_APP_BANNER://获取app栏目banner图片
                sfstr.append(GET_APP_BANNER + AppNameConfig.APP_BANNER);
                break;
            case GET_APP_H5_URL://获取h5地址
                sfstr.append("h5url/v1.0/getUrl");
                break;
            /**八字算命*/
            case CHICHI_PLAY_ORDER:
                // Built from the order module, not selectBirth: "order/v1.0/birthOrderCreate"; the
                // following four tags use "selectBirth/v1.0/".
                sfstr.append(ORDER + AppNameConfig.BIRTHORDERCREATE);
                break;
            case GET_ORDER_PRICE:
                // No endpoint name, so the URL ends in "selectBirth/v1.0/".
                sfstr.append(BABY_ORDER);
                break;
            case GET_BASE_DATA:
                sfstr.append(BABY_ORDER + AppNameConfig.BIRTHORDER_BASIC);
                break;
            case GET_LIFELIKE:
                sfstr.append(BABY_ORDER + AppNameConfig.ESTIMATE_FREE_FAKE);
                break;
            case GET_FUTURE_JOURNEY:
                sfstr.append(BABY_ORDER + AppNameConfig.ESTIMATE_GET_FUTURE);
                break;


            case FREE_ORDER:
                // FREE_ORDER, GET_FREE_PASS and FREE_BASIC all resolve to the same bare
                // "order/v1.0/".
                sfstr.append(ORDER);
                break;
            case GET_FREE_PASS://获取待付费过往批命
                sfstr.append(ORDER);
                break;
            case FREE_BASIC://获取免费订单基本信息
                sfstr.append(ORDER);
                break;
            case GET_ORDER:
                sfstr.append(ORDER + AppNameConfig.GET_ORDER_INFO);
                break;
            case SET_TEST_YEAR://设置测算年查询天生排盘价格信息
                // Resolves to "order/v1.0/getPrice" despite the tag name.
                sfstr.append(ORDER + AppNameConfig.GET_PRICE);
                break;
            case GET_ORDER_LIST:
                sfstr.append(ORDER + AppNameConfig.GET_ORDER_LIST);
                break;
            case PAY_ORDER://支付订单
                // PAY_ORDER, GET_BY_ORDER_NUMBER, GET_YEAR_DATA, DEL_ORDER, GET_ORDER_ZFB_PAY_INFO
                // and ESTIMATE_HISTORY_DATA all end at bare "order/v1.0/".
                sfstr.append(ORDER);
                break;
            case GET_BY_ORDER_NUMBER:
                sfstr.append(ORDER);
                break;
            case GET_YEAR_DATA:
                sfstr.append(ORDER);
                break;
            case GET_GOOD_TIMES:
                // The only path here without a "v1.0" segment.
                sfstr.append("MiniPro/Order/api");
                break;
            case CANCEL_ORDER://取消订单
                sfstr.append(ORDER + AppNameConfig.CANCEL_ORDER);
                break;
            case DEL_ORDER://删除订单
                sfstr.append(ORDER);
                break;
            case GET_ORDER_PAY_INFO://获取微信支付信息
                // Gives "order/v1.0/getSign" for WeChat pay, while the Alipay tag below gets bare
                // "order/v1.0/".
                sfstr.append(ORDER + AppNameConfig.GET_PAY_SIGN);
                break;
            case GET_ORDER_ZFB_PAY_INFO://获取支付宝支付信息
                sfstr.append(ORDER);
                break;
            case GET_PAY_RESULT://获取支付结果
                sfstr.append(ORDER + AppNameConfig.GET_PAY_RESULT);
                break;
            case GET_CALCULATION_LIST://获取个人测算列表
                // "myTest/v1.0/list"; DELETE_CALCULATION gives "myTest/v1.0/delete".
                sfstr.append(MY_CALCULATION_HISTORY + AppNameConfig.MEASURING_HISTORY);
                break;
            case DELETE_CALCULATION://删除个人测算
                sfstr.append(MY_CALCULATION_HISTORY + AppNameConfig.ASURING_DELETE);
                break;
            case GET_COUPON_LIST://获取优惠券信息
                sfstr.append(COUPONS + AppNameConfig.VOUCHERS);
                break;
            case GET_COUPON_MAX_LIST://获取最大的优惠券
                // Gives "coupon/v1.0/getSuitCoupon".
                sfstr.append(COUPONS + AppNameConfig.SUITCOUPON);
                break;
            /*****生辰信息**/
            case ADD_BIRTH:
                // Same endpoint as ADD_BIRTH_FORM_CACL, so both tags give
                // "birthRecord/v1.0/create".
                sfstr.append(BIRTH_INFO + AppNameConfig.ADD_BIRTH_FORM_CACL);
                break;
            case CTEATE_BATCH:
                sfstr.append(BIRTH_INFO + AppNameConfig.CTEATE_BATCH);
                break;
            case ADD_BIRTH_FORM_CACL:
                sfstr.append(BIRTH_INFO + AppNameConfig.ADD_BIRTH_FORM_CACL);
                break;
            case SET_BIRTH:
                sfstr.append(BIRTH_INFO + AppNameConfig.SET_BIRTH);
                break;
            case DEL_BIRTH:
                sfstr.append(BIRTH_INFO + AppNameConfig.DEL_BIRTH);
                break;
            case GET_BIRTH_LIST://获取列表
                sfstr.append(BIRTH_INFO + AppNameConfig.GET_BIRTH_LIST);
                break;
            case GET_BIRTH:
                // Bare "birthRecord/v1.0/" with no endpoint name.
                sfstr.append(BIRTH_INFO);
                break;
            /*****名字收藏*/
            case COLLECTION:
                sfstr.append(NAME_COLLECTION + AppNameConfig.COLLECT);
                break;
            case COLLECTION_LIST:
                sfstr.append(NAME_COLLECTION + AppNameConfig.COLLECTLIST);
                break;
            case GET_NAME:
                // Gives "getName/v1.0/name".
                sfstr.append(NAME_COLLECTION + AppNameConfig.NAME);
                break;
            case COLLECTION_ORDER:
                // The COLLECTION_ORDER tag, not COLLECTION_INFO, is the one mapped to
                // "getName/v1.0/collectInfo".
                sfstr.append(NAME_COLLECTION + AppNameConfig.COLLECT_INFO);
                break;
            case GET_HELP_ITEM:
                // GET_HELP_ITEM and GET_FREE_MEASURE_LIST both give "help/v1.0/helpitem"; the
                // GET_HELP_LIST tag maps to "myHelpList" instead.
                sfstr.append(GET_HELP + AppNameConfig.GET_HELP_LIST);
                break;
            case CREATE_HELP:
                sfstr.append(GET_HELP + AppNameConfig.CTEATE_HELP);
                break;
            case GET_HELP:
                // Gives "help/v1.0/gethelp".
                sfstr.append(GET_HELP + AppNameConfig.GET_HELP_PROGRESS);
                break;
            case HELP_ORDER:
                sfstr.append(GET_HELP + AppNameConfig.GET_POWER_ORDER);
                break;
            case GET_HELP_LIST:
                sfstr.append(GET_HELP + AppNameConfig.GET_MY_HELP_LIST);
                break;
            case GET_REMARK://获取名词解释
                // Bare "access/v1.0/"; the remark endpoint "word/v1.0/getRemark" is reached
                // through GET_NOUN_INTERPRETATION.
                sfstr.append(LOGIN_REGISTER);
                break;
            case GET_FREE_MEASURE_LIST://获取免费测算列表
                sfstr.append(GET_HELP + AppNameConfig.GET_HELP_LIST);
                break;
            case MESSAGE_LIST:
                // Gives "pushMsg/v1.0/list"; MESSAGE_SET_DELETED below has no endpoint and gives
                // bare "pushMsg/v1.0/".
                sfstr.append(MESSAGE + AppNameConfig.GET_MESSAGE_LIST);
                break;
            case MESSAGE_SET_READED:
                sfstr.append(MESSAGE + AppNameConfig.READ_MESSAGE);
                break;
            case MESSAGE_UN_READ_COUNT:
                sfstr.append(MESSAGE + AppNameConfig.NO_READ_MESSAGE);
                break;
            case MESSAGE_SET_DELETED:
                sfstr.append(MESSAGE);
                break;

            case ESTIMATE_HISTORY://获取以往批量
                // Gives "common/v1.0/future".
                sfstr.append(CALCULATION + AppNameConfig.ESTIMATE_GET_FUTURE);
                break;
            case ESTIMATE_GET_ORDER:
                // Gives "myTest/v1.0/detail".
                sfstr.append(MY_CALCULATION_HISTORY + AppNameConfig.ASURING_DETAIL);
                break;
            case ESTIMATE_FREE_TEST:
                sfstr.append(CALCULATION + AppNameConfig.ESTIMATE_FREE_FAKE);
                break;
            case ESTIMATE_FREE_PASS:
                sfstr.append(CALCULATION + AppNameConfig.ESTIMATE_FREE_PASS);
                break;
            case ESTIMATE_FREE_BASIC:
                sfstr.append(CALCULATION + AppNameConfig.ESTIMATE_FREE_BASIC);
                break;
            case ESTIMATE_FREE_NAME_BASIC:
                // Same "basic" name as the case above but under "explainName/v1.0/", giving
                // "explainName/v1.0/basic" instead of "common/v1.0/basic".
                sfstr.append(CALCUATION_SOLUTION_NAME + AppNameConfig.ESTIMATE_FREE_BASIC);
                break;
            case ESTIMATE_MONTH:
                sfstr.append(CALCULATION + AppNameConfig.ESTIMATE_GET_MONTH);
                break;
            case ESTIMATE_SOLUTION_NAME:
                sfstr.append(CALCUATION_SOLUTION_NAME + AppNameConfig.ESTIMATE_NEXT_DATA);
                break;
            case ESTIMATE_GET_NAME:
                // Gives "getName/v1.0/next", distinct from "explainName/v1.0/next" in the case
                // above.
                sfstr.append(NAME_COLLECTION + AppNameConfig.ESTIMATE_NEXT_DATA);
                break;
            case ESTIMATE_HISTORY_DATA:
                sfstr.append(ORDER);
                break;
            case ESTIMATE_FREE_NAME:
                // toString on a String returns the same text, so this appends "getName/v1.0/".
                sfstr.append(NAME_COLLECTION.toString());
                break;
            default:
                // Replaces the whole buffer, discarding the root as well, so an unmatched tag maps
                // to "" rather than to the bare root.
                sfstr = new StringBuffer();
                break;
        }
        // Stored as a String; callers read it back with INTERFACE_URL_STR.
        map.put(INTERFACE_URL_STR, sfstr.toString());
        return map;
    }
}
