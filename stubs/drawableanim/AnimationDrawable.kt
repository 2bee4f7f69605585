// Stand-in for lottie's drawable internals under the code's names (the served LottieDrawable keeps them private).
package drawableanim

import android.graphics.drawable.Drawable
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.utils.LottieValueAnimator

/** The update mode of a drawable that sets none. */
object AnimationDefaults {
    @JvmStatic
    var defaultUpdateMode = AsyncUpdates.AUTOMATIC
}

/** A drawable playing a composition: how a frame of its animator reaches it, its root layer and that animator. */
abstract class AnimationDrawable : Drawable() {
    var updateMode: AsyncUpdates? = null
    var rootLayer: CompositionLayer? = null
    val animator = ProgressAnimator()
}

/** The progress animator; its current value is the absolute progress. */
class ProgressAnimator : LottieValueAnimator() {
    fun currentValue() = animatedValueAbsolute
}
