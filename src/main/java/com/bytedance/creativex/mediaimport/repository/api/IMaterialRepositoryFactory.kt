/*
 * A factory interface that produces an IMaterialRepository through create.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMaterialRepositoryFactory {
    fun create(): IMaterialRepository
}
