package main

/**
 * The main screen's base: the activity that Hilt's generated base registers the injector for
 * (app.main.callbacks.BaseMainActivity, the Hilt_MainActivity of this app).
 */
typealias BaseActivity = app.main.callbacks.BaseMainActivity
