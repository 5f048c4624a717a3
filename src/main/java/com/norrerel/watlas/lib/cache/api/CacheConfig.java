/*
 * Immutable cache settings made through a Builder: an entry limit, an expiry time and a refresh
 * interval in milliseconds. Every field starts at -1 in both the package-private constructor and
 * the Builder, so a setting that is never set stays -1.
 */
package com.norrerel.watlas.lib.cache.api;

public final class CacheConfig {
    /**
     * Boxed, unlike the other two, so setMaxEntries(null) is stored as given and getMaxEntries
     * then returns null.
     */
    private final Long maxEntries;
    private final long expireAfterMillis;
    private final long refreshIntervalMillis;

    CacheConfig() {
        this.maxEntries = -1L;
        this.expireAfterMillis = -1L;
        this.refreshIntervalMillis = -1L;
    }

    /**
     * Copies the builder's current values, so later setter calls on the same builder do not change
     * a config already built, and one builder can build several configs.
     */
    private CacheConfig(Builder builder) {
        this.maxEntries = builder.maxEntries;
        this.expireAfterMillis = builder.expireAfterMillis;
        this.refreshIntervalMillis = builder.refreshIntervalMillis;
    }

    public Long getMaxEntries() {
        return maxEntries;
    }

    public long getExpireAfterMillis() {
        return expireAfterMillis;
    }

    public long getRefreshIntervalMillis() {
        return refreshIntervalMillis;
    }

    public static final class Builder {
        private Long maxEntries = -1L;
        private long expireAfterMillis = -1L;
        private long refreshIntervalMillis = -1L;

        public Builder() {

        }

        public Builder setMaxEntries(Long maxEntries) {
            this.maxEntries = maxEntries;
            return this;
        }

        public Builder setExpireAfterMillis(long expireAfterMillis) {
            this.expireAfterMillis = expireAfterMillis;
            return this;
        }

        public Builder setRefreshIntervalMillis(long refreshIntervalMillis) {
            this.refreshIntervalMillis = refreshIntervalMillis;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
