// Stand-in for media3 Transformer's ProgressHolder (media3 is not served): the percent a progress query writes.
package metrics

class ProgressSample(@JvmField var value: Int, @JvmField val kind: Int)
