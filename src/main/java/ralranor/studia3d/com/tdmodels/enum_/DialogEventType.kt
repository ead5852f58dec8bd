/*
 * Holds a single event constant for dialog callbacks.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class DialogEventType {
    CALLBACK_DATA
}
