// Stand-in for a node state that app.dispatch.MultiTaskRunnable (kind 1) passes on (the library is not identified).
package nodes

class NodeState
