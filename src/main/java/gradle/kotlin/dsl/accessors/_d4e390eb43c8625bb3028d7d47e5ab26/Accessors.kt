package gradle.kotlin.dsl.accessors._d4e390eb43c8625bb3028d7d47e5ab26

import org.gradle.api.Project
import org.gradle.kotlin.dsl.the

import site.addzero.gradle.JavaConventionExtension

// The type-safe accessor for the extension that jlib-convention registers.
val Project.javaConvention: JavaConventionExtension
    get() = the()
