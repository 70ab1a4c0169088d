/*
 * Carries an optional text message, which stays null until setMessage is called; toString shows it
 * for logging.
 */
package com.renvofen.thermopro.myutils

/**
 * Posted on EventBus after the app language has changed, so open screens reload.
 */
class LanguageChangeEvent {
    private var message: String? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun getMessage(): String? {
        return message
    }

    override fun toString(): String {
        return "LanguageChangeEvent(message=$message)"
    }
}
