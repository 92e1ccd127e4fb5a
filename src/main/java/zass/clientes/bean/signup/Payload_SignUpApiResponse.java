package zass.clientes.bean.signup;

import zass.clientes.bean.signinapiresponse.Payload_SignInApiResponse;

/**
 * The signed-up user: the same fields as the signed-in user.
 */
public class Payload_SignUpApiResponse extends Payload_SignInApiResponse {
}
