/*
 * Pairs a numeric Bluetooth port id with an optional address and name.
 */
package app.meeting

internal data class MeetingBluetoothPort(
    val id: Int,
    val address: String?,
    val name: String?,
)
