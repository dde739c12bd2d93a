/*
 * Applies the Kotlin JVM and jlib-convention plugins, then sets up Kotlin compiler options, the
 * Kotlin toolchain, test dependencies and the JUnit platform. Compiler options and toolchain wait
 * for afterEvaluate so they read the Java target compatibility and jdkVersion after the build
 * script has set them. The test setup runs immediately.
 */
package site.addzero.gradle.plugin

import gradle.kotlin.dsl.accessors._d4e390eb43c8625bb3028d7d47e5ab26.javaConvention

import org.gradle.api.Project
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.kotlin.dsl.kotlin
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.gradle.kotlin.dsl.the
import org.jetbrains.kotlin.gradle.dsl.JvmTarget
import org.jetbrains.kotlin.gradle.dsl.KotlinJvmProjectExtension
import org.jetbrains.kotlin.gradle.tasks.KotlinCompile
import kotlin.script.experimental.jvm.runCompiledScript

import site.addzero.gradle.JavaConventionExtension
import site.addzero.gradle.tool.configureJUnitPlatform
import site.addzero.gradle.tool.configureKotlinTestDependencies

class Klib_convention_gradle(target: Project, project: Project) : PrecompiledProjectScript(target) {
    init {
        // This init runs before the field below is initialised, so jlib-convention has already
        // registered JavaConventionExtension when the lookup runs.
        plugins {
            kotlin("jvm")
            id("site.addzero.gradle.plugin.jlib-convention")
        }
    }

    // 由 jlib-convention 注册的 Java 约定扩展
    val javaConvention = project.the<JavaConventionExtension>()


    init {
        project.afterEvaluate {
            // 配置Kotlin编译兼容性
            configureKotlinCompatibility()

            val jdkVersion = this.javaConvention.jdkVersion.get()
            // 配置Kotlin工具链版本
            configureKotlinToolchain(jdkVersion)
        }


        project.configureKotlinTestDependencies()
        project.configureJUnitPlatform()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runCompiledScript(Klib_convention_gradle::class.java, *args)
        }
    }

    fun Project.configureKotlinCompatibility() {
        // 读取Java目标兼容版本
        val javaVersion = the<JavaPluginExtension>().targetCompatibility.toString()

        // 配置Kotlin编译选项
        tasks.withType(KotlinCompile::class.java).configureEach {
            @Suppress("ExplicitThis")
            this.compilerOptions {
                // Strict JSR-305 turns Java nullability annotations into compile errors, and
                // jvm-default=all emits interface bodies as JVM default methods.
                freeCompilerArgs.set(listOf("-Xjsr305=strict", "-Xjvm-default=all"))
                // The target compatibility string maps to a JVM target, for example "17" becomes
                // JVM_17.
                jvmTarget.set(provider { JvmTarget.fromTarget(javaVersion) })
            }
        }
    }

    fun Project.configureKotlinToolchain(jdkVersion: String) {
        // jdkVersion must be a plain integer such as "17". Other text throws
        // NumberFormatException.
        val toolchainVersion = jdkVersion.toInt()
        the<KotlinJvmProjectExtension>().jvmToolchain(toolchainVersion)
    }

}
