package com.bytedance.creativex.mediaimport.repository.api

import java.io.Serializable

/**
 * Where materials come from: the built-in local image and video sources, or an extra source such as
 * the smart album. Parcels write it with writeValue, so implementations are enums or Serializable.
 */
interface MaterialSourceType : Serializable
