// Stand-in for a CameraX camera-pipe builder and what it builds, made once from it (CameraX is not served).
package app.builder

class BuilderHolder

class BuilderResult(@JvmField val builder: BuilderHolder)
