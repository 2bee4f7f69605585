package com.bytedance.creativex.mediaimport.repository.api

/**
 * شرط SQL يمكن تحويله إلى نص وقيم معاملات
 */
sealed class Selection {

    abstract fun asSqlInternal(): String

    abstract fun asSqlArgsInternal(): Array<String>

    abstract fun newInstance(): Selection

    private var isNot = false

    /**
     * يحوّل الشرط إلى نص SQL، مع إضافة NOT عند العكس
     */
    fun asSql(): String = if (isNot) "NOT " + asSqlInternal()
    else asSqlInternal()

    /**
     * قيم المعاملات المقابلة لعلامات ?
     */
    fun asSqlArgs(): Array<String> = asSqlArgsInternal()

    /**
     * يعيد نسخة معكوسة من هذا الشرط
     */
    fun not(): Selection {
        // Negation goes on the copy; this selection is left unchanged.
        val inst = newInstance()
        inst.isNot = !isNot
        return inst
    }

    /**
     * Shows ? placeholders, not argument values.
     */
    override fun toString(): String {
        return asSql()
    }
}
