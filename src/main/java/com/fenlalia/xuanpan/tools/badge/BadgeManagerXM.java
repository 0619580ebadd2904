/*
 * Sets a launcher badge count by reflection: reads the notification's extraNotification field and
 * invokes setMessageCount(int) on it. Exceptions raised along the way are caught and printed
 * rather than thrown to the caller.
 */
package com.fenlalia.xuanpan.tools.badge;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BadgeManagerXM {

    public static void setBadgeNumber(Notification notification, int num) {

        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
