// Stand-in for com.gemius.sdk.usertracking.tcf.TcfPurposes of the vendor audience-measurement SDK (not
// served by any registry): a set of IAB TCF purpose ids.
package com.gemius.sdk.usertracking.tcf;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public final class TcfPurposes {
    private final Set<Integer> purposeIds;

    public TcfPurposes(int... purposeIds) {
        Set<Integer> ids = new TreeSet<>();
        for (int id : purposeIds) {
            ids.add(id);
        }
        this.purposeIds = Collections.unmodifiableSet(ids);
    }

    public TcfPurposes(Collection<Integer> purposeIds) {
        this.purposeIds = Collections.unmodifiableSet(new TreeSet<>(purposeIds));
    }

    public Set<Integer> getPurposeIds() {
        return purposeIds;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TcfPurposes && purposeIds.equals(((TcfPurposes) o).purposeIds));
    }

    @Override
    public int hashCode() {
        return purposeIds.hashCode();
    }

    @Override
    public String toString() {
        return "TcfPurposes" + purposeIds;
    }
}
