// Stand-in for the host IDE's settings dialog: no window; it prints the page it shows.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project

object ShowSettingsUtil {
    var shown: Any? = null

    fun getInstance() = this

    fun <T : Any> showSettingsDialog(project: Project, configurableClass: Class<T>, additionalConfiguration: (T) -> Unit) {
        val page = configurableClass.getConstructor().newInstance()
        additionalConfiguration(page)
        shown = page
        println("${project.name}: settings $page")
    }
}
