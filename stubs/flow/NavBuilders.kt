// Navigation's navOptions DSL builders under the names app.navigation.lambda.NavLambda uses. The
// builders are not in the Navigation 2.3.5 on the classpath: they are the tree's stand-ins app.flow.d_2 (AnimBuilder),
// app.flow.a1_2 (PopUpToBuilder) and app.flow.m0_2 (NavOptionsBuilder).
package flow

typealias AnimBuilder = app.flow.d_2

typealias PopUpToBuilder = app.flow.a1_2

typealias NavOptionsBuilder = app.flow.m0_2
