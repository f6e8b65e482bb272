// Stand-in for an unidentified library type whose getters app.navigation.lambda.NavLambda's kinds 14-16 read (R8
// merged those lambdas; no project code builds them).
package storage

interface Store {
    fun read(): Any?

    fun readAll(): Any?

    fun readKey(): Any?
}
