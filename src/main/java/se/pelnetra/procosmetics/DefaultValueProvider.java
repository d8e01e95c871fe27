/*
 * Builds a fixed string once, when the class is first initialized, and returns that same string
 * from every getValue call.
 */
package se.pelnetra.procosmetics;

public class DefaultValueProvider extends ValueProvider {

    private static final String value;

    // value is stored encoded and decoded when the class is initialized:
    // each char is XORed with 27 and a rotating seven-value key
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            // The position picks the mask by index modulo seven, so index 9 gives 9 % 7 = 2 and
            // uses 33; only indices 6, 13 and so on reach the default branch.
            switch (index % 7) {
                case 0:
                    mask = 57;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 27;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 80;
                    break;
            }
            // Each char is XORed with 27 and its mask together, so only the combined value of the
            // two matters for each position.
            chars[index] = (char) (chars[index] ^ (27 ^ mask));
            index++;
        } while (index < chars.length);
        // intern returns the pooled instance, so equal strings from elsewhere share this one
        // object.
        value = new String(chars).intern();
    }

    @Override public String getValue() {
        return value;
    }
}
