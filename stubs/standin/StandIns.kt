package standin

/** Registers every stand-in service with the server, by the host names the app's clients call. */
object StandIns {
    fun registerAll() {
        StandInServers.register(CoreStandIn.service, "core.service.example", "core.dev.service.example", "core.stage.service.example")
        StandInServers.register(GrowthBookStandIn.service, "cdn.growthbook.io")
    }
}
