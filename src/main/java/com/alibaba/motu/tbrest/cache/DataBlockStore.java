package com.alibaba.motu.tbrest.cache;

import java.util.HashMap;
import java.util.Map;

public class DataBlockStore {
    /**
     * 同一KEY下多个值之间的分隔符
     */
    private static final char SEPARATOR = '\u0001';
    /**
     * 内存中所有的数据块集合
     * <p/>
     * KEY为组名与类型拼接而成的块标识，VALUE为对应的数据块
     */
    private Map<String, DataBlock> blocks = new HashMap<String, DataBlock>();
    private static final String DATA_BLOCKS_TAG = "RestDataBlocks";

    public DataBlock getBlock(String group, String type) {
        String blockName = group + type;
        DataBlock block = blocks.get(blockName);
        if (block == null) {
            block = new DataBlock(group, type);
            blocks.put(blockName, block);
        }

        return block;
    }

    public DataBlock removeBlock(String group, String type) {
        String blockName = group + type;
        return blocks.remove(blockName);
    }

    public Map<String, DataBlock> getBlocks() {
        return blocks;
    }

    public void clear() {
        blocks.clear();
    }

    public int size() {
        return blocks.size();
    }

    public static class DataBlock {
        /**
         * 该块中的各项数据，同一KEY的多个值以SEPARATOR分隔
         */
        private final Map<String, StringBuilder> values = new HashMap<String, StringBuilder>();
        /**
         * 所有值的总长度（仅计算值本身）
         */
        private int totalLength = 0;
        /**
         * 元素个数
         */
        private int count = 0;

        private final String group;
        private final String type;

        public DataBlock(String group, String type) {
            super();
            this.group = group;
            this.type = type;
        }

        public void append(String key, String value) {
            if (key == null || value == null) {
                throw new IllegalArgumentException();
            }
            StringBuilder s = values.get(key);
            if (s == null) {
                StringBuilder sb = new StringBuilder(value);
                values.put(key, sb);
            } else {
                s.append(SEPARATOR).append(value);
            }
            totalLength += value.length();
            count++;
        }

        public int getTotalLength() {
            return totalLength;
        }

        public Map<String, String> toMap() {
            Map<String, String> map = new HashMap<String, String>();
            for (Map.Entry<String, StringBuilder> entry : values.entrySet()) {
                map.put(entry.getKey(), entry.getValue().toString());
            }
            return map;
        }

        public String getGroup() {
            return group;
        }

        public int getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        public int getKeyCount() {
            return values.size();
        }
    }
}
