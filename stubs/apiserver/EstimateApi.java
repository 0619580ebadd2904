/* Part of the API server stand-in (see ApiServer): readings (life plate, 命格, past and future fortunes, months, names), term explanations, red envelopes. */
package apiserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer.Call;
import apiserver.ApiServer.Reply;

public final class EstimateApi {
    private EstimateApi() {
    }

    /** One reading (测算) the server made: the input and its values; testNo "CS...". */
    public static final class Test {
        public final String testNo;
        public final int itemNumber;
        public final String name;
        public final String address;
        public final String longitude;
        public final String latitude;
        /** 0 for a guest's reading, until a signed-in user first uses it (Readings.claim). */
        public int userId;
        final Bazi bazi;

        Test(String testNo, int itemNumber, String name, String address, String longitude, String latitude, int userId, Bazi bazi) {
            this.testNo = testNo;
            this.itemNumber = itemNumber;
            this.name = name;
            this.address = address;
            this.longitude = longitude;
            this.latitude = latitude;
            this.userId = userId;
            this.bazi = bazi;
        }

        /** The birth as entered ("1990年6月6日8时30分"), its calendar ("1"/"2") and gender ("2"/"1"). */
        public String birthDay() {
            return bazi.birthDay;
        }

        public String selectType() {
            return bazi.selectType;
        }

        public String gender() {
            return String.valueOf(bazi.gender);
        }
    }

    /** The readings and red envelopes, kept in the Store. */
    public static final class Readings {
        final Map<String, Test> tests = new ConcurrentHashMap<>();
        final Map<String, String> envelopes = new ConcurrentHashMap<>();
        final AtomicInteger seq = new AtomicInteger(1);

        public Test get(String testNo) {
            return tests.get(testNo);
        }

        /** A guest's reading becomes the signed-in user's when they first use it. */
        void claim(String testNo, Store.User user) {
            Test test = tests.get(testNo);
            if (test != null && test.userId == 0) {
                test.userId = user.id;
            }
        }

        /** Makes a reading from the app's birth input; IllegalArgumentException carries the message. */
        public Test create(String itemNumber, String selectType, String gender, String birthDay, String name,
                           String address, String longitude, String latitude, int userId) {
            int item;
            try {
                item = Integer.parseInt(itemNumber);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("测算项目错误");
            }
            if (!ITEMS.containsKey(item)) {
                throw new IllegalArgumentException("测算项目错误");
            }
            if ((item == 8010 || item == 8012) && name.isEmpty()) {
                throw new IllegalArgumentException(item == 8010 ? "请输入您的姓氏" : "请输入您的姓名");
            }
            Bazi bazi = Bazi.parse(selectType, gender, birthDay, longitude);
            String testNo = "CS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq.getAndIncrement());
            Test test = new Test(testNo, item, name, address, longitude, latitude, userId, bazi);
            tests.put(testNo, test);
            return test;
        }
    }

    /** Reading items: number and name, as the orders and the share texts name them. */
    static final Map<Integer, String> ITEMS = new LinkedHashMap<>();

    static {
        ITEMS.put(8008, "财富运");
        ITEMS.put(8009, "命理流年");
        ITEMS.put(8010, "吉祥取名");
        ITEMS.put(8011, "择吉优生");
        ITEMS.put(8012, "玄盘解名");
        ITEMS.put(8013, "桃花运");
        ITEMS.put(8018, "健康运");
        ITEMS.put(8019, "事业运");
        ITEMS.put(8020, "学业运");
    }

    private static final Gson GSON = new Gson();

