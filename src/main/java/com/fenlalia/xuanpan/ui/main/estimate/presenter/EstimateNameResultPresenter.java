/*
 * Requests the data for a name-based estimate result screen: the year setting, the full name
 * solution, the free basic data, an order's history and term explanations. It can also store a
 * birth entry, and every request goes through RxRequest with its own tag. Replies return to
 * onLoadDataSuccess, which lets EstimateBaseResultPresenter handle them first. It then casts or
 * parses the payload for each tag and calls the matching method on EstimateNameResultView. The
 * full solution needs two parsing steps: the result JSON becomes an EstimateSNResultModel, and its
 * name-lines text is parsed again into a typed list. Both loadFullData overloads use one tag, so
 * their replies meet in the same case.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateSNResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateStringModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateNameResultView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstimateNameResultPresenter extends EstimateBaseResultPresenter<EstimateNameResultView> {

    public EstimateNameResultPresenter(@NonNull EstimateNameResultView mvpView) {
        super(mvpView);
    }

    /**
     * 设置测算流年信息
     *
     * @param testNo 测算ID
     */
    public void setYearInfo(String testNo) {
        Map<String, Object> maps = new HashMap<>(4);
        maps.put("testNo", testNo);
        // years is the current year of the device's default Calendar, sent as decimal text.
        maps.put("years", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        // The reply is cast to EstimateResultOrderModel in the SET_TEST_YEAR case.
        new RxRequest().doRequestData(maps, InterfaceConfig.HttpHelperTag.SET_TEST_YEAR, EstimateResultOrderModel.class, this);
    }

    /**
     * 获取全部改名数据
     *
     * @param orderNo 测算订单编号
     */
    public void loadFullData(String orderNo) {
        Map<String, Object> maps = new HashMap<>(3);
        // This overload sends only orderNo, with no api_name. Its reply class,
        // EstimateResultModel, is the type that the ESTIMATE_SOLUTION_NAME case accepts.
        maps.put("orderNo", orderNo);
        new RxRequest().doRequestData(maps, InterfaceConfig.HttpHelperTag.ESTIMATE_SOLUTION_NAME, EstimateResultModel.class, this);
    }

    /**
     * Calls the getbyordernumber operation, which uses the key order_number rather than orderNo,
     * with a type chosen by the caller.
     */
    public void loadFullData(String orderNo,String type) {
        Map<String, Object> maps = new HashMap<>(3);
        maps.put("api_name","getbyordernumber");
        maps.put("order_number", orderNo);
        maps.put("type", type);
        // This overload's reply is declared as EstimateStringModel, while the success handler only
        // reads ESTIMATE_SOLUTION_NAME data that is an EstimateResultModel.
        new RxRequest().doRequestData(maps, InterfaceConfig.HttpHelperTag.ESTIMATE_SOLUTION_NAME, EstimateStringModel.class, this);
    }

    /**
     * 加载改名基本数据
     *
     * @param orderNo 测算订单编号
     */
    public void loadFreeBasic(String orderNo) {
        Map<String, Object> maps = new HashMap<>(8);
        maps.put("api_name","getbyordernumber");
        maps.put("order_number", orderNo);
        // This is the same getbyordernumber call with type fixed to "1". Its separate tag sends
        // the reply to the ESTIMATE_FREE_NAME case.
        maps.put("type","1");
        new RxRequest().doRequestData(maps, InterfaceConfig.HttpHelperTag.ESTIMATE_FREE_NAME, EstimateStringModel.class, this);
    }

    /**
     * 加载历史
     *
     * @param testNo 订单编号
     */
    public void loadHistoryFromOrder(String testNo) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("testNo", testNo);
        // The reply goes to the view's loadHistroyData as an EstimateResultModel.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.ESTIMATE_GET_ORDER, EstimateResultModel.class, this);
    }

    /**
     * 加载术语解释
     *
     * @param word 词
     */
    public void loadNounInterpretation(String word){
        HashMap<String, Object> map = new HashMap<>(2);
        // This request names the getremark operation explicitly, unlike the same method in
        // EstimateResultPresenter, which sends only the word.
        map.put("api_name", "getremark");
        map.put("word", word);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.GET_NOUN_INTERPRETATION, NounInterpretationModel.class, this);
    }

    /**
     * 添加生辰
     *
     * @param nickname      名字
     * @param gender        性别
     * @param birthday      出生日期
     * @param birthdayLunar 出生日期(农历)
     * @param relation      关系
     * @param address       地址
     * @param latitude      纬度
     * @param longitude     经度
     * @param type          类型
     */
    public void addBirth(String nickname, int gender, String birthday, String birthdayLunar, String relation, String address, String latitude, String longitude, int type) {
        // All nine arguments are sent as given, nulls included. gender and type go as boxed
        // Integer values rather than as strings, and the reply is read only as a BaseApiResponse.
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "addbirth");
        map.put("nickname", nickname);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("birthdayLunar", birthdayLunar);
        map.put("relation", relation);
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.ADD_BIRTH_FORM_CACL, BaseApiResponse.class, this);
    }

    /**
     * 数据反馈
     *
     * @param tag      请求标志
     * @param modelRes 基础数据返回体
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse modelRes) {
        // Any handling that the base presenter does for a tag happens before the view calls below.
        super.onLoadDataSuccess(tag, modelRes);
        switch (tag) {
            case SET_TEST_YEAR:
                if (isViewAttached(modelRes)) {
                    EstimateResultOrderModel model = (EstimateResultOrderModel) modelRes.getData();
                    getMvpView().loadOrderInfo(model);
                }
                break;
            case ESTIMATE_SOLUTION_NAME:
                // The instanceof guard lets only EstimateResultModel payloads through. A payload
                // of any other type skips this case without touching the view.
                if (isViewAttached(modelRes) && modelRes.getData() instanceof EstimateResultModel) {
                    EstimateResultModel orderModel = (EstimateResultModel) modelRes.getData();
                    EstimateSNResultModel model = JsonUtil.jsonToObject(orderModel.getResult(), EstimateSNResultModel.class);
                    // nameLines arrives as JSON text. The anonymous TypeToken keeps the element
                    // type NameLinesBean at runtime, so the parsed list is typed, and it is stored
                    // back as nameLines2 before the view gets the model.
                    model.setNameLines2(JsonUtil.jsonToList2(model.getNameLines(), new TypeToken<List<EstimateSNResultModel.NameLinesBean>>() {
                    }));
                    getMvpView().loadSolutionName(model);
                }
                break;
            case GET_NOUN_INTERPRETATION:
                if (isViewAttached(modelRes)) {
                    NounInterpretationModel model = (NounInterpretationModel) modelRes.getData();
                    getMvpView().loadNounInterpretation(model.getWord(), model.getRemark());
                }
                break;
            case ESTIMATE_FREE_NAME:
                if (isViewAttached(modelRes)) {
                    if (modelRes.getData() != null) {
                        // This case treats the payload as JSON text and decodes it with
                        // jsonToObjectDecode.
                        EstimateResultBasicModel model = JsonUtil.jsonToObjectDecode((String) modelRes.getData(), EstimateResultBasicModel.class);
                    }
                }
                break;
            case ESTIMATE_GET_ORDER:
                if (isViewAttached(modelRes)) {
                    // A null payload skips this case, and the view is not called.
                    if (modelRes.getData() != null) {
                        EstimateResultModel model = (EstimateResultModel) modelRes.getData();
                        if (model != null) {
                            getMvpView().loadHistroyData(model);
                        } else {
                            getMvpView().loadDataFail("数据为空");
                        }
                    }
                }
                break;
            case ADD_BIRTH_FORM_CACL:
                // When the attach check fails for this reply, only a debug line is logged and the
                // view gets no callback.
                if (isViewAttached(modelRes)) {
                    getMvpView().addBirth();
                } else {
                    SystemOutTools.getInstance().logMessage("tag-n debug 生辰录入重复-----");
                }
                break;
        }
    }


}
