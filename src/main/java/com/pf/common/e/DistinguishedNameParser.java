package com.pf.common.e;

import javax.security.auth.x500.X500Principal;

/**
 * Parses an RFC 2253 distinguished name and looks up attribute values.
 */
final class DistinguishedNameParser {
    /**
     * The RFC 2253 string form; findValue parses it afresh on each call.
     */
    private final String dn;

    private final int length;

    /**
     * Index of the next unread character in chars.
     */
    private int pos;

    /**
     * Start of the current token in chars.
     */
    private int beg;

    /**
     * End, exclusive, of the current token. Unescaped output is written here, and end never passes
     * pos.
     */
    private int end;

    /**
     * In plainValue, the value's end before a run of spaces, used to drop trailing spaces.
     */
    private int cur;

    /**
     * Working copy that unescaping rewrites in place, overwriting characters already read.
     */
    private char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName("RFC2253");
        this.length = dn.length();
    }

    /**
     * Returns the next attribute type in the implicit sequences. Proceeds the "pos" to the first
     * non-white space character after the '='.
     */
    private String nextAttributeType() {
        // skip preceding space chars, they can present after
        // comma or semicolon( compatibility with RFC 1779 )
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // Null means only spaces remain, so there are no more attributes.
        if (pos == length) {
            return null;
        }

        beg = pos;
        // The first character is taken without checks, so a type is at least one character long.
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
            // We don't follow strictly RFC 1779. We accept such
            // types as "OID.2.4.,a=b", "1.2.,a=b", "  cn=a"
        }
        // The type ran to the end of the DN without an '='.
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        // Allows spaces between the type and '=', as in "cn = a".
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        pos++; // skip '=' char
        // Leaves pos on the first character of the value.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // skip an "OID." prefix
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns the quoted attribute value. Accept the current character as the start of the value.
     * Proceeds the pos to the first non-whitespace character after the value.
     */
    private String quotedValue() {
        // Skips the opening quote.
        pos++;
        beg = pos;
        end = beg;
        while (true) {
            if (pos == length) {
                // An unterminated quote throws rather than returning a partial value.
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            if (chars[pos] == '"') {
                pos++;
                break;
            } else if (chars[pos] == '\\') {
                // Decoded characters are written at end, which trails pos, so the value is
                // compacted over consumed input.
                chars[end] = readEscapedChar();
            } else {
                // shift char: pair char is skipped
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }

        // skip trailing space chars before comma or semicolon.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // The result excludes both quotes. Escapes are decoded, and spaces inside the quotes are
        // kept.
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns the hexstring attribute value.
     * Accept the current character as the start of the value. Proceeds pos to the next character after end of the value.
     */
    private String hexValue() {
        // Requires '#' plus at least four more characters.
        if (pos + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        beg = pos;
        pos++;
        while (true) {
            if (pos == length || chars[pos] == '+'
                    || chars[pos] == ',' || chars[pos] == ';') {
                end = pos;
                break;
            }

            // Spaces end the value and are skipped, leaving pos on the separator or at the end.
            if (chars[pos] == ' ') {
                end = pos;
                pos++;
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }
                break;
            } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                // Lower-cases A to F in place; ASCII upper and lower case differ by 32.
                chars[pos] += 32;
            }
            pos++;
        }

        int hexLen = end - beg;
        // verify length of hex string
        // encoded byte array must be not less then 4 and must be even number
        if (hexLen < 5 || (hexLen & 1) == 0) {
            // hexLen counts the '#', so it must be odd: "#0403AB" gives 7, meaning three bytes.
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        // get byte encoding from string representation
        byte encoded[] = new byte[hexLen / 2];
        // hexPair throws on any non-hex digit, so this pass rejects malformed hex.
        for (int i = 0, p = beg + 1; i < encoded.length; p += 2, i++) {
            encoded[i] = (byte) hexPair(p);
        }

        // Returns the hex text itself, '#' included and lower-cased, such as "#0403ab".
        return new String(chars, beg, hexLen);
    }

    /**
     * Returns the string attribute value. Accept the current character as the start of the value.
     * Proceeds pos to the next non-whitespace character after the value.
     */
    private String plainValue() {
        beg = pos;
        end = pos;
        while (true) {
            if (pos == length) {
                // Reaching the end of the DN ends the value.
                return new String(chars, beg, end - beg);
            }

            switch (chars[pos]) {
                case '+':
                case ',':
                case ';':
                    // compose the resulting string
                    return new String(chars, beg, end - beg);

                case '\\':
                    // escaped character
                    chars[end++] = readEscapedChar();
                    pos++;
                    break;

                // Spaces are copied tentatively. cur remembers where the value ended before them,
                // so spaces before a separator or the end are dropped while inner ones stay: "a b
                // ," gives "a b".
                case ' ':
                    // need to figure out whether space defines
                    // the end of attribute value or not
                    cur = end;

                    pos++;
                    chars[end++] = ' ';
                    while (pos < length && chars[pos] == ' ') {
                        chars[end++] = ' ';
                        pos++;
                    }
                    if (pos == length || chars[pos] == ',' || chars[pos] == '+'
                            || chars[pos] == ';') {
                        // Returns the value without the trailing spaces.
                        return new String(chars, beg, cur - beg);
                    }
                    break;

                default:
                    chars[end++] = chars[pos];
                    pos++;
            }
        }
    }

    /**
     * Translates an escaped sequence into a character or a UTF8 character Accept the current pos as
     * the position of the escape. Proceeds pos to the next character after the escaped sequence.
     */
    private char readEscapedChar() {
        // Leaves pos on the last character of the sequence; callers advance past it.
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // These characters stand for themselves. Anything else must begin a hex pair such as
        // "\C3\A9".
        switch (chars[pos]) {
            case ' ':
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case ';':
            case '*':
            case '#':
            case '_':
            case '%':
                return chars[pos];

            default:
                return readUtf8Char();
        }
    }

    /**
     * Translates a hex sequence like "%A1" into the represented character. Accept the current
     * position as the start of the UTF8 escaped sequence. Proceeds pos to the next character after
     * the escaped sequence.
     *
     * @return the corresponding character
     */
    private char readUtf8Char() {
        // The first hex pair has already been checked as lying within the DN by hexPair.
        int b1 = hexPair(pos); // always in 0..255
        pos++;
        if (b1 < 128) {
            return (char) b1;
        }

        // A continuation byte (128 to 191) cannot start a sequence, and leads above 247 are
        // refused; both yield '?'.
        if (b1 < 192 || b1 > 247) {
            return '?';
        }

        int count;
        int b;
        // 192 to 223 begin two-byte sequences, 224 to 239 three-byte, and 240 to 247 four-byte.
        if (b1 <= 223) {
            count = 1;
            b = b1 & 0x1F;
        } else if (b1 <= 239) {
            count = 2;
            b = b1 & 0x0F;
        } else {
            count = 3;
            b = b1 & 0x07;
        }

        for (int i = 0; i < count; i++) {
            pos++;
            // Each following byte must be another backslash escape, or the result is '?'.
            if (pos == length || chars[pos] != '\\') {
                return '?';
            }
            pos++;

            int bi = hexPair(pos);
            pos++;
            // A continuation byte must have the form 10xxxxxx.
            if ((bi & 0xC0) != 0x80) {
                return '?';
            }
            // For "\C3\A9": b starts as 0x03, then (3 << 6) + 0x29 = 233, which is U+00E9.
            b = (b << 6) + (bi & 0x3F);
        }
        return (char) b;
    }

    /**
     * Returns integer value from hex pair. Accept the pos as the start position of the hex pair. Does NOT advances the pos.
     */
    private int hexPair(int index) {
        // Reads chars[index] and chars[index + 1] only; pos is left unchanged.
        if (index + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int b;
        if (chars[index] >= '0' && chars[index] <= '9') {
            b = chars[index] - '0';
        } else if (chars[index] >= 'a' && chars[index] <= 'f') {
            b = chars[index] - 'a' + 10;
        } else if (chars[index] >= 'A' && chars[index] <= 'F') {
            b = chars[index] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        b <<= 4;
        if (chars[index + 1] >= '0' && chars[index + 1] <= '9') {
            b += chars[index + 1] - '0';
        } else if (chars[index + 1] >= 'a' && chars[index + 1] <= 'f') {
            b += chars[index + 1] - 'a' + 10;
        } else if (chars[index + 1] >= 'A' && chars[index + 1] <= 'F') {
            b += chars[index + 1] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return b;
    }

    public String findValue(String attribute) {
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        // A fresh copy is made on each call, because unescaping rewrites chars. State is reset so
        // one parser can answer several lookups.
        chars = dn.toCharArray();

        String attType = nextAttributeType();
        if (attType == null) {
            // Null for a DN with no attributes.
            return null;
        }
        do {
            String decodedValue = "";
            if (pos == length) {
                return null;
            }

            switch (chars[pos]) {
                case '"':
                    decodedValue = quotedValue();
                    break;

                case '#':
                    decodedValue = hexValue();
                    break;

                // An empty value, as in "cn=,o=x", yields "".
                case '+':
                case ',':
                case ';':
                    break;

                default:
                    decodedValue = plainValue();
                    break;
            }
            // The first match in string order wins, and type comparison ignores case.
            if (attribute.equalsIgnoreCase(attType)) {
                return decodedValue;
            }
            if (pos >= length) {
                return null;
            }

            // A '+' in a multi-valued RDN is treated like any other separator.
            if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
                pos++;
            } else {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            attType = nextAttributeType();
        } while (attType != null);

        // A trailing separator with nothing after it, as in "cn=a,", throws.
        throw new IllegalStateException("Malformed DN: " + dn);
    }
}
