// Stand-in for the VE SDK's frame-buffer allocator type (an interface that the app may hand the recorder).
package com.ss.android.ttve.allocator;

import java.nio.ByteBuffer;

public interface IByteBufferAllocator {
  ByteBuffer allocateFrame(int length);
}
