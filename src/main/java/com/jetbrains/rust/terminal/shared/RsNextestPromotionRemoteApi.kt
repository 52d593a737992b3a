/*
 * Remote call that opens Cargo settings for a project id.
 */
package com.jetbrains.rust.terminal.shared

import com.intellij.platform.project.ProjectId
import fleet.rpc.RemoteApi

interface RsNextestPromotionRemoteApi : RemoteApi<Unit> {
    suspend fun openSettings(projectId: ProjectId)
}
