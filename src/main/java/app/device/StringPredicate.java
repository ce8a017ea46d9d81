/*
 * Accepts a fetched value only if it is a String or null.
 */
package app.device;

/**
 * 设备标识符验证器
 */
public final class StringPredicate implements DeviceCache.Validator<Object, Boolean> {


    @Override
    public Boolean validate(Object obj) {
        // 验证对象是否为字符串或null
        return obj instanceof String || obj == null;
    }
}
