/*
 * Implements the remote API for reading and changing a project's test runner. Reads return the
 * backend service's state flow. Writes modify the project's Rust settings on the EDT, and the
 * settings listener then pushes the new value into that flow. Two extension functions map one to
 * one between the settings enum and the remote enum.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.application.EDT
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.rust.cargo.project.configurable.CargoConfigurable
import org.rust.cargo.project.settings.rustSettings

internal class RsTestRunnerSettingsRemoteApiImpl : RsTestRunnerSettingsRemoteApi {

    /**
     * For an unknown project, callers get a flow with the single value CargoTest instead of an
     * error.
     */
    override suspend fun getTestRunnerState(projectId: ProjectId): Flow<RsTestRunnerSettingsRemoteApi.TestRunner> {
        return RsTestRunnerSettingsBackendService.getInstance(projectId)?.testRunner ?: flowOf(
            RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest
        )
    }

    override suspend fun setTestRunner(
        projectId: ProjectId,
        testRunner: RsTestRunnerSettingsRemoteApi.TestRunner
    ) {
        // Settings are changed on the EDT; an id that resolves to no project makes this call do
        // nothing.
        withContext(Dispatchers.EDT) {
            val project = projectId.findProjectOrNull()
            project?.rustSettings?.modify { it.testRunner = testRunner.toBackend() }
        }
    }
}

/**
 * The when is exhaustive, so a new constant in the settings enum stops this from compiling until
 * the constant is mapped.
 */
internal fun CargoConfigurable.TestRunner.toRemote(): RsTestRunnerSettingsRemoteApi.TestRunner =
    when (this) {
        CargoConfigurable.TestRunner.CargoTest -> RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest
        CargoConfigurable.TestRunner.Nextest -> RsTestRunnerSettingsRemoteApi.TestRunner.Nextest
        CargoConfigurable.TestRunner.ChoosePerTest -> RsTestRunnerSettingsRemoteApi.TestRunner.ChoosePerTest
    }

/**
 * Same rule in reverse: a new constant in the remote enum must be added here as well.
 */
internal fun RsTestRunnerSettingsRemoteApi.TestRunner.toBackend(): CargoConfigurable.TestRunner =
    when (this) {
        RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest -> CargoConfigurable.TestRunner.CargoTest
        RsTestRunnerSettingsRemoteApi.TestRunner.Nextest -> CargoConfigurable.TestRunner.Nextest
        RsTestRunnerSettingsRemoteApi.TestRunner.ChoosePerTest -> CargoConfigurable.TestRunner.ChoosePerTest
    }
