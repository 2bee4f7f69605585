package com.bytedance.creativex.mediaimport.repository.api

import java.io.Serializable

/**
 * The key of a category (a page of the album): all materials, images, videos, or an extra one.
 */
interface MaterialCategoryType : Serializable
