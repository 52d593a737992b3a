// Stand-in for the host IDE's RPC library: remote API types and their descriptors.
package fleet.rpc

import kotlin.reflect.KClass

interface RemoteApi<Metadata>

class RemoteApiDescriptor<T : RemoteApi<*>>(val apiClass: KClass<T>)

inline fun <reified T : RemoteApi<*>> remoteApiDescriptor() = RemoteApiDescriptor(T::class)
