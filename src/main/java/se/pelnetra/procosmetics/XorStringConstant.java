/*
 * Supplies a fixed string through getValue. The string is built once when the class loads by
 * XOR-ing each character of a literal with a key chosen by its position, and the result is
 * interned.
 */
package se.pelnetra.procosmetics;

public class XorStringConstant extends ValueProvider {

    private static final String decodedString;

    static {
        char[] chars = "".toCharArray();
        int key1 = 3;
        int key2 = 43;

        // XOR-decode the constant in place; the first character is always processed
        int i = 0;
        int length = chars.length;
        do {
            int key3 = 0;
            // The key repeats every seven positions: positions 0 to 5 modulo 7 use the listed
            // values and position 6 uses key1, and each is then XOR-ed with key2.
            switch (i % 7) {
                case 0:
                    key3 = 59;
                    break;
                case 1:
                    key3 = 85;
                    break;
                case 2:
                    key3 = 83;
                    break;
                case 3:
                    key3 = 126;
                    break;
                case 4:
                    key3 = 87;
                    break;
                case 5:
                    key3 = 90;
                    break;
                default:
                    key3 = key1;
            }
            chars[i] = (char) (chars[i] ^ (key3 ^ key2));
            i++;
        } while (i < length);

        // Interning makes getValue return the canonical instance for this content.
        decodedString = new String(chars).intern();
    }

    @Override
    public String getValue() {
        return decodedString;
    }
}
