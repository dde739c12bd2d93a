// Stand-in for Gradle's Kotlin DSL base class of precompiled project scripts.
package org.gradle.kotlin.dsl.precompile.v1

import org.gradle.api.Project
import org.gradle.plugin.use.PluginDependenciesSpec

abstract class PrecompiledProjectScript(private val target: Project) {
    // Applies each id at once; version and apply are not stood in for.
    fun plugins(block: PluginDependenciesSpec.() -> Unit) =
        PluginDependenciesSpec { id -> target.pluginManager.apply(id); null }.block()
}
