package com.volcengine.effectone.recordersdk.base

enum class DuetLayoutType { LeftRight, UpDown, PictureInPicture }