    static void register(ApiServer server) {
        server.route("common/v1.0/basic", EstimateApi::basic);
        server.route("common/v1.0/fake", call -> withTest(call, test -> result(test, test.bazi.mingGe())));
        server.route("common/v1.0/pass", call -> withTest(call, test -> result(test, test.bazi.fortunes(pastYears(test), test.itemNumber))));
        server.route("common/v1.0/future", EstimateApi::future);
        server.route("common/v1.0/month", EstimateApi::month);
        server.route("myTest/v1.0/detail", EstimateApi::detail);
        server.route("explainName/v1.0/next", EstimateApi::nameReading);
        server.route("word/v1.0/getRemark", EstimateApi::remark);
        server.route("coupon/v1.0/checkcoupon", call -> {
            Store.User user = call.user();
            if (user == null) return Reply.tokenExpired();
            Map<String, Object> order = paidOrder(call, user);
            return order == null ? Reply.fail(1, "该订单不能发红包") : Reply.ok(null);
        });
        server.route("coupon/v1.0/sendCoupon", call -> {
            Store.User user = call.user();
            if (user == null) return Reply.tokenExpired();
            Map<String, Object> order = paidOrder(call, user);
            if (order == null) return Reply.fail(1, "该订单不能发红包");
            Readings readings = call.store.part(Readings.class);
            String id = readings.envelopes.computeIfAbsent(call.param("orderNo"), no -> "RE" + call.store.nextId());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", id);
            return Reply.ok(data);
        });
        server.route("word/v1.0/couponWord", call -> {
            String item = ITEMS.get(call.intParam("item_number", 0));
            if (item == null) return Reply.fail(1, "测算项目错误");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "送你一个" + item + "测算红包");
            data.put("share_word", "我刚测了" + item + "，这个红包送给你，快来领取吧");
            data.put("share_img", server.rootUrl() + "img/envelope.png");
            return Reply.ok(data);
        });
    }

    private interface TestReply {
        Reply handle(Test test);
    }

    private static Reply withTest(Call call, TestReply reply) {
        Test test = call.store.part(Readings.class).get(call.param("testNo"));
        return test == null ? Reply.fail(1, "测算不存在") : reply.handle(test);
    }

    /** EstimateResultModel: the part as a JSON text in result, with the testNo. */
    private static Reply result(Test test, Object part) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", GSON.toJson(part));
        data.put("testNo", test.testNo);
        return Reply.ok(data);
    }

    /** A new reading from the birth input, or (testNo only) the basic part of an existing one. */
    private static Reply basic(Call call) {
        if (call.param("birthDay").isEmpty() && !call.param("testNo").isEmpty()) {
            return withTest(call, test -> result(test, test.bazi.basic(test.address)));
        }
        Store.User user = call.user();
        try {
            Test test = call.store.part(Readings.class).create(call.param("itemNumber"), call.param("type"), call.param("gender"),
                    call.param("birthDay"), call.param("name"), call.param("address"), call.param("longitude"),
                    call.param("latitude"), user == null ? 0 : user.id);
            return result(test, test.bazi.basic(test.address));
        } catch (IllegalArgumentException e) {
            return Reply.fail(1, e.getMessage());
        }
    }

    static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The free years: from birth through this year. */
    static TreeSet<Integer> pastYears(Test test) {
        TreeSet<Integer> years = new TreeSet<>();
        for (int y = test.bazi.birthYear(); y <= currentYear(); y++) {
            years.add(y);
        }
        return years;
    }

    /** The years of the paid orders on the reading (order rows: testNo, years "2025,2026", status "1"). */
    static TreeSet<Integer> paidYears(Store store, String testNo) {
        TreeSet<Integer> years = new TreeSet<>();
        for (Map<String, Object> order : OrderApi.paidOn(store, testNo)) {
            years.addAll(years(order));
        }
        return years;
    }

    private static TreeSet<Integer> years(Map<String, Object> order) {
        TreeSet<Integer> years = new TreeSet<>();
        for (String y : String.valueOf(order.get("years")).split(",")) {
            try {
                years.add(Integer.parseInt(y.trim()));
            } catch (NumberFormatException e) {
                // not a year
            }
        }
        return years;
    }

    /** The future years bought: those of one paid order (orderNo), or of all paid orders on a reading (testNo). */
    private static Reply future(Call call) {
        Readings readings = call.store.part(Readings.class);
        Test test;
        TreeSet<Integer> years;
        if (!call.param("orderNo").isEmpty()) {
            Map<String, Object> order = call.store.orders.find("order_number", call.param("orderNo"));
            if (order == null) return Reply.fail(1, "订单不存在");
            if (!OrderApi.paid(order)) return Reply.fail(1, "订单未支付");
            test = readings.get(String.valueOf(order.get("testNo")));
            years = years(order);
        } else {
            test = readings.get(call.param("testNo"));
            years = test == null ? new TreeSet<Integer>() : paidYears(call.store, test.testNo);
        }
        if (test == null) return Reply.fail(1, "测算不存在");
        if (years.isEmpty()) return Reply.fail(1, "尚未购买未来运程");
        return result(test, test.bazi.fortunes(years, test.itemNumber));
    }

    /** The reading of the order named by orderNo, else the one named by testNo. */
    private static Test testOf(Call call) {
        Readings readings = call.store.part(Readings.class);
        Map<String, Object> order = call.param("orderNo").isEmpty() ? null : call.store.orders.find("order_number", call.param("orderNo"));
        Test test = order == null ? null : readings.get(String.valueOf(order.get("testNo")));
        return test != null ? test : readings.get(call.param("testNo"));
    }

    /** The months of a year: free for the years up to this one, else the year must be paid for. */
    private static Reply month(Call call) {
        Test test = testOf(call);
        if (test == null) return Reply.fail(1, "测算不存在");
        int year = call.intParam("monthYear", 0);
        TreeSet<Integer> years = pastYears(test);
        years.addAll(paidYears(call.store, test.testNo));
        if (year < test.bazi.birthYear() || !years.contains(year)) return Reply.fail(1, "该年份流月尚未开通");
        return result(test, test.bazi.months(year, test.itemNumber));
    }

    /** A reading reopened from My calculations: basic, 命格 and the years through the last paid one (and the name part). */
    private static Reply detail(Call call) {
        if (call.user() == null) return Reply.tokenExpired();
        Test test = testOf(call);
        if (test == null) return Reply.fail(1, "测算不存在");
        TreeSet<Integer> years = pastYears(test);
        TreeSet<Integer> paid = paidYears(call.store, test.testNo);
        years.addAll(paid);
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("basic", test.bazi.basic(test.address));
        part.put("fake", test.bazi.mingGe());
        part.put("pass", test.bazi.fortunes(years, test.itemNumber));
        part.put("address", test.address);
        if ((test.itemNumber == 8010 || test.itemNumber == 8012) && !paid.isEmpty()) {
            part.put("toll", test.bazi.nameReading(test.name, test.itemNumber));
        }
        return result(test, part);
    }

    /** The paid name reading (解名 8012, 取名 8010) of an order. */
    private static Reply nameReading(Call call) {
        Store.User user = call.user();
        if (user == null) return Reply.tokenExpired();
        Map<String, Object> order = call.store.orders.find("order_number", call.param("orderNo"));
        if (order == null) return Reply.fail(1, "订单不存在");
        if (!OrderApi.paid(order)) return Reply.fail(1, "订单未支付");
        Test test = call.store.part(Readings.class).get(String.valueOf(order.get("testNo")));
        if (test == null || (test.itemNumber != 8010 && test.itemNumber != 8012)) return Reply.fail(1, "该订单没有名字测算");
        return result(test, test.bazi.nameReading(test.name, test.itemNumber));
    }

    /** The signed-in user's paid order named by orderNo, or null. */
    private static Map<String, Object> paidOrder(Call call, Store.User user) {
        Map<String, Object> order = call.param("orderNo").isEmpty() ? null : call.store.orders.find("order_number", call.param("orderNo"));
        if (order == null || !OrderApi.paid(order)) return null;
        return user.owns(order) ? order : null;
    }

    /** 名词解释 of the terms the result screens mark (ExplainUtils) and label. */
    private static Reply remark(Call call) {
        String word = call.param("word").trim();
        String remark = REMARKS.get(word);
        if (remark == null) return Reply.fail(1, "暂无「" + word + "」的解释");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("word", word);
        data.put("remark", remark);
        return Reply.ok(data);
    }

    private static final Map<String, String> REMARKS = new LinkedHashMap<>();

    static {
        String[] pairs = {
                "太阳时", "按出生地经度校正后的时间：经度每差一度相差四分钟，以东经120度为准。",
                "太阳时八字盘", "以出生地太阳时排出的年、月、日、时四柱八字及其十神、藏干、纳音。",
                "岁次", "以干支纪年，一年一个干支，以立春为岁首。",
                "大运", "由月柱推出、每十年一换的运程，起运岁数由出生到前后节气的天数定。",
                "小运", "起大运之前每年一步的运程，由时柱推出。",
                "流年", "每一年的干支，与命局相互作用，看当年吉凶。",
                "用神", "对命局最有益、用来平衡五行的那一种五行。",
                "神煞", "按干支推出的吉凶星，如桃花、驿马、华盖、文昌、天乙贵人。",
                "年", "年柱，代表祖上与童年。", "月", "月柱，代表父母兄弟与青年，月令为提纲。",
                "日", "日柱，日干为日主即命主本人，日支为配偶宫。", "时", "时柱，代表子女与晚年。",
                "胎", "胎元，受胎之月的干支，为月柱干进一位、支进三位。", "宫", "命宫与身宫，由出生月与时辰推出。",
                "合生", "相邻天干五行相生。", "合克", "相邻天干五行相克。",
                "化生", "干合所化之五行生扶日主。", "化克", "干合所化之五行克制日主。",
                "干合化", "天干五合：甲己合土、乙庚合金、丙辛合水、丁壬合木、戊癸合火。",
                "三合化", "地支三合：申子辰水、亥卯未木、寅午戌火、巳酉丑金。",
                "六合化", "地支六合：子丑、寅亥、卯戌、辰酉、巳申、午未。",
                "三会化", "地支三会：寅卯辰东方木、巳午未南方火、申酉戌西方金、亥子丑北方水。",
                "格局", "以月令本气透出之十神定命局之格，如正官格、正财格。"};
        for (int i = 0; i < pairs.length; i += 2) {
            REMARKS.put(pairs[i], pairs[i + 1]);
        }
    }
}
