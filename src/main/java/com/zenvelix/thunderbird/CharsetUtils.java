/*
 * Picks the character encoding for decoding a response body from its Content-Type header,
 * defaulting to UTF-8 when there are no headers, no such header or no usable charset entry.
 */
package com.zenvelix.thunderbird;

import java.util.List;
import java.util.Map;

class CharsetUtils {

    static String getCharset(Map<String, List<String>> headerFields) {
        String charset = "UTF-8";//default charset

        if(headerFields != null){
            List<String> values = headerFields.get("Content-Type");
            if (values == null) {
                values = headerFields.get("Content-Type".toLowerCase());
            }
            if(values !=null && values.size() > 0){
                for(String value : values){
                    if(value !=null && value.contains("charset")){
                        // For "text/html; charset=utf-8" the split gives two parts and "utf-8" is
                        // taken; values with any other number of '=' are skipped.
                        String[] valueSplits = value.split("=");
                        if(valueSplits !=null && valueSplits.length == 2){
                            charset = valueSplits[1];
                            break;
                        }
                    }
                }
            }
        }
        return charset;
    }
}
