// Stand-in for the Librarian native-library loader (not served): a module's library loads through the system.
package com.bytedance.librarian;

import android.content.Context;

public final class Librarian {
  private Librarian() {
  }

  public static void loadLibraryForModule(String name, Context context) {
    System.loadLibrary(name);
  }
}
