/*
 * Estimates a CPU level from the core count and the highest per-core maximum frequency. evaluate
 * calls readFrequencies, which reads each core's sysfs cpuinfo_max_freq, then scores that maximum
 * against a frequency table chosen by core count and blends it with a core-count score. Results
 * stay in public fields for the caller to read after evaluate.
 */
package com.ali.evaluator.cpu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CpuFrequencyReader {
    //最高频率档位(GHz)，8核及以上用第一组
    private float[] highFreqTable = new float[]{1.9f, 1.8f, 1.7f, 1.5f, 1.4f, 1.2f, 1.0f, 0.9f, 0.8f};
    private float[] lowFreqTable = new float[]{2.4f, 2.2f, 2.0f, 1.8f, 1.5f, 1.3f, 1.2f, 1.0f, 0.9f};
    public int coreCount;
    public float maxFreq = 0f;
    public float minFreq;
    /**
     * Float.MAX_VALUE remains when no average was computed, for instance when no processors are
     * reported or a read fails before the average.
     */
    public float avgFreq = Float.MAX_VALUE;
    public int cpuLevel = -1;

    private void readFrequencies() {
        this.coreCount = Runtime.getRuntime().availableProcessors();
        if (this.coreCount <= 0) return;
        float[] freqTable = new float[coreCount];
        FileReader fr = null;
        BufferedReader br = null;
        float freqs = 0;
        try {
            for (int i = 0; i < this.coreCount; i++) {
                File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                // A missing file leaves that core's slot at 0, yet the core still counts in the
                // average's divisor.
                if (!file.exists()) continue;
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String strFreq = br.readLine();
                float gHz;
                if (strFreq != null) {
                    // The file holds kHz, so 1800000 becomes 1.8 GHz.
                    gHz = Long.parseLong(strFreq) / 1000000f;
                    freqTable[i] = gHz;
                    if (maxFreq < gHz) {
                        maxFreq = gHz;
                    }
                    // Zero doubles as unset, so the first reading becomes the minimum.
                    if (minFreq == 0f || minFreq > gHz) {
                        minFreq = gHz;
                    }
                    freqs += gHz;
                }
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fr = null;
                br.close();
                br = null;
            }
            // Rounds to two decimals: 7.2 GHz summed over 4 cores gives 180 / 100 = 1.8.
            avgFreq = Math.round(freqs * 100f / this.coreCount)/100f;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                br = null;
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fr = null;
            }
        }
    }

    public void evaluate() {
        readFrequencies();
        int freqScore = 1;
        // Example: 4 cores with maxFreq 2.0 use lowFreqTable, reach 2.0 at index 2 and get
        // freqScore 8; a maxFreq below every entry, such as 0 when no file was read, keeps the
        // score at 1.
        float[] refTable = coreCount >= 8 ? highFreqTable : lowFreqTable;
        for (int i = 0; i < refTable.length; i++) {
            if (maxFreq >= refTable[i]) {
                freqScore = 10 - i;
                break;
            }
        }
        int coreScore = 10;
        if (coreCount >= 16) {
            coreScore = 10;
        } else if (coreCount >= 8) {
            coreScore = 9;
        } else if (coreCount >= 6) {
            coreScore = 8;
        } else if (coreCount >= 4) {
            coreScore = 6;
        } else if (coreCount >= 2) {
            coreScore = 4;
        } else {
            coreScore = 0;
        }

        // Weights frequency at 0.6 and cores at 0.4, then truncates: freqScore 8 and coreScore 6
        // give 4.8 + 2.4 = 7.2, so cpuLevel is 7.
        cpuLevel = (int) (freqScore * 0.6f + coreScore * 0.4f);
    }
}
