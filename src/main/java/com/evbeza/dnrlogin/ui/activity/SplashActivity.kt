/*
 * Starts two support coroutines on the IO dispatcher and then passes the launch intent to
 * Preconditions.actionSender, if one is set. No layout is set, so the screen shows no content of
 * its own.
 */
package com.evbeza.dnrlogin.ui.activity

import android.os.Bundle

import core.BaseActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import kotlinx.coroutines.launch

import support.ChatNameCoroutine
import support.PhoneNumberCoroutine
import support.SupportRepository

import userx.Preconditions

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repo = SupportRepository.defaultLoginApi

        // Запуск фоновых задач поддержки
        GlobalScope.launch(Dispatchers.IO, block = PhoneNumberCoroutine())
        // GlobalScope ties neither job to this activity, so both keep running after it is
        // destroyed.
        GlobalScope.launch(Dispatchers.IO, block = ChatNameCoroutine())

        val intentHandler = Preconditions.actionSender
        // When actionSender is null, nothing further happens here.
        intentHandler?.invoke(this, intent)
    }
}
