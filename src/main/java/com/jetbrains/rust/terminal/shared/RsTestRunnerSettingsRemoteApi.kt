/*
 * Remote API that reads a project's test runner as a flow and sets it by ProjectId.
 */
package com.jetbrains.rust.terminal.shared

import com.intellij.platform.project.ProjectId
import fleet.rpc.RemoteApi
import kotlinx.coroutines.flow.Flow

interface RsTestRunnerSettingsRemoteApi : RemoteApi<Unit> {
    /**
     * Names must match CargoConfigurable.TestRunner, because the test compares the two by name.
     */
    enum class TestRunner { CargoTest, Nextest, ChoosePerTest }

    suspend fun getTestRunnerState(projectId: ProjectId): Flow<TestRunner>

    suspend fun setTestRunner(projectId: ProjectId, testRunner: TestRunner)
}
