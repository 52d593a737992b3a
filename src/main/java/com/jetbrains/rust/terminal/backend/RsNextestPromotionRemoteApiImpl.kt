/*
 * Handles a remote request to open the Cargo settings dialog for a project and asks the dialog's
 * configurable to focus its test runner settings. It switches to the EDT before it looks up the
 * project and shows the dialog.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.application.EDT
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull
import com.jetbrains.rust.terminal.shared.RsNextestPromotionRemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.rust.cargo.project.configurable.CargoConfigurable

internal class RsNextestPromotionRemoteApiImpl : RsNextestPromotionRemoteApi {

    override suspend fun openSettings(projectId: ProjectId) {
        withContext(Dispatchers.EDT) {
            val project = projectId.findProjectOrNull()
            // When the id resolves to no project, the request is ignored and no dialog or error
            // appears.
            if (project != null) {
                ShowSettingsUtil.getInstance().showSettingsDialog(
                    project,
                    CargoConfigurable::class.java
                ) { configurable -> configurable.focusTestRunnerSettings() }
            }
        }
    }
}
