/*
 * Talks to a contactless card through one shared CardChannel. readCardData sends a SELECT with an
 * empty identifier and, when the reply holds a suitable value, selects that value in turn.
 * sendRequest fills a data object list found in the given TLV from a caller map and sends it in an
 * 80 A8 command. Both read replies with findTagValue, a BER-TLV walker that descends into
 * constructed tags, and return the reply text including its status word, or null on a failed
 * status. parseRecord copies tag values from a TLV into a caller-owned map and reshapes some of
 * them.
 */
package com.unionpay.mobile.android.pboctransaction.apdu;

import android.text.TextUtils;
import android.util.Log;

import com.unionpay.mobile.android.fully.TransactionCallback;
import com.unionpay.mobile.android.pboctransaction.HexCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CardSession {
    protected static final byte[] EMPTY = new byte[0];
    ApduData.CardChannel channel;
    TransactionCallback callback;
    protected String label = "";

    public CardSession(TransactionCallback transactionCallback, ApduData.CardChannel cardChannel) {
        this.callback = transactionCallback;
        this.channel = cardChannel;
    }

    // Walks BER-TLV data and returns the hex value of the first matching tag.
    private static String findTagValue(String tlv, String tag) {
        if (tlv == null) {
            return null;
        }
        byte[] bytes = HexCodec.hexToBytes(tlv);
        int lengthSize;
        int lengthOffset;
        // offset always points at a tag; the step adds lengthSize, which covers only the length
        // field for constructed tags but the length field plus the value for primitive ones.
        for (int offset = 0; offset < bytes.length; offset = lengthOffset + lengthSize) {
            byte tagLow = (byte) (bytes[offset] & 31);
            lengthSize = 1;
            // tag number 31 means a two-byte tag
            int tagSize;
            if (tagLow == 31) {
                tagSize = 2;
            } else {
                tagSize = 1;
            }
            if (offset + tagSize > bytes.length) {
                return null;
            }
            byte[] tagBytes = new byte[tagSize];
            System.arraycopy(bytes, offset, tagBytes, 0, tagSize);
            if (HexCodec.bytesToHex(tagBytes, tagSize).compareToIgnoreCase(tag) == 0) {
                int valueLengthOffset = offset + tagSize;
                if (valueLengthOffset >= bytes.length) {
                    return null;
                }
                int valueLength;
                // A clear high bit means this byte is the length (0 to 127); otherwise its low
                // seven bits count the length bytes that follow, so 82 01 2C gives lengthSize 3
                // and length 300.
                if (((byte) (bytes[valueLengthOffset] & 128)) != -128) {
                    valueLength = bytes[valueLengthOffset] & 255;
                } else {
                    lengthSize = 1 + (bytes[valueLengthOffset] & Byte.MAX_VALUE);
                    if (valueLengthOffset + lengthSize > bytes.length) {
                        return null;
                    }
                    if (lengthSize == 2) {
                        valueLength = bytes[valueLengthOffset + 1] & 255;
                    } else if (lengthSize == 3) {
                        valueLength = ((bytes[valueLengthOffset + 1] & 255) << 8) | (bytes[valueLengthOffset + 2] & 255);
                    } else if (lengthSize == 4) {
                        valueLength = ((bytes[valueLengthOffset + 1] & 255) << 16) | ((bytes[valueLengthOffset + 2] & 255) << 8)
                                | (bytes[valueLengthOffset + 3] & 255);
                    } else {
                        // Counts above three are not decoded and read as an empty value.
                        valueLength = 0;
                    }
                }
                // Returns null rather than a partial value when the value would run past the end.
                if (valueLength < 0 || valueLengthOffset + lengthSize + valueLength > bytes.length) {
                    return null;
                }
                byte[] value = new byte[valueLength];
                System.arraycopy(bytes, valueLengthOffset + lengthSize, value, 0, valueLength);
                return HexCodec.bytesToHex(value, valueLength);
            }
            // Example, searching 88 in A5 03 88 01 02: A5 has bit 0x20 set, so the walk moves to
            // offset 2 instead of skipping three bytes, finds 88, reads length 01 and returns
            // HexCodec's text for the byte 02.
            if ((bytes[offset] & 32) == 32) {
                // constructed tag: step over its length into the nested data
                lengthOffset = offset + tagSize;
                if (lengthOffset < bytes.length && ((byte) (bytes[lengthOffset] & 128)) == -128) {
                    lengthSize = 1 + (bytes[lengthOffset] & Byte.MAX_VALUE);
                }
            } else {
                // primitive tag: skip its length and value
                lengthOffset = offset + tagSize;
                int valueLength;
                if (lengthOffset >= bytes.length || ((byte) (bytes[lengthOffset] & 128)) != 0) {
                    // If the length byte is missing, lengthSize and valueLength are both 0, so the
                    // next offset is past the end and the loop ends with null.
                    lengthSize = lengthOffset < bytes.length ? (bytes[lengthOffset] & Byte.MAX_VALUE) + 1 : 0;
                    if (lengthSize == 2 && lengthOffset + 1 < bytes.length) {
                        valueLength = bytes[lengthOffset + 1] & 255;
                    } else if (lengthSize == 3 && lengthOffset + 2 < bytes.length) {
                        valueLength = (bytes[lengthOffset + 2] & 255) | ((bytes[lengthOffset + 1] & 255) << 8);
                    } else if (lengthSize == 4 && lengthOffset + 3 < bytes.length) {
                        valueLength = ((bytes[lengthOffset + 2] & 255) << 8) | ((bytes[lengthOffset + 1] & 255) << 16)
                                | (bytes[lengthOffset + 3] & 255);
                    } else {
                        valueLength = 0;
                    }
                } else {
                    valueLength = bytes[lengthOffset] & 255;
                }
                lengthSize += valueLength;
            }
        }
        return null;
    }

    // Lists the tags of a data object list (tag followed by its length).
    private static List<String> listTags(String dol) {
        ArrayList<String> tags = new ArrayList<>();
        if (dol == null) {
            return tags;
        }
        byte[] bytes = HexCodec.hexToBytes(dol);
        int offset = 0;
        while (offset < bytes.length) {
            // DOL entries carry no values, so only the length field is skipped after each tag. For
            // example, DF 01 04 95 05 gives DF01 (low five bits all set), then 95. A truncated tag
            // ends the list, and null input gives an empty list.
            int tagSize = ((byte) (bytes[offset] & 31)) == 31 ? 2 : 1;
            if (offset + tagSize > bytes.length) {
                break;
            }
            byte[] tagBytes = new byte[tagSize];
            System.arraycopy(bytes, offset, tagBytes, 0, tagSize);
            tags.add(HexCodec.bytesToHex(tagBytes, tagSize));
            int lengthOffset = offset + tagSize;
            // A missing length byte counts as one byte, which pushes offset past the end.
            int lengthSize = lengthOffset < bytes.length ? ((byte) (bytes[lengthOffset] & 128)) == -128 ? (bytes[lengthOffset] & Byte.MAX_VALUE) + 1 : 1 : 1;
            offset = lengthSize + lengthOffset;
        }
        return tags;
    }

    /**
     * Mutates the caller's map. Only tags found in tlv are stored, and absent ones leave existing
     * entries as they were.
     */
    public static void parseRecord(String tlv, HashMap<String, String> records) {
        List<String> tags = new ArrayList<>();
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        // Each later step assumes earlier entries exist. A missing entry (null into StringBuffer),
        // a missing separator or too short a value throws, and the catch only prints it, keeping
        // whatever was stored up to that point.
        try {
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                String value = findTagValue(tlv, tag);
                if (value != null) {
                    records.put(tag, value);
                }
            }
            StringBuffer stringBuffer = new StringBuffer(records.get(""));
            stringBuffer.insert(0, "");
            records.put("", stringBuffer.toString());
            StringBuffer trimmed = new StringBuffer(records.get(""));
            // Drops trailing characters while the last one matches either listed character,
            // rebuilding the buffer one character shorter each pass.
            while (true) {
                String last = trimmed.substring(trimmed.length() - 1, trimmed.length());
                if (!last.equalsIgnoreCase("") && !last.equalsIgnoreCase("")) {
                    break;
                }
                trimmed = new StringBuffer(trimmed.substring(0, trimmed.length() - 1));
            }
            records.put("", trimmed.toString());
            String trimmedValue = trimmed.toString();
            int indexOf = trimmedValue.indexOf("");
            String prefix = trimmedValue.substring(0, indexOf);
            records.put("", (prefix.endsWith("") || prefix.endsWith("")) ? prefix.substring(0, prefix.length() - 1) : prefix);
            // Takes the four characters after the separator found above; fewer than that throws
            // and ends processing.
            records.put("", trimmedValue.substring(indexOf + 1, indexOf + 5));
            records.put("", records.get(""));
            // Byte index 4 must exist and its bits 0x30 must equal 0x20, the same test sendRequest
            // applies to its reply.
            if (records.containsKey("") && ((byte) (HexCodec.hexToBytes(records.get(""))[4] & 48)) == 32) {
                records.put("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on a failed status, the second reply's text when the first reply holds a
     * qualifying value, and an empty string otherwise.
     */
    public final String readCardData() {
        ApduData.ApduResponse response = this.channel.transmit(EMPTY);
        if (!response.isSuccess()) {
            return null;
        }
        String value = findTagValue(response.toString(), "");
        if (value != null && value.startsWith("")) {
            ApduData.ApduResponse selected = this.channel.transmit(HexCodec.hexToBytes(value));
            if (!selected.isSuccess()) {
                return null;
            }
            return selected.toString();
        }
        return "";
    }

    public final String sendRequest(String tlv, HashMap<String, String> values) {
        String dol = findTagValue(tlv, "");
        StringBuffer stringBuffer = new StringBuffer();
        // Data follows DOL order, taking the first map key equal to each tag ignoring case; a tag
        // with no key adds nothing and nothing is padded in its place.
        for (String tag : listTags(dol)) {
            for (String key : values.keySet()) {
                if (tag.compareToIgnoreCase(key) == 0) {
                    stringBuffer.append(values.get(key));
                    break;
                }
            }
        }
        ApduData.CardChannel cardChannel = this.channel;
        byte[] bytes = HexCodec.hexToBytes(stringBuffer.toString());
        // Seven extra bytes hold four header bytes, Lc, tag 83 and its length, with no trailing Le
        // byte; 4 data bytes give 80 A8 00 00 06 83 04 followed by the data.
        ByteBuffer command = ByteBuffer.allocate(bytes.length + 7);
        // 80 A8 00 00 command carrying the collected data under tag 83
        command.put((byte) -128).put((byte) -88).put((byte) 0).put((byte) 0).put((byte) (bytes.length + 2))
                .put((byte) -125).put((byte) bytes.length).put(bytes);
        Log.e("", ApduData.CardChannel.toHex(command.array()));
        // Uses transceive directly, so a transport exception becomes ERROR_STATUS and then a null
        // result.
        ApduData.ApduResponse apduResponse = new ApduData.ApduResponse(cardChannel.transceive(command.array()));
        if (Log.isLoggable("", Log.DEBUG)) {
            Log.d("", ApduData.CardChannel.toHex(apduResponse.getData()));
        }
        if (!apduResponse.isSuccess()) {
            return null;
        }
        String value = findTagValue(apduResponse.toString(), "");
        // A missing or empty value leaves the reply accepted; a present one needs more than four
        // bytes, with bits 0x30 of byte 4 equal to 0x20.
        if (!TextUtils.isEmpty(value)) {
            byte[] valueBytes = HexCodec.hexToBytes(value);
            if (valueBytes == null || valueBytes.length <= 4 || ((byte) (valueBytes[4] & 48)) != 32) {
                return null;
            }
        }
        return apduResponse.toString();
    }
}
