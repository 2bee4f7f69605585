package app.bitmap

/** Settings of the frame loader that a FrameLoadCallback is made with. */
class ServerConfig
