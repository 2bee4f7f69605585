package com.volcengine.easyeditor.utils

/** How far an edit goes: NONE leaves the model uncommitted, COMMIT commits it, DONE also makes it an undo step. */
enum class CommitLevel {
    NONE,
    COMMIT,
    DONE,
}
