package dk.tv2.nyhedscenter

// this class is for when some use is not authorize to do some action

class NotAuthorizedException(
    message: String? = null
) : IllegalStateException(message)
