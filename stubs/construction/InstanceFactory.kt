// Stand-in for Gson's ObjectConstructor under the member name app.multi.DataHolder overrides (its EnumSet role).
package construction

interface InstanceFactory {
    fun newEnumSet(): Any
}
