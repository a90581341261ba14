/*
 * Looks through the notifications this app currently shows and cancels each one whose tag matches
 * one of the message ids in ClearNotificationParams. The manager is fetched once from the context
 * given to from.
 */
package ru.pelraro.util.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/** Removes the status-bar notifications of mails; a mail's notification is tagged with its id. */
public class NotificationHandler {

    private final NotificationManager manager;

    private NotificationHandler(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHandler from(Context context) {
        return new NotificationHandler(context);
    }

    public void clearNotification(ClearNotificationParams params) {
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            // Notifications without a tag are skipped; a match is cancelled by tag and id
            // together, since that pair identifies it.
            if (notification.getTag() != null && params.getMessageIds().contains(notification.getTag())) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
    }
}
