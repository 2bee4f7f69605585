// Stand-in for CameraX's StreamSharing use case (CameraX is not served): one camera stream shared by several use cases.
package streamsharing;

public final class StreamSharing {
}
