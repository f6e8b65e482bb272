package requests

/** Body of the login module's "change the e-mail" request: the new address and the code sent to it. */
data class EmailWithCode(val email: String, val code: String)
