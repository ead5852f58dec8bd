package ralranor.studia3d.com.tdmodels.data.mappers

// Status codes as they come in OrderDTO.status
enum class OrderStatus {
    /**
     * Names must equal the status strings exactly, since OrderDTO mapping uses valueOf.
     */
    PAI,

    PRO,

    AWP,

    DEL,

    DON,

    APR,

    CAN,

    REF,

    FAI
}
