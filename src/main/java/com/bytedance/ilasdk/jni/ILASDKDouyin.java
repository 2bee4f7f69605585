/*
 * Static entry points into the native library. Each method unwraps its Java arguments to native
 * pointers with getCPtr, calls the matching ILASDKDouyinJNI function and wraps any returned
 * pointer in a Java object. Results from the CreateScan overloads and the DB string-list calls own
 * their native memory, while the algorithm-model-name global does not.
 */
package com.bytedance.ilasdk.jni;

public class ILASDKDouyin {
  public static Scan CreateScan(Config config, ModelDelegate model, SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t dbmgr) {
    // Each Java object is passed beside its pointer, which keeps it reachable, and so not
    // finalized, for the whole native call.
    long cPtr = ILASDKDouyinJNI.CreateScan__SWIG_0(Config.getCPtr(config), config, ModelDelegate.getCPtr(model), model, SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t.getCPtr(dbmgr));
    // A zero pointer means the native side produced no scan, so null is returned; otherwise the
    // Scan owns the native object and frees it on delete.
    return (cPtr == 0) ? null : new Scan(cPtr, true);
  }

  public static Scan CreateScan(Config config, ModelDelegate model) {
    long cPtr = ILASDKDouyinJNI.CreateScan__SWIG_1(Config.getCPtr(config), config, ModelDelegate.getCPtr(model), model);
    return (cPtr == 0) ? null : new Scan(cPtr, true);
  }

  public static String DBPath(Config config) {
    return ILASDKDouyinJNI.DBPath(Config.getCPtr(config), config);
  }

  public static StringVector DBTableIndex() {
    // The StringVector is built as owning, so its native storage is freed with the wrapper.
    return new StringVector(ILASDKDouyinJNI.DBTableIndex(), true);
  }

  public static StringVector DBTableList() {
    return new StringVector(ILASDKDouyinJNI.DBTableList(), true);
  }

  public static StringVector DBViewMomentDataAddColumn() {
    return new StringVector(ILASDKDouyinJNI.DBViewMomentDataAddColumn(), true);
  }

  public static void UpdateLoggerDelegate(LoggerDelegate logger) {
    ILASDKDouyinJNI.UpdateLoggerDelegate(LoggerDelegate.getCPtr(logger), logger);
  }

  public static void UpdateMonitorDelegate(MonitorDelegate monitor) {
    ILASDKDouyinJNI.UpdateMonitorDelegate(MonitorDelegate.getCPtr(monitor), monitor);
  }

  public static void UpdateNetworkDelegate(NetworkDelegate network) {
    ILASDKDouyinJNI.UpdateNetworkDelegate(NetworkDelegate.getCPtr(network), network);
  }

  public static void UpdateTeaDelegate(TeaDelegate tea) {
    ILASDKDouyinJNI.UpdateTeaDelegate(TeaDelegate.getCPtr(tea), tea);
  }

  public static ModelNameInfoVector getKAlgorithmModelNames() {
    // Built with ownership false because it views a native global; deleting this wrapper never
    // frees that global.
    long cPtr = ILASDKDouyinJNI.kAlgorithmModelNames_get();
    return (cPtr == 0) ? null : new ModelNameInfoVector(cPtr, false);
  }

  public static void setKAlgorithmModelNames(ModelNameInfoVector value) {
    ILASDKDouyinJNI.kAlgorithmModelNames_set(ModelNameInfoVector.getCPtr(value), value);
  }

}
