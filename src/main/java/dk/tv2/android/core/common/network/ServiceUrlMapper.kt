/*
 * Maps a ServerEndpoint to the base URL of each backend service. Every endpoint-taking function is
 * an expression when without an else branch. Adding a new ServerEndpoint case therefore stops
 * compilation until each of these mappings handles it.
 */
package dk.tv2.android.core.common.network

import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint

object ServiceUrlMapper {

  private const val LOCAL_ENDPOINT_URL = "http://10.0.2.2:8080/"

  /**
   * Production, Develop and Stage each resolve to their own host for this service.
   */
  fun getUllrServiceApiUrl(endpoint: ServerEndpoint) = when (endpoint) {
    ServerEndpoint.Production -> "https://metrics.service.example/"
    ServerEndpoint.Develop -> "https://metrics.dev.service.example/"
    ServerEndpoint.Stage -> "https://metrics.stage.service.example/"
  }

  fun getEditorialServiceApiUrl(endpoint: ServerEndpoint) = when (endpoint) {
    ServerEndpoint.Production -> "https://editorial.service.example"
    ServerEndpoint.Develop -> "https://editorial.dev.service.example"
    ServerEndpoint.Stage -> "https://editorial.stage.service.example/"
  }

  fun getSportServiceApiUrl(endpoint: ServerEndpoint) = when (endpoint) {
    ServerEndpoint.Production -> "https://sport.service.example/"
    ServerEndpoint.Develop -> "https://sport.dev.service.example/"
    ServerEndpoint.Stage -> "https://sport.stage.service.example/"
  }

  fun getCoreServiceApiUrl(endpoint: ServerEndpoint) = when (endpoint) {
    ServerEndpoint.Production -> "https://core.service.example"
    ServerEndpoint.Develop -> "https://core.dev.service.example"
    ServerEndpoint.Stage -> "https://core.stage.service.example/"
  }

  fun getWeatherServiceApiUrl(endpoint: ServerEndpoint) = when (endpoint) {
    ServerEndpoint.Production -> "https://weather.service.example/"
    ServerEndpoint.Develop -> "https://weather.dev.service.example/"
    ServerEndpoint.Stage -> "https://weather.stage.service.example/"
  }

  /**
   * Takes no endpoint and returns the same URL in every environment.
   */
  fun getAudienceSupplierServiceApiUrl() = "https://audience-supplier.service.example/"
}
