/*
 * Wraps a native video-template object, held as a long handle, that loads a template from JSON
 * text, a URL or path, a workspace folder, or nothing at all, and exposes its text, video and tail
 * segments as Java objects. The constructor picks a working folder from the source type, creates
 * the native object, and registers two wrapper callbacks that hold only weak references back to
 * this object. Segment getters decode JSON strings returned by native code; setters pass arrays
 * down and return the native result code. Preparation either blocks on this handle or runs on a
 * new thread against a cloned handle, and native callbacks fan out through PrepareListenerWrapper
 * to both listener sets, while resource requests route through ResourceFetcherWrapper to the
 * fetcher registered for each schema. releaseObject clears listeners and fetchers and frees the
 * handle, after which most accessors return empty lists, null, 0 or -22 instead of calling native
 * code.
 */
package com.bytedance.ies.cutsame.cut_android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bytedance.ies.cutsame.resourcefetcher.EffectResourceFetcher;
import com.bytedance.ies.cutsame.resourcefetcher.NetworkFileFetcher;
import com.bytedance.ies.cutsame.resourcefetcher.ResourceFetcher;
import com.bytedance.ies.cutsame.resourcefetcher.ResourceFetcherCallBack;
import com.bytedance.ies.talnenor.util.FileUtils;
import com.bytedance.ies.talnenor.util.MediaUtil;
import com.bytedance.ies.nle.mediapublic.util.VideoMetaDataInfo;
import com.bytedance.ies.talnenor.cut_android.CutUiItemConvertorKt;
import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager;
import com.bytedance.ies.talnenor.cut_android.TemplateSDK;
import com.bytedance.ies.cutsameconsumer.templatemodel.Crop;
import com.bytedance.ies.cutsameconsumer.templatemodel.TailSegment;
import com.bytedance.ies.cutsameconsumer.templatemodel.TemplateModel;
import com.bytedance.ies.cutsameconsumer.templatemodel.TextSegment;
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoSegment;
import com.ss.android.ugc.cut_log.LogUtil;
import com.ss.android.ugc.cut_ui.CutSource;
import com.ss.android.ugc.cut_ui.ItemCrop;
import com.ss.android.ugc.cut_ui.MediaItem;
import com.ss.android.ugc.cut_ui.TextItem;
import com.ss.android.ugc.cut_ui.core.ITemplateSource;
import com.ss.android.ugc.cut_ui.core.ITemplateSourceListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.ranges.a_2;

import checks.Assertions;

import org.jetbrains.annotations.NotNull;

/**
 * 模板数据源
 */
public class TemplateSource extends ITemplateSource.Stub {

    private static final String TAG = "cut.TemplateSource";

    /**
     * Handle to the native object; 0 means it was never created or has been released, which
     * isNativeNotValid tests and releaseObject sets.
     */
    private long nativeSource;

    /**
     * Written by PrepareListenerWrapper: set to the code from onError and reset to 0 by onSuccess.
     */
    private int prepareErrorCode = 0;

    /**
     * Copy-on-write sets let listeners be added or removed while a callback loop is iterating,
     * without ConcurrentModificationException; adding the same listener twice keeps one entry.
     */
    private Set<PrepareListener> prepareListeners = new CopyOnWriteArraySet<PrepareListener>();

    /**
     * Listeners of the cut_ui interface, which get converted MediaItem and TextItem lists rather
     * than the TemplateModel.
     */
    private Set<ITemplateSourceListener> newPrepareListeners = new CopyOnWriteArraySet<>();

    /**
     * One fetcher per schema; every read and write, including the clear in releaseObject,
     * synchronizes on this map itself.
     */
    private HashMap<ResourceFetcher.ResourceSchema, ResourceFetcher> schemaResourceFetchers = new HashMap<>();

    private ResourceFetcher innerFetcher;

    private PrepareListener prepareListener;

    private Context context;

    /**
     * Bound to the main looper so runOnUiThread can post work from a background thread.
     */
    private Handler mainHandler;

    public final CutSource source;

