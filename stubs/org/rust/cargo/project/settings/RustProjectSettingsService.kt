// Stand-in for the Rust plugin's project settings and their change events.
package org.rust.cargo.project.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlin.reflect.KProperty1
import org.rust.cargo.project.configurable.CargoConfigurable

abstract class RsProjectSettingsServiceBase {
    abstract class RsProjectSettingsBase<T : RsProjectSettingsBase<T>>

    open class SettingsChangedEventBase<T : RsProjectSettingsBase<T>>(val oldState: T, val newState: T) {
        fun isChanged(property: KProperty1<T, *>) = property.get(oldState) != property.get(newState)
    }

    interface RsSettingsListener {
        fun <T : RsProjectSettingsBase<T>> settingsChanged(e: SettingsChangedEventBase<T>)
    }
}

class RustProjectSettingsService(private val project: Project) : RsProjectSettingsServiceBase() {
    data class RustProjectSettings(
        var testRunner: CargoConfigurable.TestRunner = CargoConfigurable.TestRunner.CargoTest
    ) : RsProjectSettingsBase<RustProjectSettings>()

    class SettingsChangedEvent(oldState: RustProjectSettings, newState: RustProjectSettings) :
        SettingsChangedEventBase<RustProjectSettings>(oldState, newState)

    private var state = RustProjectSettings()

    val testRunner get() = state.testRunner

    fun modify(action: (RustProjectSettings) -> Unit) {
        val event = SettingsChangedEvent(state, state.copy().also(action))
        state = event.newState
        // Calls every plugin.xml listener that implements RsSettingsListener directly, whereas the
        // Rust plugin publishes the event on the project's message bus.
        for (listener in project.listeners.filterIsInstance<RsSettingsListener>()) {
            listener.settingsChanged(event)
        }
    }
}

val Project.rustSettings: RustProjectSettingsService get() = service()
