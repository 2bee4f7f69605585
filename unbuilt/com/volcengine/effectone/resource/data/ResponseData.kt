package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import json.JsonName

@Keep
data class ResponseData(@field:JsonName("data") val data: Data)
