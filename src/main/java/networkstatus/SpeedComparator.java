/*
 * Decides which of two endpoints has the higher recorded speed. It resolves each endpoint to a
 * domain and looks that domain up in NetworkInfoCache's speed map, starting the background load
 * first.
 */
package networkstatus;

import endpoint.Endpoint;

import util.AppUtils;

public final class SpeedComparator {

    public static boolean isFasterThan(Endpoint l1, Endpoint l2) {
        // A null endpoint or an unresolved domain always loses. The first argument's null is
        // checked first, so two nulls give false.
        if (l1 == null)
            return false;
        if (l2 == null)
            return true;
        String domain1 = AppUtils.resolveDomain(l1.address, l1.host);
        String domain2 = AppUtils.resolveDomain(l2.address, l2.host);
        if (domain1 == null)
            return false;
        if (domain2 == null)
            return true;

        NetworkInfoCache.init();

        NetworkInfoCache infos = NetworkInfoCache.INSTANCE;

        NetworkInfoCache.SpeedInfo si1 = new NetworkInfoCache.SpeedInfo();
        // An empty domain, or one with no recorded entry, counts as speed 0.
        if (domain1.length() != 0) {
            si1 = infos.speeds.get(domain1);
            if (si1 == null)
                si1 = new NetworkInfoCache.SpeedInfo();
        }

        NetworkInfoCache.init();

        NetworkInfoCache.SpeedInfo si2 = new NetworkInfoCache.SpeedInfo();
        if (domain2.length() != 0) {
            si2 = infos.speeds.get(domain2);
            if (si2 == null)
                si2 = new NetworkInfoCache.SpeedInfo();
        }

        // Strictly greater wins. For example, 120 against 80 gives true, and equal speeds give
        // false.
        return si2.speed < si1.speed;
    }
}
