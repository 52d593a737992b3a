// Stand-in for the host IDE's service container: one instance of each service a project.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

annotation class Service(val value: Level) {
    enum class Level { PROJECT }
}

inline fun <reified T : Any> Project.service(): T =
    services.getOrPut(T::class.java) { T::class.java.getConstructor(Project::class.java).newInstance(this) } as T
