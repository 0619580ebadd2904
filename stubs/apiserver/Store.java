/* Part of the API server stand-in (see ApiServer): the users, their tokens and the SMS codes it issued. */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    public static class User {
        public final int id;
        public String mobile = "";
        public String nickname;
        public String headimg = "";
        public String gender = "0";
        public String country = "中国";
        public String province = "";
        public String city = "";
        /** The WeChat account bound to this user ("" when none). */
        public String wxOpenId = "";
        public final long created = System.currentTimeMillis() / 1000;

        User(int id) {
            this.id = id;
            nickname = "用户" + id;
        }

        /** Whether the row (an order, a reading, a coupon...) is this user's: its "userId" is this id. */
        public boolean owns(Map<String, Object> row) {
            return String.valueOf(id).equals(String.valueOf(row.get("userId")));
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** The last code sent to each mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Records, each row with the field names of the model class that parses it (see Table). */
    public final Table birthRecords = new Table();   // BirthRecordModel + "userId"
    public final Table orders = new Table();         // OrderModel / OrderDetailsModel + "userId"
    public final Table coupons = new Table();        // vouchers VouchersModel + "userId", "status"
    public final Table nameCollections = new Table(); // collected names + "userId", "orderId"
    public final Table helpOrders = new Table();     // help (power sharing) orders + "userId"
    public final Table calculations = new Table();   // CalculationModel + "userId"
    public final Table messages = new Table();       // MessageModel + "userId"

    /** Other API groups keep their state here, one object per group. */
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();

    public synchronized User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user the WeChat account (openid) is bound to, or null. */
    public synchronized User userByWxOpenId(String openId) {
        for (User user : users) {
            if (user.wxOpenId.equals(openId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public synchronized User newUser() {
        User user = new User(nextId.getAndIncrement());
        users.add(user);
        return user;
    }

    /** Issues a new token for the user. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Makes a token invalid, as when it expires on the real server. */
    public void expireToken(String token) {
        tokens.remove(token);
    }

    public int nextId() {
        return nextId.getAndIncrement();
    }

    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, part);
        }
        return (T) part;
    }
}
