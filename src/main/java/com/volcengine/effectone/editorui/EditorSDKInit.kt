/*
 * Names the three editor entry scenes, each with the string value that the launchers write into
 * the intent.
 */
package com.volcengine.effectone.editorui

// 剪辑SDK入口文件，类似与config
object EditorSDKInit {
    // 场景枚举
    enum class EditorScenes(val value: String) {
        Album("Album"), // 相册宫格页入口
        Draft("Draft"), // 草稿列表入口
        Record("Record"); // 录制页入口
    }

    fun isAlbumScenes(scene: EditorScenes) = scene == EditorScenes.Album
    fun isDraftScenes(scene: EditorScenes) = scene == EditorScenes.Draft
    fun isRecordScenes(scene: EditorScenes) = scene == EditorScenes.Record
    /**
     * The list holds every constant, so this returns true for any scene passed in.
     */
    fun isValidScenes(scene: EditorScenes) = scene in listOf(EditorScenes.Album, EditorScenes.Draft, EditorScenes.Record)
}
