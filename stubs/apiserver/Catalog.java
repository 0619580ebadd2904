/*
 * Part of the API server stand-in (see ApiServer): the readings on sale, by item number, with their prices in
 * fen. Each name holds the word the app looks for in item_name (CalculationFragment: 财富, 流年, 取名 ...).
 */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Catalog {
    private Catalog() {
    }

    public static final class Item {
        public final String number;
        public final String name;
        public final int price;
        /** Friends whose help unlocks the reading for free (0: it cannot be unlocked by help). */
        public final int helpTimes;

        Item(String number, String name, int price, int helpTimes) {
            this.number = number;
            this.name = name;
            this.price = price;
            this.helpTimes = helpTimes;
        }
    }

    private static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    static {
        add("8008", "财富运势", 6800, 3);
        add("8009", "流年运势", 8800, 0);
        add("8010", "吉祥取名", 16800, 0);
        add("8011", "择吉生子", 12800, 0);
        add("8012", "姓名解名", 3800, 0);
        add("8013", "桃花运势", 6800, 0);
        add("8018", "健康运势", 6800, 0);
        add("8019", "事业运势", 6800, 0);
        add("8020", "学业运势", 6800, 5);
    }

    private static void add(String number, String name, int price, int helpTimes) {
        ITEMS.put(number, new Item(number, name, price, helpTimes));
    }

    /** The item, or null for an unknown number. */
    public static Item item(String number) {
        return ITEMS.get(number);
    }

    public static Iterable<Item> items() {
        return ITEMS.values();
    }
}
