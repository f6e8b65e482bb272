/*
 * Request body that carries a single free-text error report.
 */
package ru.ixviza.drhelp.data.entity

class ReportErrorRequest(val text: String)
