// Stand-in for DataStore's Preferences.Key (DataStore is not on the classpath) under the name
// app.navigation.lambda.NavLambda uses: a preference's name.
package prefs

class Key(val name: String)
