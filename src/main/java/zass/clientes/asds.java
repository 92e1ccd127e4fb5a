/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package zass.clientes;

public class asds {
}
