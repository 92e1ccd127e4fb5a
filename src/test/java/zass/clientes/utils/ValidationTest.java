/*
 * Checks Validate for email format and non-blank input. It also checks CreditCardValidation, both
 * for full card numbers and for naming the issuer from the digits typed so far.
 */
package zass.clientes.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void emailAndRequiredFields() {
        assertTrue(Validate.validate("user@example.com"));
        assertFalse(Validate.validate("user@example"));
        assertFalse(Validate.validate("user.example.com"));
        assertFalse(Validate.validate(""));
        assertTrue(Validate.isNotNull("a"));
        // A string of only whitespace counts as empty, the same as null.
        assertFalse(Validate.isNotNull("  "));
        assertFalse(Validate.isNotNull(null));
    }

    @Test
    public void cardNumbers() {
        // Each accepted number pairs a known issuer prefix with a length that prefix takes: 16
        // digits for most of them, 15 for the number starting 378.
        assertTrue(CreditCardValidation.isValid(4111111111111111L));
        assertTrue(CreditCardValidation.isValid(5555555555554444L));
        assertTrue(CreditCardValidation.isValid(378282246310005L));
        assertTrue(CreditCardValidation.isValid(6011111111111117L));
        // wrong checksum, too short, unknown prefix (checksum right)
        assertFalse(CreditCardValidation.isValid(4111111111111112L));
        assertFalse(CreditCardValidation.isValid(4111L));
        assertFalse(CreditCardValidation.isValid(1234567812345670L));
    }

    @Test
    public void cardTypeWhileTyping() {
        // The first argument is the digits typed so far. A single leading 4 is already enough for
        // Visa, while 9123 matches no prefix and gives "".
        assertEquals("Visa", CreditCardValidation.prefixMatchedCardType(4L, 1));
        assertEquals("Master", CreditCardValidation.prefixMatchedCardType(5555L, 1));
        assertEquals("American", CreditCardValidation.prefixMatchedCardType(3782L, 1));
        assertEquals("Discover", CreditCardValidation.prefixMatchedCardType(60111111L, 1));
        assertEquals("", CreditCardValidation.prefixMatchedCardType(9123L, 1));
    }
}
