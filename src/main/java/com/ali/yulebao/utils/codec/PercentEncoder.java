/*
 * Base for character escapers. escape runs a string through a CharScanner and lets readChar, which
 * subclasses can override, produce each output character. When readChar returns -1, escape copies
 * the scanner's next character unchanged. escapeChars maps each character through escapeChar,
 * whose default returns the character as it is. A static table caches lowercase hex codes for
 * characters below 255.
 */
package com.ali.yulebao.utils.codec;

abstract public class PercentEncoder {

	private static final String[] escapeTable = new String[256];

	static {
        for (char index = 0; index < 255; index++) {
            // letters and digits have no escape entry
            if ((index >= '0' && index <= '9') || (index >= 'A' && index <= 'Z')
                || (index >= 'a' && index <= 'z')) {
            	escapeTable[index] = null;
            } else {
            	// The hex code has no padding or prefix: space (32) becomes "20" and tab (9)
            	// becomes "9".
            	escapeTable[index] = (Integer.toHexString(index)).intern();
            }
        }
    }
	
    public String escape(String s){
        StringBuilder result = new StringBuilder();
        CharScanner scanner = new CharScanner(s);
        
        while (scanner.hasNext()) {
            char c;    

            int readCount = readChar(scanner);
            if (readCount != -1) {
                result.append((char)readCount);
                continue;
            }
            
            // Reached only when readChar returned -1; the scanner's next character is then copied
            // unchanged.
            c = (char)scanner.next();
            result.append(c);
        }
        
        return result.toString();
    }

    /**
     * If valid, return the real char in int, otherwise, return -1.
     * If encode, the real char should be written to the result.
     */
    public int readChar(CharScanner scanner) {
        // The default consumes one character and returns it, so escape copies its input unchanged.
        return scanner.next();
    }
    
    /**
     * Encoder some special string.
     */
    public String escapeChars(char[] safeChars, String str) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < str.length(); ++i) {
            buf.append(escapeChar(safeChars, str.charAt(i)));
        }
        return buf.toString();
    }
    
    public static String escapeCharHex(char c) { 
    	// Characters below 0xff come from the table; the rest are formatted directly, e.g. 0x4e2d
    	// gives "4e2d".
    	if (c < 0xff) {
    		return escapeTable[c];
    	}

        return Integer.toHexString(c);
    }
    
    /**
     * Only write the real char to the result.
     */
    public String escapeChar(char[] safeChars, char c) {
        return String.valueOf(c);
    }   
    
    public static String toOctal(char i) {
        return Integer.toOctalString(i);
    }

    public static String toHex(char i) {
        return Integer.toHexString(i);
    }
    
    public static boolean containsChar(char c, char[] chars) {
        // A null array is treated as containing nothing.
        if (chars == null)
            return false;        
        for (char cc : chars) {
            if (c == cc) {
                return true;
            }
        }
        return false;
    }
}
