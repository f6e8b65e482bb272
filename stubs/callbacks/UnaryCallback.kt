// kotlin-stdlib's Function1 under the name app.navigation.lambda.NavLambda implements.
package callbacks

typealias UnaryCallback = (Any?) -> Any?
