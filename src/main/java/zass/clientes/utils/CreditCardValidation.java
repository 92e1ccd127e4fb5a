package zass.clientes.utils;

/**
 * Card number checks: the card type from the leading digits (while typing) and the full-number
 * check (length 13 to 16, a known prefix and the Luhn checksum).
 */
public class CreditCardValidation {

    /**
     * A long drops leading zeros. Example: 4111111111111111 has 16 digits, prefix 4 and Luhn sum
     * 30, so it passes.
     */
    public static boolean isValid(long number) {
        int size = getSize(number);
        return size >= 13 && size <= 16
                && (prefixMatched(number, 4) || prefixMatched(number, 5) || prefixMatched(number, 34)
                || prefixMatched(number, 37) || prefixMatched(number, 6))
                && luhnSum(number) % 10 == 0;
    }

    /**
     * Card type of the first k digits: "Visa", "Master", "American", "Discover", or "" when none
     * matches.
     */
    public static String prefixMatchedCardType(long number, int k) {
        // At k=1, 3 counts as American; at k=2, 41 matches nothing, because Visa, Master and
        // Discover compare one digit.
        long prefix = getPrefix(number, k);
        if (prefix == 4) {
            return "Visa";
        } else if (prefix == 5) {
            return "Master";
        } else if (prefix == 3 || prefix == 34 || prefix == 37) {
            return "American";
        } else if (prefix == 6) {
            return "Discover";
        }
        return "";
    }

    /**
     * Doubles every second digit from the right and subtracts 9 above 9: 7 becomes 14, then 5.
     */
    private static int luhnSum(long number) {
        String digits = Long.toString(number);
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubleIt) {
                digit = digit * 2;
                if (digit > 9) {
                    digit = digit - 9;
                }
            }
            sum = sum + digit;
            doubleIt = !doubleIt;
        }
        return sum;
    }

    /**
     * Compares as many leading digits as d has: d=37 checks the first two.
     */
    private static boolean prefixMatched(long number, int d) {
        return getPrefix(number, getSize(d)) == d;
    }

    private static int getSize(long d) {
        return Long.toString(d).length();
    }

    /**
     * A number with k or fewer digits is returned whole, so 34 with k=5 gives 34.
     */
    private static long getPrefix(long number, int k) {
        String digits = Long.toString(number);
        if (digits.length() > k) {
            return Long.parseLong(digits.substring(0, k));
        }
        return number;
    }
}
