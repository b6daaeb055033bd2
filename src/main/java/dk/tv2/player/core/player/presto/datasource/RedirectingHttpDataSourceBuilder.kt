/*
 * Hands the branovex network layer a RedirectingHttpDataSource through the HttpDataSourceBuilder
 * interface. Both overloads build the same source from only the agent and the query parameters.
 * The transfer listener, network configuration, flag and SSL socket factory are accepted but not
 * passed on.
 */
package dk.tv2.player.core.player.presto.datasource

import com.branovex.android.network.HttpDataSourceBuilder
import com.branovex.android.network.NetworkConfiguration
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import javax.net.ssl.SSLSocketFactory

internal class RedirectingHttpDataSourceBuilder : HttpDataSourceBuilder {

    override fun get(
        agent: String,
        parameters: MutableMap<String, String>?,
        listener: TransferListener?,
        configuration: NetworkConfiguration,
        flag: Int
    ): HttpDataSource {
        return RedirectingHttpDataSource(agent, parameters)
    }

    override fun get(
        agent: String,
        parameters: MutableMap<String, String>?,
        listener: TransferListener?,
        configuration: NetworkConfiguration,
        flag: Int,
        socketFactory: SSLSocketFactory
    ): HttpDataSource {
        return RedirectingHttpDataSource(agent, parameters)
    }
}
