package ru.ixviza.drhelp.data.entity

/**
 * error may be null even when this object is present.
 */
class ErrorResponse( // Объект ошибки
    val error: ErrorData?
)
