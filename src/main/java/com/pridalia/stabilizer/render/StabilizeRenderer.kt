/*
 * Renders camera frames from an external OES texture through a position/UV mesh with one of four
 * vertex-shader warps, and can also capture a small grayscale thumbnail of the current frame. init
 * uploads the mesh into a vertex and index buffer, creates the OES texture and links the program.
 * The setter methods only store pending uniforms in fields, and drawFrame later pushes those
 * fields to the shader. setTransform fills the rotation from a Mat3, setAffine2D switches to mode
 * 3 with an in-plane rotation, translation and position scale, and resetToGyroMode returns to mode
 * 2. All GL calls assume the thread that owns the GL context, and release frees every GL object
 * created here.
 */
package com.pridalia.stabilizer.render

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log

import com.pridalia.stabilizer.gl.FullMesh
import com.pridalia.stabilizer.gl.ProgramLocations
import com.pridalia.stabilizer.gl.ShaderUtil
import com.pridalia.stabilizer.math.Mat3
import com.pridalia.stabilizer.math.MathUtil

import java.nio.ByteBuffer


/**
 * 稳像 GPU 渲染核心。
 *
 * 变换模式（uMode）:
 *   0 = 直通（不校正）
 *   1 = 顶点变形
 *   2 = 球面投影
 *   3 = 纯光学仿射变换（平移+旋转+缩放）
 */
