package zass.clientes.bean.PLACEORDERMODEL;

/**
 * One ordered item of the place-order request. The app only declares a list of it and never reads
 * or fills a member, so the class stays empty.
 */
public class OrderDetail_PlaceOrderModel {
}
