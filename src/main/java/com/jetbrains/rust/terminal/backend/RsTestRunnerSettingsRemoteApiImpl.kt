package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.application.EDT
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.rust.cargo.project.settings.rustSettings

internal class RsTestRunnerSettingsRemoteApiImpl : RsTestRunnerSettingsRemoteApi {

    override suspend fun getTestRunnerState(projectId: ProjectId): Flow<RsTestRunnerSettingsRemoteApi.TestRunner> {
        // An unknown project gets a single-value CargoTest flow that then completes, instead of
        // the live state.
        return RsTestRunnerSettingsBackendService.getInstance(projectId)?.testRunner ?: flowOf(
            RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest
        )
    }

    override suspend fun setTestRunner(
        projectId: ProjectId,
        testRunner: RsTestRunnerSettingsRemoteApi.TestRunner
    ) {
        // Settings are changed on the EDT; the listener then pushes the new value into the backend
        // flow.
        withContext(Dispatchers.EDT) {
            val project = projectId.findProjectOrNull()
            // Does nothing when the project cannot be found.
            project?.rustSettings?.modify { it.testRunner = testRunner.toBackend() }
        }
    }
}
