package com.bytedance.creativex.mediaimport.repository.api

/**
 * A category beyond the built-in ones; its pages come from the extra adapter of the select view.
 */
abstract class ExtraMaterialCategory<T> : MaterialCategory()
