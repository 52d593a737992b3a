// Plays the host's part: opens projects and calls both remote APIs as the frontend would.
import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import com.intellij.platform.rpc.backend.RemoteApiProvider
import com.jetbrains.rust.terminal.shared.RsNextestPromotionRemoteApi
import com.jetbrains.rust.terminal.shared.RsTestRunnerSettingsRemoteApi
import fleet.rpc.remoteApiDescriptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Reads commands from standard input; each line is a verb and a project name, and "set" also needs
 * a TestRunner constant name.
 */
fun main() = runBlocking {
    // Both APIs are resolved once, before any project is opened, and are reused for every command.
    val settings = RemoteApiProvider.resolve(remoteApiDescriptor<RsTestRunnerSettingsRemoteApi>())
    val promotion = RemoteApiProvider.resolve(remoteApiDescriptor<RsNextestPromotionRemoteApi>())
    // readLine returns null at end of input, which ends the sequence and the program.
    for (line in generateSequence(::readLine)) {
        // Any line without a space has no words[1] and stops the program with an exception.
        val words = line.split(" ")
        val name = words[1]
        // Unknown verbs are ignored, "get" prints only the flow's first value, and valueOf throws
        // for a runner name that is not an exact constant.
        when (words[0]) {
            "open" -> Project(name)
            "get" -> println("$name: ${settings.getTestRunnerState(ProjectId(name)).first()}")
            "set" -> settings.setTestRunner(ProjectId(name), RsTestRunnerSettingsRemoteApi.TestRunner.valueOf(words[2]))
            "settings" -> promotion.openSettings(ProjectId(name))
        }
    }
}
