// Stand-in for the JPush SDK (cn.jpush.android), written for this app: a notification the user
// opened (the app reads nothing from it).
package cn.jpush.android.api;

/**
 * This class is empty here, unlike the SDK's, which carries the notification's id, title, content
 * and extras.
 */
public class NotificationMessage {
}
