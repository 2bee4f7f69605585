package app.camera2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.effectone.editorui.external.data.EOExportConfig

/**
 * Typed reads of the album's and the export page's extras, the form Android 13 (API 33) asks for;
 * the keys are the ones the pages write.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object MiscCompat {
    fun getSelectedMediaList(intent: Intent): List<IMaterialItem>? =
        intent.getParcelableArrayListExtra("album_page_selected_media_list", IMaterialItem::class.java)

    fun getExportConfig(bundle: Bundle): EOExportConfig? =
        bundle.getParcelable("extra_draft_data", EOExportConfig::class.java)
}
