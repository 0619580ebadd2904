/* Part of the API server stand-in (see ApiServer): the API groups it serves, each registering its paths. */
package apiserver;

final class Apis {
    private Apis() {
    }

    static void registerAll(ApiServer server) {
        UserApi.register(server);
        HomeApi.register(server);
        EstimateApi.register(server);
        BirthRecordApi.register(server);
        EstimateFormApi.register(server);
        NameApi.register(server);
        HistoryApi.register(server);
        HelpApi.register(server);
        MessageApi.register(server);
        PageApi.register(server);
        OrderApi.register(server);
        CouponApi.register(server);
        PowerShareApi.register(server);
        LuckyHoursApi.register(server);
        AuthApi.register(server);
        SettingApi.register(server);
        QiniuApi.register(server);
    }
}
