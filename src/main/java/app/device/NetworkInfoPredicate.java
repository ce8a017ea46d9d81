/*
 * Accepts a fetched value only if it is a NetworkInfo or null, and rejects anything else.
 */
package app.device;

import android.net.NetworkInfo;

/**
 * 网络信息有效性验证器
 */
public final class NetworkInfoPredicate implements DeviceCache.Validator<Object, Boolean> {


    @Override
    public Boolean validate(Object obj) {
        boolean verdict = obj instanceof NetworkInfo || obj == null;
        return verdict;
    }
}
