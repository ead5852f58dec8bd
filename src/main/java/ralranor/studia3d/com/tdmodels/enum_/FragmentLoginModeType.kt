/*
 * Marks two login stages: entering the phone number and entering the SMS code.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class FragmentLoginModeType {
    INPUT_PHONE_NUMBER_MODE,
    INPUT_SMS_CODE
}
