// Stand-in for the host IDE's backend RPC registry, with the frontend's look-up of an API.
package com.intellij.platform.rpc.backend

import com.intellij.ide.plugins.pluginXmlInstances
import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor

interface RemoteApiProvider {
    fun Sink.remoteApis()

    interface Sink {
        fun <T : RemoteApi<Unit>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T)
    }

    companion object {
        fun <T : RemoteApi<Unit>> resolve(descriptor: RemoteApiDescriptor<T>): T {
            val registered = mutableMapOf<Any, () -> Any>()
            val sink = object : Sink {
                override fun <T : RemoteApi<Unit>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T) {
                    registered[descriptor.apiClass] = implementation
                }
            }
            for (provider in pluginXmlInstances("platform.rpc.backend.remoteApiProvider", "implementation")) {
                with(provider as RemoteApiProvider) { sink.remoteApis() }
            }
            // Builds the registered implementation in this process and returns it directly,
            // whereas the platform's resolve gives a proxy that reaches the backend over RPC.
            return descriptor.apiClass.java.cast(registered.getValue(descriptor.apiClass)())
        }
    }
}
