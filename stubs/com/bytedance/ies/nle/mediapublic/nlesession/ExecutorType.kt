// Stand-in for the NLE media SDK's choice of background executor for multi-editor players.
package com.bytedance.ies.nle.mediapublic.nlesession

enum class ExecutorType {
    DEFAULT,
    SINGLE_TASK_FIFO
}
