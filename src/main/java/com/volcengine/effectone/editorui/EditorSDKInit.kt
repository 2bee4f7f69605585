package com.volcengine.effectone.editorui

// 剪辑SDK入口文件，类似与config
object EditorSDKInit {
    // 场景枚举
    enum class EditorScenes(val value: String) {
        /**
         * These values are what the launch helpers store under the arg_editor_scenes extra.
         */
        Album("Album"), // 相册宫格页入口
        Draft("Draft"), // 草稿列表入口
        Record("Record"); // 录制页入口
    }

    fun EditorScenes.isAlbumScenes() = this == EditorScenes.Album
    fun EditorScenes.isDraftScenes() = this == EditorScenes.Draft
    fun EditorScenes.isRecordScenes() = this == EditorScenes.Record
    /**
     * The list holds every constant, so any value passes; a new constant must be added here.
     */
    fun EditorScenes.isValidScenes() = this in listOf(EditorScenes.Album, EditorScenes.Draft, EditorScenes.Record)
}
