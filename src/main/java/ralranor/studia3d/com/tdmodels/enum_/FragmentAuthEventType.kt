/*
 * Names the auth screens and steps that callbacks can signal, including three password-restore
 * stages.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class FragmentAuthEventType {
    CALLBACK_LOGIN,
    CALLBACK_REGISTRATION,
    CALLBACK_REGISTRATION_PART_TWO,
    CALLBACK_HOME_SCREEN,
    CALLBACK_AUTH_SCREEN,
    CALLBACK_RESTOREPASS_SMS,
    CALLBACK_RESTOREPASS_ENTER_EMAIL,
    CALLBACK_RESTOREPASS_ENTERNEW
}
