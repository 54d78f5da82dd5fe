package app.notify;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the system lists under notification access, so the access the boost
 * asks for can be granted to this app.
 */
public class NoticeListener extends NotificationListenerService {
}
