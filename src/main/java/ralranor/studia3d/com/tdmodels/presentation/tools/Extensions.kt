/*
 * Lets callers write ofType<T>() to filter and cast emissions, taking the class from the reified
 * type.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools

import io.reactivex.Observable

inline fun <reified T> Observable<in T>.ofType(): Observable<T> = ofType(T::class.java)
