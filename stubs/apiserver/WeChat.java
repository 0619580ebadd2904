/*
 * Part of the API server stand-in (see ApiServer): WeChat's sign-in service as the server uses it.
 * The WeChat app hands the user's app an auth code (SendAuth.Resp.code); the server trades that code
 * for the WeChat account (openid), once. Tests play the WeChat app: authorize(openId) gives the code.
 */
package apiserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChat {
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    /** A new auth code for the WeChat account, as WeChat issues one when the user allows sign-in. */
    public String authorize(String openId) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        codes.put(code, openId);
        return code;
    }

    /** The account the code was issued for, or null when the code is unknown or already used. */
    String openId(String code) {
        // A code stays valid here until it is used, unlike WeChat's own auth codes, which also
        // lapse minutes after they are issued.
        return code == null ? null : codes.remove(code);
    }
}
