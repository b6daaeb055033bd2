package standin

/** Registers every stand-in service with the server, by the host names the app's clients call. */
object StandIns {
    fun registerAll() {
        fun environments(service: String) =
            arrayOf("$service.service.example", "$service.dev.service.example", "$service.stage.service.example")
        StandInServers.register(EditorialStandIn.service, *environments("editorial"))
        StandInServers.register(CoreStandIn.service, *environments("core"))
        StandInServers.register(MetricsStandIn.service, *environments("metrics"))
        StandInServers.register(AudienceSupplierStandIn.service, "audience-supplier.service.example")
        StandInServers.register(GrowthBookStandIn.service, "cdn.growthbook.io")
        StandInServers.register(PlaybackStandIn.service, "edge.api.brightcove.com")
        StandInServers.register(SportLiveStandIn.service, "sport-live-updates.tv2api.dk")
        StandInServers.register(SignInStandIn.service, "login.example.com")
        StandInServers.register(MpxStandIn.service, "mpx.services.broadcaster.example")
        StandInServers.register(MpxStandIn.related, "appbackend.api.broadcaster.example")
        StandInServers.register(VideoPlatformStandIn.graphQl, "api.ovp.example", "api.videoplatform.example")
        StandInServers.register(VideoPlatformStandIn.userDevices, "userdevices.videoplatform.example")
        StandInServers.register(DrmLicenceStandIn.service, "lic.drmtoday.com")
        StandInServers.register(
            AppServiceStandIn.service,
            "appservice.tv2api.dk", "appservice.tv2api.dev.tv2dev.dk", "appservice.tv2api.stage.tv2dev.dk",
        )
    }
}
