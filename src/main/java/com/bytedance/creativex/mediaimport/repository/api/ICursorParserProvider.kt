/*
 * Picks the cursor parser that turns a query's rows into items.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface ICursorParserProvider<DATA> {
    fun provideParser(queryParam: QueryParam): ICursorParser<DATA>
}
