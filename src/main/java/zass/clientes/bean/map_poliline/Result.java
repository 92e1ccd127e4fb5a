package zass.clientes.bean.map_poliline;

/**
 * Google Directions API reply of an ApiService method that the app never calls; no member is read,
 * so the class stays empty.
 */
public class Result {
}
