// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer.JDKMemberStatus (private in the real class) under the name
// db.ClassListFilter uses: the result of its JDK method status walk (black list = hidden, white list = visible).
package db

enum class Scheduler {
    BLACK_LIST,
    WHITE_LIST,
    NOT_CONSIDERED,
    DROP
}
