/* Part of the API server stand-in (see ApiServer): one birth's reading values, computed with cn.6tail:lunar. */
package apiserver;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.Yun;
import com.nlf.calendar.util.LunarUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The birth as the app sends it (calendar type "1" solar / "2" lunar, gender "2" male / "1" female,
 * the date text of the time picker, e.g. "1990年6月6日8时30分" or "1990年五月十四日8时30分"), turned
 * into the true solar time at the birth place's longitude, the four pillars and the 大运 with
 * their years and months. The reading texts are plain sentences built from those values.
 */
final class Bazi {
    static {
        // Fills cn.6tail:lunar's name tables (LunarUtil.GAN, SHI_SHEN_GAN ...) with the Chinese names.
        I18n.getLanguage();
    }

    private static final Pattern SOLAR = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日(?:(\\d{1,2})时)?(?:(\\d{1,2})分)?.*");
    private static final Pattern LUNAR = Pattern.compile("(\\d{4})年(闰?)([正二三四五六七八九十冬腊])月([初十廿二三][一二三四五六七八九十])日?(?:(\\d{1,2})时)?(?:(\\d{1,2})分)?.*");
    static final String ELEMENTS = "金木水火土"; // the app's codes 1-5
    private static final String CYCLE = "木火土金水"; // each generates the next
    private static final String[] TEN_GODS = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    private static final String[] TEN_GOD_TEXTS = {"同辈相助，宜合作守成", "竞争增多，防破耗", "才华得展，心宽体顺",
            "锋芒外露，宜收敛言行", "多意外之得，利进取", "勤勉得财，收入平稳", "压力较大，宜谨慎行事",
            "名誉地位有升，循规得益", "思虑偏多，利钻研学习", "得长辈贵人相助"};
    /** Per reading type: its topic and the ten gods good and bad for it. */
    private static final Map<Integer, String[]> TOPICS = new LinkedHashMap<>();

    static {
        TOPICS.put(8008, new String[]{"财运", "偏财正财食神伤官", "比肩劫财"});
        TOPICS.put(8009, new String[]{"运势", "正官正印食神正财", "七杀伤官劫财"});
        TOPICS.put(8013, new String[]{"桃花", "正财正官食神", "劫财七杀"});
        TOPICS.put(8018, new String[]{"健康", "正印食神比肩", "七杀伤官"});
        TOPICS.put(8019, new String[]{"事业", "正官七杀正印", "伤官劫财"});
        TOPICS.put(8020, new String[]{"学业", "正印偏印食神", "偏财正财"});
    }

    final int gender;
    final String selectType;
    final String birthDay;
    final Solar clock;
    final Solar solar;
    final Lunar lunar;
    final EightChar ec;
    final Yun yun;

    private Bazi(int gender, String selectType, String birthDay, Solar clock, Solar solar) {
        this.gender = gender;
        this.selectType = selectType;
        this.birthDay = birthDay;
        this.clock = clock;
        this.solar = solar;
        this.lunar = solar.getLunar();
        this.ec = lunar.getEightChar();
        this.yun = ec.getYun(gender == 2 ? 1 : 0);
    }

    /** Reads the app's birth input; throws IllegalArgumentException with the message to send back. */
    static Bazi parse(String type, String gender, String birthDay, String longitude) {
        if (!"1".equals(gender) && !"2".equals(gender)) {
            throw new IllegalArgumentException("性别参数错误");
        }
        if (birthDay.isEmpty()) {
            throw new IllegalArgumentException("请选择出生日期");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new IllegalArgumentException("历法参数错误");
        }
        Matcher m = ("1".equals(type) ? SOLAR : LUNAR).matcher(birthDay);
        if (!m.matches()) {
            throw new IllegalArgumentException("出生日期格式错误");
        }
        LocalDateTime time;
        try {
            if ("1".equals(type)) {
                time = LocalDateTime.of(num(m, 1), num(m, 2), num(m, 3), num(m, 4), num(m, 5));
            } else {
                int month = Arrays.asList(LunarUtil.MONTH).indexOf(m.group(3));
                int day = Arrays.asList(LunarUtil.DAY).indexOf(m.group(4));
                Solar s = Lunar.fromYmdHms(num(m, 1), m.group(2).isEmpty() ? month : -month, day, 0, 0, 0).getSolar();
                time = LocalDateTime.of(s.getYear(), s.getMonth(), s.getDay(), num(m, 5), num(m, 6));
            }
        } catch (RuntimeException e) {
            // no such day (2月30日, a leap month the year lacks, 25时 ...)
            throw new IllegalArgumentException("出生日期有误");
        }
        if (time.isAfter(LocalDateTime.now())) {
            throw new IllegalArgumentException("出生时间必须小于当前时间");
        }
        LocalDateTime trueSolar = time;
        try {
            // Local mean solar time: four minutes for each degree east of 120°E.
            trueSolar = time.plusSeconds(Math.round((Double.parseDouble(longitude) - 120) * 240));
        } catch (NumberFormatException e) {
            // no longitude: the clock time stands
        }
        return new Bazi(Integer.parseInt(gender), type, birthDay, solar(time), solar(trueSolar));
    }

