@file:JvmName("RsTestRunnerSettingsRemoteApiImplKt")

package com.jetbrains.rust.terminal.backend

import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import org.rust.cargo.project.configurable.CargoConfigurable

/**
 * The when has no else, so a new backend enum entry fails to compile until it is mapped here and
 * in toBackend.
 */
internal fun CargoConfigurable.TestRunner.toRemote(): RsTestRunnerSettingsRemoteApi.TestRunner =
    when (this) {
        CargoConfigurable.TestRunner.CargoTest -> RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest
        CargoConfigurable.TestRunner.Nextest -> RsTestRunnerSettingsRemoteApi.TestRunner.Nextest
        CargoConfigurable.TestRunner.ChoosePerTest -> RsTestRunnerSettingsRemoteApi.TestRunner.ChoosePerTest
    }

/**
 * Inverse of toRemote; the two must stay one-to-one so a value is unchanged after a round trip.
 */
internal fun RsTestRunnerSettingsRemoteApi.TestRunner.toBackend(): CargoConfigurable.TestRunner =
    when (this) {
        RsTestRunnerSettingsRemoteApi.TestRunner.CargoTest -> CargoConfigurable.TestRunner.CargoTest
        RsTestRunnerSettingsRemoteApi.TestRunner.Nextest -> CargoConfigurable.TestRunner.Nextest
        RsTestRunnerSettingsRemoteApi.TestRunner.ChoosePerTest -> CargoConfigurable.TestRunner.ChoosePerTest
    }
