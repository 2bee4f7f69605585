package com.volcengine.effectone.permission

/** What a permission request is for; the permission factory maps it to Android permissions. */
enum class Scene { ALBUM, RECORDER, AUDIO_RECORDER }
