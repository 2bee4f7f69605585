/*
 * Holds the workspace directory. Builder defaults it to TemplateFilesManager.getBaseDir(context)
 * unless workSpaceDir(...) overrides it, and build copies the value into a read-only field.
 */
package com.talnenor.solution

import android.content.Context

import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager

open class WorkSpaceConfig(builder: Builder) {

    val workSpaceDir: String = builder.workSpaceDir

    class Builder(
        context: Context
    ) {
        var workSpaceDir: String = TemplateFilesManager.getBaseDir(context)

        fun workSpaceDir(workSpaceDir: String): Builder {
            this.workSpaceDir = workSpaceDir
            return this
        }

        fun build(): WorkSpaceConfig {
            return WorkSpaceConfig(this)
        }
    }
}
