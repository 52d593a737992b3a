/*
 * Copies changes of the project's test runner setting into the backend service's state flow, so
 * that clients watching that flow see the new value.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.openapi.project.Project
import org.rust.cargo.project.settings.RsProjectSettingsServiceBase
import org.rust.cargo.project.settings.RustProjectSettingsService

internal class RsTestRunnerSettingsListener(private val project: Project) : RsProjectSettingsServiceBase.RsSettingsListener {

    override fun <T : RsProjectSettingsServiceBase.RsProjectSettingsBase<T>> settingsChanged(e: RsProjectSettingsServiceBase.SettingsChangedEventBase<T>) {
        // Events from other settings services carry no test runner field and are skipped.
        if (e !is RustProjectSettingsService.SettingsChangedEvent) {
            return
        }

        // Only a change to testRunner touches the flow; edits to other Rust settings leave it as
        // it is.
        if (e.isChanged(RustProjectSettingsService.RustProjectSettings::testRunner)) {
            RsTestRunnerSettingsBackendService.getInstance(project).testRunner.value =
                e.newState.testRunner.toRemote()
        }
    }
}
