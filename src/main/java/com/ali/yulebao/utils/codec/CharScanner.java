/*
 * Reads a string or char array one character at a time, returning each as an int and -1 once the
 * input is used up. A single pushback slot, peeked, can be filled through setPeeked; next, peek,
 * peekIs and hasNext serve that slot before the array, and remaining puts it in front of the rest.
 * mark and reset save and restore both the slot and the position, so a caller can try a parse and
 * back out.
 */
package com.ali.yulebao.utils.codec;

public class CharScanner {
    private char[] chars;
    /**
     * Pushback slot; -1 marks it empty.
     */
    private int peeked = -1;
    private int savedPeeked = -1;
    
    private int position = 0;
    private int savedPosition = 0;

    
    public CharScanner(String str) {
        // A null string leaves chars null, which hasNext, next, peek, peekIs and remaining all
        // treat as empty input.
        if (str != null)
            chars = str.toCharArray();
    }
    public CharScanner(char[] chars) {
        this.chars = chars;
    }
    public void setPeeked(int peeked) {
        this.peeked = peeked;
    }
    
    public int getPosition() {
        return position;
    }
    
    public boolean hasNext() {
        if (peeked != -1) {
            return true;
        } else if (chars == null || chars.length == 0
                || !(position < chars.length)) {
            return false;
        }
        return true;
    }
    
    public int next() {
        if (peeked != -1) {
            // Taking the pushed-back value leaves position unchanged; only the array branch below
            // advances it.
            int p = peeked;
            peeked = -1;
            return p;
        } else if (chars == null || chars.length == 0
                || !(position < chars.length)) {
            return -1;            
        } else {
            return (int)chars[position++];
        }
    }
    
    public int nextHexDigit() {
        // The character is consumed even when it is not a hex digit: on "1g" the first call
        // returns '1' and the second consumes 'g' and returns -1, so call mark first if it must be
        // kept.
        int c = next();
        if (c == -1){
            return -1;
        }
        
        if (isHexDigit(c)) {
            return c;
        }
        
        return -1;
    }
    
    public int nextOctalDigit() {
        // Same as nextHexDigit: a non-octal character such as '8' is consumed and -1 comes back.
        int c = next();
        if (c == -1){
            return -1;
        }
        
        if (isOctalDigit(c)) {
            return c;
        }
        
        return -1;
    }
    
    public int peek() {
        if (peeked != -1) {
            return peeked;
        } else if (chars == null || chars.length == 0
                || !(position < chars.length)) {
            return -1;            
        } else {
            return (int)chars[position];
        }
    }
    
    public boolean peekIs(int i) {
        if (peeked != -1) {
            return peeked == i;
        } else if (chars == null || chars.length == 0
                || !(position < chars.length)) {
            return false;            
        } else {
            return (int)chars[position] == i;
        }
    }
    
    public void mark() {
        // The pushback slot is saved along with the position, so reset also restores a character
        // that was taken from it after mark.
        savedPeeked = peeked;
        savedPosition = position;
    }
    
    public void reset() {
        peeked = savedPeeked;
        position = savedPosition;
    }
    
    public String remaining() {   
        if (chars == null || chars.length == 0
                || !(position < chars.length)) {
            // With the array used up, the result is just the pushed-back character, or null when
            // nothing is left.
            return peeked != -1 ? String.valueOf((char) peeked) : null;            
        } else {
            String ret = new String(chars, position, chars.length - position);
            if (peeked != -1) {
                // Example: on "abc" at position 1 with 'x' pushed back, the result is "xbc".
                ret = (char)peeked + ret;
            }
            
            return ret;
        }
    }
    
    public static boolean isOctalDigit(int i) {
        return (i >= '0' && i <= '7');
    }
    
    public static boolean isHexDigit(int i) {
        return ((i >= '0' && i <= '9')||(i >= 'a' && i <= 'f')
                  || (i >= 'A' && i <= 'F'));
    }
}
