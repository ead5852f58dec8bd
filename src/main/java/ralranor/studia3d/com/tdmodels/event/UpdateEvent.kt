/*
 * Wraps a fragment event type and carries no other data.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType

class UpdateEvent(val fragmentEventType: FragmentEventType)
