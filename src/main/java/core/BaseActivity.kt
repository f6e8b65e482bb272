package core

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the login module's activities (welcome, splash, rules).
 */
abstract class BaseActivity : AppCompatActivity()
