package com.volcengine.effectone.gesture

/** Something on the preview that a gesture can act on (OnTouchEventListener's callbacks name it). */
interface IMaterial
