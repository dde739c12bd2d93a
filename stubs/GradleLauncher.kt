// Stand-in for the Gradle launcher: applies a plugin id to a ProjectBuilder project, sets jdkVersion
// and targetCompatibility if given, evaluates it and prints what the build would use.
import org.gradle.api.JavaVersion
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.api.tasks.testing.Test
import org.gradle.kotlin.dsl.the
import org.gradle.testfixtures.ProjectBuilder
import org.jetbrains.kotlin.gradle.tasks.KotlinCompile
import site.addzero.gradle.JavaConventionExtension
import kotlin.system.exitProcess

fun report(vararg args: String): List<String> {
    val project = ProjectBuilder.builder().build() as ProjectInternal
    project.pluginManager.apply(args[0])
    args.getOrNull(1)?.let { project.the<JavaConventionExtension>().jdkVersion.set(it) }
    args.getOrNull(2)?.let { project.the<JavaPluginExtension>().targetCompatibility = JavaVersion.toVersion(it) }
    // Fires only the afterEvaluate listeners; a real Gradle build would first run the project's
    // build script, which never happens here.
    project.projectEvaluationBroadcaster.afterEvaluate(project, project.state)
    val options = (project.tasks.getByName("compileKotlin") as KotlinCompile).compilerOptions
    return listOf(
        "jvmTarget: ${options.jvmTarget.get().target}",
        "freeCompilerArgs: ${options.freeCompilerArgs.get()}",
        "toolchain: ${project.the<JavaPluginExtension>().toolchain.languageVersion.get()}",
    ) + project.configurations.getByName("testImplementation").dependencies.map { "testImplementation: ${it.group}:${it.name}" } +
        project.tasks.withType(Test::class.java).map { "${it.name}: ${it.testFramework.javaClass.simpleName}" }
}

fun main(args: Array<String>) {
    exitProcess(try {
        report(*args).forEach(::println)
        0
    } catch (e: Throwable) {
        // Prints only the innermost cause, whereas Gradle's own launcher reports the failure with
        // its chain of causes.
        println(generateSequence(e) { it.cause }.last())
        1
    })
}
