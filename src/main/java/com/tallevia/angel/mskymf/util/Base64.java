/*
 * Encodes bytes to standard Base64 text and decodes it back, using two lookup tables built once in
 * the static block. encode inserts a CRLF after every 76 output characters. decode ignores
 * characters outside the alphabet and returns null when the remaining count is not a multiple of
 * four.
 */
package com.tallevia.angel.mskymf.util;

import java.util.Arrays;

public final class Base64
{

	private static final char[] idx2char = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	
    /**
     * Maps a char code to its 6-bit value, or to -1 outside the alphabet. '=' maps to 0, so
     * padding adds zero bits but still counts toward a full group.
     */
    private static final int[] char2idx;
    
    static {
        char2idx = new int[256];
        Arrays.fill(char2idx, -1);
        int length = idx2char.length;
        for (int i = 0; i < length; i++)
            char2idx[idx2char[i]] = i;
        char2idx['='] = 0;
    }

    public final static String encode(byte bytes[])
    {
        return new String(encodeToChars(bytes));
    }

    public final static byte[] decode(String s)
    {
        int inputLength = 0;
        if (s != null)
        	inputLength = s.length();
        if (inputLength == 0)
        	return new byte[0];
        int skipChars = 0;
        for (int i = 0; i < inputLength; i++)
        {
        	if (char2idx[s.charAt(i)] < 0)
        		skipChars++;
        }
        if ((inputLength - skipChars) % 4 != 0)
        	return null;
        int trail = 0;
        for(int i = inputLength; i > 1; ) {
            i--;
            if (char2idx[s.charAt(i)] > 0) {
            	break;
            }
            if (s.charAt(i) == '='){
            	trail++;
            }
        }
        // Four significant characters carry three bytes, and each trailing '=' removes one. For
        // example, "TWE=" gives 4*6>>3 = 3, minus 1 for the trail, so 2 bytes.
        int length = (inputLength - skipChars) * 6 >> 3;
        length -= trail;
        byte bytes[] = new byte[length];
        int pos = 0;
        for (int n = 0; n < length;) {
            int bits = 0;
            int count = 0;
            // Collects four alphabet characters into a 24-bit group. For a skipped character,
            // count-- cancels the following count++, so it fills no slot.
            while (count < 4) {
                int value = char2idx[s.charAt(pos++)];
                if (value >= 0)
                	bits |= value << 18 - count * 6;
                else
                	count--;
                count++;
            }
            bytes[n++] = (byte)(bits >> 16);
            if (n < length) {
                bytes[n++] = (byte)(bits >> 8);
                if (n < length){
                	bytes[n++] = (byte)bits;
                }
            }
        }

        return bytes;
    }

    private static char[] encodeToChars(byte bytes[])
    {
        int len = 0;
        if (bytes != null)
        	len = bytes.length;
        if (len == 0)
        	return new char[0];
        int evenLen = len / 3 * 3;
        // Four characters are produced per started 3-byte group; for example, 5 bytes give
        // ((5-1)/3+1)<<2 = 8. Two more are added for each full 76-character line that is not the
        // last, so 58 bytes make 80 characters and 82 in total.
        int charCount = (len - 1) / 3 + 1 << 2;
        int totalLen = charCount + ((charCount - 1) / 76 << 1);
        char chars[] = new char[totalLen];
        int outPos = 0;
        int groupCount = 0;
        for (int inPos = 0; inPos < evenLen;)
        {
            int bits = (bytes[inPos++] & 0xff) << 16 | (bytes[inPos++] & 0xff) << 8 | bytes[inPos++] & 0xff;
            chars[outPos++] = idx2char[bits >>> 18 & 0x3f];
            chars[outPos++] = idx2char[bits >>> 12 & 0x3f];
            chars[outPos++] = idx2char[bits >>> 6 & 0x3f];
            chars[outPos++] = idx2char[bits & 0x3f];
            if (++groupCount == 19 && outPos < totalLen - 2)
            {
                chars[outPos++] = '\r';
                chars[outPos++] = '\n';
                groupCount = 0;
            }
        }

        int remain = len - evenLen;
        if (remain > 0)
        {
            // One or two leftover bytes are packed into 18 bits so the three 6-bit extractions
            // below line up. With a single byte, the last two characters become '='.
            int tailBits = (bytes[evenLen] & 0xff) << 10 | (remain != 2 ? 0 : (bytes[len - 1] & 0xff) << 2);
            chars[totalLen - 4] = idx2char[tailBits >> 12];
            chars[totalLen - 3] = idx2char[tailBits >>> 6 & 0x3f];
            chars[totalLen - 2] = remain != 2 ? '=' : idx2char[tailBits & 0x3f];
            chars[totalLen - 1] = '=';
        }
        return chars;
    }
}
