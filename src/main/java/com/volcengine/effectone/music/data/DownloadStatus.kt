package com.volcengine.effectone.music.data

/** Where a music resource is: only online (REOMTE), downloading, or on the device. */
enum class DownloadStatus { REOMTE, DOWNLOADING, DOWNLOADED }
