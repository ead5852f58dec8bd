/*
 * Names refresh and update callback events for pictures, files, data, model loading, rendering,
 * metric units and currency.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class FragmentEventType {
    CALLBACK_UPDATE_PICTURE,
    CALLBACK_UPDATE_FILES,
    CALLBACK_REFRESH_DATA,
    CALLBACK_REFRESH_DATA_ORDER,
    CALLBACK_BEGIN_LOAD_MODEL,
    CALLBACK_RE_RENDER,
    CALLBACK_UPDATE_METRIC_SYSTEM,
    CALLBACK_UPDATE_CURRENCY_SYSTEM
}
