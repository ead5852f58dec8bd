/*
 * Defines an exception type with no message, cause or fields.
 */
package ralranor.studia3d.com.tdmodels.domain.models

class RefreshTokenException : Exception()
