/*
 * Declares string constants for countdown and duet settings, each equal to its own name.
 */
package com.volcengine.effectone.recorderui.api

const val COUNTDOWN = "COUNTDOWN"
const val isDuet = "isDuet"
const val duetVideoPath = "duetVideoPath"
const val duetAudioPath = "duetAudioPath"
