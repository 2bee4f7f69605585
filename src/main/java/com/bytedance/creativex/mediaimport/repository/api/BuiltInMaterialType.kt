package com.bytedance.creativex.mediaimport.repository.api

/**
 * The local media store's own sources and categories. ALL stands for images and videos together.
 */
enum class BuiltInMaterialType : MaterialSourceType, MaterialCategoryType {
    IMAGE,
    VIDEO,
    ALL
}
