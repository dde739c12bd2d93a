package site.addzero.gradle

import org.gradle.api.provider.Property

abstract class JavaConventionExtension {
    // JDK version of the toolchain, such as "17"; no default.
    abstract val jdkVersion: Property<String>
}
