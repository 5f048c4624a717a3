/*
 * Process-wide singleton holding traffic limits: a byte cap, a count cap, an application sample
 * rate, per-key sample rates and an on/off switch. Setters replace out-of-range input with the
 * default rather than rejecting it, and getters check the range again. getRate combines a per-key
 * rate with the application rate by taking the smaller of the two.
 */
package com.alibaba.motu.tbrest.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrafficConfig {

    // 默认配置常量
    private static final int DEFAULT_MAX_BYTES = 40 * 1024;      // 默认最大字节数：40K
    private static final float DEFAULT_SAMPLE_RATE = 1.0f;       // 默认采集比率（应用级）
    private static final int DEFAULT_COUNT = 50;                 // 默认最大次数
    private static final int MAX_BYTES_LIMIT = 1024 * 1024;      // 最大允许配置的maxBytes限制（1MB）
    private static final int MAX_COUNT_LIMIT = 500;              // 允许配置的最大次数限制

    // 配置字段
    private int maxBytes = DEFAULT_MAX_BYTES;
    private float sampleRate = DEFAULT_SAMPLE_RATE;

    // 按KEY的采样率
    private final Map<String, Float> rates = new ConcurrentHashMap<>();

    // 功能开关
    private boolean enabled = false;
    private int maxCount = DEFAULT_COUNT;

    private TrafficConfig() {
    }

    // 单例持有者（延迟初始化，线程安全）
    private static class InstanceHolder {
        static final TrafficConfig INSTANCE = new TrafficConfig();
    }

    public static TrafficConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取指定KEY的采样比率，结果不超过应用级采样比率。
     *
     * @param rateKey 采样比率的KEY
     */
    public float getRate(String rateKey) {
        // A null rateKey makes ConcurrentHashMap throw NullPointerException.
        Float rate = rates.get(rateKey);
        if (rate != null) {
            // A per-key rate of 0.8 with an application rate of 0.5 yields 0.5, while a per-key
            // rate of 0.2 yields 0.2.
            return Math.min(rate, sampleRate);
        }
        // Keys never set fall back to 1.0, so they get the application rate itself.
        return Math.min(DEFAULT_SAMPLE_RATE, sampleRate);
    }

    /**
     * 设置指定KEY的采样比率。
     *
     * @param key  采样比率的KEY
     * @param rate 采样比率 [0.0, 1.0]，超出范围时取1.0
     */
    public void setRate(String key, float rate) {
        if (rate >= 0f && rate <= 1f) {
            rates.put(key, rate);
        } else {
            // NaN also fails both comparisons, so setRate(k, NaN) or setRate(k, 1.5) stores 1.0.
            rates.put(key, DEFAULT_SAMPLE_RATE);
        }
    }

    public int getMaxBytes() {
        if (maxBytes > 0 && maxBytes <= MAX_BYTES_LIMIT) {
            return maxBytes;
        }
        return DEFAULT_MAX_BYTES;
    }

    public void setMaxBytes(int maxBytes) {
        if (maxBytes > 0 && maxBytes <= MAX_BYTES_LIMIT) {
            this.maxBytes = maxBytes;
        } else {
            // Zero, negative or oversized input, such as 2,000,000, resets to 40K instead of
            // keeping the prior value.
            this.maxBytes = DEFAULT_MAX_BYTES;
        }
    }

    public float getSampleRate() {
        if (sampleRate >= 0f && sampleRate <= 1f) {
            return sampleRate;
        }
        return DEFAULT_SAMPLE_RATE;
    }

    public void setSampleRate(float sampleRate) {
        if (sampleRate >= 0f && sampleRate <= 1f) {
            this.sampleRate = sampleRate;
        } else {
            // As with per-key rates, NaN or 1.2 resets the application rate to 1.0.
            this.sampleRate = DEFAULT_SAMPLE_RATE;
        }
    }

    /**
     * 获取功能使能开关
     *
     * @return true: 功能打开; false: 功能关闭
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getMaxCount() {
        if (maxCount > 0 && maxCount <= MAX_COUNT_LIMIT) {
            return maxCount;
        }
        return DEFAULT_COUNT;
    }

    public void setMaxCount(int maxCount) {
        if (maxCount > 0 && maxCount <= MAX_COUNT_LIMIT) {
            this.maxCount = maxCount;
        } else {
            // The same reset rule applies here: setMaxCount(600) gives 50, not the 500 limit.
            this.maxCount = DEFAULT_COUNT;
        }
    }
}
