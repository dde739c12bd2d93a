/*
 * Adds kotlin-test to testImplementation and sets every Test task, including ones created later,
 * to use JUnit Platform.
 */
package site.addzero.gradle.tool

import org.gradle.api.Project
import org.gradle.api.tasks.testing.Test

fun Project.configureKotlinTestDependencies() {
    dependencies.add("testImplementation", "org.jetbrains.kotlin:kotlin-test")
}

fun Project.configureJUnitPlatform() {
    tasks.withType(Test::class.java).configureEach { useJUnitPlatform() }
}
