package zass.clientes.bean.categorylist;

/**
 * Response type of an ApiService method that the app never calls; no member is read, so the class
 * stays empty. The class name keeps the original spelling.
 */
public class CategoryListApiRespose {
}
