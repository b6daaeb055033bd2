package dk.tv2.player.core.utils.network

/**
 * Marks a service method whose body is XML; ResponseConverterFactory then converts it with Simple XML.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Xml
