package requests

/** Body of the login module's "send a code to the new e-mail" request. */
data class EmailRequest(val email: String)
