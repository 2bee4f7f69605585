package com.bytedance.ies.talnenor.prepare

/** The VE encoder options the template SDK is configured with; an empty profile asks for none. */
class VEConfig(var encodeProfile: String = "")
