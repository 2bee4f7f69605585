// Stand-in for maps-utils' HeatmapTileProvider.Builder (maps-utils needs Play services' maps, not served).
package drawing

import stroke.StrokeStyle

interface StrokeOptionsBuilder {
    fun setRadius(radiusPx: Int)

    fun setFactor(factor: Double)

    fun setOpacity(opacity: Double)

    fun setPoints(inputPoints: ArrayList<*>)

    fun setStyle(style: StrokeStyle?)
}
