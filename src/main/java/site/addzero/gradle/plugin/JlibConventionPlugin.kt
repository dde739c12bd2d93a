/*
 * Applies the java-library plugin, then registers JavaConventionExtension under the name
 * javaConvention so builds can set jdkVersion.
 */
package site.addzero.gradle.plugin

import org.gradle.api.Plugin
import org.gradle.api.Project

import site.addzero.gradle.JavaConventionExtension

class JlibConventionPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        target.pluginManager.apply("java-library")
        target.extensions.create("javaConvention", JavaConventionExtension::class.java)
    }
}
