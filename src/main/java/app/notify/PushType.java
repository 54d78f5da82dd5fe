/*
 * The categories a PushNotification reports through getPushType.
 */
package app.notify;

public enum PushType {
    APP_MANAGER, BATTERY_SAVER, CPU_COOL, JUNK_CLEAN, PHONE_BOOST
}
