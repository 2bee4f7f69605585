/*
 * Connects the preview screen's video surface to the shared player and to a text-edit controller.
 * initView finds the views, sizes the surface in a posted step and registers LiveData observers.
 * Once the player reports prepared, the controller is initialized with a listener that forwards
 * play, seek, frame-grab and text-edit requests to the player, fetched from the share view model
 * on each call. A text edit goes to the player first and is written into the shared template item
 * list only if the player accepts it. The controller is released on ON_DESTROY, which only fires
 * if this object has been added as an observer of a lifecycle.
 */
package com.talnenor.ui.cut.preview.helper

import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.talnenor.solution.player.BasePlayer
import com.talnenor.solution.player.GetImageListener
import com.talnenor.ui.R
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.cut.textedit.PlayerAnimateHelper
import com.talnenor.ui.cut.textedit.PlayerTextBoxData
import com.talnenor.ui.cut.textedit.PlayerTextEditItemData
import com.talnenor.ui.cut.textedit.controller.PlayerTextEditController
import com.talnenor.ui.cut.textedit.listener.PlayerTextEditListenerAdapter
import com.talnenor.ui.cut.textedit.listener.PlayerTextItemThumbBitmapListener
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.ITalneNorSourceShareApi
import com.volcengine.effectone.utils.runOnUiThread
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.TextItem
import com.volcengine.ck.logkit.LogKit
import java.nio.ByteBuffer

