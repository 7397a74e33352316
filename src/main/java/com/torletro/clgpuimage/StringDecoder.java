/*
 * Reverses a character scramble: each char is XORed with 200, and any result in the printable
 * range '!' to '~' is then rotated 47 places within those 94 characters.
 */
package com.torletro.clgpuimage;

public class StringDecoder {
	// Decode the encoded name to the original one.
    public static String decode(final char[] encoded) {
    	final char[] chars = encoded.clone();
    	for (int i = 0; i < chars.length; ++i) {
    		chars[i] = (char) (chars[i] ^ 200);
    		if (chars[i] >= '!' && chars[i] <= '~') {
    			chars[i] = (char) (chars[i] + 47);
    			// Wraps back into the range: '~' (126) plus 47 is 173, and minus 94 gives 79, 'O'.
    			if (chars[i] > '~') {
    				chars[i] = (char) (chars[i] - 94);
    			}
    		}
    	}
    	return new String(chars);
    }
}
