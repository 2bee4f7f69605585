/*
 * Supplies the moment templates that the template finder chooses from; as a fun interface it can
 * be given as a lambda.
 */
package com.volcengine.ck.highlight.api

import com.volcengine.ck.moment.base.EOMomentTemplate

fun interface ITemplateProvider {
    fun provideTemplateList(): List<EOMomentTemplate>
}
