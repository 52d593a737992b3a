/*
 * Registers both backend RPC implementations with the platform, pairing each API descriptor with a
 * lambda that creates its implementation, so clients can reach the test runner settings and the
 * nextest promotion calls.
 */
package com.jetbrains.rust.terminal.backend

import com.intellij.platform.rpc.backend.RemoteApiProvider
import com.jetbrains.rust.terminal.shared.RsNextestPromotionRemoteApi
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import fleet.rpc.remoteApiDescriptor

class RsTerminalRemoteApiProvider : RemoteApiProvider {
    override fun RemoteApiProvider.Sink.remoteApis() {
        remoteApi(remoteApiDescriptor<RsTestRunnerSettingsRemoteApi>()) { RsTestRunnerSettingsRemoteApiImpl() }
        remoteApi(remoteApiDescriptor<RsNextestPromotionRemoteApi>()) { RsNextestPromotionRemoteApiImpl() }
    }
}
