/*
 * Walks from the welcome screen to the rules screen in two steps. Robolectric records started
 * activities instead of launching them, so the intent from the rules click is read from the
 * welcome activity's shadow and used to build RulesActivity. The rules text is then checked for
 * its opening words and for its three URL spans, in order.
 */
package com.evbeza.dnrlogin.ui.activity

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R

/** The login module's welcome screen leads to the rules, which show the agreement with its three links. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun rulesLinkOpensAgreementWithLinks() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.welcome_activity_rules).performClick()
        val opened = shadowOf(welcome).nextStartedActivity
        assertEquals(RulesActivity::class.java.name, opened.component!!.className)

        val rules = Robolectric.buildActivity(RulesActivity::class.java, opened).setup().get()
        val text = rules.findViewById<TextView>(R.id.rules_text).text
        assertTrue(text.toString().startsWith("Регистрируясь на Платформе"))
        // The text is cast to Spanned to read its URLSpans, and their urls are compared in the
        // order getSpans returns them.
        val links = (text as Spanned).getSpans(0, text.length, URLSpan::class.java).map { it.url }
        assertEquals(
            listOf("https://info.portal.example/agreement", "https://info.portal.example/terms", "https://info.portal.example/policy"),
            links
        )
        // Finishing is read through isFinishing, because Robolectric does not tear the activity
        // down by itself.
        rules.findViewById<View>(R.id.back_button).performClick()
        assertTrue(rules.isFinishing)
    }
}
