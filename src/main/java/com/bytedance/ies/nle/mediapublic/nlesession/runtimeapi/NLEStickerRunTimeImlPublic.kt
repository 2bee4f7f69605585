/*
 * Adapts sticker runtime calls to the session's sticker controller by forwarding each request and
 * returning a fixed fallback when the session has no controller. Each access to the controller
 * asks the session again instead of caching it. Calls that return an integer use -1 for a missing
 * controller. Queries fall back to empty or zero values such as a new rect, an empty byte array,
 * 0f, false or an empty string. To register a buffer callback, the listener is wrapped in a
 * wrapper object, the wrapper is stored in a field, and then it is handed to the controller.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEListenerInfoStickerBuffer
import com.bytedance.ies.nle.editor_jni.INLEStickerRuntime
import com.bytedance.ies.nle.editor_jni.NLEInfoStickerBufferCallbackWrapper
import com.bytedance.ies.nle.editor_jni.NLEPosition
import com.bytedance.ies.nle.editor_jni.NLERectF
import com.bytedance.ies.nle.editor_jni.NLEStickerController
import com.bytedance.ies.nle.editor_jni.VecString
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEStickerRunTimeImlPublic(session: NLEMediaSessionWrapper):NLERuntimeApiBaseImpl(session),
    INLEStickerRuntime {
    /**
     * The getter asks the session on every read, so two reads within one method can see different
     * results if the session changes in between.
     */
    private val stickerController:NLEStickerController?
        get() {
            return session.getStickerApi()
        }
    /**
     * Holds the most recent wrapper built for a non-null listener. It is replaced on each new
     * listener and never set back to null.
     */
    private var infoStickerBufferCallback: NLEInfoStickerBufferCallbackWrapper?= null
    /**
     * A null listener returns early and leaves any earlier wrapper in the field.
     */
    private fun setInnerInfoStickerBufferCallback(listener: INLEListenerInfoStickerBuffer?){
        if(listener==null){
            return
        }
        infoStickerBufferCallback = object:NLEInfoStickerBufferCallbackWrapper() {
            // Passes each buffer request from the controller straight to the listener, with the
            // slot id unchanged.
            override fun onGetBuffer(nleSlotUUID: String?): Any? {
                return listener.onGetBuffer(nleSlotUUID)
            }


        }
    }

    override fun beginInfoStickerPin(nleSlotUUID:String):Int{
        // The -1 means only that no controller was available. Any other value comes from the
        // controller.
        return stickerController?.beginInfoStickerPin(nleSlotUUID)?:-1
    }
    override fun cancelInfoStickerPin(nleSlotUUID:String):Int{
        return stickerController?.cancelInfoStickerPin(nleSlotUUID)?:-1
    }

    override fun enableStickerAnimationPreview(nleSlotUUID: String?, enable: Boolean):Int{
        return stickerController?.enableStickerAnimationPreview(nleSlotUUID, enable)?:-1
    }

    override fun getInfoStickerBoundingBox(nleSlotUUID:String, withRotate:Boolean):NLERectF{
        // Without a controller this returns a freshly constructed rect, not null, so callers need
        // no null check.
        return stickerController?.getInfoStickerBoundingBox(nleSlotUUID, withRotate)?:NLERectF()
    }
    override fun getInfoStickerPinData(nleSlotUUID: String?):ByteArray{
        return stickerController?.getInfoStickerPinData(nleSlotUUID)?:ByteArray(0)
    }
    override fun getInfoStickerPinState(nleSlotUUID:String):Int{
        return stickerController?.getInfoStickerPinState(nleSlotUUID)?:-1
    }
    override fun getInfoStickerRotate(nleSlotUUID:String):Float{
        return stickerController?.getInfoStickerRotate(nleSlotUUID)?:0f
    }
    override fun getInfoStickerScale(nleSlotUUID:String):Float{
        return stickerController?.getInfoStickerScale(nleSlotUUID)?:0f
    }
    override fun getInfoStickerTemplateParams(nleSlotUUID:String):String{
        return stickerController?.getInfoStickerTemplateParams(nleSlotUUID)?:""
    }
    override fun getInfoStickerVisible(nleSlotUUID:String):Boolean{
        return stickerController?.getInfoStickerVisible(nleSlotUUID)?:false
    }
    override fun getSeriesInfoStickerBoundingBox(
        nleSlotUUID: VecString?,
        withRotate: Boolean
    ):Array<NLERectF> {
        // This is null both when there is no controller and when the controller returns null, and
        // both cases end in an empty array.
        val vecFloat = stickerController?.getSeriesInfoStickerBoundingBox(nleSlotUUID, withRotate)
        // flat list of left, right, top, bottom values, four per sticker
        val result = vecFloat?.chunked(4)?.map {
            // The cast to List<Number> lets each element convert through toFloat, whatever its
            // boxed numeric type.
            val item = it as List<Number>
            NLERectF().also { rectF ->
                rectF.left = item[0].toFloat()
                rectF.right = item[1].toFloat()
                rectF.top = item[2].toFloat()
                rectF.bottom = item[3].toFloat()
            }
        }?.toTypedArray()
        return result?: emptyArray()
    }

    override fun getSeriesInfoStickerTemplateParams(nleSlotUUIDVec: VecString?):VecString{
        return stickerController?.getSeriesInfoStickerTemplateParams(nleSlotUUIDVec)?: VecString(
            arrayOf()
        )
    }
    override fun getSrtInfoStickerInitPosition(nleSlotUUID:String):NLEPosition{
        return stickerController?.getSrtInfoStickerInitPosition(nleSlotUUID)?:NLEPosition()
    }
    override fun getStickerIsDynamic(nleSlotUUID: String?):Boolean{
        return stickerController?.getStickerIsDynamic(nleSlotUUID)?:false
    }
    override fun isInfoStickerAnimatable(nleSlotUUID:String):Boolean{
        return stickerController?.isInfoStickerAnimatable(nleSlotUUID)?:false
    }
    override fun setInfoStickerBufferCallback(listener: INLEListenerInfoStickerBuffer?):Int{
        // This check comes first, so no wrapper is built when there is no controller to take it.
        if (stickerController == null) return -1
        // A null listener still returns 0 and does not clear a callback the controller already
        // holds.
        if(listener!=null) {
            setInnerInfoStickerBufferCallback(listener)
            // This must run after setInnerInfoStickerBufferCallback, because that call is what
            // stores the new wrapper in the field being passed here.
            stickerController?.setInfoStickerBufferCallback(infoStickerBufferCallback)
        }
        return 0
    }
    override fun setInfoStickerRestoreMode(mode:Int):Int{
        return stickerController?.setInfoStickerRestoreMode(mode)?: -1
    }
    override fun setInfoStickerTransform(
        nleSlotUUID: String?,
        transformX: Float,
        transformY: Float,
        rotation: Float,
        scale: Float
    ):Int{
        // Passes -2f as alpha to the six-argument overload, so both forms share one controller
        // call and its -1 fallback.
        return setInfoStickerTransform(nleSlotUUID, transformX, transformY, rotation, scale, -2f)
    }

    override fun setInfoStickerTransform(
        nleSlotUUID: String?,
        transformX: Float,
        transformY: Float,
        rotation: Float,
        scale: Float,
        alpha: Float
    ): Int {
        return stickerController?.setInfoStickerTransform(nleSlotUUID, transformX, transformY, rotation, scale, alpha)?: -1
    }

    override fun setSrtManipulateState(nleSlotUUID:String, state:Boolean):Int{
        return stickerController?.setSrtManipulateState(nleSlotUUID, state)?: -1
    }
    override fun setTextTemplateTransform(
        nleSlotUUID: String?,
        transformX: Float,
        transformY: Float,
        rotation: Float,
        scale: Float
    ):Int {
        return stickerController?.setTextTemplateTransform(nleSlotUUID, transformX, transformY, rotation, scale)?: -1
    }

    /**
     * This call takes no slot id, so it acts on the controller as a whole, as does
     * stopStickerAnimationPreview.
     */
    override fun startStickerAnimationPreview(duration:Long, previewMode:Int):Int{
        return stickerController?.startStickerAnimationPreview(duration, previewMode)?: -1
    }
    override fun stickerIsPixelTransparent(
        nleSlotUUID: String?,
        transformX: Float,
        transformY: Float,
        width: Float,
        height: Float,
        threshold: Float
    ):Int{
        return stickerController?.stickerIsPixelTransparent(nleSlotUUID, transformX, transformY, width, height, threshold)?: -1
    }

    override fun stickerIsPixelTransparent(
        nleSlotUUID: String?,
        transformX: Float,
        transformY: Float
    ): Int {
        // Calls the controller's three-argument form directly instead of going through the
        // six-argument overload in this class.
        return stickerController?.stickerIsPixelTransparent(nleSlotUUID, transformX, transformY)?: -1

    }

    override fun stopStickerAnimationPreview():Int{
        return stickerController?.stopStickerAnimationPreview()?: -1
    }
}
