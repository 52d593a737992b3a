/*
 * Keeps one state flow per project with the current test runner choice in its remote form. The
 * flow is seeded from the project's Rust settings when the service is created. The settings
 * listener writes later changes into it, and the remote API returns it to clients.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import kotlinx.coroutines.flow.MutableStateFlow
import org.rust.cargo.project.settings.rustSettings

@Service(Service.Level.PROJECT)
internal class RsTestRunnerSettingsBackendService(project: Project) {

    /**
     * The settings are read once here; afterwards the value changes through the listener's writes.
     */
    val testRunner: MutableStateFlow<RsTestRunnerSettingsRemoteApi.TestRunner> =
        MutableStateFlow(project.rustSettings.testRunner.toRemote())

    companion object {
        // Returns null for an id that resolves to no project, so callers can fall back to a
        // default.
        fun getInstance(projectId: ProjectId): RsTestRunnerSettingsBackendService? =
            projectId.findProjectOrNull()?.let { getInstance(it) }

        fun getInstance(project: Project): RsTestRunnerSettingsBackendService = project.service()
    }
}
