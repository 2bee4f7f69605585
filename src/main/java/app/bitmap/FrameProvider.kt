package app.bitmap

/** Provides thumbnail frames to the frame loader. */
class FrameProvider
