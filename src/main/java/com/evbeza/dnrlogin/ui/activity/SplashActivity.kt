package com.evbeza.dnrlogin.ui.activity

import android.os.Bundle

import core.BaseActivity

import ed.f0_2
import ed.q0_2

import l5.g_2

import support.ChatNameCoroutine
import support.PhoneNumberCoroutine
import support.SupportRepository

import userx.t2_2

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repo = SupportRepository.defaultLoginApi

        // Запуск фоновых задач поддержки
        g_2.q(q0_2.a, f0_2.b, PhoneNumberCoroutine(null), 2)
        // Both tasks are started before the intent is handled, with the same arguments apart from
        // the coroutine.
        g_2.q(q0_2.a, f0_2.b, ChatNameCoroutine(null), 2)

        val intentHandler = t2_2.g_3
        // If no handler is set, the call is skipped and the intent is left unhandled here.
        intentHandler?.invoke(this, intent)
    }
}
