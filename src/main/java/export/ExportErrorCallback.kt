/*
 * When invoked, sends the error to Dart as "error:<code>,msg:<msg>" over the plugin channel.
 */
package export

class ExportErrorCallback(
    val plugin: ExportBridgePlugin,
    val code: Int,
    val msg: String?
) : () -> Unit {
    override fun invoke() {
        plugin.channel.invokeMethod("exportVideoError", "error:$code,msg:$msg", null)
    }
}