    private static int num(Matcher m, int group) {
        return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
    }

    private static Solar solar(LocalDateTime t) {
        return Solar.fromYmdHms(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), 0);
    }

    static String date(Solar s) {
        return s.getYear() + "年" + s.getMonth() + "月" + s.getDay() + "日 " + s.getHour() + "时" + s.getMinute() + "分";
    }

    // ---- the chart ----

    String[] pillars() {
        return new String[]{ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()};
    }

    String dayGan() {
        return ec.getDayGan();
    }

    String tenGod(String gan) {
        return LunarUtil.SHI_SHEN_GAN.get(dayGan() + gan);
    }

    static String element(String ganOrZhi) {
        String e = LunarUtil.WU_XING_GAN.get(ganOrZhi);
        return e != null ? e : LunarUtil.WU_XING_ZHI.get(ganOrZhi);
    }

    /** The element that generates (offset -1) or is generated by (offset 1) the given one. */
    static String cycle(String element, int offset) {
        return String.valueOf(CYCLE.charAt((CYCLE.indexOf(element) + offset + 5) % 5));
    }

    /** How many of the eight characters hold each element, in the app's order 金木水火土. */
    int[] elementCounts() {
        int[] counts = new int[5];
        for (String pillar : pillars()) {
            for (char c : pillar.toCharArray()) {
                counts[ELEMENTS.indexOf(element(String.valueOf(c)))]++;
            }
        }
        return counts;
    }

    /** True when the day master and the element generating it hold half the chart or more. */
    boolean strong() {
        int[] counts = elementCounts();
        String self = element(dayGan());
        return counts[ELEMENTS.indexOf(self)] + counts[ELEMENTS.indexOf(cycle(self, -1))] >= 4;
    }

    /** 用神: a strong day master is drained by the element it generates, a weak one fed by its mother. */
    String usefulElement() {
        return cycle(element(dayGan()), strong() ? 1 : -1);
    }

    /** 神煞 that fall on a branch: 桃花, 驿马, 华盖 from the year branch, 文昌 and 天乙贵人 from the day stem. */
    List<String> shensha(String zhi) {
        List<String> out = new ArrayList<>();
        String group = "申子辰寅午戌巳酉丑亥卯未";
        int g = group.indexOf(ec.getYearZhi()) / 3;
        if ("酉卯午子".charAt(g) == zhi.charAt(0)) out.add("桃花");
        if ("寅申亥巳".charAt(g) == zhi.charAt(0)) out.add("驿马");
        if ("辰戌丑未".charAt(g) == zhi.charAt(0)) out.add("华盖");
        int d = "甲乙丙丁戊己庚辛壬癸".indexOf(dayGan());
        if ("巳午申酉申酉亥子寅卯".charAt(d) == zhi.charAt(0)) out.add("文昌");
        String[] nobles = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"};
        if (nobles[d].contains(zhi)) out.add("天乙贵人");
        return out;
    }

    private String shenshaText(String zhi) {
        List<String> list = shensha(zhi);
        return list.isEmpty() ? null : String.join(" ", list);
    }

    /** The branch's relation to the birth year's branch (太岁), or null when none. */
    String taisui(String zhi) {
        String me = ec.getYearZhi();
        String zhis = "子丑寅卯辰巳午未申酉戌亥";
        int a = zhis.indexOf(me), b = zhis.indexOf(zhi);
        if (a == b) return "值太岁";
        if ((a + 6) % 12 == b) return "冲太岁";
        if (Arrays.asList("子未", "丑午", "寅巳", "卯辰", "申亥", "酉戌").contains(pair(me, zhi, zhis))) return "害太岁";
        if (Arrays.asList("子酉", "丑辰", "寅亥", "卯午", "巳申", "未戌").contains(pair(me, zhi, zhis))) return "破太岁";
        return null;
    }

    private static String pair(String x, String y, String order) {
        return order.indexOf(x) < order.indexOf(y) ? x + y : y + x;
    }

    /** "流年庚辰为偏印，思虑偏多，利钻研学习。财运平稳。" */
    String sentence(String label, String ganZhi, int itemNumber) {
        String god = tenGod(ganZhi.substring(0, 1));
        String text = label + ganZhi + "为" + god + "，" + TEN_GOD_TEXTS[Arrays.asList(TEN_GODS).indexOf(god)] + "。";
        String[] topic = TOPICS.get(itemNumber);
        if (topic != null) {
            text += topic[0] + (topic[1].contains(god) ? "较旺。" : topic[2].contains(god) ? "宜守。" : "平稳。");
        }
        return text;
    }

    /** The basic part (EstimateResultBasicModel): who, when, where and the life-plate table. */
    Map<String, Object> basic(String address) {
        String[] p = pillars();
        List<List<String>> hidden = Arrays.asList(ec.getYearHideGan(), ec.getMonthHideGan(), ec.getDayHideGan(), ec.getTimeHideGan());
        List<List<String>> gods = Arrays.asList(ec.getYearShiShenZhi(), ec.getMonthShiShenZhi(), ec.getDayShiShenZhi(), ec.getTimeShiShenZhi());
        List<Object> row6 = rows("藏干"), row7 = rows("副星"), row8 = rows("神煞");
        for (int i = 0; i < 4; i++) {
            row6.add(cell(hidden.get(i)));
            row7.add(cell(gods.get(i)));
            row8.add(cell(shensha(p[i].substring(1))));
        }
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("row0", Arrays.asList("", "年柱", "月柱", "日柱", "时柱"));
        plate.put("row1", Arrays.asList("主星", ec.getYearShiShenGan(), ec.getMonthShiShenGan(), ec.getDayShiShenGan(), ec.getTimeShiShenGan()));
        plate.put("row2", Arrays.asList("天干", ec.getYearGan(), ec.getMonthGan(), ec.getDayGan(), ec.getTimeGan()));
        plate.put("row3", Arrays.asList("地支", ec.getYearZhi(), ec.getMonthZhi(), ec.getDayZhi(), ec.getTimeZhi()));
        plate.put("row4", Arrays.asList("纳音", ec.getYearNaYin(), ec.getMonthNaYin(), ec.getDayNaYin(), ec.getTimeNaYin()));
        plate.put("row5", Arrays.asList("星运", ec.getYearDiShi(), ec.getMonthDiShi(), ec.getDayDiShi(), ec.getTimeDiShi()));
        plate.put("row6", row6);
        plate.put("row7", row7);
        plate.put("row8", row8);
        plate.put("row9", Arrays.asList("胎元" + ec.getTaiYuan(), "命宫" + ec.getMingGong(), "身宫" + ec.getShenGong()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gender", gender);
        out.put("animal", lunar.getYearShengXiaoExact());
        out.put("gregorianCalendar", date(clock));
        out.put("lunar", lunar + " " + lunar.getTimeZhi() + "时");
        out.put("solar", date(solar));
        out.put("address", address);
        out.put("lifePlate", plate);
        return out;
    }

    private static List<Object> rows(String label) {
        List<Object> row = new ArrayList<>();
        row.add(cell(Arrays.asList(label)));
        return row;
    }

    private static Map<String, Object> cell(List<String> values) {
        Map<String, Object> cell = new LinkedHashMap<>();
        cell.put("value", values);
        return cell;
    }

    /** 命格 (EstimateResultFakeModel list): 格局, 用神, 神煞. */
    List<Object> mingGe() {
        String monthZhi = ec.getMonthZhi();
        String main = LunarUtil.ZHI_HIDE_GAN.get(monthZhi).get(0);
        int[] counts = elementCounts();
        StringBuilder elements = new StringBuilder("八字五行：");
        for (int i = 0; i < 5; i++) {
            elements.append(ELEMENTS.charAt(i)).append(counts[i]).append(i < 4 ? " " : "");
        }
        List<String> shensha = new ArrayList<>();
        String[] labels = {"年支", "月支", "日支", "时支"};
        String[] p = pillars();
        for (int i = 0; i < 4; i++) {
            List<String> found = shensha(p[i].substring(1));
            if (!found.isEmpty()) shensha.add(labels[i] + p[i].substring(1) + "：" + String.join("、", found));
        }
        if (shensha.isEmpty()) shensha.add("四柱无常见神煞");
        List<Object> out = new ArrayList<>();
        out.add(fake("格局", "月令" + monthZhi + "，本气" + main + "为日主" + dayGan() + "之" + tenGod(main), "命局取" + tenGod(main) + "格"));
        out.add(fake("用神", "日主" + dayGan() + element(dayGan()) + "，" + elements, "日主" + (strong() ? "偏强" : "偏弱") + "，取" + usefulElement() + "为用神"));
        out.add(fake("神煞", shensha.toArray(new String[0])));
        return out;
    }

    private static Map<String, Object> fake(String name, String... details) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("details", Arrays.asList(details));
        return item;
    }

    // ---- years and periods ----

    int birthYear() {
        return solar.getYear();
    }

    /** One year as EstimateGreatFortuneItem reads it. */
    Map<String, Object> year(LiuNian year, String xiaoYun, int itemNumber) {
        String zhi = year.getGanZhi().substring(1);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("age", year.getAge() + "岁");
        item.put("year", year.getYear() + "年 " + year.getGanZhi());
        item.put("fluentYear", (xiaoYun == null ? "" : "小运" + xiaoYun + "，") + sentence("流年", year.getGanZhi(), itemNumber));
        item.put("shensha", shenshaText(zhi));
        item.put("taisui", taisui(zhi));
        return item;
    }

    /**
     * The given years as EstimateResultListModel reads them: those before the first 大运 under
     * unGreatFortune (with their 小运), the others grouped under their 大运 in greatFortune.
     */
    Map<String, Object> fortunes(Collection<Integer> years, int itemNumber) {
        List<Object> before = new ArrayList<>();
        List<Object> periods = new ArrayList<>();
        for (DaYun daYun : yun.getDaYun()) {
            List<Object> perYear = new ArrayList<>();
            LiuNian[] liuNian = daYun.getLiuNian();
            for (int i = 0; i < liuNian.length; i++) {
                if (years.contains(liuNian[i].getYear())) {
                    perYear.add(year(liuNian[i], daYun.getIndex() == 0 ? daYun.getXiaoYun()[i].getGanZhi() : null, itemNumber));
                }
            }
            if (perYear.isEmpty()) {
                continue;
            }
            if (daYun.getIndex() == 0) {
                before.addAll(perYear);
                continue;
            }
            Map<String, Object> period = new LinkedHashMap<>();
            period.put("age", daYun.getGanZhi() + "大运 " + daYun.getStartAge() + "-" + daYun.getEndAge() + "岁");
            period.put("taisui", daYun.getStartYear() + "-" + daYun.getEndYear() + "年");
            period.put("shensha", shenshaText(daYun.getGanZhi().substring(1)));
            period.put("details", Arrays.asList(sentence("大运", daYun.getGanZhi(), itemNumber),
                    "地支" + daYun.getGanZhi().substring(1) + "藏" + String.join("", LunarUtil.ZHI_HIDE_GAN.get(daYun.getGanZhi().substring(1))) + "。"));
            period.put("perYear", perYear);
            periods.add(period);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("greatFortune", periods);
        out.put("unGreatFortune", before);
        return out;
    }

    LiuNian liuNian(int y) {
        for (DaYun daYun : yun.getDaYun()) {
            for (LiuNian year : daYun.getLiuNian()) {
                if (year.getYear() == y) {
                    return year;
                }
            }
        }
        return null;
    }

    /** The twelve months (流月, from 立春) of a year, as EstimateMonthResultModel reads them. */
    Map<String, Object> months(int y, int itemNumber) {
        LiuNian year = liuNian(y);
        Map<String, Solar> table = Solar.fromYmd(y, 6, 1).getLunar().getJieQiTable();
        String[] jie = {"立春", "惊蛰", "清明", "立夏", "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪", "XIAO_HAN", "LI_CHUN"};
        List<Object> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Solar start = table.get(jie[i]);
            Solar end = table.get(jie[i + 1]).next(-1);
            String ganZhi = start.next(1).getLunar().getMonthInGanZhiExact();
            Map<String, Object> month = new LinkedHashMap<>();
            month.put("des", String.format("%02d月 %s", i + 1, ganZhi));
            month.put("date", start.getMonth() + "月" + start.getDay() + "日-" + end.getMonth() + "月" + end.getDay() + "日");
            month.put("shensha", shenshaText(ganZhi.substring(1)));
            month.put("detail", sentence("流月", ganZhi, itemNumber));
            months.add(month);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("year", y + "年");
        out.put("sui", year.getAge() + "岁");
        out.put("shensha", shenshaText(year.getGanZhi().substring(1)));
        out.put("fluentYear", sentence("流年", year.getGanZhi(), itemNumber));
        out.put("months", months);
        return out;
    }

    // ---- the name (解名, 取名) ----

    /** The element of each name character the small table knows ("" for others), as codes 1-5. */
    static String nameCodes(String name) {
        StringBuilder codes = new StringBuilder();
        for (char c : name.toCharArray()) {
            for (int i = 0; i < 5; i++) {
                if (NAME_ELEMENTS[i].indexOf(c) >= 0) {
                    codes.append(i + 1);
                }
            }
        }
        return codes.toString();
    }

    /** Common name characters by element (金木水火土), after their radical and sound. */
    private static final String[] NAME_ELEMENTS = {
            "金鑫钰铭锋锐钧银锦钟铁剑刚诚胜秋申酉白珊瑞琳珍刘周徐钱锡",
            "木林森松柏杨柳梅桃李树荣华芳英茂兰菊春东青竹梓楠彬杰吴朱郭高",
            "水江河海波涛洋泽润浩清涵淑雨雪霖冰北子亥沐洪孙何冯汪",
            "火炎焱烨炜煜明昊晨阳晖光辉灿南丹红夏昭晓张陈赵马罗丁",
            "土山岩峰坤城培基垚坚圣佳宇安宁辰王黄胡石田"};

    static String codes(Collection<String> elements) {
        List<String> out = new ArrayList<>();
        for (String e : elements) {
            out.add(String.valueOf(ELEMENTS.indexOf(e) + 1));
        }
        return String.join(",", out);
    }

    /** The name reading (EstimateSNResultModel) for a name of up to four characters. */
    Map<String, Object> nameReading(String name, int itemNumber) {
        int[] counts = elementCounts();
        String nameCodes = nameCodes(name);
        List<String> lacking = new ArrayList<>();
        List<String> stillLacking = new ArrayList<>();
        int[] all = counts.clone();
        for (char c : nameCodes.toCharArray()) {
            all[c - '1']++;
        }
        for (int i = 0; i < 5; i++) {
            if (counts[i] == 0) {
                lacking.add(ELEMENTS.substring(i, i + 1));
                if (all[i] == 0) stillLacking.add(ELEMENTS.substring(i, i + 1));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        String[] labels = {"年柱", "月柱", "日柱", "时柱"};
        String[] keys = {"yearInfo", "monthInfo", "dayInfo", "hourInfo"};
        String[] pillars = pillars();
        for (int i = 0; i < 4; i++) {
            String gan = pillars[i].substring(0, 1), zhi = pillars[i].substring(1);
            out.put(keys[i], labels[i] + pillars[i] + "：天干" + gan + element(gan) + (i == 2 ? "为日主" : "为" + tenGod(gan))
                    + "，地支" + zhi + element(zhi) + "藏" + String.join("", LunarUtil.ZHI_HIDE_GAN.get(zhi)) + "，纳音" + LunarUtil.NAYIN.get(pillars[i]) + "。");
        }
        out.put("fetalInfo", "胎元" + ec.getTaiYuan() + "，纳音" + ec.getTaiYuanNaYin() + "。");
        out.put("palaceInfo", "命宫" + ec.getMingGong() + "，纳音" + ec.getMingGongNaYin() + "；身宫" + ec.getShenGong() + "，纳音" + ec.getShenGongNaYin() + "。");
        combinations(out);
        int total = 0;
        for (int n : all) total += n;
        String[] scoreKeys = {"metalScore", "woodScore", "waterScore", "fireScore", "earthScore"};
        List<String> percents = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            out.put(scoreKeys[i], all[i] * 100 / total);
            percents.add(String.valueOf(Math.round(all[i] * 1000.0 / total) / 10.0));
        }
        out.put("fivelinesPercent", "[" + String.join(",", percents) + "]");
        List<Map<String, String>> lines = new ArrayList<>();
        for (char c : name.toCharArray()) {
            Map<String, String> line = new LinkedHashMap<>();
            line.put("name", String.valueOf(c));
            line.put("fivelines", nameCodes(String.valueOf(c)));
            lines.add(line);
        }
        out.put("nameLines", new com.google.gson.Gson().toJson(lines));
        out.put("lifeLines", codes(lacking));
        out.put("lackLines", codes(stillLacking));
        out.put("nameList", nameCodes.isEmpty() ? "" : "," + String.join(",", nameCodes.split("")));
        // 取名: the surname's elements, what the chart lacks, and what the given name should bring
        String useful = usefulElement();
        out.put("strong", String.valueOf(ELEMENTS.indexOf(useful) + 1));
        out.put("weak", String.valueOf(ELEMENTS.indexOf(cycle(useful, -1)) + 1));
        out.put("surname", nameCodes(name.isEmpty() ? "" : name.substring(0, 1)));
        out.put("life", codes(lacking).replace(",", ""));
        out.put("bename", stillLacking.isEmpty() ? String.valueOf(ELEMENTS.indexOf(useful) + 1) : codes(stillLacking).replace(",", ""));
        return out;
    }

    /** 干合, 六合, 三合, 三会 in the chart, and the 生/克 between neighbouring stems and of the 合化 on the day master. */
    private void combinations(Map<String, Object> out) {
        String[] p = pillars();
        String gans = "", zhis = "";
        for (String pillar : p) {
            gans += pillar.charAt(0);
            zhis += pillar.charAt(1);
        }
        List<String> ganCombin = new ArrayList<>(), metaplasia = new ArrayList<>(), gram = new ArrayList<>();
        Map<String, String> ganHe = new LinkedHashMap<>();
        ganHe.put("甲己", "土");
        ganHe.put("乙庚", "金");
        ganHe.put("丙辛", "水");
        ganHe.put("丁壬", "木");
        ganHe.put("戊癸", "火");
        String self = element(dayGan());
        for (Entry<String, String> he : ganHe.entrySet()) {
            if (gans.indexOf(he.getKey().charAt(0)) >= 0 && gans.indexOf(he.getKey().charAt(1)) >= 0) {
                ganCombin.add(he.getKey() + "合化" + he.getValue());
                if (cycle(he.getValue(), 1).equals(self)) metaplasia.add(he.getKey() + "化" + he.getValue() + "生日主");
                if (cycle(cycle(he.getValue(), 1), 1).equals(self)) gram.add(he.getKey() + "化" + he.getValue() + "克日主");
            }
        }
        out.put("ganCombin", String.join("，", ganCombin));
        out.put("zhiCombin", found(zhis, new String[]{"子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未"}, 2, "六合"));
        out.put("sanCombin", found(zhis, new String[]{"申子辰", "亥卯未", "寅午戌", "巳酉丑"}, 2, "半合"));
        out.put("sanSession", found(zhis, new String[]{"寅卯辰", "巳午未", "申酉戌", "亥子丑"}, 3, "三会"));
        List<String> synergy = new ArrayList<>(), heke = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String a = element(gans.substring(i, i + 1)), b = element(gans.substring(i + 1, i + 2));
            String pair = gans.substring(i, i + 2);
            if (cycle(a, 1).equals(b) || cycle(b, 1).equals(a)) synergy.add(pair + "相生");
            if (cycle(cycle(a, 1), 1).equals(b) || cycle(cycle(b, 1), 1).equals(a)) heke.add(pair + "相克");
        }
        out.put("synergy", String.join("，", synergy));
        out.put("heke", String.join("，", heke));
        out.put("metaplasia", String.join("，", metaplasia));
        out.put("gram", String.join("，", gram));
    }

    /** The groups of which at least `least` branches stand in the chart. */
    private static String found(String zhis, String[] groups, int least, String label) {
        List<String> out = new ArrayList<>();
        for (String group : groups) {
            StringBuilder present = new StringBuilder();
            for (char c : group.toCharArray()) {
                if (zhis.indexOf(c) >= 0) present.append(c);
            }
            if (present.length() >= least) out.add(present + label);
        }
        return String.join("，", out);
    }
}
