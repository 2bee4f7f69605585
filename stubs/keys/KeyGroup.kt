// Stand-in for a key group that app.dispatch.MultiTaskRunnable (kind 1) passes on (the library is not identified).
package keys

class KeyGroup
