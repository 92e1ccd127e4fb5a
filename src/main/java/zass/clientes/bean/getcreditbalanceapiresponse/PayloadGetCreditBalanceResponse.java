/*
 * Gson-mapped payload for the credit balance call, holding a single credit amount.
 */
package zass.clientes.bean.getcreditbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetCreditBalanceResponse {

    /**
     * A primitive double, so a missing credit key leaves 0.0, which cannot be told apart from a
     * real zero balance.
     */
    @SerializedName("credit")
    @Expose
    double credit;

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }
}
