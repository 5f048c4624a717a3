package anetwork.channel.config;

/**
 * Stand-in for the network library's switches (HTTP cache, SPDY, SSL). The gateway replacement is
 * reached over plain HTTP/1.1, so they are only kept.
 */
public class NetworkConfigCenter {
    private static volatile boolean httpCacheEnable = true;
    private static volatile boolean spdyEnabled = true;
    private static volatile boolean sslEnabled = true;

    public static void setHttpCacheEnable(boolean enable) {
        httpCacheEnable = enable;
    }

    public static void setSpdyEnabled(boolean enable) {
        spdyEnabled = enable;
    }

    public static void setSSLEnabled(boolean enable) {
        sslEnabled = enable;
    }
}
