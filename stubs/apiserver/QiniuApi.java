/*
 * Part of the API server stand-in (see ApiServer): the file storage (Qiniu) that the served Qiniu SDK
 * uploads avatars and feedback pictures to. It speaks Qiniu's own protocol, without the app's envelope:
 * the zone query ("v2/query", where the SDK asks which host takes a bucket's uploads: this one) and
 * the form upload at the host's root, and the avatars bucket's files at its download host (AVATAR_HOST,
 * where PersonalDataFragment addresses an uploaded avatar). Upload tokens are Qiniu's "AK:sign:policy", signed with HMAC-SHA1;
 * the server hands them out (SettingApi's uptoken) and checks them here. The test host points the SDK's
 * zone query at this server (AppDriver).
 */
package apiserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apiserver.ApiServer.Reply;

final class QiniuApi {
    static final String AVATARS = "avatars";
    static final String FEEDBACK = "feedback";
    static final String AVATAR_HOST = "img.upload.example";
    private static final String ACCESS_KEY = "standin-access-key";
    private static final byte[] SECRET_KEY = "standin-secret-key".getBytes(StandardCharsets.UTF_8);

    /** The stored files by "bucket:key". */
    static final class Files {
        final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    }

    private QiniuApi() {
    }

    static void register(ApiServer server) {
        server.route("v2/query", call -> {
            if (!ACCESS_KEY.equals(call.param("ak"))) {
                return Reply.raw(401, Collections.singletonMap("error", "bad access key"));
            }
            String host = server.rootUrl().replaceFirst("^http://", "").replaceFirst("/$", "");
            Map<String, Object> hosts = new LinkedHashMap<>();
            hosts.put("main", new String[]{host});
            hosts.put("backup", new String[0]);
            Map<String, Object> up = new LinkedHashMap<>();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                up.put(kind, hosts);
            }
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("ttl", 86400);
            zone.put("up", up);
            return Reply.raw(200, zone);
        });
        server.route("", call -> {
            String bucket = bucketOf(call.param("token"));
            if (bucket == null) {
                return Reply.raw(401, Collections.singletonMap("error", "bad token"));
            }
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                return Reply.raw(400, Collections.singletonMap("error", "file is empty"));
            }
            String hash = etag(file);
            String key = call.param("key").isEmpty() ? hash : call.param("key");
            call.store.part(Files.class).stored.put(bucket + ":" + key, file);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("key", key);
            body.put("hash", hash);
            return Reply.raw(200, body);
        });
    }

    /** The stored avatar a GET to AVATAR_HOST asks for by its key, else null. */
    static byte[] download(Store store, String host, String key) {
        return AVATAR_HOST.equals(host) ? store.part(Files.class).stored.get(AVATARS + ":" + key) : null;
    }

    /** A token that lets its holder upload one hour long into the bucket. */
    static String uploadToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** The bucket of a valid, unexpired token, else null. */
    private static String bucketOf(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return null;
        }
        try {
            JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean valid = policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
            return valid ? policy.get("scope").getAsString().split(":")[0] : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's hash of a file under 4 MB: 0x16 and the SHA-1 of the content, URL-safe Base64. */
    private static String etag(byte[] data) {
        try {
            // This hashes every file whole with the 0x16 prefix, unlike Qiniu, which hashes a file
            // over 4 MB block by block (0x96 and the SHA-1 of the blocks' SHA-1s), so a large
            // upload gets a different hash here.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tagged = Arrays.copyOf(new byte[]{0x16}, 1 + sha1.length);
            System.arraycopy(sha1, 0, tagged, 1, sha1.length);
            return base64(tagged);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
