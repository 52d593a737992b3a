/*
 * Checks both remote APIs through the same plugin.xml lookup the frontend uses. The runner state
 * must follow the project's Rust settings in both directions. An id with no open project must fall
 * back to CargoTest and change nothing. Projects register by name in one shared map, so each test
 * uses its own names, and only the last test sets ShowSettingsUtil.shown.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import com.intellij.platform.rpc.backend.RemoteApiProvider
import com.jetbrains.rust.terminal.shared.RsNextestPromotionRemoteApi
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi.TestRunner
import fleet.rpc.remoteApiDescriptor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.rust.cargo.project.configurable.CargoConfigurable
import org.rust.cargo.project.settings.rustSettings

class RsTerminalRemoteApiTest {
    private val settingsApi = RemoteApiProvider.resolve(remoteApiDescriptor<RsTestRunnerSettingsRemoteApi>())
    private val promotionApi = RemoteApiProvider.resolve(remoteApiDescriptor<RsNextestPromotionRemoteApi>())

    @Test
    fun `test runner state follows the Rust settings and setTestRunner`() = runBlocking {
        val project = Project("live")
        val id = ProjectId(project.name)
        // The flow is fetched once and collected again on each first(), so it must report the
        // current setting and not a value captured here.
        val state = settingsApi.getTestRunnerState(id)
        // A new project's Rust settings default to CargoTest.
        assertEquals(TestRunner.CargoTest, state.first())
        project.rustSettings.modify { it.testRunner = CargoConfigurable.TestRunner.Nextest }
        assertEquals(TestRunner.Nextest, state.first())
        // Reversed order is ChoosePerTest, Nextest, CargoTest after Nextest, so every step changes
        // the value and a setter that did nothing fails.
        for (runner in TestRunner.entries.reversed()) {
            settingsApi.setTestRunner(id, runner)
            // The two enums are distinct types, so only names can be compared.
            assertEquals(runner.name, project.rustSettings.testRunner.name)
            assertEquals(runner, state.first())
        }
    }

    @Test
    fun `an id that names no open project gets CargoTest once and sets nothing`() = runBlocking {
        val ghost = ProjectId("ghost")
        settingsApi.setTestRunner(ghost, TestRunner.Nextest)
        // toList needs the flow to complete, so for an unknown project it must emit CargoTest once
        // and finish, not wait.
        assertEquals(listOf(TestRunner.CargoTest), settingsApi.getTestRunnerState(ghost).toList())
    }

    @Test
    fun `openSettings shows the Cargo page with the test runner focused for an open project only`() = runBlocking {
        promotionApi.openSettings(ProjectId("ghost"))
        assertNull(ShowSettingsUtil.getInstance().shown)
        promotionApi.openSettings(ProjectId(Project("promoted").name))
        // The text reads "test runner" only after focusTestRunnerSettings, which shows the
        // configuration callback ran.
        assertEquals("Cargo, focus on test runner", ShowSettingsUtil.getInstance().shown.toString())
    }
}
