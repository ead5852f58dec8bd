/*
 * Two outcomes of User.getDataState: FULL needs both email and name set.
 */
package ralranor.studia3d.com.tdmodels.domain.models

enum class UserDataState {
    FULL,
    EMPTY
}
