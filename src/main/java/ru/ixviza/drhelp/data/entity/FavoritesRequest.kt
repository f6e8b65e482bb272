/*
 * Request body carrying only the id of a calculator.
 */
package ru.ixviza.drhelp.data.entity

class FavoritesRequest(val calculatorId: Long)
