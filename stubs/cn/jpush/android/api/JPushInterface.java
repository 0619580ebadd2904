/* Stand-in for JPush (not served by a registry): only the members this app calls.
 * A push service with no server here: calls succeed locally; alias results (code 0) come on the main thread. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty in this stub, so no push connection starts; JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** The alias the push server holds for this device (null: none), as the JPush console shows it. */
    public static String getAliasOnServer() {
        return sAlias;
    }

    /**
     * A tap on a delivered notification, as the push service reports it: the NOTIFICATION_OPENED
     * broadcast to the app's receiver, with the notification's extras (JSON text).
     */
    public static void openNotification(Context context, String extras) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras);
        context.sendBroadcast(intent);
    }

    /** null leaves the alias as it is, "" clears it. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (alias != null) {
            sAlias = alias.isEmpty() ? null : alias;
        }
        if (callback != null) {
            // Always reports code 0 in this stub, while JPush reports a nonzero code when the
            // server call fails.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
        }
    }
}
