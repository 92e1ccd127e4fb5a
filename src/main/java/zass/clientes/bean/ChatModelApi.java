package zass.clientes.bean;

/**
 * Firebase Realtime Database POJO for a chat message, read only to be logged as JSON. No property
 * is mapped; Firebase needs the public no-argument constructor.
 */
public class ChatModelApi {
}
