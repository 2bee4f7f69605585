package com.bytedance.ies.talnenor.veadapter

/** One keyframe's values for one kind of effect, in the form the engine reads as JSON. */
abstract class Property

/** The value a property's field takes when no keyframe sets it. */
val DEFAULT_DOUBLE = DoubleValue(0.0)
