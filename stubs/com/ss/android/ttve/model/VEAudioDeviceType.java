// Stand-in for the VE SDK's audio output device type (the audio route the engine reports).
package com.ss.android.ttve.model;

public enum VEAudioDeviceType { DEFAULT }
