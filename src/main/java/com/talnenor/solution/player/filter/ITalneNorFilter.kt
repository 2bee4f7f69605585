package com.talnenor.solution.player.filter

interface ITalneNorFilter {

    /**
     * TalneNorFilterManager only ever returns SUCCESS from setGlobalFilter and removeGlobalFilter.
     */
    companion object {
        const val NO_TRACK = -3
        const val PARAMS_ERROR = -1
        const val INVALID_PATH = -2
        const val SUCCESS = 0
    }

    /**
     * set filter
     * @return a result code, SUCCESS on success
     */
    fun setGlobalFilter(filterParam: FilterParam): Int

    /**
     * remove filter
     */
    fun removeGlobalFilter(): Int

    /**
     * get filter
     */
    fun queryGlobalFilter(): FilterParam
}
