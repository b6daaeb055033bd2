/*
 * Routes Retrofit body conversion either to a SimpleXml converter or to a Gson converter,
 * depending on whether an Xml annotation is present. All actual parsing and serialization is left
 * to the chosen delegate.
 */
package dk.tv2.player.core.utils.network

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

internal class ResponseConverterFactory(
    private val xml: Converter.Factory = SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())),
    private val json: Converter.Factory = GsonConverterFactory.create()
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {

        // For responses Retrofit passes the service method's annotations, so marking a method with
        // Xml switches its response parsing to the Persister built with AnnotationStrategy.
        return if (annotations.any { it is Xml }) {
            xml.responseBodyConverter(type, annotations, retrofit)
        } else {
            json.responseBodyConverter(type, annotations, retrofit)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // For request bodies the annotations are those on the parameter, so Xml must sit on the
        // body parameter itself; an Xml annotation on the method does not change how the request
        // is written.
        return if (annotations.any { it is Xml }) {
            xml.requestBodyConverter(type, annotations, methodAnnotations, retrofit)
        } else {
            json.requestBodyConverter(type, annotations, methodAnnotations, retrofit)
        }
    }
}