class PreviewRootViewHelper(override val activity: FragmentActivity,
                            override val owner: LifecycleOwner,
                            private val talnenorSourceShareApi: ITalneNorSourceShareApi,
                            private val talneNorPlayerShareViewModel: TalneNorPlayerShareViewModel
) : IPreviewHelper {

  companion object {

    const val TAG = "TalneNorPreviewRootViewHelper"

    /** initView's posted step: sets the video surface's height. */
    @JvmStatic
    fun setSurfaceHeight(helper: PreviewRootViewHelper) {
      PlayerAnimateHelper.setViewHeight(helper.videoSurface)
    }

    /** The player failed with [code]: the error shows over the preview. */
    @JvmStatic
    fun m(helper: PreviewRootViewHelper, code: Int?) = with(helper) {
      videoError.visibility = View.VISIBLE
      videoError.text = activity.resources.getString(R.string.talnenor_common_video_error, code)
    }
  }

  private var playerTextEditController = PlayerTextEditController()

  /**
   * Lazy, so the view models are first fetched from the activity inside initObserver rather than
   * at construction.
   */
  private val previewRootViewModel by lazy { PreviewRootViewModel.get(activity) }
  private val previewPlayerViewModel by lazy { PreviewPlayerViewModel.get(activity) }

  /**
   * Assigned in initView; getCanvasSize and both companion functions throw if they run before
   * initView.
   */
  private lateinit var videoSurface: SurfaceView
  private lateinit var rootLayout: View
  private lateinit var videoError: TextView

  override fun initView(rootView: ViewGroup) {
    videoSurface = rootView.findViewById(R.id.videoSurface)
    rootLayout = rootView.findViewById(R.id.root_view)
    videoError = rootView.findViewById(R.id.videoError)

    // Posted to the root view's queue, so the height is set after initView returns rather than
    // during it.
    rootView.post { setSurfaceHeight(this) }

    initObserver()
  }

  private fun initObserver() {
    // Only a true value initializes the controller; a second true runs init again on the same
    // controller.
    previewPlayerViewModel.playerPrepared.observe(owner) {
      if (it) {
        initTextEditController()
      }
    }

    previewPlayerViewModel.playerPlaying.observe(owner) {
      playerTextEditController.onPlaying(it)
    }

    previewRootViewModel.textEditDataUpdated.observe(owner) {
      playerTextEditController.updateDataList(it)
    }

    previewRootViewModel.textEditLayoutShowed.observe(owner) {
      playerTextEditController.showTextEditView()
    }

    // A code of 0 is ignored; null or any other code shows the error text, with null passed to the
    // format string as it is.
    previewPlayerViewModel.playerErred.observe(owner) { code ->
      if (code != null && code == 0) return@observe
      runOnUiThread { m(this, code) }
    }
  }

  private fun initTextEditController() {
    playerTextEditController.init(activity, rootLayout, object : PlayerTextEditListenerAdapter() {
      override fun controlTextAnimate(slatId: String?, enable: Boolean) {

        // The player's animation switch is toggled only for a non-empty slatId; the id itself is
        // not passed to the player.
        if (!TextUtils.isEmpty(slatId)) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.setTextAnimSwitch(enable)
        }
      }

      override fun controlVideoPlaying(play: Boolean) {
        if (play) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.start()
        } else {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.pause()
        }
      }

      override fun inputTextChange(itemData: PlayerTextEditItemData?, text: String?) {
        // A null item, null text or null saltId drops the edit without any callback.
        if (itemData != null && text != null) {
          itemData.saltId?.let {
            updateTextItem(it, text)
          }
        }
      }

      override fun isPlaying(): Boolean {
        return talneNorPlayerShareViewModel.optTalneNorPlayer()?.state == BasePlayer.PlayState.PLAYING
      }

      override fun getCurItemTextBoxData(itemData: PlayerTextEditItemData?): PlayerTextBoxData? {
        if (itemData == null || TextUtils.isEmpty(itemData.saltId)) return null
        // The rect starts empty and is filled by getTextSegment; with no player the box is built
        // from the empty rect.
        val rect = RectF()
        // 获取素材在当前帧中的区域坐标
        talneNorPlayerShareViewModel.optTalneNorPlayer()?.getTextSegment(itemData.saltId
                ?: "", rect)
        return PlayerTextBoxData.createData(rect, itemData.textAngle)
      }

      override fun selectTextItem(itemData: PlayerTextEditItemData?, pos: Int, func: ((Int) -> Unit)?) {

        // A negative frameTime skips the seek and func is never invoked; the seek position is
        // frameTime truncated to Int.
        if (itemData != null && itemData.frameTime >= 0) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.apply {
            seekTo(itemData.frameTime.toInt(), false) { ret ->
              func?.invoke(ret)
            }
          }
        }
      }

      // Returns 0 when there is no player or no position.
      override fun getCurPlayPosition(): Long {
        if (talneNorPlayerShareViewModel.optTalneNorPlayer()?.currentPosition == null) {
          return 0
        }

        return talneNorPlayerShareViewModel.optTalneNorPlayer()?.currentPosition!!
      }

      // Returns true when it asked the player to start and false when it paused; with no player it
      // still returns true.
      override fun clickPlay(): Boolean {
        if (talneNorPlayerShareViewModel.optTalneNorPlayer()?.state == BasePlayer.PlayState.PLAYING) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.pause()
          return false
        } else {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.start()
          return true
        }
      }

      override fun getCanvasSize(): IntArray? {
        if (talneNorPlayerShareViewModel.optTalneNorPlayer()?.configCanvasSize == null) {
          return null
        }

        val canvasWidth = talneNorPlayerShareViewModel.optTalneNorPlayer()?.configCanvasSize!!
                .width
        val canvasHeight = talneNorPlayerShareViewModel.optTalneNorPlayer()?.configCanvasSize!!
                .height

        val viewWidth = videoSurface.width
        val viewHeight = videoSurface.height
        // Fits the canvas into the view while keeping the canvas aspect ratio. Canvas 1080x1920
        // gives VmR 0.5625; a 1000x1000 view has WmH 1.0 > VmR, so the size is 562x1000. A
        // 500x1000 view has WmH 0.5, so the size is 500x888. A view with zero width or height
        // yields 0x0.
        val VmR = canvasWidth.toFloat() / canvasHeight
        val WmH = viewWidth.toFloat() / viewHeight

        // 按画布比例适配到视图内的实际尺寸
        val realSize = IntArray(2)
        val realWidth: Int
        val realHeight: Int
        if (WmH > VmR) {
          realWidth = (VmR * viewHeight).toInt()
          realHeight = viewHeight
        } else {
          realWidth = viewWidth
          realHeight = (viewWidth / VmR).toInt()
        }
        realSize[0] = realWidth
        realSize[1] = realHeight

        return realSize
      }

      override fun getItemFrameBitmap(timeList: IntArray?, width: Int, height: Int, listener: PlayerTextItemThumbBitmapListener?) {

        // Any pending frame request is cancelled before a new one starts. A null or empty time
        // list signals the listener with an empty key and a null bitmap.
        if (timeList != null && timeList.isNotEmpty()) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.cancelGetVideoFrames()
          //进行帧渲染
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.getVideoFrameWithTime(
                  timeList,
                  width,
                  height,
                  object : GetImageListener {
                    override fun onGetImageData(yuvFrame: ByteArray?,
                                                sliceTime: Int,
                                                width: Int,
                                                height: Int,
                                                popDuration: Float) {
                      // Each frame's bytes are copied into a new bitmap of the reported size and
                      // delivered keyed by sliceTime as a string. A null frame cancels the frame
                      // requests and sends the same empty-key, null-bitmap signal.
                      if (yuvFrame != null) {
                        val get_bitmap = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888
                        )
                        get_bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(yuvFrame))
                        listener?.frameBitmap(sliceTime.toString(), get_bitmap)

                      } else {
                        talneNorPlayerShareViewModel.optTalneNorPlayer()?.cancelGetVideoFrames()

                        listener?.frameBitmap("", null)
                      }
                    }
                  }
          )
        } else {
          listener?.frameBitmap("", null)
        }
      }

    })

    //缩放动画
    playerTextEditController.setScaleListener(object : PlayerAnimateHelper.PlayerSurfaceScaleListener {
      override fun scale(scaleW: Float,
                         scaleH: Float,
                         tranX: Int,
                         tranY: Int,
                         faction: Float,
                         isScaleDown: Boolean) {
      }

      override fun scaleEnd(finalScaleW: Float,
                            finalScaleH: Float,
                            finalTranX: Int,
                            finalTranY: Int,
                            isScaleDown: Boolean) {

        // Playback restarts only when an animation that is not scaling down ends; the per-step
        // scale callback does nothing.
        if (!isScaleDown) {
          talneNorPlayerShareViewModel.optTalneNorPlayer()?.start()
        }
      }

    })

    // Only mutable items reach the controller; with no player the list passed is null.
    val textItems = talneNorPlayerShareViewModel.optTalneNorPlayer()?.getTextItems()?.filterTo(ArrayList<TextItem>()) {
      it.mutable
    }

    playerTextEditController.updateDataList(textItems)
  }


  /**
   * Finds the item by materialId in the shared template list. If it is absent, only the log line
   * runs and the player is not called. Otherwise the player's updateText result decides the
   * outcome: 0 replaces the entry with a copy holding the new text. Any other result, including
   * the -16 fallback used when there is no player, leaves the list unchanged and logs an error.
   */
  private fun updateTextItem(materialId: String, text: String) {
    val allItems = talnenorSourceShareApi.templateTextItems()
    val index = allItems.indexOfFirst { it.materialId == materialId }
    LogKit.d(TAG, "updateTextItem materialId = $materialId, index=$index")
    if (index != -1) {
      val result = talneNorPlayerShareViewModel.optTalneNorPlayer()?.updateText(materialId, text) ?: -16
      if (result == 0) {
        allItems[index] = allItems[index].copy(text = text)
        LogUtil.d(TAG, "onPlayerTextItemUpdate : ${allItems[index]}")
      } else {
        LogUtil.e(TAG, "updateTextItem error = $result")
      }
    }
  }

  /**
   * The annotation only takes effect if this helper has been added as an observer of a lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    playerTextEditController.release()
  }
}
