/*
 * Converts a template Crop into a VE crop filter parameter, copying its four corners as float x,y
 * pairs into cropNodesCoord.
 */
@file:JvmName("CropEx")

package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.Crop
import com.ss.android.vesdk.filterparam.VEVideoCropFilterParam

fun Crop.toVE(): VEVideoCropFilterParam {
    val param = VEVideoCropFilterParam()
    // Order is upper-left, upper-right, lower-left, lower-right; writes need at least eight array
    // slots.
    param.cropNodesCoord[0] = this.upperLeftX.toFloat()
    param.cropNodesCoord[1] = this.upperLeftY.toFloat()
    param.cropNodesCoord[2] = this.upperRightX.toFloat()
    param.cropNodesCoord[3] = this.upperRightY.toFloat()
    param.cropNodesCoord[4] = this.lowerLeftX.toFloat()
    param.cropNodesCoord[5] = this.lowerLeftY.toFloat()
    param.cropNodesCoord[6] = this.lowerRightX.toFloat()
    param.cropNodesCoord[7] = this.lowerRightY.toFloat()
    return param
}
