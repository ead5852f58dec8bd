/*
 * Holds one chat message: its date, the isUser flag, its text, and an optional mutable attached
 * file with its name.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.util.Date

data class Message(val date: Date, val isUser: Boolean, val text: String, var file: String?, var fileName: String?)
