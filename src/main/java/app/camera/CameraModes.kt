package app.camera

/** The auto-exposure mode of a capture request (CONTROL_AE_MODE value). */
@JvmInline
value class Template(val value: Int)

/** The auto-focus mode (CONTROL_AF_MODE value). */
@JvmInline
value class FocusMode(val value: Int)

/** The auto-white-balance mode (CONTROL_AWB_MODE value). */
@JvmInline
value class WhiteBalanceMode(val value: Int)

/** The flash mode (FLASH_MODE value). */
@JvmInline
value class FlashMode(val value: Int)
