/*
 * Encodes CPU samples as a binary body for reporting. Each sample is a 12-byte record: the
 * timestamp, then this process's CPU percent, then the system total. The list constructor puts the
 * total byte length and the record count before the records, while the single-record constructor
 * writes one record with no header. In both, pos advances by the value ByteUtils.fill returns.
 */
package com.ali.telescope.internal.plugins.cpu;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;

import java.util.List;

public class CpuBean implements IReportRawByteBean {

    public long time;
    public byte[] body;

    /**
     * long	timeStamp			8
     * short	myPidCpuPercent		2
     * short	sysTotalCpuPercent	2
     */
    private static final int CPU_STAT_BYTES = 8+2+2;

    public CpuBean(long time,List<CpuRecord> data) {
        this.time = time;
        int length = data.size();
        // An empty list leaves body null.
        if (length > 0) {
            // Two 4-byte ints head the body, so 3 records give 3*12+4+4 = 44, and that stored
            // length counts the header itself.
            int bodyLength = length * CPU_STAT_BYTES + 4 + 4;
            this.body = new byte[bodyLength];
            int pos = 0;
            pos += ByteUtils.fill(body, ByteUtils.int2Bytes(bodyLength),pos);
            pos += ByteUtils.fill(body, ByteUtils.int2Bytes(length), pos);

            // Records are written in list order right after the 8-byte header.
            for (int i = 0; i < length; i++) {
                CpuRecord data1 = data.get(i);
                    pos += ByteUtils.fill(body,ByteUtils.long2Bytes( data1.timeStamp),pos);
                pos += ByteUtils.fill(body,ByteUtils.short2Bytes(data1.myPidCpuPercent),pos);
                pos += ByteUtils.fill(body,ByteUtils.short2Bytes(data1.sysTotalCpuPercent),pos);
            }
        }
    }

    public CpuBean(long time, CpuRecord data1) {
        this.time = time;
        // Exactly one record of 12 bytes, with no length or count header.
        this.body = new byte[CPU_STAT_BYTES];
        int pos = 0;
        pos += ByteUtils.fill(body,ByteUtils.long2Bytes( data1.timeStamp),pos);
        pos += ByteUtils.fill(body,ByteUtils.short2Bytes(data1.myPidCpuPercent),pos);
        pos += ByteUtils.fill(body,ByteUtils.short2Bytes(data1.sysTotalCpuPercent),pos);
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_CPU;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
