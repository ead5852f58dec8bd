/*
 * Names notification callbacks for new or read messages, pushes and news, plus news icon and check
 * events.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class NotificationEventType {
    CALLBACK_NEW_MESSAGE,
    CALLBACK_NEW_PUSH,
    CALLBACK_READ_MESSAGE,
    CALLBACK_NEW_NEWS,
    CALLBACK_READ_NEWS,
    CALLBACK_SHOW_ICON_NEWS,
    CALLBACK_CHECK_NEWS
}
