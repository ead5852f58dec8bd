/*
 * Wraps a single auth fragment event type; as a plain class, equality compares references.
 */
package ralranor.studia3d.com.tdmodels.event

import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType

class FragmentAuthEvent(val fragmentEventType: FragmentAuthEventType)
