/*
 * Holds per-request settings (processors, biz name, priority, target mode, cache flags and a set
 * of boolean flag bits), built through chained setters that return this. ImageLoadFeature forwards
 * the fields to the image request in updateImage and calls isSameOptions in load() to skip a
 * request that matches the one already running or done.
 */
package com.taobao.uikit.extend.feature.features;

import com.taobao.phenix.bitmap.BitmapProcessor;

public class LoadOptions {
    BitmapProcessor[] processors;
    String bizName;
    /**
     * Defaults are priority 2 and 17 for both cache flag fields, forwarded unchanged unless a
     * setter changes them.
     */
    int priority = 2;
    int targetMode;
    /**
     * Bit set of the FLAG_ constants below, each toggled by its own setter, except FLAG_SIXTEEN,
     * which setTargetMode toggles.
     */
    int flags;
    int memoryCacheFlags = 17;
    int diskCacheFlags = 17;

    static final int FLAG_ONE = 0x1;
    static final int FLAG_TWO = 0x2;
    static final int FLAG_FOUR = 0x4;
    static final int FLAG_EIGHT = 0x8;
    static final int FLAG_SIXTEEN = 0x10;

    /**
     * True when any bit of the given mask is set, e.g. hasFlag(0x3) with flags 0x2 is true.
     */
    public boolean hasFlag(int flag) {
        return (flag & flags) > 0;
    }

    public LoadOptions setBizName(String bizName) {
        this.bizName = bizName;
        return this;
    }

    /**
     * Also sets or clears FLAG_SIXTEEN, which updateImage passes along with the target mode.
     */
    public LoadOptions setTargetMode(int targetMode, boolean activelyDiluteBig) {
        this.targetMode = targetMode;
        if (activelyDiluteBig) {
            this.flags |= FLAG_SIXTEEN;
        } else {
            this.flags &= ~FLAG_SIXTEEN;
        }
        return this;
    }

    public LoadOptions setProcessors(BitmapProcessor... processors) {
        this.processors = processors;
        return this;
    }

    public LoadOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LoadOptions setMemoryCacheFlags(int memoryCacheFlags) {
        this.memoryCacheFlags = memoryCacheFlags;
        return this;
    }

    public LoadOptions setDiskCacheFlags(int diskCacheFlags) {
        this.diskCacheFlags = diskCacheFlags;
        return this;
    }

    /**
     * Setting ORs the bit in and unsetting masks it out, so repeating a call changes nothing.
     */
    public LoadOptions setFlagOne(boolean use) {
        if (use) {
            this.flags |= FLAG_ONE;
        } else {
            this.flags &= ~FLAG_ONE;
        }

        return this;
    }

    public LoadOptions setFlagTwo(boolean need) {
        if (need) {
            this.flags |= FLAG_TWO;
        } else {
            this.flags &= ~FLAG_TWO;
        }

        return this;
    }

    public LoadOptions setFlagFour(boolean use) {
        if (use) {
            this.flags |= FLAG_FOUR;
        } else {
            this.flags &= ~FLAG_FOUR;
        }

        return this;
    }

    public LoadOptions setFlagEight(boolean use) {
        if (use) {
            this.flags |= FLAG_EIGHT;
        } else {
            this.flags &= ~FLAG_EIGHT;
        }

        return this;
    }

    /**
     * The same reference, both null included, is equal, and one null is not. Otherwise bizName
     * (null matches null), targetMode, priority, diskCacheFlags, flags and processors must match;
     * memoryCacheFlags is not compared.
     */
    public static boolean isSameOptions(LoadOptions a, LoadOptions b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        if (a.bizName == null && b.bizName != null) {
            return false;
        }

        if (a.bizName != null && !a.bizName.equals(b.bizName)) {
            return false;
        }

        if (a.targetMode != b.targetMode) {
            return false;
        }

        if (a.priority != b.priority) {
            return false;
        }

        if (a.diskCacheFlags != b.diskCacheFlags) {
            return false;
        }

        if (a.flags != b.flags) {
            return false;
        }

        if (a.processors == null && b.processors != null) {
            return false;
        }

        if (a.processors != null) {
            if (b.processors == null) {
                return false;
            }

            if (a.processors.length != b.processors.length) {
                return false;
            }

            for (int i = 0; i < a.processors.length; i++) {
                BitmapProcessor processorA = a.processors[i];
                BitmapProcessor processorB = b.processors[i];

                // Processors match by position when they share a class and have equal getId
                // values, with a null id matching only another null id.
                if (processorA.getClass() != processorB.getClass()) {
                    return false;
                }

                String sigA = processorA.getId();
                String sigB = processorB.getId();
                if (sigA == null && sigB != null) {
                    return false;
                }

                if (sigA != null && !sigA.equals(sigB)) {
                    return false;
                }
            }
        }

        return true;
    }
}
