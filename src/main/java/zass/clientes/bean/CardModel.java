package zass.clientes.bean;

/**
 * Local model for one saved card row in the add-payment screen; not parsed from JSON.
 */
public class CardModel {
    /**
     * Expected as "#### #### #### ####" (19 characters); the adapter cuts it into four groups with
     * substring.
     */
    private String cardNumber;
    private String cvv;
    private String cardExpiryDate;
    private String cardHolderName;

    /**
     * The adapter's substring cuts throw if this is shorter than 19 characters, and dereference
     * it, so it must be set first.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCVV() {
        return cvv;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }
}
