package requests

/** Body of the login module's "send an SMS code" request. */
data class GetCodeRequest(val phone: String)
