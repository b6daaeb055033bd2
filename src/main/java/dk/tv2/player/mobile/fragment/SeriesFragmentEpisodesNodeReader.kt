/*
 * Parses one SeriesFragment.Node1 episode; SeriesFragmentEpisodesNodesReader passes this object to
 * readObject for each item of the episodes list.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a single [SeriesFragment.Node1] episode object.
 */
internal object SeriesFragmentEpisodesNodeReader : Function1<ResponseReader, SeriesFragment.Node1> {
  public override fun invoke(reader: ResponseReader): SeriesFragment.Node1 = SeriesFragment.Node1.invoke(reader)
}
