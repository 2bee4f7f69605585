package app.bitmap

/** Told of a frame load's progress: whether the frames are rough, and the average time a frame took (ms). */
typealias ProgressHandler = (Boolean, Float) -> Unit
