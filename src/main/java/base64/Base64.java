/*
 * Converts between byte arrays and standard Base64 text using two lookup tables built once in the
 * static initializer. encode pads its output with '=' to a multiple of four characters. decode
 * first strips spaces, tabs, CR and LF, then requires a length that is a multiple of four. It
 * returns null for any character outside the alphabet, misplaced padding or non-zero leftover
 * bits. Both methods return null for null input.
 */
package base64;

public final class Base64 {
    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, including
     * '='.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps each 6-bit value 0..63 back to its alphabet character.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    // Build the lookup tables for the standard alphabet (A-Z, a-z, 0-9, '+', '/')
    static {
        // Filling with -1 first means every code not assigned below stays invalid.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        byte[] decodeTable = DECODE_TABLE;
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        int letter = 0;
        for (int i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) (letter + 97);
            letter++;
        }
        int digit = 0;
        for (int i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) (digit + 48);
            digit++;
        }
        char[] encodeTable = ENCODE_TABLE;
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Returns null for null input and for unpadded or malformed text, and an empty array when
     * nothing but whitespace remains.
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        int length;
        if (chars == null) {
            length = 0;
        } else {
            // Strip whitespace in place
            int count = 0;
            // Compacts the non-whitespace characters to the front of chars; count becomes the
            // usable length and the rest of the array is ignored.
            for (char c : chars) {
                boolean whitespace;
                if (c == ' ' || c == 13 || c == 10 || c == 9) {
                    whitespace = true;
                } else {
                    whitespace = false;
                }
                if (!whitespace) {
                    chars[count] = c;
                    count++;
                }
            }
            length = count;
        }
        // Text without its '=' padding, such as "TQ" for one byte, fails here.
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full quads; when the last quad has padding, the bytes are copied into a
        // shorter array.
        byte[] decoded = new byte[(quadCount * 3)];
        int outIndex = 0;
        int inIndex = 0;
        int quad = 0;
        while (true) {
            // Every quad except the last is decoded here, because only the last one may hold '='.
            if (quad >= quadCount - 1) {
                break;
            }
            char first = chars[inIndex];
            if (!isValidChar(first)) {
                return null;
            }
            char second = chars[inIndex + 1];
            if (!isValidChar(second)) {
                return null;
            }
            char third = chars[inIndex + 2];
            if (!isValidChar(third)) {
                return null;
            }
            char fourth = chars[inIndex + 3];
            if (!isValidChar(fourth)) {
                return null;
            }
            inIndex += 4;
            byte firstValue = DECODE_TABLE[first];
            byte secondValue = DECODE_TABLE[second];
            byte thirdValue = DECODE_TABLE[third];
            byte fourthValue = DECODE_TABLE[fourth];
            // Four 6-bit values become three bytes. For example, "TWFu" gives the values 19, 22, 5
            // and 46, and these become the bytes 77, 97 and 110.
            decoded[outIndex] = (byte) ((firstValue << 2) | (secondValue >> 4));
            decoded[outIndex + 1] = (byte) (((secondValue & 15) << 4) | ((thirdValue >> 2) & 15));
            decoded[outIndex + 2] = (byte) (fourthValue | (thirdValue << 6));
            outIndex += 3;
            quad++;
        }
        // Last quad may carry '=' padding
        char first = chars[inIndex];
        if (!isValidChar(first)) {
            return null;
        }
        char second = chars[inIndex + 1];
        if (!isValidChar(second)) {
            return null;
        }
        byte firstValue = DECODE_TABLE[first];
        byte secondValue = DECODE_TABLE[second];
        char third = chars[inIndex + 2];
        char fourth = chars[inIndex + 3];
        // Two valid trailing characters mean there is no padding, so all three bytes are written
        // and the full-size array is returned as is.
        if (isValidChar(third) && isValidChar(fourth)) {
            byte thirdValue = DECODE_TABLE[third];
            byte fourthValue = DECODE_TABLE[fourth];
            decoded[outIndex] = (byte) ((firstValue << 2) | (secondValue >> 4));
            decoded[outIndex + 1] = (byte) (((secondValue & 15) << 4) | ((thirdValue >> 2) & 15));
            decoded[outIndex + 2] = (byte) (fourthValue | (thirdValue << 6));
            return decoded;
        }
        // "==" leaves one byte. For example, "TQ==" gives T=19 and Q=16, so the byte is 19<<2 |
        // 16>>4 = 77. Q's low four bits must be zero, or the text is rejected.
        if (third == '=' && fourth == '=') {
            if ((secondValue & 15) != 0) {
                return null;
            }
            int fullLength = quad * 3;
            byte[] result = new byte[(fullLength + 1)];
            System.arraycopy(decoded, 0, result, 0, fullLength);
            result[outIndex] = (byte) ((firstValue << 2) | (secondValue >> 4));
            return result;
        }
        // A single '=' leaves two bytes, and the low two bits of the third value must be zero.
        if (third != '=' && fourth == '=') {
            byte thirdValue = DECODE_TABLE[third];
            if ((thirdValue & 3) != 0) {
                return null;
            }
            int fullLength = quad * 3;
            byte[] result = new byte[(fullLength + 2)];
            System.arraycopy(decoded, 0, result, 0, fullLength);
            result[outIndex] = (byte) ((firstValue << 2) | (secondValue >> 4));
            result[outIndex + 1] = (byte) (((thirdValue >> 2) & 15) | ((secondValue & 15) << 4));
            return result;
        }
        // Anything else, such as '=' followed by a data character, is rejected.
        return null;
    }

    public static boolean isValidChar(char c) {
        // Checking c < 128 first keeps the table index in range.
        if (c >= 128 || DECODE_TABLE[c] == -1) {
            return false;
        }
        return true;
    }

    /**
     * Null gives null and empty input gives "". The output has 4 characters per 3 bytes, rounded
     * up.
     */
    public static String encode(byte[] data) {
        char[] encoded;
        if (data == null) {
            return null;
        }
        int bitLength = data.length * 8;
        if (bitLength == 0) {
            return "";
        }
        // remainder is 0, 8 or 16 bits. 8 and 16 leave one or two bytes that need "==" or "="
        // padding. For example, 2 bytes give remainder 16 and no full group, so the output is four
        // characters ending in one '='.
        int remainder = bitLength % 24;
        int groupCount = bitLength / 24;
        if (remainder != 0) {
            encoded = new char[((groupCount + 1) * 4)];
        } else {
            encoded = new char[(groupCount * 4)];
        }
        int inIndex = 0;
        int outIndex = 0;
        int group = 0;
        while (true) {
            if (group >= groupCount) {
                break;
            }
            byte first = data[inIndex];
            byte second = data[inIndex + 1];
            byte third = data[inIndex + 2];
            inIndex += 3;
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            byte firstHigh;
            byte secondHigh;
            byte thirdHigh;
            // Unsigned right shifts of the signed bytes
            if ((first & -128) == 0) {
                firstHigh = (byte) (first >> 2);
            } else {
                firstHigh = (byte) ((first >> 2) ^ 192);
            }
            if ((second & -128) == 0) {
                secondHigh = (byte) (second >> 4);
            } else {
                secondHigh = (byte) ((second >> 4) ^ 240);
            }
            if ((third & -128) == 0) {
                thirdHigh = (byte) (third >> 6);
            } else {
                thirdHigh = (byte) ((third >> 6) ^ 252);
            }
            encoded[outIndex] = ENCODE_TABLE[firstHigh];
            encoded[outIndex + 1] = ENCODE_TABLE[(firstLow << 4) | secondHigh];
            encoded[outIndex + 2] = ENCODE_TABLE[(secondLow << 2) | thirdHigh];
            // Masking with 63 keeps the low six bits of the third byte, so its sign does not
            // matter.
            encoded[outIndex + 3] = ENCODE_TABLE[third & 63];
            group++;
            outIndex += 4;
        }
        // One leftover byte yields two characters plus "=="; its low two bits go into the second
        // character, shifted left by four.
        if (remainder == 8) {
            byte first = data[inIndex];
            byte firstLow = (byte) (first & 3);
            byte firstHigh;
            if ((first & -128) == 0) {
                firstHigh = (byte) (first >> 2);
            } else {
                firstHigh = (byte) ((first >> 2) ^ 192);
            }
            encoded[outIndex] = ENCODE_TABLE[firstHigh];
            encoded[outIndex + 1] = ENCODE_TABLE[firstLow << 4];
            encoded[outIndex + 2] = '=';
            encoded[outIndex + 3] = '=';
        } else if (remainder == 16) {
            byte first = data[inIndex];
            byte second = data[inIndex + 1];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            byte firstHigh;
            byte secondHigh;
            if ((first & -128) == 0) {
                firstHigh = (byte) (first >> 2);
            } else {
                firstHigh = (byte) ((first >> 2) ^ 192);
            }
            if ((second & -128) == 0) {
                secondHigh = (byte) (second >> 4);
            } else {
                secondHigh = (byte) ((second >> 4) ^ 240);
            }
            encoded[outIndex] = ENCODE_TABLE[firstHigh];
            encoded[outIndex + 1] = ENCODE_TABLE[secondHigh | (firstLow << 4)];
            encoded[outIndex + 2] = ENCODE_TABLE[secondLow << 2];
            encoded[outIndex + 3] = '=';
        }
        return new String(encoded);
    }
}
