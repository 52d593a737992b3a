// Stand-in for the host IDE's project: its services, its listeners from plugin.xml, the open projects.
package com.intellij.openapi.project

import com.intellij.ide.plugins.pluginXmlInstances

class Project(val name: String) {
    val services = mutableMapOf<Class<*>, Any>()
    val listeners = pluginXmlInstances("listener", "class", this)

    init {
        open[name] = this
    }

    companion object {
        val open = mutableMapOf<String, Project>()
    }
}
