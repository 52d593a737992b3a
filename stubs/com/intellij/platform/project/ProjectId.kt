// Stand-in for the host IDE's project ids.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val name: String)

fun ProjectId.findProjectOrNull(): Project? = Project.open[name]
