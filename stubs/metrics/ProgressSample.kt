// Stand-in for media3 Transformer's ProgressHolder (under the code's own names): the percent a progress query writes.
package metrics

class ProgressSample(@JvmField var value: Int, @JvmField val kind: Int)
