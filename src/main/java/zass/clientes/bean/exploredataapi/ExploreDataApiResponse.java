package zass.clientes.bean.exploredataapi;

/**
 * Response type of an ApiService method that the app never calls; no member is read, so the class
 * stays empty.
 */
public class ExploreDataApiResponse {
}