    /**
     * Passed as nativePrepare's isAsync argument by prepareAsync, while prepare passes
     * PREPARE_MODE_SYNC (1).
     */
    private static final int PREPARE_MODE_ASYNC = 0;

    private static final int PREPARE_MODE_SYNC = 1;

    /**
     * Returns the new handle stored in nativeSource; the first argument is the working folder
     * chosen in the constructor.
     */
    private static native long nativeCreate(String nvsWorkspacePath, String sourceType, String source, String valueString, boolean infoEnabled);

    private native static void nativePrepare(long nativeSource, int isAsync);

    /**
     * Returns a second handle that the caller owns and must free with nativeRelease, as
     * prepareAsync does.
     */
    private native static long nativeClone(long nativeSource);

    private native static void nativeRelease(long nativeSource);

    private native static void nativeSetPrepareListener(long nativeSource, PrepareListener listener);

    private native static void nativeSetResourceFetcher(long nativeSource, @NotNull ResourceFetcher infoCollector);

    private native static TemplateModel nativeGetTemplateModel(long nativeSource);

    private native static String nativeGetTextSegments(long nativeSource);

    private static native int nativeSetTextSegments(long nativeSource, TextSegment[] textSegments);

    private native static String nativeGetVideoSegments(long nativeSource);

    private static native int nativeSetVideoSegments(long nativeSource, VideoSegment[] videoSegments);

    private native static String nativeGetTailSegment(long nativeSource);

    private static native int nativeSetTailSegment(long nativeSource, TailSegment tailSegment);

    private boolean isNativeNotValid() {
        if (this.nativeSource == 0) {
            return true;
        }
        return false;
    }

    static {
        // Runs once when the class loads, so SDK initialisation happens before any constructor or
        // static native method of this class is used.
        TemplateSDK.INSTANCE.init();
    }

