// Stand-in for androidx core's ContentInfoCompat.BuilderCompat (private in androidx): builds a ContentInfoCompat.
package content

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

interface ContentInfoBuilder {
    fun build(): ContentInfoCompat

    fun setLinkUri(linkUri: Uri?)

    fun setFlags(flags: Int)

    fun setExtras(extras: Bundle?)
}
