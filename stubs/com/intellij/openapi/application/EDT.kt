// Stand-in for the host IDE's event dispatch thread: Swing's own.
package com.intellij.openapi.application

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing

val Dispatchers.EDT: CoroutineContext get() = Dispatchers.Swing
