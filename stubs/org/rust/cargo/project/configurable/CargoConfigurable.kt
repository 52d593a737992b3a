// Stand-in for the Rust plugin's Cargo settings page.
package org.rust.cargo.project.configurable

class CargoConfigurable {
    enum class TestRunner { CargoTest, Nextest, ChoosePerTest }

    private var focus = "nothing"

    fun focusTestRunnerSettings() {
        focus = "test runner"
    }

    override fun toString() = "Cargo, focus on $focus"
}
