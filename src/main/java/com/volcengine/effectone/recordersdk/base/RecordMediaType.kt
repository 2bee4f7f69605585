package com.volcengine.effectone.recordersdk.base

enum class RecordMediaType { VIDEO, IMAGE }
