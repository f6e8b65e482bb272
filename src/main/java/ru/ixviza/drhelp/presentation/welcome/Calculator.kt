package ru.ixviza.drhelp.presentation.welcome

/**
 * A calculator as the backend resolves it from an external link id; path is the page to open.
 */
class Calculator(
    val id: Long,
    val name: String?,
    val path: String?
)
