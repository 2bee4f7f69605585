// Stand-ins for the maps plugin's Pigeon reply pieces (the plugin's Android side is not served): the outcome of a
// tile request from Dart, and the error Dart answered with (Pigeon's FlutterError: code, message, details).
package tiles

import googlemaps.TileData

class TileResult(result: Result<TileData>) {
    @JvmField val tile: TileData? = result.getOrNull()
    @JvmField val error: Throwable? = result.exceptionOrNull()
}

class TileException(
    @JvmField val errorCode: String,
    @JvmField val errorMessage: String?,
    @JvmField val date: Any?,
) : Throwable(errorMessage)
