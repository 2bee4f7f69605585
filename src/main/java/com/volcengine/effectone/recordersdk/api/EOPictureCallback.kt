/*
 * Reports takePicture results: the saved path, or a failure.
 */
package com.volcengine.effectone.recordersdk.api

interface EOPictureCallback {
    fun onPictureTaken(path: String)

    fun onTakenFailed()
}
