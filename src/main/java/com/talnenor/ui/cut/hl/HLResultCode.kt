package com.talnenor.ui.cut.hl

/**
 * 结果码
 */
enum class HLResultCode(val value: Int) {
    /**
     * OK is 0; every failure code is negative, counting down from -1.
     */
    OK(0),
    DOWNLOAD_TEMPLATE_FAILED(-1), //下载模板失败
    PARSER_TEMPLATE_FAILED(-2), //解析模板数据失败
    MATCH_TEMPLATE_FAILED(-3), //模板数据适配失败
    UNKNOWN_ERROR(-4), //其他异常
}
