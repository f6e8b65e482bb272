// Stand-in for an unidentified library type whose getters app.navigation.lambda.NavLambda's kinds 18-19 read (R8
// merged those lambdas; no project code builds them).
package storage

interface Query {
    fun result(): Any?

    fun size(): Any?
}