    /**
     * valueString and logEnabled go straight to nativeCreate as its valueString and infoEnabled
     * arguments.
     */
    public TemplateSource(Context context, CutSource source, String valueString, boolean logEnabled) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Keeps only the application context, so a long-lived source does not pin an Activity
        // passed in by the caller.
        this.context = context.getApplicationContext();
        this.source = source;
        TemplateSDK.INSTANCE.initApplicationContext(context);
        // The wrapper holds a weak reference, so the listener handed to native code does not by
        // itself keep this object reachable.
        this.prepareListener = new PrepareListenerWrapper(new WeakReference<>(this));
        String sourceString = source.getValue();
        String dir = "";
        // JSON and NEW leave dir empty; URL and PATH build a cache folder from the value;
        // WORKSPACE uses the value itself as the folder.
        switch (source.getType()) {
            case JSON:
                if (TextUtils.isEmpty(source.getValue())) {
                    // always throws
                    Assertions.fail("source is empty");
                }
                break;
            case URL:
            case PATH:
                if (TextUtils.isEmpty(source.getValue())) {
                    Assertions.fail("source is empty");
                } else {
                    TemplateFilesManager templateFilesManager = TemplateFilesManager.INSTANCE;
                    // The cache base folder, a slash, then a digest of the source value, so the
                    // same URL or path maps to the same cache folder each time.
                    dir = templateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_CACHE) + "/" + templateFilesManager.digestStringSafe(source.getValue());
                }
                break;
            case WORKSPACE:
                if (TextUtils.isEmpty(source.getValue())) {
                    Assertions.fail("source is empty");
                } else {
                    dir = source.getValue();
                }
                break;
            case NEW:
                break;
            default:
                // always throws
                a_2.u("unknown CutSourceType");
        }
        LogUtil.d(TAG, "constructor : source=" + source + ", initFolder=" + dir);
        // The raw source value is passed alongside the folder; for JSON this is the template text
        // itself.
        nativeSource = nativeCreate(dir, source.getType().getDesc(), sourceString, valueString, logEnabled);
        innerFetcher = new ResourceFetcherWrapper(new WeakReference<>(TemplateSource.this));
        // Both registrations need the handle, so they must follow nativeCreate, and they come
        // before any prepare call so fetch requests and callbacks have somewhere to go.
        nativeSetResourceFetcher(nativeSource, innerFetcher);
        nativeSetPrepareListener(nativeSource, prepareListener);
    }

    public TemplateSource(Context context, CutSource source) {
        // Convenience form: no value string and logging turned on.
        this(context, source, null, true);
    }

    /**
     * 接口：获取模板模型
     */
    public TemplateModel getTemplateModel() {
        if (isNativeNotValid()) {
            return null;
        }
        return nativeGetTemplateModel(nativeSource);
    }

    /**
     * 接口：获取所有可编辑的文本片段，以列表形式返回，可用于刷新UI外观
     */
    public List<TextSegment> getTextSegments() {
        if (isNativeNotValid()) {
            return new ArrayList<TextSegment>();
        }
        // Native code returns JSON; if listFromJson yields null the caller gets an empty list,
        // never null.
        String segmentsJson = nativeGetTextSegments(nativeSource);

        ArrayList<TextSegment> textSegmentList = new ArrayList<TextSegment>();
        TextSegment[] textSegments = TextSegment.listFromJson(segmentsJson);
        if (textSegments != null) {
            Collections.addAll(textSegmentList, textSegments);
        }
        return textSegmentList;
    }

    /**
     * 接口：设置文本片段
     *
     * @param textSegmentArrayList
     * @return native 返回的结果码；native 对象无效时为 -22
     */
    public int setTextSegments(List<TextSegment> textSegmentArrayList) {
        if (isNativeNotValid()) {
            return -22;
        }
        // Copies the list into an exactly sized array for the native call; a null list throws
        // here.
        TextSegment[] textSegments = new TextSegment[textSegmentArrayList.size()];
        textSegmentArrayList.toArray(textSegments);
        return nativeSetTextSegments(nativeSource, textSegments);
    }

    /**
     * 接口：获取所有视频片段，以列表形式返回
     */
    public List<VideoSegment> getVideoSegment() {
        if (isNativeNotValid()) {
            return new ArrayList<VideoSegment>();
        }
        String segmentsJson = nativeGetVideoSegments(nativeSource);

        ArrayList<VideoSegment> videoSegmentArrayList = new ArrayList<VideoSegment>();
        VideoSegment[] videoSegments = VideoSegment.listFromJson(segmentsJson);
        if (videoSegments != null) {
            Collections.addAll(videoSegmentArrayList, videoSegments);
        }
        return videoSegmentArrayList;
    }


    /**
     * 接口：设置视频片段，不存在的本地可变素材路径会被清空
     *
     * @param videoSegmentArrayList
     * @return native 返回的结果码；native 对象无效时为 -22
     */
    public int setVideoSegments(List<VideoSegment> videoSegmentArrayList) {
        if (isNativeNotValid()) {
            return -22;
        }
        // Only non-URL paths on mutable segments are checked; a missing local file has its path
        // blanked in the caller's own segment object, while URLs and immutable segments pass
        // unchanged.
        for (VideoSegment videoSegment : videoSegmentArrayList) {
            if (!URLUtil.isValidUrl(videoSegment.getPath())) {
                if (videoSegment.getIsMutable()) {
                    if (!FileUtils.INSTANCE.isFileExist(context, videoSegment.getPath())) {
                        LogUtil.w(TAG, "setVideoSegments found invalid file id = " +
                                videoSegment.getMaterialId() + ", path = " + videoSegment.getPath());
                        videoSegment.setPath("");
                    }
                }
            }
        }
        // Crops are recomputed after the path check, using each segment's path as it then stands.
        checkScale(this.context, videoSegmentArrayList);

        VideoSegment[] videoSegments = new VideoSegment[videoSegmentArrayList.size()];
        videoSegmentArrayList.toArray(videoSegments);
        return nativeSetVideoSegments(nativeSource, videoSegments);
    }

    /**
     * 对每个视频片段按素材实际尺寸重新计算crop
     *
     * @param context
     * @param videoSegmentArrayList
     */
    private void checkScale(Context context, List<VideoSegment> videoSegmentArrayList) {
        // Replaces each segment's crop in place; segment width and height are truncated to int
        // before the fit.
        for (int i = 0; i < videoSegmentArrayList.size(); ++i) {
            VideoSegment videoSegment = videoSegmentArrayList.get(i);
            ItemCrop crop = crop2ItemCrop(videoSegment.getCrop());
            crop = checkScale(context,
                    crop,
                    videoSegment.getAlignMode(),
                    videoSegment.getPath(),
                    (int) videoSegment.getWidth(),
                    (int) videoSegment.getHeight());
            videoSegment.setCrop(itemCrop2Crop(crop));
        }
    }

    /**
     * Only the upper-left and lower-right corners are read; the other two corners of Crop are
     * ignored.
     */
    private ItemCrop crop2ItemCrop(Crop crop) {
        return new ItemCrop((float) crop.getUpperLeftX(),
                (float) crop.getUpperLeftY(),
                (float) crop.getLowerRightX(),
                (float) crop.getLowerRightY());
    }

    /**
     * Rebuilds all four corners of an axis-aligned rectangle: upper-right is (lowerRightX,
     * upperLeftY) and lower-left is (upperLeftX, lowerRightY).
     */
    private Crop itemCrop2Crop(ItemCrop itemCrop) {
        Crop crop = new Crop();
        crop.setUpperLeftX(itemCrop.getUpperLeftX());
        crop.setUpperLeftY(itemCrop.getUpperLeftY());
        crop.setUpperRightX(itemCrop.getLowerRightX());
        crop.setUpperRightY(itemCrop.getUpperLeftY());
        crop.setLowerLeftX(itemCrop.getUpperLeftX());
        crop.setLowerLeftY(itemCrop.getLowerRightY());
        crop.setLowerRightX(itemCrop.getLowerRightX());
        crop.setLowerRightY(itemCrop.getLowerRightY());
        return crop;
    }

    /**
     * 按素材实际尺寸计算媒体项的crop
     *
     * @param context
     * @param mediaItem
     * @return 计算后的crop
     */
    public ItemCrop checkScale(Context context, MediaItem mediaItem) {
        // Public variant for a MediaItem, whose source is used as the media path.
        return checkScale(context,
                mediaItem.getCrop(),
                mediaItem.getAlignMode(),
                mediaItem.getSource(),
                mediaItem.getWidth(),
                mediaItem.getHeight());
    }

    /**
     * 对齐视频且crop为全图时，按素材实际尺寸铺满片段区域并居中，计算新的crop；否则原样返回
     *
     * @param crop
     * @param alignMode
     * @param path
     * @param segmentWidth
     * @param segmentHeight
     * @return 计算后的crop
     */
    private ItemCrop checkScale(Context context, ItemCrop crop, String alignMode, String path, int segmentWidth, int segmentHeight) {
        // Needs align mode "align_video" and a crop exactly equal, by float comparison, to the
        // full frame (0,0)-(1,1); any other crop is returned unchanged.
        if ("align_video".equals(alignMode) && crop.getUpperLeftX() == 0.0f && crop.getUpperLeftY() == 0.0f
                && crop.getLowerRightX() == 1.0f && crop.getLowerRightY() == 1.0f) {

            // Reads the media's real width, height and rotation from the file at path.
            VideoMetaDataInfo videoMetaDataInfo = MediaUtil.INSTANCE.getRealVideoMetaDataInfo(context, path);

            int originWidth = videoMetaDataInfo.getWidth(), originHeight = videoMetaDataInfo.getHeight();
            // For a 90 or 270 degree rotation width and height are swapped, so the fit uses the
            // displayed orientation.
            if (videoMetaDataInfo.getRotation() == 90 || videoMetaDataInfo.getRotation() == 270) {
                originHeight = videoMetaDataInfo.getWidth();
                originWidth = videoMetaDataInfo.getHeight();
            }

            // Stays 1 when either media dimension is not positive; then, for example, a width of 0
            // with a positive segment width makes the x bounds -Infinity and +Infinity, which
            // clamp to 0 and 1.
            float sale = 1;

            if (originWidth > 0 && originHeight > 0) {
                // The larger ratio is a cover fit: the scaled media fills the segment on both axes
                // and the overflow is cut evenly from both sides.
                sale = getSaleFactorMax(originWidth, originHeight, segmentWidth, segmentHeight);
            }

            float scaledOriginWidth = sale * originWidth;
            float centerPointX = scaledOriginWidth / 2;
            float halfSegmentWidth = segmentWidth / 2f;

            float scaleOriginHeight = sale * originHeight;
            float centerPointY = scaleOriginHeight / 2;
            float halfSegmentHeight = segmentHeight / 2f;

            // Example: 1920x1080 media in a 1080x1080 segment gives scale max(0.5625, 1.0) = 1,
            // centre x 960 and half width 540, so x runs from 420/1920 = 0.21875 to 1500/1920 =
            // 0.78125, while y spans 0 to 1.
            float upperLeftX = (centerPointX - halfSegmentWidth) / scaledOriginWidth;
            float upperLeftY = (centerPointY - halfSegmentHeight) / scaleOriginHeight;
            float lowerRightX = (centerPointX + halfSegmentWidth) / scaledOriginWidth;
            float lowerRightY = (centerPointY + halfSegmentHeight) / scaleOriginHeight;

            // Each bound is clamped to [0,1] before the crop is built.
            return new ItemCrop(getValidValue(upperLeftX)
                    , getValidValue(upperLeftY),
                    getValidValue(lowerRightX),
                    getValidValue(lowerRightY));
        }
        return crop;
    }

    /**
     * 保证相对坐标都在有效值的范围内 [0,1]
     *
     * @param value
     * @return 截取到 [0,1] 的值
     */
    private float getValidValue(float value) {
        if (value < 0) {
            return 0;
        } else if (value > 1) {
            return 1;
        } else {
            return value;
        }
    }

    /**
     * Ratio of segment to media on each axis; the larger one is returned, for example
     * max(1080/1920, 1080/1080) = 1.0.
     */
    private float getSaleFactorMax(float originWidth, float originHeight, float segmentWidth, float segmentHeight) {
        float horizontalRatio = segmentWidth / originWidth;
        float verticalRatio = segmentHeight / originHeight;
        return Math.max(horizontalRatio, verticalRatio);
    }

    /**
     * 接口：获取可编辑的片尾属性
     *
     * @return null：没有可编辑的片尾
     */
    public TailSegment getTailSegment() {
        if (isNativeNotValid()) {
            return null;
        }
        // A null JSON string means the template has no editable tail.
        String tailSegmentJson = nativeGetTailSegment(nativeSource);
        if (tailSegmentJson == null) {
            return null;
        }
        TailSegment tailSegment = new TailSegment();
        // Fills a fresh TailSegment from the JSON; each call returns a new object.
        tailSegment.fromJson(tailSegmentJson);
        return tailSegment;
    }

    /**
     * 接口：设置可编辑的片尾属性
     *
     * @param tailSegment
     * @return native 返回的结果码；native 对象无效时为 -22
     */
    public int setTailSegment(TailSegment tailSegment) {
        if (isNativeNotValid()) {
            return -22;
        }
        return nativeSetTailSegment(nativeSource, tailSegment);
    }

    private void reportPrepareFinish(long start) {
        return;
    }

    private void runOnUiThread(Runnable runnable) {
        // Runs the task inline when already on the main thread; otherwise it is queued on the main
        // handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    /**
     * 接口：准备该源，阻塞等待
     */
    public void prepare() {
        long start = SystemClock.uptimeMillis();
        // Blocks the calling thread until native preparation of this same handle returns.
        nativePrepare(nativeSource, PREPARE_MODE_SYNC);
        reportPrepareFinish(start);
    }

    /**
     * 释放源对应的native对象
     */
    public void releaseObject() {
        LogUtil.i(TAG, "releaseObject : " + nativeSource + ",source: " + source.getValue());
        // Emptying both sets first means PrepareListenerWrapper has no one to forward to after
        // release.
        newPrepareListeners.clear();
        prepareListeners.clear();
        synchronized (schemaResourceFetchers) {
            schemaResourceFetchers.clear();
        }
        // Zeroing the handle makes a second release a no-op and turns later accessors into their
        // empty or sentinel results.
        if (nativeSource != 0) {
            nativeRelease(nativeSource);
            nativeSource = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native object if the caller never released it; super.finalize runs in finally
        // even if that release throws.
        try {
            if (nativeSource != 0) {
                LogUtil.w(TAG, "You forget to release TemplateSource !!");
                releaseObject();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * 接口：在新线程上异步准备该源（使用native对象的副本），不阻塞调用线程
     */
    @Override
    public void prepareAsync() {
        LogUtil.i(TAG, "prepareAsync" + source.getValue());
        if (isNativeNotValid()) {
            return;
        }
        // The background thread works on its own cloned handle, which it frees in finally even if
        // preparation throws.
        final long nativePtr = nativeClone(nativeSource);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long start = SystemClock.uptimeMillis();
                    nativePrepare(nativePtr, PREPARE_MODE_ASYNC);
                    reportPrepareFinish(start);
                } finally {
                    nativeRelease(nativePtr);
                }
            }
        }).start();
    }

    /**
     * 接口：添加事件监听
     *
     * @param prepareListener
     */
    public void addPrepareListener(@NotNull PrepareListener prepareListener) {
        LogUtil.d(TAG, "setPrepareListener");
        if (isNativeNotValid()) {
            return;
        }
        // After release a listener is silently dropped rather than added.
        this.prepareListeners.add(prepareListener);
    }

    /**
     * 接口：移除事件监听
     *
     * @param prepareListener
     */
    public void removePrepareListener(@NotNull PrepareListener prepareListener) {
        LogUtil.d(TAG, "removePrepareListener");
        if (isNativeNotValid()) {
            return;
        }
        this.prepareListeners.remove(prepareListener);
    }

    /**
     * 接口：设置普通网络文件的拉取接口
     *
     * @param fetcher 拉取文件接口
     */
    public void setNetworkFileFetcher(@NotNull NetworkFileFetcher fetcher) {
        LogUtil.d(TAG, "setNetworkFileFetcher");
        if (isNativeNotValid()) {
            return;
        }
        synchronized (schemaResourceFetchers) {
            // Replaces any earlier NORMAL fetcher; each schema maps to at most one fetcher.
            schemaResourceFetchers.put(ResourceFetcher.ResourceSchema.NORMAL, fetcher);
        }
    }

    public void setEffectResourceFetcher(@NotNull EffectResourceFetcher fetcher) {
        LogUtil.d(TAG, "setEffectResourceFetcher");
        if (isNativeNotValid()) {
            return;
        }
        synchronized (schemaResourceFetchers) {
            // Same rule for the EFFECT schema: a new fetcher replaces the previous one.
            schemaResourceFetchers.put(ResourceFetcher.ResourceSchema.EFFECT, fetcher);
        }
    }

    /**
     * 接口：获取native对象指针
     *
     * @return nativeSource指针，无效时为 0
     */
    public long getNativeSource() {
        LogUtil.d(TAG, "getNativeSource : " + nativeSource);
        if (isNativeNotValid()) {
            return 0;
        }
        // Callers get 0 once the source has been released.
        return nativeSource;
    }

    @Override
    public void addPrepareListener(@NotNull ITemplateSourceListener listener) {
        // Unlike the PrepareListener overload, this adds the listener without checking the handle.
        this.newPrepareListeners.add(listener);
    }

    @Override
    public void release() {
        // Interface entry point; behaves exactly like releaseObject.
        releaseObject();
    }


    @NotNull
    @Override
    public String toString() {
        return "TemplateSource[" + nativeSource + "]";
    }

    /**
     * 按输入的schema把请求分发给对应的拉取接口
     */
    public static class ResourceFetcherWrapper implements ResourceFetcher {

        /**
         * Weak, so a wrapper kept by native code does not keep the source from being collected.
         */
        private final WeakReference<TemplateSource> sourceRef;


        public ResourceFetcherWrapper(WeakReference<TemplateSource> weakReference) {
            this.sourceRef = weakReference;
        }

        @Override
        public void fetch(@NotNull String uri,
                          @NotNull ResourceFetcherCallBack callBack) throws IOException {
            final TemplateSource templateSource = sourceRef.get();
            // Once the source is collected the request is dropped and the callback is never
            // called.
            if (templateSource == null) {
                return;
            }

            // Splits the URI into a schema and a data part; an unparseable URI is reported to the
            // callback with code -1.
            final InputArgs inputArgs = InputArgs.parse(uri);
            if (inputArgs == null) {
                callBack.notifyError(-1, "unknown input");
                return;
            }
            final ResourceFetcher fetcher;
            // Only the lookup runs under the map lock; the fetch itself runs outside it, so a slow
            // fetch does not block the setters.
            synchronized (templateSource.schemaResourceFetchers) {
                fetcher = templateSource.schemaResourceFetchers.get(inputArgs.schema);
            }
            if (fetcher == null) {
                callBack.notifyError(-1, "can not find fetcher for schema : " + inputArgs.schema.name());
                return;
            }
            // Only the data part is forwarded; the callback passes through unchanged and any
            // IOException propagates to the caller.
            fetcher.fetch(inputArgs.data, callBack);
        }
    }

    /**
     * 把native的准备回调转发给所有已注册的监听
     */
    public static class PrepareListenerWrapper implements PrepareListener {

        /**
         * Weak for the same reason as in ResourceFetcherWrapper: the native side holds this
         * listener.
         */
        private final WeakReference<TemplateSource> sourceRef;


        public PrepareListenerWrapper(WeakReference<TemplateSource> weakReference) {
            this.sourceRef = weakReference;
        }

        @Override
        public void onError(int code, String errorMsg) {
            final TemplateSource templateSource = sourceRef.get();
            if (templateSource != null) {
                // The error code is recorded before any listener hears of it; old-style listeners
                // are notified before the cut_ui ones.
                templateSource.prepareErrorCode = code;
                for (PrepareListener l : templateSource.prepareListeners) {
                    l.onError(code, errorMsg);
                }

                for (ITemplateSourceListener l : templateSource.newPrepareListeners) {
                    l.onError(code, errorMsg);
                }
            }
        }

        @Override
        public void onPreSuccess(TemplateModel templateModel) {
            final TemplateSource templateSource = sourceRef.get();
            if (templateSource != null) {
                for (PrepareListener l : templateSource.prepareListeners) {
                    l.onPreSuccess(templateModel);
                }
                // Segments are read back from native code and converted once per callback, after
                // the old-style listeners have run; all cut_ui listeners receive the same lists.
                ArrayList<MediaItem> mediaItemList = CutUiItemConvertorKt.videoSegmentToMediaItem(templateSource.getVideoSegment());
                ArrayList<TextItem> textItemList = CutUiItemConvertorKt.textSegmentToTextItem(templateSource.getTextSegments());
                for (ITemplateSourceListener l : templateSource.newPrepareListeners) {
                    l.onPreSuccess(mediaItemList, textItemList);
                }
            }
        }

        @Override
        public void onProgress(float progress, String des) {
            TemplateSource templateSource = sourceRef.get();
            if (templateSource != null) {
                for (PrepareListener l : templateSource.prepareListeners) {
                    l.onProgress(progress, des);
                }

                for (ITemplateSourceListener l : templateSource.newPrepareListeners) {
                    // The cut_ui interface takes progress only, so the description is not passed
                    // on.
                    l.onProgress(progress);
                }
            }
        }

        @Override
        public void onSuccess(TemplateModel templateModel) {
            final TemplateSource templateSource = sourceRef.get();
            if (templateSource != null) {
                // Success clears any error code left by an earlier onError.
                templateSource.prepareErrorCode = 0;
                for (PrepareListener l : templateSource.prepareListeners) {
                    l.onSuccess(templateModel);
                }
                ArrayList<MediaItem> mediaItemList = CutUiItemConvertorKt.videoSegmentToMediaItem(templateSource.getVideoSegment());
                ArrayList<TextItem> textItemList = CutUiItemConvertorKt.textSegmentToTextItem(templateSource.getTextSegments());
                for (ITemplateSourceListener l : templateSource.newPrepareListeners) {
                    l.onSuccess(mediaItemList, textItemList);
                }
            }
        }
    }
}
