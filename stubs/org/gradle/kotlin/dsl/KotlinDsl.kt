// Stand-in for the parts of Gradle's Kotlin DSL that the plugin calls.
package org.gradle.kotlin.dsl

import org.gradle.api.plugins.ExtensionAware
import org.gradle.plugin.use.PluginDependenciesSpec

fun PluginDependenciesSpec.kotlin(module: String) = id("org.jetbrains.kotlin.$module")

inline fun <reified T : Any> ExtensionAware.the(): T = extensions.getByType(T::class.java)
