/*
 * Callback contract for handing over the text of a received message.
 */
package zass.clientes.reciver;

public interface OTPListener {
    public void otpReceived(String messageText);
}
