package zass.clientes.bean.filtercategoryapiresponse;

/**
 * Response type of an ApiService method that the app never calls; no member is read, so the class
 * stays empty.
 */
public class FilterCategoryResponse {
}
