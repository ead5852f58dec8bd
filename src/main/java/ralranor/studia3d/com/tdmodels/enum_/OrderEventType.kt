/*
 * Names order-flow results: generic outcomes, upload and cancel results, and one dialog event per
 * purchase method.
 */
package ralranor.studia3d.com.tdmodels.enum_

enum class OrderEventType {
    RESULT_OK,
    RESULT_OK_3D_SECURE,
    RESULT_CANCELED,
    RESULT_UPDATE_VIEW,
    RESULT_UPDATE_PRICE,

    RESULT_ORDER_UPLOADED,
    RESULT_ORDER_CANCELLED,

    RESULT_DIALOG_EVENT_GP_BUY,
    RESULT_DIALOG_EVENT_BC_BUY,
    RESULT_DIALOG_EVENT_SBER_BUY,
    RESULT_DIALOG_EVENT_BUSSINESS_BUY,
    RESULT_DIALOG_EVENT_PICKUPFIELDS_BUY
}
