/*
 * A plain carrier of arrays that describe video segments: ids, video and audio file paths, video
 * and audio trim points, canvas and transition parameters, speeds and file-info strings. Nothing
 * here checks that the arrays have matching lengths.
 */
package com.bytedance.ies.talnenor.veadapter;

import com.ss.android.vesdk.filterparam.VETransitionFilterParam;

import java.util.Arrays;

public class VideoData {
    public String[] segmentIds;
    public String[] videoFilePaths;
    public String[] audioFilePaths;
    public int[] vTrimIn;
    public int[] vTrimOut;
    public int[] aTrimIn;
    public int[] aTrimOut;
    public CanvasParam[] veCanvasFilterParams;
    public VETransitionFilterParam[] veTransitionFilterParams;
    public float[] speed;
    public String[] videoFileInfos;
    public String[] audioFileInfos;

    /**
     * Fills only the video-side fields. The audio paths, audio trims and both file-info arrays
     * stay null. Arrays are stored by reference, so later changes made by the caller show through.
     */
    public VideoData(String[] segmentIds,
                     String[] videoFilePaths,
                     int[] vTrimIn,
                     int[] vTrimOut,
                     CanvasParam[] canvasParam,
                     VETransitionFilterParam[] veTransitionFilterParams,
                     float[] speed) {
        this.segmentIds = segmentIds;
        this.videoFilePaths = videoFilePaths;
        this.vTrimIn = vTrimIn;
        this.vTrimOut = vTrimOut;
        this.veCanvasFilterParams = canvasParam;
        this.veTransitionFilterParams = veTransitionFilterParams;
        this.speed = speed;
    }

    /**
     * Leaves every field null, for callers that assign the public fields directly.
     */
    public VideoData() {
    }

    @Override
    public String toString() {
        // Prints only the fields the main constructor sets. Arrays.toString renders a null array
        // as the text null.
        return "VideoData{" +
                "segmentIds=" + Arrays.toString(segmentIds) +
                ", videoFilePaths=" + Arrays.toString(videoFilePaths) +
                ", vTrimIn=" + Arrays.toString(vTrimIn) +
                ", vTrimOut=" + Arrays.toString(vTrimOut) +
                ", veCanvasFilterParams=" + Arrays.toString(veCanvasFilterParams) +
                ", veTransitionFilterParams=" + Arrays.toString(veTransitionFilterParams) +
                ", speed=" + Arrays.toString(speed) +
                '}';
    }
}
