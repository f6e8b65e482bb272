package ru.ixviza.drhelp.data.entity

/**
 * Holds only a flag. It carries no details of what changed.
 */
class CalculatorHasUpdatesEntity(
    // Указывает, есть ли обновления у калькулятора
    val isUpdateAvailable: Boolean
)
