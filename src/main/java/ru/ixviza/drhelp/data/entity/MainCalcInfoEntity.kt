package ru.ixviza.drhelp.data.entity

/**
 * Defaults give Room and parsers a no-argument way to build it.
 */
class MainCalcInfoEntity(
    var id: Long = 0,
    var sourceDate: Long = 0,
    var sourcePath: String = "",
    var stable: Boolean = true,
    val deprecated: Boolean = false
) {}
