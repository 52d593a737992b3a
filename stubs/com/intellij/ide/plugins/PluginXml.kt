// Stand-in for the host IDE's plugin loader: builds the classes that META-INF/plugin.xml declares.
package com.intellij.ide.plugins

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

fun pluginXmlInstances(tag: String, attribute: String, vararg arguments: Any): List<Any> {
    val plugin = object {}.javaClass.getResourceAsStream("/META-INF/plugin.xml")
    val elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plugin).getElementsByTagName(tag)
    return (0 until elements.length).map {
        val name = (elements.item(it) as Element).getAttribute(attribute)
        Class.forName(name).constructors.single().newInstance(*arguments)
    }
}
