package zass.clientes.bean.shippinglistapiresponse;

/**
 * Time slots of a restaurant in the explore data; no member is read, so the class stays empty.
 */
public class TimeSlots {
}
