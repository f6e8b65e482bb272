/*
 * Shows the platform's agreement notice as HTML, so the links to its three documents can be
 * tapped, and gives a back button that leaves the screen.
 */
package com.evbeza.dnrlogin.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import core.BaseActivity

import ru.ixviza.drhelp.R

class RulesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_rules)

        // Flag 0 is the legacy HTML mode, and the br tags become line breaks in the resulting
        // Spanned.
        val rulesText: Spanned =
            Html.fromHtml("Регистрируясь на Платформе, Лицензиат присоединяется к <a href=\"https://info.portal.example/agreement\">Договору</a>, <a href=\"https://info.portal.example/terms\">Правилам использования Платформы</a>, <a href=\"https://info.portal.example/policy\">Политике обработки персональных данных</a>. Лицензиар в одностороннем порядке вправе изменять условия Договора, Правила использования Платформы и Политику обработки персональных данных, с которым Лицензиат знакомится самостоятельно. <br> <br>Продолжение использования Платформы / Мобильного приложения Лицензиатом означает, что он ознакомился и согласен с действующей на момент использования редакцией Договора, Правил использования Платформы и Политики обработки персональных данных.", 0)
        findViewById<TextView>(R.id.rules_text).text = rulesText
        // Without LinkMovementMethod the links still render as spans, but tapping them opens
        // nothing.
        findViewById<TextView>(R.id.rules_text).movementMethod = LinkMovementMethod.getInstance()

        // Возврат
        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            // Delegates to the system back handling, so the button behaves like the device back
            // key.
            onBackPressed()
        }
    }
}
