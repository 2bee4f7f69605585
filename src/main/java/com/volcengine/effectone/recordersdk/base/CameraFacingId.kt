package com.volcengine.effectone.recordersdk.base

enum class CameraFacingId { FACING_FRONT, FACING_BACK }