class StabilizeRenderer(
    private val mesh: FullMesh = FullMesh(DEFAULT_MESH_COLS, DEFAULT_MESH_ROWS)
) {

    /**
     * GL object names stay 0 until init creates them and go back to 0 in release; drawFrame throws
     * while any of program, meshVbo, meshIbo or textureId is 0.
     */
    private var program = 0
    private var meshVbo = 0
    private var meshIbo = 0
    private var textureId = 0
    private var initialized = false
    /**
     * Filled only by init; because it is lateinit, drawing before init would fail here, which is
     * why drawFrame checks initialized first.
     */
    private lateinit var loc: ProgramLocations

    // ---- Pending state (set from caller, consumed in drawFrame) ----
    private val cropMatrix = FloatArray(16)
    /**
     * Column-major 4x4, like cropMatrix above; both arrays start as all zeros, so setTransform or
     * setAffine2D must run before the first drawFrame, or every vertex collapses to the origin and
     * nothing is drawn.
     */
    private val rotationMatrix = FloatArray(16)
    private var currentZoom = 1.0f
    private var currentRollingShutter = 0.0f
    /**
     * Matches 2·tan(fov/2) for setTransform's default fovRad: half of 1.309 rad is 0.6545 rad, tan
     * ≈ 0.767, and doubled that gives ≈ 1.534.
     */
    private var currentFovScale = 1.534f
    private var currentAspect = 16f / 9f
    /**
     * Sent as a float uniform; the shader picks a branch with thresholds (>2.5, >1.5, >0.5), so 2
     * selects the spherical path by default.
     */
    private var currentMode = 2f
    // 2D视觉稳像 UV空间平移补偿
    private var currentTranslationX = 0f
    private var currentTranslationY = 0f
    /**
     * When true, drawFrame sends mode 0 regardless of currentMode; each mode-setting method in
     * this class sets it to false.
     */
    private var passthrough = false

    /**
     * Identity matrix sent as uOESMatrix, so texture coordinates reach the sampler without any
     * extra transform.
     */
    private val OMATRIX = floatArrayOf(
        1f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f,
        0f, 0f, 1f, 0f,
        0f, 0f, 0f, 1f
    )

    /**
     * Both accessors return the same OES texture name, 0 before init and after release; the
     * producer that fills the texture needs this value.
     */
    fun getTextureId(): Int = textureId
    /** OES纹理ID */
    val oesTextureId: Int get() = textureId

    /**
     * Does nothing on repeated calls; release clears initialized, so init can rebuild everything
     * afterwards.
     */
    fun init() {
        if (initialized) return

        // The location list must name every attribute and uniform that drawFrameInternal later
        // looks up through loc.
        program = ShaderUtil.linkProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        loc = ProgramLocations.build(
            program,
            listOf(ATTRIB_POSITION, ATTRIB_UV),
            listOf(
                UNIFORM_CROP_MATRIX, UNIFORM_ROTATION_TOP, UNIFORM_ROTATION_BOT,
                UNIFORM_ZOOM, UNIFORM_RS_AMOUNT, UNIFORM_FOV_SCALE, UNIFORM_ASPECT,
                UNIFORM_MODE, UNIFORM_OMA, UNIFORM_OMA_SAMPLER, UNIFORM_TRANSLATION
            )
        )

        val bufIds = IntArray(2)
        GLES20.glGenBuffers(2, bufIds, 0)
        meshVbo = bufIds[0]
        meshIbo = bufIds[1]

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, meshVbo)
        // Byte sizes assume 4-byte floats for vertices and 2-byte shorts for indices; the latter
        // matches the GL_UNSIGNED_SHORT draw calls, so vertex indices must fit in 0..65535.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mesh.vertexData.remaining() * 4,
            mesh.vertexData, GLES20.GL_STATIC_DRAW)

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, meshIbo)
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, mesh.indexData.remaining() * 2,
            mesh.indexData, GLES20.GL_STATIC_DRAW)

        // Unbinding after the upload keeps later GL code from writing into these buffers by
        // accident.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        val texIds = IntArray(1)
        GLES20.glGenTextures(1, texIds, 0)
        textureId = texIds[0]
        // The filter and wrap settings are stored with the texture, so they apply to every later
        // frame bound to it.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

        initialized = true
        Log.d(TAG, "init: program=$program tex=$textureId mesh=${mesh.cols}x${mesh.rows}")
    }

    // ═════════ Thumbnail capture (render→FBO→read pixels) ═════════
    private var thumbFbo = 0
    private var thumbTex = 0
    private var thumbProgram = 0
    private var thumbBuf: ByteBuffer? = null
    private val thumbW = 320
    private val thumbH = 240

    /**
     * Lazy setup on the first capture, gated on thumbFbo: a 320x240 RGBA texture attached to a
     * framebuffer, a direct read-back buffer of 320·240·4 = 307200 bytes, and a plain pass-through
     * program.
     */
    private fun ensureThumbResources() {
        if (thumbFbo != 0) return
        val texIds = IntArray(2)
        GLES20.glGenTextures(1, texIds, 0)
        thumbTex = texIds[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, thumbTex)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
            thumbW, thumbH, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

        val fboIds = IntArray(1)
        GLES20.glGenFramebuffers(1, fboIds, 0)
        thumbFbo = fboIds[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, thumbFbo)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, thumbTex, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        thumbBuf = ByteBuffer.allocateDirect(thumbW * thumbH * 4)
        // This shader only copies texture coordinates, so the thumbnail shows the frame without
        // any stabilization warp or zoom.
        thumbProgram = ShaderUtil.linkProgram(
            "attribute vec2 aPosition;attribute vec2 aTexCoord;varying vec2 vTexCoord;" +
            "void main(){gl_Position=vec4(aPosition,0.0,1.0);vTexCoord=aTexCoord;}",
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;varying vec2 vTexCoord;" +
            "uniform samplerExternalOES uOESTexture;void main(){gl_FragColor=texture2D(uOESTexture,vTexCoord);}"
        )
    }

    /**
     * MUST be called from the OpenGL thread (same context as render loop).
     * Renders the current OES texture to a thumbnail FBO, reads pixel data,
     * and returns luma-only bytes (1 byte/pixel, thumbW×thumbH, 320×240).
     */
    fun captureLumaThumbnail(frameW: Int, frameH: Int): ByteArray? {
        // Returns null before init or after release, and also when the thumbnail program or mesh
        // buffer is missing.
        if (textureId == 0) return null
        ensureThumbResources()
        if (thumbProgram == 0 || meshVbo == 0) return null
        val prevFbo = IntArray(1)
        // The caller's framebuffer and viewport are saved here and restored after the read-back,
        // so the next display draw still goes to its own target.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFbo, 0)
        val prevVp = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, prevVp, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, thumbFbo)
        GLES20.glViewport(0, 0, thumbW, thumbH)
        // Clears with whatever clear color is current, which drawFrameInternal sets to opaque
        // black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(thumbProgram)

        // Locations are looked up on every call, since no location table is kept for the thumbnail
        // program.
        val uTex = GLES20.glGetUniformLocation(thumbProgram, "uOESTexture")
        val aPos = GLES20.glGetAttribLocation(thumbProgram, "aPosition")
        val aUv  = GLES20.glGetAttribLocation(thumbProgram, "aTexCoord")

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(uTex, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, meshVbo)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, meshIbo)
        GLES20.glEnableVertexAttribArray(aPos)
        // Same interleaved layout as the main draw: 16-byte stride, position at byte 0 and UV at
        // byte 8, two floats each.
        GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 16, 0)
        GLES20.glEnableVertexAttribArray(aUv)
        GLES20.glVertexAttribPointer(aUv, 2, GLES20.GL_FLOAT, false, 16, 8)
        // Leaves thumbProgram, the OES texture and both mesh buffers bound; only the framebuffer
        // and viewport are restored below.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indexCount, GLES20.GL_UNSIGNED_SHORT, 0)
        GLES20.glDisableVertexAttribArray(aPos)
        GLES20.glDisableVertexAttribArray(aUv)

        // Read RGBA from FBO
        val buf = thumbBuf!!
        buf.rewind()
        // glReadPixels starts at the bottom-left corner, so the first 320 bytes of the result hold
        // the bottom row of the image.
        GLES20.glReadPixels(0, 0, thumbW, thumbH, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)

        // Restore
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFbo[0])
        GLES20.glViewport(prevVp[0], prevVp[1], prevVp[2], prevVp[3])

        // Convert RGBA → luma (use G channel as proxy)
        val pixelCount = thumbW * thumbH
        val luma = ByteArray(pixelCount)
        buf.rewind()
        // Keeps only the second byte of each RGBA pixel: for 76 800 pixels it reads 4 bytes per
        // pixel and stores one, giving a 76 800-byte array.
        for (i in 0 until pixelCount) {
            buf.get()  // R
            luma[i] = buf.get()  // G (used as luma proxy)
            buf.get()  // B
            buf.get()  // A
        }
        return luma
    }

    /**
     * Does not change currentMode or passthrough, so it also overwrites the matrices while mode 3
     * is active and resets the position scale set by setAffine2D.
     */
    fun setTransform(correction: Mat3, rsAmount: Float = 0f, zoom: Float = 1f, fovRad: Float = 1.3089969f, aspectRatio: Float = 1.7777778f) {
        currentZoom = zoom
        currentRollingShutter = MathUtil.clamp01(rsAmount)
        // Turns the field of view into the image-plane width at unit depth, which mode 2 uses to
        // map UV to a view direction and back.
        currentFovScale = 2f * MathUtil.tan(fovRad * 0.5f)
        currentAspect = aspectRatio
        // The transposed Mat3 is expanded to a column-major 4x4 and copied whole into
        // rotationMatrix, which drawFrame uploads as both the top and bottom rotation.
        val transposed = correction.transposed()
        val colMajor = transposed.toMat4ColumnMajor()
        System.arraycopy(colMajor, 0, rotationMatrix, 0, 16)
        // Zoom reaches the shader through uZoom alone, so the crop matrix stays identity here.
        Matrix.setIdentityM(cropMatrix, 0)
    }

    /**
     * 设置2D视觉稳像 UV 平移补偿。
     * @param uvDx X方向UV补偿量
     * @param uvDy Y方向UV补偿量
     */
    fun setTranslation(uvDx: Float, uvDy: Float) {
        // Values are in UV units, so 0.01 shifts sampling by 1% of the frame; modes 0, 2 and 3
        // apply them.
        currentTranslationX = uvDx
        currentTranslationY = uvDy
    }

    /** 切回陀螺仪参与模式（关闭 affine2D 模式3，重置平移） */
    fun resetToGyroMode() {
        // Zeroes the translation so that mode 2 does not keep a mode 3 offset, but leaves the
        // rotation and crop matrices as they were until the next setter call.
        passthrough = false
        currentMode = 2f
        currentTranslationX = 0f
        currentTranslationY = 0f
    }

    /**
     * 设置纯 2D 仿射稳像模式（模式3）：仅用 affine2D 平移、旋转和缩放。
     *
     * @param txPx     X方向平移（像素，取反后换算为 UV 补偿量）
     * @param tyPx     Y方向平移（像素，取反后换算为 UV 补偿量）
     * @param cosA     旋转角余弦
     * @param sinA     旋转角正弦
     * @param scale    缩放率（限制在 [0.9, 1.1] 后并入 zoom）
     * @param frameW   视频帧宽（像素）
     * @param frameH   视频帧高（像素）
     * @param zoom     裁剪缩放
     */
    fun setAffine2D(txPx: Float, tyPx: Float, cosA: Float, sinA: Float, scale: Float,
                    frameW: Int, frameH: Int, zoom: Float = 1.0f) {
        passthrough = false
        currentMode = 3f
        currentZoom = zoom
        // Pixel offsets become negated UV offsets: a txPx of 19.2 on a 1920-wide frame gives
        // -0.01; a frameW or frameH of 0 would give an infinite or NaN value.
        currentTranslationX = -txPx / frameW
        currentTranslationY = -tyPx / frameH
        // 列优先旋转矩阵：第0列=(c,s)，第1列=(-s,c)
        rotationMatrix[0] = cosA;  rotationMatrix[4] = -sinA;  rotationMatrix[8] = 0f; rotationMatrix[12] = 0f
        rotationMatrix[1] = sinA;  rotationMatrix[5] = cosA;   rotationMatrix[9] = 0f; rotationMatrix[13] = 0f
        rotationMatrix[2] = 0f;   rotationMatrix[6] = 0f;    rotationMatrix[10] = 1f; rotationMatrix[14] = 0f
        rotationMatrix[3] = 0f;   rotationMatrix[7] = 0f;    rotationMatrix[11] = 0f; rotationMatrix[15] = 1f
        // 先 clamp scale 到 [0.9, 1.1] 再与 zoom 相乘
        val clampedScale = scale.coerceIn(0.9f, 1.1f)
        // The clamped scale ends up in cropMatrix, which scales vertex positions, while
        // currentZoom alone shrinks UVs. For example, zoom 1.1 and scale 1.2 give 1.1·1.1 = 1.21.
        val effectiveZoom = zoom * clampedScale
        Matrix.setIdentityM(cropMatrix, 0)
        // Only the x and y diagonal entries are set, so z and w pass through unchanged, and the
        // shader clamps the scaled positions to [-1, 1].
        cropMatrix[0] = effectiveZoom; cropMatrix[5] = effectiveZoom
    }

    /**
     * Checks run in order and throw IllegalArgumentException for the first missing piece, before
     * any GL state changes.
     */
    fun drawFrame() {
        if (!initialized) {
            throw IllegalArgumentException("call init() first")
        }
        if (program == 0) {
            throw IllegalArgumentException("program not compiled")
        }
        if (meshVbo == 0 || meshIbo == 0) {
            throw IllegalArgumentException("mesh buffers not uploaded")
        }
        if (textureId == 0) {
            throw IllegalArgumentException("texture not created")
        }

        try {
            // The viewport comes from companion fields shared by every instance, so a change to
            // the display size has to be written there.
            GLES20.glViewport(0, 0, viewportWidth, viewportHeight)
            drawFrameInternal()
        } catch (e: Exception) {
            Log.e(TAG, "drawFrame error", e)
            throw e
        }
    }

    private fun drawFrameInternal() {
        // Parts of the viewport not covered by the warped mesh stay opaque black.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)

        GLES20.glUniformMatrix4fv(loc.uniform(UNIFORM_CROP_MATRIX), 1, false, cropMatrix, 0)
        GLES20.glUniformMatrix4fv(loc.uniform(UNIFORM_ROTATION_TOP), 1, false, rotationMatrix, 0)
        // Both rotation uniforms receive the same matrix, so the shader's mix by
        // aTexCoord.y·uRsAmount yields that matrix for any rolling-shutter amount.
        GLES20.glUniformMatrix4fv(loc.uniform(UNIFORM_ROTATION_BOT), 1, false, rotationMatrix, 0)
        GLES20.glUniform1f(loc.uniform(UNIFORM_ZOOM), currentZoom)
        GLES20.glUniform1f(loc.uniform(UNIFORM_RS_AMOUNT), currentRollingShutter)
        GLES20.glUniform1f(loc.uniform(UNIFORM_FOV_SCALE), currentFovScale)
        GLES20.glUniform1f(loc.uniform(UNIFORM_ASPECT), currentAspect)
        // A mode value of 0 sends the shader to its final block, which still applies uZoom and
        // uTranslation.
        GLES20.glUniform1f(loc.uniform(UNIFORM_MODE), if (passthrough) 0f else currentMode)

        // 绑定 OES 纹理到纹理单元 0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(loc.uniform(UNIFORM_OMA_SAMPLER), 0)
        // The sampler is tied to texture unit 0, matching the glActiveTexture call above.
        GLES20.glUniformMatrix4fv(loc.uniform(UNIFORM_OMA), 1, false, OMATRIX, 0)
        GLES20.glUniform2f(loc.uniform(UNIFORM_TRANSLATION), currentTranslationX, currentTranslationY)

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, meshVbo)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, meshIbo)

        // Attribute locations come from the table built in init; the interleaved layout must match
        // what FullMesh writes into vertexData.
        GLES20.glEnableVertexAttribArray(loc.attrib(ATTRIB_POSITION))
        GLES20.glVertexAttribPointer(loc.attrib(ATTRIB_POSITION), 2,
            GLES20.GL_FLOAT, false, 16, 0)

        GLES20.glEnableVertexAttribArray(loc.attrib(ATTRIB_UV))
        GLES20.glVertexAttribPointer(loc.attrib(ATTRIB_UV), 2,
            GLES20.GL_FLOAT, false, 16, 8)

        // Index type and count must match the index buffer uploaded in init.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indexCount, GLES20.GL_UNSIGNED_SHORT, 0)

        GLES20.glDisableVertexAttribArray(loc.attrib(ATTRIB_POSITION))
        GLES20.glDisableVertexAttribArray(loc.attrib(ATTRIB_UV))

        // Unbinding afterwards leaves no buffers or external texture bound for the next GL user on
        // this context.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    fun release() {
        // Does nothing if init never ran, so thumbnail objects are only freed here once the
        // renderer has been initialized; thumbBuf is kept for reuse.
        if (!initialized) return
        if (program != 0) { GLES20.glDeleteProgram(program); program = 0 }
        if (meshVbo != 0) { GLES20.glDeleteBuffers(1, intArrayOf(meshVbo), 0); meshVbo = 0 }
        if (meshIbo != 0) { GLES20.glDeleteBuffers(1, intArrayOf(meshIbo), 0); meshIbo = 0 }
        if (textureId != 0) { GLES20.glDeleteTextures(1, intArrayOf(textureId), 0); textureId = 0 }
        if (thumbFbo != 0) { GLES20.glDeleteFramebuffers(1, intArrayOf(thumbFbo), 0); thumbFbo = 0 }
        if (thumbTex != 0) { GLES20.glDeleteTextures(1, intArrayOf(thumbTex), 0); thumbTex = 0 }
        if (thumbProgram != 0) { GLES20.glDeleteProgram(thumbProgram); thumbProgram = 0 }
        initialized = false
    }

    companion object {
        private const val TAG = "StabilizeRenderer"

        const val DEFAULT_MESH_COLS = 64
        const val DEFAULT_MESH_ROWS = 64

        /**
         * Shared by every renderer instance; drawFrame reads these values on each call.
         */
        var viewportWidth = 1920   // 显示宽(GL viewport)
        var viewportHeight = 1080   // 显示高(GL viewport)

        private const val UNIFORM_CROP_MATRIX = "uCropMatrix"
        private const val UNIFORM_ROTATION_TOP = "uRotationTop"
        private const val UNIFORM_ROTATION_BOT = "uRotationBot"
        private const val UNIFORM_ZOOM = "uZoom"
        private const val UNIFORM_RS_AMOUNT = "uRsAmount"
        private const val UNIFORM_FOV_SCALE = "uFovScale"
        private const val UNIFORM_ASPECT = "uAspect"
        private const val UNIFORM_MODE = "uMode"
        private const val UNIFORM_OMA = "uOESMatrix"
        private const val UNIFORM_OMA_SAMPLER = "uOESTexture"
        private const val UNIFORM_TRANSLATION = "uTranslation"

        private const val ATTRIB_POSITION = "aPosition"
        private const val ATTRIB_UV = "aTexCoord"

        /**
         * Modes are picked by float thresholds. Mode 3 shrinks UVs toward the centre by uZoom, for
         * example u = 1.0 at zoom 2 becomes 0.75, then rotates about (0.5, 0.5), adds uTranslation
         * and returns. Mode 2 casts each UV as a ray, rotates it with the 3x3 part of the matrix
         * and projects it back; it does not return, so the final block then applies zoom and
         * translation on top. Mode 1 rotates positions instead of UVs, and the final block alone
         * serves mode 0.
         */
        private const val VERTEX_SHADER = """
            precision highp float;
            attribute vec2 aPosition;
            attribute vec2 aTexCoord;

            uniform mat4 uCropMatrix;
            uniform mat4 uRotationTop;
            uniform mat4 uRotationBot;
            uniform float uZoom;
            uniform float uRsAmount;
            uniform float uFovScale;
            uniform float uAspect;
            uniform float uMode;            // 0=passthrough, 1=vertex warp, 2=spherical, 3=affine2D
            uniform mat4 uOESMatrix;
            uniform vec2 uTranslation;       // 2D visual stabilization offset (UV space)

            varying vec2 vTexCoord;

            void main() {
                float t = aTexCoord.y * uRsAmount;
                mat4 rotation;
                rotation[0] = mix(uRotationTop[0], uRotationBot[0], t);
                rotation[1] = mix(uRotationTop[1], uRotationBot[1], t);
                rotation[2] = mix(uRotationTop[2], uRotationBot[2], t);
                rotation[3] = mix(uRotationTop[3], uRotationBot[3], t);

                vec2 uv = aTexCoord;

                if (uMode > 2.5) {
                    // ---- 模式 3：纯光学仿射变换 ----
                    // 正确顺序：先 zoom 收缩（防黑边），再做旋转，再加平移补偿。
                    // 这样 zoom 不会压缩平移量，补偿 100% 生效。
                    //
                    // 步骤：
                    //   1. zoom 收缩：把 UV 向中心缩，为校正留出空间
                    //   2. 旋转：绕中心旋转（去除镜头旋转抖动）
                    //   3. 平移：直接加补偿量（去除平移抖动）
                    //
                    // rotation 列优先：rotation[0]=(cosA,sinA,0,0), rotation[1]=(-sinA,cosA,0,0)
                    
                    // Step 1: zoom 收缩
                    vec2 zoomed = (uv - 0.5) / uZoom + 0.5;
                    
                    // Step 2: 绕中心旋转
                    vec2 centered = zoomed - vec2(0.5, 0.5);
                    float u2 = rotation[0].x * centered.x + rotation[1].x * centered.y;
                    float v2 = rotation[0].y * centered.x + rotation[1].y * centered.y;
                    
                    // Step 3: 加平移补偿（uTranslation 已是 UV 空间的反向补偿量）
                    uv = vec2(u2, v2) + vec2(0.5, 0.5) + uTranslation;
                    
                    vec4 pos = uCropMatrix * vec4(aPosition, 0.0, 1.0);
                    pos.xy = clamp(pos.xy, -1.0, 1.0);
                    gl_Position = pos;
                    vTexCoord = (uOESMatrix * vec4(uv, 0.0, 1.0)).xy;
                    return;
                } else if (uMode > 1.5) {
                    // ---- 模式 2：球面投影 ----
                    vec3 dir = normalize(vec3(
                        (uv.x - 0.5) * uFovScale * uAspect,
                        (uv.y - 0.5) * uFovScale,
                        1.0
                    ));
                    mat3 rot3 = mat3(rotation);
                    vec3 warped = rot3 * dir;
                    uv = vec2(
                        warped.x / warped.z / (uFovScale * uAspect) + 0.5,
                        warped.y / warped.z / uFovScale + 0.5
                    );
                } else if (uMode > 0.5) {
                    // ---- 模式 1：顶点变形（简单可靠） ----
                    vec4 pos = rotation * vec4(aPosition, 0.0, 1.0);
                    pos.xy = clamp(pos.xy * uZoom, -1.0, 1.0);
                    pos = uCropMatrix * pos;
                    gl_Position = pos;
                    vTexCoord = (uOESMatrix * vec4(uv, 0.0, 1.0)).xy;
                    return;
                }
                // ---- 模式 0：直通（不校正） ----
                uv = (uv - 0.5) / uZoom + 0.5;
                uv += uTranslation;          // 2D 视觉稳像平移补偿

                vec4 pos = uCropMatrix * vec4(aPosition, 0.0, 1.0);
                pos.xy = clamp(pos.xy, -1.0, 1.0);
                gl_Position = pos;
                vTexCoord = (uOESMatrix * vec4(uv, 0.0, 1.0)).xy;
            }
        """

        /**
         * Samples the external texture at the interpolated coordinate, so every warp happens in
         * the vertex stage and is interpolated linearly across each mesh cell.
         */
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision highp float;

            varying vec2 vTexCoord;
            uniform samplerExternalOES uOESTexture;

            void main() {
                gl_FragColor = texture2D(uOESTexture, vTexCoord);
            }
        """
    }
}
