/*
 * Applies the convention by reflectively constructing the precompiled script class with the target
 * project passed as both constructor arguments, so its init blocks run during construction.
 */
package site.addzero.gradle.plugin

import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

class KlibConventionPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        // 通过反射实例化预编译脚本类，脚本在构造时生效
        try {
            Class.forName("site.addzero.gradle.plugin.Klib_convention_gradle")
                .getDeclaredConstructor(Project::class.java, Project::class.java)
                .newInstance(target, target)
        } catch (e: InvocationTargetException) {
            // Rethrows the script's own exception instead of the reflection wrapper.
            throw e.targetException
        }
    }
}
