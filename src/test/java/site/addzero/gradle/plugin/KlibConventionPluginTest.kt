/*
 * Applies the klib-convention plugin through report and checks its Kotlin compiler options,
 * toolchain, test dependency and test framework, and how it fails on bad jdkVersion values.
 */
package site.addzero.gradle.plugin

import org.gradle.api.internal.provider.MissingValueException
import org.testng.Assert.assertEquals
import org.testng.Assert.assertThrows
import org.testng.annotations.Test
import report

class KlibConventionPluginTest {
    private val id = "site.addzero.gradle.plugin.klib-convention"

    @Test
    fun configuresKotlinFromTheJavaConvention() {
        // jvmTarget 11 comes from the targetCompatibility argument, while toolchain 17 comes from
        // jdkVersion.
        assertEquals(report(id, "17", "11"), listOf(
            "jvmTarget: 11",
            "freeCompilerArgs: [-Xjsr305=strict, -Xjvm-default=all]",
            "toolchain: 17",
            "testImplementation: org.jetbrains.kotlin:kotlin-test",
            "test: JUnitPlatformTestFramework",
        ))
    }

    @Test
    fun needsAWholeJdkVersion() {
        assertThrows(MissingValueException::class.java) { report(id) }
        // "1.8" fails number parsing, so only whole versions are accepted.
        assertThrows(NumberFormatException::class.java) { report(id, "1.8") }
    }
}
