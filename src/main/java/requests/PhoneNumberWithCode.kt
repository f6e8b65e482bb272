package requests

/** Body of the login module's login-by-code request: the phone and the value that goes with it. */
data class PhoneNumberWithCode(val phone: String, val code: String)
