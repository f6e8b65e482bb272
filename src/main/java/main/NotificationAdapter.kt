package main

/** The drawer menu adapter of the main screen. */
typealias NotificationAdapter = app.main.callbacks.IconTextAdapter
