package com.volcengine.effectone.base

import t1.c_2

class EffectOneFileProvider : c_2()
