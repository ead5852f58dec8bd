/*
 * Wraps a notification event type and carries no other data.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType

class MessageEvent(val notificationEventType: NotificationEventType)
