/*
 * A final subclass of ComponentBinding that only passes its context and application class to the
 * superclass constructor.
 */
package app.video.channel;

import android.content.Context;

import camera.capture.ComponentBinding;

public final class ReceiverRegistration extends ComponentBinding {
  public ReceiverRegistration(Context context, Class<?> applicationClass) {
    super(context, applicationClass);
  }
}
