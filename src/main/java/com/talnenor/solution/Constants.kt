package com.talnenor.solution

class Constants {
    companion object {
        const val PREPARE_TAG: String = "CUT_PREPARE"
        /**
         * License scene identifiers: talnenor alone, or talnenor together with the editor.
         */
        const val LICENSE_SCENES_SINGLE_TALNENOR = "single_talnenor"
        const val LICENSE_SCENES_TALNENOR_AND_EDITOR = "talnenor_and_editor"

        const val TEMPLATE_TYPE_LV = 0
        const val TEMPLATE_TYPE_NLE = 1

    }

}
