/*
 * Wraps only a fragment event type and carries no payload.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType

class FragmentTicketEvent(val fragmentEventType: FragmentEventType)
