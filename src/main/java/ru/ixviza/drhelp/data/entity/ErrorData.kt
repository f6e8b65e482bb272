package ru.ixviza.drhelp.data.entity

/**
 * Every field is nullable, so callers must handle a partially filled error.
 */
class ErrorData (
    val userMessage: String?, //Тест, который можно отобразить пользователю
    val innerMessage: String?, //Подробное описание ошибки для разработчиков системы
    val code: Int?, //Код ошибки
    val helpLink: String? //Ссылка, по которой можно получить объяснения по ошибке
)
